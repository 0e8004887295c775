/*
 * Describes the call named lanrebex.openapi.noarea.dev.list for a host. check() requires hostSn
 * and areaId, getTextParams() sends both, and the reply is read as AreaDeviceListResponse from the
 * area package.
 */
package com.lanrebex.iot.api.request.device;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.area.AreaDeviceListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 无区域设备列表
 */
public class NoAreaDeviceListRequest extends BaseUiotRequest<AreaDeviceListResponse> implements UiotRequest<AreaDeviceListResponse> {
    private String hostSn;
    /**
     * check() requires this field even though the method string targets devices without an area,
     * so callers must still supply a non-empty value.
     */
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

    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("areaId", areaId);
        return map;
    }

    /**
     * Reuses the area package's device-list response instead of a device-package type.
     */
    public Class<AreaDeviceListResponse> getResponseClass() {
        return AreaDeviceListResponse.class;
    }

    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(areaId, "areaId");
    }

    public String getApiMethodName() {
        return "lanrebex.openapi.noarea.dev.list";
    }
}
