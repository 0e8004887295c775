/*
 * Requests the scene list for "lanrebex.openapi.noarea.scene.list", keyed by host serial and area
 * id, and reads the answer as AreaSceneListResponse. The two setters fill the fields that
 * getTextParams sends and that check requires.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.area.AreaSceneListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class NoAreaSceneListRequest extends BaseUiotRequest<AreaSceneListResponse> implements UiotRequest<AreaSceneListResponse> {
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

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        map.put("areaId", this.areaId);
        return map;
    }

    @Override
    public Class<AreaSceneListResponse> getResponseClass() {
        // The answer is read as AreaSceneListResponse, a type from the area response package
        // rather than the scene one.
        return AreaSceneListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        // Both fields, areaId included, go through checkNotEmpty, so neither is optional for this
        // call.
        RequestCheckUtils.checkNotEmpty(areaId, "areaId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.noarea.scene.list";
    }
}
