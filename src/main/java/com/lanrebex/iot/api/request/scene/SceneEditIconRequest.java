/*
 * Changes the icon sign of one scene through "lanrebex.openapi.scene.edit.icon", given the host
 * serial and scene id, and reads the reply as SceneEditResponse. The three setters fill fields
 * that getTextParams copies under the same names and that check requires.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneEditResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class SceneEditIconRequest extends BaseUiotRequest<SceneEditResponse> implements UiotRequest<SceneEditResponse> {
    private String hostSn;
    private String sceneId;
    /**
     * iconSign is passed through as a string, and this class does not limit its values.
     */
    private String iconSign;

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

    public String getIconSign() {
        return iconSign;
    }

    public void setIconSign(String iconSign) {
        this.iconSign = iconSign;
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        map.put("sceneId", this.sceneId);
        // The key matches the one SceneAddRequest uses for its icon field.
        map.put("iconSign", this.iconSign);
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
        // All three fields are required, and none of them is optional.
        RequestCheckUtils.checkNotEmpty(iconSign, "iconSign");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.edit.icon";
    }
}
