/*
 * Typed reply for area.list.get; carries only the inherited result, error, message, body and
 * params.
 */
package com.lanrebex.iot.api.response.area;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to area.list.get.
 */
public class AreaListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
