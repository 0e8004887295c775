/*
 * Describes the call that fetches a single device by uuid on host hostSn. check() requires both
 * fields and getTextParams() sends both. The reply is parsed with DevListResponse, the same
 * response type DevListRequest uses.
 */
package com.lanrebex.iot.api.request.device;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.device.DevListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 获取指定设备
 */
public class DevInfoRequest extends BaseUiotRequest<DevListResponse> implements UiotRequest<DevListResponse> {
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

    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        return map;
    }

    /**
     * Shares DevListResponse with the list call, so a change to that class affects both requests.
     */
    public Class<DevListResponse> getResponseClass() {
        return DevListResponse.class;
    }

    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
    }

    /**
     * Differs from DevListRequest's method string only by its missing list segment.
     */
    public String getApiMethodName() {
        return "lanrebex.openapi.dev.getDev";
    }
}
