/*
 * Requests the brand list for one host and carries only the host serial number. getTextParams()
 * exposes it under the key hostSn, check() requires it, and the result is read as
 * InfraredBrandListResponse.
 */
package com.lanrebex.iot.api.request.infrared;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.infrared.InfraredBrandListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @Description 获取品牌列表请求
 */
public class InfraredBrandListRequest extends BaseUiotRequest<InfraredBrandListResponse> implements UiotRequest<InfraredBrandListResponse> {
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    @Override
    public Map<String, String> getTextParams() {
        // Built anew on each call, so the map reflects hostSn as set at that moment. For example,
        // hostSn "H1" yields a single entry hostSn=H1.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        return map;
    }

    @Override
    public Class<InfraredBrandListResponse> getResponseClass() {
        return InfraredBrandListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    @Override
    public String getApiMethodName() {
        // Shares the get.* naming with the learned-code and command-list queries, unlike the
        // device.* operations.
        return "lanrebex.openapi.ir.get.brand";
    }
}
