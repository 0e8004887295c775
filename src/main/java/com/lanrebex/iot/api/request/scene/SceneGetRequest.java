/*
 * Requests a single scene through lanrebex.openapi.scene.get, picked by gateway serial number and
 * scene id, and maps the reply to SceneGetResponse. check() requires both fields, and
 * getTextParams() sends them under their own names.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneGetResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 获取单个场景
 */
public class SceneGetRequest extends BaseUiotRequest<SceneGetResponse> implements UiotRequest<SceneGetResponse> {

    /**
     * 网关序列号
     */
    private String hostSn;
    /**
     * 场景id
     */
    private String sceneId;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    /**
     * Both values go out as plain strings under keys equal to the field names, and a new map is
     * built on every call.
     */
    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new UiotHashMap();
        params.put("hostSn", hostSn);
        params.put("sceneId", sceneId);
        return params;
    }

    @Override
    public Class<SceneGetResponse> getResponseClass() {
        return SceneGetResponse.class;
    }

    /**
     * hostSn is checked before sceneId, and each is handed to checkNotEmpty under its parameter
     * name.
     */
    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.get";
    }
}
