/*
 * Builds the request that removes a scene binding from a panel key. It has the bind request's
 * hostSn, uuid, keyNum, sceneId, sceneName and channel, drops category and model, and adds linkId.
 * check() requires only hostSn, uuid and keyNum, so a key can be named for unbinding without a
 * sceneId. getTextParams() sends all seven fields under their own names, and the reply maps to
 * CommonResponse.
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
 * @description 场景面板解绑请求
 */
public class ScenePannelUnbindRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

    /*主机SN*/
    private String hostSn;
    /**
     * uuid and keyNum are checked along with hostSn; sceneId, sceneName, channel and linkId are
     * optional and are sent as null when unset.
     */
    private String uuid;
    private String keyNum;
    private String sceneId;
    private String sceneName;
    private String channel;
    private String linkId;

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

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        txtParams.put("hostSn", this.hostSn);
        txtParams.put("uuid", this.uuid);
        txtParams.put("keyNum", this.keyNum);
        txtParams.put("sceneId", this.sceneId);
        txtParams.put("sceneName", this.sceneName);
        txtParams.put("channel", this.channel);
        // linkId is sent only by this panel request; the bind request has no such field.
        txtParams.put("linkId", this.linkId);
        return txtParams;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // Unlike the bind request, sceneId is not among the required fields here.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(keyNum, "keyNum");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.panel.unbind";
    }

}
