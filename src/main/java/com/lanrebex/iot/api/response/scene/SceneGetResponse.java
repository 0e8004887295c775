package com.lanrebex.iot.api.response.scene;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to scene.get; callers re-parse the raw body.
 */
public class SceneGetResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
