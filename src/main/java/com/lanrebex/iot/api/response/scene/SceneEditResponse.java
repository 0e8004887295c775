package com.lanrebex.iot.api.response.scene;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to the scene edit methods; only the result is read.
 */
public class SceneEditResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
