/*
 * Lists the scene timers of one gateway through lanrebex.openapi.scene.timing.list, sending only
 * hostSn and mapping the reply to TimingSceneListResponse, a response type used by no other
 * request here.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.TimingSceneListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 获取定时场景列表
 */
public class TimingSceneListRequest extends BaseUiotRequest<TimingSceneListResponse> implements UiotRequest<TimingSceneListResponse> {
    /**
     * Gateway serial number and the sole parameter; check() requires it, and getTextParams() sends
     * it as hostSn.
     */
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    /**
     * Returns a new single-entry map on each call.
     */
    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new UiotHashMap();
        params.put("hostSn", hostSn);
        return params;
    }

    @Override
    public Class<TimingSceneListResponse> getResponseClass() {
        return TimingSceneListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.timing.list";
    }

}
