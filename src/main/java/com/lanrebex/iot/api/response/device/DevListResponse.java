package com.lanrebex.iot.api.response.device;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to dev.list.getDev and dev.getDev; callers re-parse the raw body.
 */
public class DevListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
