/*
 * Describes the call that lists the devices of one host, keyed only by hostSn, which check()
 * requires and getTextParams() sends. The reply is read as DevListResponse.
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
 * 设备列表
 */
public class DevListRequest extends BaseUiotRequest<DevListResponse> implements UiotRequest<DevListResponse> {
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    /**
     * Sends hostSn and nothing else; this request has no paging or filter parameter.
     */
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        return map;
    }

    public Class<DevListResponse> getResponseClass() {
        return DevListResponse.class;
    }

    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    /**
     * Uses the same reply type as DevInfoRequest but a distinct method string with an extra list
     * segment.
     */
    public String getApiMethodName() {
        return "lanrebex.openapi.dev.list.getDev";
    }
}
