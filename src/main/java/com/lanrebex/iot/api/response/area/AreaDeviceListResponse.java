package com.lanrebex.iot.api.response.area;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to area.dev.list and noarea.dev.list.
 */
public class AreaDeviceListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
