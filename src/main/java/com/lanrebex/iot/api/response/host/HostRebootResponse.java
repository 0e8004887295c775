/*
 * Typed reply for host.reboot; carries only the inherited result, error, message, body and params.
 */
package com.lanrebex.iot.api.response.host;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to host.reboot.
 */
public class HostRebootResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
