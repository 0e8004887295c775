/*
 * Typed reply for area.del; carries only the inherited result, error, message, body and params.
 */
package com.lanrebex.iot.api.response.area;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to area.del.
 */
public class AreaDelResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
