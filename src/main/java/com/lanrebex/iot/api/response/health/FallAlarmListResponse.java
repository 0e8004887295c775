/*
 * Typed reply for fallalarm.list; carries only the inherited result, error, message, body and
 * params.
 */
package com.lanrebex.iot.api.response.health;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to fallalarm.list.
 */
public class FallAlarmListResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
