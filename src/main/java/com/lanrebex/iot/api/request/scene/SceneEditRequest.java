/*
 * Carries the arguments for editing a scene and turns them into the text parameters of the
 * lanrebex.openapi.scene.edit call, whose reply is mapped to SceneEditResponse. Callers fill the
 * six fields through the setters. check() then requires each one to be non-empty, and
 * getTextParams() copies them into a map keyed by the same names, serialising the device list to
 * JSON on the way.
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

/**
 * 编辑场景
 */
public class SceneEditRequest extends BaseUiotRequest<SceneEditResponse> implements UiotRequest<SceneEditResponse> {

    /**
     * 网关序列号
     */
    private String hostSn;
    /**
     * 场景id
     */
    private String sceneId;
    /**
     * 场景名称
     */
    private String sceneName;
    /**
     * 场景图标
     */
    private String iconSign;
    /**
     * 区域id
     */
    private String areaId;
    /**
     * 设备执行的模式，以json提交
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

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getIconSign() {
        return iconSign;
    }

    public void setIconSign(String iconSign) {
        this.iconSign = iconSign;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public List<DeviceOrder> getDevList() {
        return devList;
    }

    public void setDevList(List<DeviceOrder> devList) {
        this.devList = devList;
    }

    /**
     * Builds a fresh map on every call, so setter changes made after an earlier call show up in
     * the next one; the keys are the parameter names and match the field names exactly.
     */
    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new UiotHashMap();
        params.put("hostSn", hostSn);
        params.put("sceneId", sceneId);
        params.put("sceneName", sceneName);
        params.put("iconSign", iconSign);
        params.put("areaId", areaId);
        // devList is the only non-string field, so it is sent as a single JSON text value produced
        // by JsonUtil.objectTojson rather than as separate parameters.
        params.put("devList", JsonUtil.objectTojson(devList));
        return params;
    }

    @Override
    public Class<SceneEditResponse> getResponseClass() {
        return SceneEditResponse.class;
    }

    /**
     * All six fields are required here, including devList, which goes to the same checkNotEmpty
     * helper as the string fields under its parameter name.
     */
    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
        RequestCheckUtils.checkNotEmpty(sceneName, "sceneName");
        RequestCheckUtils.checkNotEmpty(iconSign, "iconSign");
        RequestCheckUtils.checkNotEmpty(areaId, "areaId");
        RequestCheckUtils.checkNotEmpty(devList, "devList");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.edit";
    }
}
