/*
 * Builds the call that puts scenes into an area from a host SN, an area id and a string of scene
 * UUIDs, all required by check. It uses the same keys and method name as AreaDeviceAddRequest,
 * lanrebex.openapi.area.dev.add, and only optType SCENE differs. The reply is bound to
 * CommonResponse.
 */
package com.lanrebex.iot.api.request.area;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.pojo.OptType;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 向区域中添加情景
 */
public class AreaSceneAddRequest extends BaseUiotRequest<CommonResponse>
        implements UiotRequest<CommonResponse> {

    /**
     * 主机SN
     */
    private String hostSn;
    /**
     * 区域ID
     */
    private String areaId;
    /**
     * 情景UUID（多个）
     */
    private String uuidList;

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

    public String getUuidList() {
        return uuidList;
    }

    /**
     * Several scene UUIDs share this one string; nothing here splits or joins them, so the caller
     * sets the separator.
     */
    public void setUuidList(String uuidList) {
        this.uuidList = uuidList;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("areaId", areaId);
        map.put("uuidList", uuidList);
        // This SCENE tag is the sole parameter that tells this request apart from a device add on
        // the same method.
        map.put("optType", OptType.SCENE);
        return map;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(areaId, "areaId");
        RequestCheckUtils.checkNotEmpty(uuidList, "uuidList");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.area.dev.add";
    }
}
