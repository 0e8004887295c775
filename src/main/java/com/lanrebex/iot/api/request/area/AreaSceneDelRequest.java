/*
 * Builds the call that removes one scene from an area, using a host SN, an area id and one scene
 * UUID, all required by check. It sends the same keys under the same method as
 * AreaDeviceDelRequest, lanrebex.openapi.area.dev.del, differing only in optType SCENE. The reply
 * is bound to CommonResponse.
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
 * 删除区域中的情景
 */
public class AreaSceneDelRequest extends BaseUiotRequest<CommonResponse>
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
     * 情景UUID
     */
    private String uuid;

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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("areaId", areaId);
        // A single UUID goes in each request, unlike AreaSceneAddRequest's uuidList, so removing
        // several scenes takes one request each.
        map.put("uuid", uuid);
        // The SCENE tag is the only value that separates this request from a device removal on the
        // same method.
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
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.area.dev.del";
    }
}
