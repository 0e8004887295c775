package com.lanrebex.iot.api.response.other;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to air.box.get; callers re-parse the raw body.
 */
public class AirBoxDataResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
