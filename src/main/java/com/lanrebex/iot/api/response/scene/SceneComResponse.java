package com.lanrebex.iot.api.response.scene;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to scene.com (run a scene); only the result is read.
 */
public class SceneComResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
