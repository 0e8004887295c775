/*
 * Describes the token call for the generic request pipeline. It adds no application parameters of
 * its own (a new empty UiotHashMap each call) and skips validation. It names the method "token"
 * and binds the reply to TokenGetResponse.
 */
package com.lanrebex.iot.api.request.token;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.token.TokenGetResponse;

import java.util.Map;

/**
 * Access-token request; TokenClient posts the client credentials itself, to
 * {oauth url}/token.
 */
public class TokenGetRequest extends BaseUiotRequest<TokenGetResponse> implements UiotRequest<TokenGetResponse> {

    @Override
    public Map<String, String> getTextParams() {
        return new UiotHashMap();
    }

    @Override
    public void check() {
    }

    @Override
    public Class<TokenGetResponse> getResponseClass() {
        return TokenGetResponse.class;
    }

    @Override
    public String getApiMethodName() {
        return "token";
    }
}
