/*
 * Adds access_token and expires_in to the inherited reply fields. These two have setters but no
 * getters, so this class gives no way to read them back.
 */
package com.lanrebex.iot.api.response.token;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Access-token reply; params holds the whole parsed JSON object.
 */
public class TokenGetResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;

    private String access_token;
    private Integer expires_in;

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public void setExpires_in(Integer expires_in) {
        this.expires_in = expires_in;
    }
}
