/*
 * Describes one open-API call that lists scenes for an area of a host. Setters fill hostSn and
 * areaId, and check() validates both through RequestCheckUtils. getTextParams() turns them into
 * named parameters, and getResponseClass() and getApiMethodName() give the response type and
 * method string that belong to the call.
 */
package com.lanrebex.iot.api.request.area;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.area.AreaSceneListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class AreaSceneListRequest extends BaseUiotRequest<AreaSceneListResponse> implements UiotRequest<AreaSceneListResponse> {
    private String hostSn;
    private String areaId;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Builds a fresh map on every call, so a setter change made after one call shows up in the
     * next call's result.
     */
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("areaId", areaId);
        return map;
    }

    public Class<AreaSceneListResponse> getResponseClass() {
        return AreaSceneListResponse.class;
    }

    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(areaId, "areaId");
    }

    public String getApiMethodName() {
        return "lanrebex.openapi.area.scene.list";
    }
}
