/*
 * Typed reply for dev.del; carries only the inherited result, error, message, body and params.
 */
package com.lanrebex.iot.api.response.device;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to dev.del.
 */
public class DevDelResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
