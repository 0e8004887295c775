/*
 * Renames one scene through "lanrebex.openapi.scene.edit.name". The host serial and scene id pick
 * the scene, sceneName holds the new name, and the reply is read as SceneEditResponse. The setters
 * store the values, and getTextParams copies them while check requires them.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneEditResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class SceneEditNameRequest extends BaseUiotRequest<SceneEditResponse> implements UiotRequest<SceneEditResponse> {
    private String hostSn;
    private String sceneId;
    /**
     * sceneName is sent as given, and this class does no trimming and sets no length limit.
     */
    private String sceneName;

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

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        map.put("sceneId", this.sceneId);
        // The key "sceneName" is the same one SceneAddRequest uses when a scene is created.
        map.put("sceneName", this.sceneName);
        return map;
    }

    @Override
    public Class<SceneEditResponse> getResponseClass() {
        return SceneEditResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
        // sceneName goes through the same checkNotEmpty as the two ids, so a rename needs all
        // three fields.
        RequestCheckUtils.checkNotEmpty(sceneName, "sceneName");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.edit.name";
    }
}
