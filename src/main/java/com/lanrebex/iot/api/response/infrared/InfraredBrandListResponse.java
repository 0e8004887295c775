/*
 * Typed reply for ir.get.brand; carries only the inherited result, error, message, body and
 * params.
 */
package com.lanrebex.iot.api.response.infrared;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to ir.get.brand.
 */
public class InfraredBrandListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
