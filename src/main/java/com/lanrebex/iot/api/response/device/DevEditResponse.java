package com.lanrebex.iot.api.response.device;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to dev.edit; only the result is read.
 */
public class DevEditResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
