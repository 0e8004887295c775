package com.lanrebex.iot.api.response.scene;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to the alarm, linkage and timing scene add methods.
 */
public class SceneAddResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
