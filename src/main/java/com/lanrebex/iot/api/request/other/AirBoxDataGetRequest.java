/*
 * Builds the request that reads air box data for one host. The caller sets hostSn, and check()
 * passes it to RequestCheckUtils.checkNotEmpty under the name "hostSn". getTextParams() puts that
 * single value under the key "hostSn", and getResponseClass() tells the caller to map the reply to
 * AirBoxDataResponse.
 */
package com.lanrebex.iot.api.request.other;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.other.AirBoxDataResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 空气盒子数据请求
 */
public class AirBoxDataGetRequest extends BaseUiotRequest<AirBoxDataResponse> implements UiotRequest<AirBoxDataResponse> {

    /*主机sn*/
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        // hostSn is put as it stands, null included; check() is the step in this class that tests
        // it.
        txtParams.put("hostSn", this.hostSn);
        return txtParams;
    }

    @Override
    public Class<AirBoxDataResponse> getResponseClass() {
        return AirBoxDataResponse.class;
    }

    @Override
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.air.box.get";
    }

}
