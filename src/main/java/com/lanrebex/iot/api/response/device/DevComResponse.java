package com.lanrebex.iot.api.response.device;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to dev.com (device control); only the result is read.
 */
public class DevComResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
