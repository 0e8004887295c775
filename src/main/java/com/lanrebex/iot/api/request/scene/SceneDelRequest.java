/*
 * Deletes a scene through "lanrebex.openapi.scene.del", named by host serial and scene id, and
 * expects SceneDelResponse, the same response type as the linkage delete.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneDelResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class SceneDelRequest extends BaseUiotRequest<SceneDelResponse> implements UiotRequest<SceneDelResponse> {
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
        // The map carries these two keys and nothing else. SceneComRequest sends the same pair,
        // and the two differ only in response type and method name.
        map.put("sceneId", this.sceneId);
        return map;
    }

    @Override
    public Class<SceneDelResponse> getResponseClass() {
        return SceneDelResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        // Both parameters are required, matching the two keys put into the map.
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.del";
    }
}
