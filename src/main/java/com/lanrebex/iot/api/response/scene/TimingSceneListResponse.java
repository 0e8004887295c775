/*
 * Typed reply for scene.timing.list; carries only the inherited result, error, message, body and
 * params.
 */
package com.lanrebex.iot.api.response.scene;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to scene.timing.list.
 */
public class TimingSceneListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
