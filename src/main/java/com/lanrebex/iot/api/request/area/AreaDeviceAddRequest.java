/*
 * Builds the call that puts devices into an area from a host SN, an area id and a string of device
 * UUIDs, all three required by check. It sends them with a fixed optType of DEVICE under
 * lanrebex.openapi.area.dev.add, the same method name AreaSceneAddRequest uses with SCENE. The
 * reply is bound to CommonResponse.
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
 * 向区域中添加设备
 */
public class AreaDeviceAddRequest extends BaseUiotRequest<CommonResponse>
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
     * 设备UUID（多个）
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
     * Several UUIDs travel in this one string; the caller sets the separator, since nothing here
     * splits or joins it.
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
        // The enum goes into UiotHashMap directly; this fixed value is what marks these ids as
        // devices on the shared endpoint.
        map.put("optType", OptType.DEVICE);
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
