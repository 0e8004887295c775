package com.lanrebex.iot.util;

import com.lanrebex.iot.api.UiotHashMap;

/**
 * The parameters of one call, split as they are sent: protocol parameters in the query string,
 * application parameters in the body; and the reply body.
 */
public class RequestParametersHolder {

    private UiotHashMap applicationParams;
    private UiotHashMap protocalMustParams;
    private UiotHashMap protocalOptParams;
    private String responseBody;

    public void setApplicationParams(UiotHashMap applicationParams) {
        this.applicationParams = applicationParams;
    }

    public UiotHashMap getProtocalMustParams() {
        return protocalMustParams;
    }

    public void setProtocalMustParams(UiotHashMap protocalMustParams) {
        this.protocalMustParams = protocalMustParams;
    }

    public UiotHashMap getProtocalOptParams() {
        return protocalOptParams;
    }

    public void setProtocalOptParams(UiotHashMap protocalOptParams) {
        this.protocalOptParams = protocalOptParams;
    }

    public void setResponseBody(String responseBody) {
        this.responseBody = responseBody;
    }
}
