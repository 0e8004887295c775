/*
 * Builds the area-list query for one host. hostSn is its only field and is required by check. It
 * is sent under lanrebex.openapi.area.list.get, with the reply bound to AreaListResponse.
 */
package com.lanrebex.iot.api.request.area;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.area.AreaListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class AreaListRequest extends BaseUiotRequest<AreaListResponse> implements UiotRequest<AreaListResponse> {
    /**
     * Host serial number; it is the sole parameter, so nothing narrows the list below host level.
     */
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        return map;
    }

    @Override
    public Class<AreaListResponse> getResponseClass() {
        return AreaListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.area.list.get";
    }
}
