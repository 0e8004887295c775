package com.lanrebex.iot.api.response.area;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to area.scene.list and noarea.scene.list.
 */
public class AreaSceneListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
