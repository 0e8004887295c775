/*
 * Typed reply for scene.panel.get; carries only the inherited result, error, message, body and
 * params.
 */
package com.lanrebex.iot.api.response.pannel;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to scene.panel.get.
 */
public class ScenePannelGetResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
