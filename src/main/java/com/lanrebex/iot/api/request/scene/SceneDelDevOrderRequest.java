/*
 * Removes one device order from a scene through "lanrebex.openapi.scene.del.dev.func", naming the
 * host, the scene and the link id. It reads the reply as SceneEditResponse, the same type that the
 * add and edit device-list requests use.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneEditResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class SceneDelDevOrderRequest extends BaseUiotRequest<SceneEditResponse> implements UiotRequest<SceneEditResponse> {
    private String hostSn;
    private String sceneId;
    /**
     * A single id string stands here where the add and edit device-list requests send a
     * DeviceOrder list.
     */
    private String linkId;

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

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        map.put("sceneId", this.sceneId);
        map.put("linkId", this.linkId);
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
        // Every field the map sends is also checked, so no parameter is optional.
        RequestCheckUtils.checkNotEmpty(linkId, "linkId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.del.dev.func";
    }
}
