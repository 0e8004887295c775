/*
 * Builds the request for the server address method. The class holds no fields, so every instance
 * yields the same one-entry parameter map, a check() that does nothing and so never throws, and
 * the same method name and response type.
 */
package com.lanrebex.iot.api.request.other;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.other.ServerUrlGetResponse;

import java.util.Map;

/**
 * @description 获取服务器地址请求
 */
public class ServerUrlGetRequest extends BaseUiotRequest<ServerUrlGetResponse> implements UiotRequest<ServerUrlGetResponse> {

    public ServerUrlGetRequest()
    {
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        // This fixed entry does not depend on any state and is the only text parameter the request
        // sends.
        txtParams.put("1", 1);
        return txtParams;
    }

    @Override
    public Class<ServerUrlGetResponse> getResponseClass() {
        return ServerUrlGetResponse.class;
    }

    @Override
    public void check() throws ApiRuleException {

    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.url.get";
    }

}
