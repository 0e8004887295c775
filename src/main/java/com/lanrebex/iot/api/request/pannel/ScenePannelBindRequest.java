/*
 * Builds the request that binds a scene to one key of a panel on a host. The caller fills eight
 * string fields through setters. check() requires hostSn, uuid, keyNum and sceneId and leaves
 * category, model, sceneName and channel optional. getTextParams() copies all eight into a
 * UiotHashMap under keys named after the fields, passing null fields as they are, and the reply
 * maps to CommonResponse.
 */
package com.lanrebex.iot.api.request.pannel;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 场景面板绑定请求
 */
public class ScenePannelBindRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

    /*主机SN*/
    private String hostSn;
    /*面板uuid*/
    private String uuid;
    /*按键编号*/
    private String keyNum;
    /*场景Id*/
    private String sceneId;
    /**
     * category, model, sceneName and channel are sent with the bind but are not checked, so each
     * may be null.
     */
    private String category;
    private String model;
    private String sceneName;
    private String channel;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getKeyNum() {
        return keyNum;
    }

    public void setKeyNum(String keyNum) {
        this.keyNum = keyNum;
    }

    public String getSceneId() {
        return sceneId;
    }

    public void setSceneId(String sceneId) {
        this.sceneId = sceneId;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        // Each key is the parameter name the remote method receives, so it must match exactly; a
        // new field needs both a setter and a put here to be sent.
        txtParams.put("hostSn", this.hostSn);
        txtParams.put("uuid", this.uuid);
        txtParams.put("keyNum", this.keyNum);
        txtParams.put("sceneId", this.sceneId);
        txtParams.put("category", this.category);
        txtParams.put("model", this.model);
        txtParams.put("sceneName", this.sceneName);
        txtParams.put("channel", this.channel);
        return txtParams;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // The checks run in field order, so if one throws, the ones after it do not run and only
        // the first empty field is reported.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(keyNum, "keyNum");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.panel.bind";
    }

}
