/*
 * Deletes one scene timer through lanrebex.openapi.scene.timing.del and maps the reply to
 * SceneDelResponse. The timer is picked by the gateway serial number and the timer id. Unlike the
 * add and edit timer requests, it needs no scene id.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneDelResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 删除定时场景
 */
public class TimingSceneDelRequest extends BaseUiotRequest<SceneDelResponse> implements UiotRequest<SceneDelResponse> {

    /**
     * 网关序列号
     */
    private String hostSn;
    /**
     * 定时id
     */
    private String timingId;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getTimingId() {
        return timingId;
    }

    public void setTimingId(String timingId) {
        this.timingId = timingId;
    }

    /**
     * Sends timingId and not sceneId, because the timer is addressed by its own id.
     */
    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new UiotHashMap();
        params.put("hostSn", hostSn);
        params.put("timingId", timingId);
        return params;
    }

    /**
     * Deleting a timer reuses the scene delete response type.
     */
    @Override
    public Class<SceneDelResponse> getResponseClass() {
        return SceneDelResponse.class;
    }

    /**
     * hostSn and timingId must both pass checkNotEmpty, and they are checked in that order.
     */
    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(timingId, "timingId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.timing.del";
    }

}
