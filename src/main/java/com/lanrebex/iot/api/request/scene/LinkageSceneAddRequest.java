/*
 * Builds the request that adds a linkage scene on one host. It ties a scene id to a device uuid
 * together with its category, model and value. Its fields are those of the alarm add request minus
 * startTime and endTime. getTextParams() sends all eight, with the same "0" default for a null
 * recoverTime. check() requires hostSn, sceneId, uuid and val but, unlike the alarm add, not
 * linkName, and the reply maps to SceneAddResponse.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneAddResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 联动场景添加请求
 */
public class LinkageSceneAddRequest extends BaseUiotRequest<SceneAddResponse> implements UiotRequest<SceneAddResponse> {

    /*主机SN*/
    private String hostSn;
    //场景id
    private String sceneId;
    /*  报警主设备uuid */
    private String uuid;
    /**
     * category and model are optional and are sent as null when unset, while val is required by
     * check().
     */
    private String category;
    private String model;
    private String val;
    /* linkName  联动名称*/
    private String linkName;
    /*恢复动作，请求中固定传 "0"*/
    private String recoverTime;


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

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getRecoverTime() {
        return recoverTime;
    }

    public void setRecoverTime(String recoverTime) {
        this.recoverTime = recoverTime;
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

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    public String getLinkName() {
        return linkName;
    }

    public void setLinkName(String linkName) {
        this.linkName = linkName;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        txtParams.put("hostSn", this.hostSn);
        txtParams.put("sceneId", this.sceneId);
        txtParams.put("uuid", this.uuid);
        txtParams.put("category", this.category);
        txtParams.put("model", this.model);
        txtParams.put("val", this.val);
        // With recoverTime never set, the map holds recoverTime "0"; after setRecoverTime("5") it
        // holds "5", and an empty string set by the caller stays empty.
        txtParams.put("recoverTime", this.recoverTime != null ? this.recoverTime : "0");
        txtParams.put("linkName", this.linkName);
        return txtParams;
    }

    @Override
    public Class<SceneAddResponse> getResponseClass() {
        return SceneAddResponse.class;
    }

    @Override
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        // linkName is sent but left out of these checks, so it may be null.
        RequestCheckUtils.checkNotEmpty(val, "val");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.linkage.add";
    }

}
