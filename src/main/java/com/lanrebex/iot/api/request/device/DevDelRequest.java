/*
 * Describes the call that deletes one device, identified by uuid on the host hostSn. check()
 * requires both fields, getTextParams() sends them as hostSn and uuid, and the reply is read as
 * DevDelResponse.
 */
package com.lanrebex.iot.api.request.device;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.device.DevDelResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 设备删除
 */
public class DevDelRequest extends BaseUiotRequest<DevDelResponse> implements UiotRequest<DevDelResponse> {
    private String hostSn;
    private String uuid;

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

    /**
     * Returns only the two identifying fields, building a new map on every call.
     */
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        return map;
    }

    public Class<DevDelResponse> getResponseClass() {
        return DevDelResponse.class;
    }

    /**
     * Checks hostSn before uuid, so when both are empty the hostSn check is reached first.
     */
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
    }

    public String getApiMethodName() {
        return "lanrebex.openapi.dev.del";
    }
}
