/*
 * Typed reply for fallalarm.position.get; it carries only the inherited result, error, message,
 * body and params.
 */
package com.lanrebex.iot.api.response.health;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to fallalarm.position.get.
 */
public class FallAlarmGetPositionResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
