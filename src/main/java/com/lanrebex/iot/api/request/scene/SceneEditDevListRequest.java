/*
 * Sends a DeviceOrder list for an existing scene to "lanrebex.openapi.scene.edit.dev.func" and
 * reads the reply as SceneEditResponse. Its fields, map keys and checks match
 * SceneAddDevListRequest one for one, and only the method name differs.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.pojo.DeviceOrder;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneEditResponse;
import com.lanrebex.iot.util.JsonUtil;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.List;
import java.util.Map;

public class SceneEditDevListRequest extends BaseUiotRequest<SceneEditResponse> implements UiotRequest<SceneEditResponse> {
    private String hostSn;
    private String sceneId;
    /**
     * The list is held by reference, so a caller that keeps changing it after setDevList changes
     * what a later getTextParams sends.
     */
    private List<DeviceOrder> devList;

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

    public List<DeviceOrder> getDevList() {
        return devList;
    }

    public void setDevList(List<DeviceOrder> devList) {
        this.devList = devList;
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        map.put("sceneId", this.sceneId);
        // JsonUtil.objectTojson flattens the list to one string because the parameter map holds
        // only String values.
        map.put("devList", JsonUtil.objectTojson(devList));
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
        // devList goes through checkNotEmpty alongside the two strings, so all three fields are
        // required.
        RequestCheckUtils.checkNotEmpty(devList, "devList");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.edit.dev.func";
    }
}
