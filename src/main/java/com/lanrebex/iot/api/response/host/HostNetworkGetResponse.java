/*
 * Typed reply for dev.network.get; carries only the inherited result, error, message, body and
 * params.
 */
package com.lanrebex.iot.api.response.host;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to dev.network.get.
 */
public class HostNetworkGetResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
