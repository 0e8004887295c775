/*
 * Adds device orders to an existing scene through "lanrebex.openapi.scene.add.dev.func" and reads
 * the reply as SceneEditResponse. The host serial and scene id travel as plain strings. The
 * DeviceOrder list is turned into one string only when getTextParams runs, so the list's contents
 * at that moment are what get sent.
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

public class SceneAddDevListRequest extends BaseUiotRequest<SceneEditResponse> implements UiotRequest<SceneEditResponse> {
    private String hostSn;
    private String sceneId;
    /**
     * setDevList stores the list reference as given, and the class does not copy it.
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
        // Map values must be strings, so the whole list becomes a single value under "devList"
        // through JsonUtil.objectTojson.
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
        // devList goes through the same checkNotEmpty as the two strings, so all three fields are
        // required.
        RequestCheckUtils.checkNotEmpty(devList, "devList");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.add.dev.func";
    }
}
