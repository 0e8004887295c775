/*
 * Sends "lanrebex.openapi.scene.com" for one scene of one host, identified by scene id and host
 * serial, and reads the reply as SceneComResponse.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneComResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class SceneComRequest extends BaseUiotRequest<SceneComResponse> implements UiotRequest<SceneComResponse> {
    private String hostSn;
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

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        // Exactly two keys, hostSn and sceneId, are put, whatever the fields hold.
        map.put("sceneId", this.sceneId);
        return map;
    }

    @Override
    public Class<SceneComResponse> getResponseClass() {
        // Among the requests here, only this one reads its reply as SceneComResponse.
        return SceneComResponse.class;
    }

    @Override
    public void check() throws ApiRuleException {
        // Both fields are required, and the method only reads them without changing any state.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.com";
    }
}
