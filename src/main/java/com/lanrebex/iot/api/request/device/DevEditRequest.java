/*
 * Describes the call that edits one device on a host: it renames the device, sets its control type
 * and may move it to an area. Setters fill five fields and check() requires four of them.
 * getTextParams() sends all five under their own names to the method from getApiMethodName(), with
 * DevEditResponse as the reply type.
 */
package com.lanrebex.iot.api.request.device;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.device.DevEditResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 设备编辑
 */
public class DevEditRequest extends BaseUiotRequest<DevEditResponse> implements UiotRequest<DevEditResponse> {
    private String hostSn;
    private String uuid;
    private String devName;
    private String controlType;
    /**
     * The only field check() does not test, so a request can be built with areaId never set.
     */
    private String areaId;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getControlType() {
        return controlType;
    }

    public void setControlType(String controlType) {
        this.controlType = controlType;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Passes all five fields to put, areaId included even when it was never set; UiotHashMap
     * decides how a null is treated.
     */
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        map.put("devName", devName);
        map.put("controlType", controlType);
        map.put("areaId", areaId);
        return map;
    }

    public Class<DevEditResponse> getResponseClass() {
        return DevEditResponse.class;
    }

    /**
     * Demands the identity fields (hostSn, uuid) and the edited values devName and controlType.
     */
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(devName, "devName");
        RequestCheckUtils.checkNotEmpty(controlType, "controlType");
    }

    public String getApiMethodName() {
        return "lanrebex.openapi.dev.edit";
    }
}
