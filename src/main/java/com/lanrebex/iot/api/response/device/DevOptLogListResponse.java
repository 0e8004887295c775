/*
 * Typed reply for dev.log.list; carries only the inherited result, error, message, body and
 * params.
 */
package com.lanrebex.iot.api.response.device;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to dev.log.list.
 */
public class DevOptLogListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
