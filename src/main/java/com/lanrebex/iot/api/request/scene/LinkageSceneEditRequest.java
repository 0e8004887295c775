/*
 * Carries the fields for the "lanrebex.openapi.scene.linkage.edit" call and reads the reply as a
 * plain CommonResponse. Each of the nine string fields has a getter and a setter and is copied
 * under its own name into the parameter map, while check looks at only four of them. The result
 * class and the method name are constant, so instances differ only by what the setters stored.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class LinkageSceneEditRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {
    private String hostSn;
    private String linkId;
    /**
     * sceneId and uuid, together with hostSn and recoverTime, are the fields that check passes to
     * RequestCheckUtils.checkNotEmpty.
     */
    private String sceneId;
    private String uuid;
    /**
     * 设备类型代码
     * */
    private String category;
    /**
     * 型号
     * */
    private String model;
    /**
     * 功能值
     * */
    private String val;
    /**
     * recoverTime is kept as a string, and nothing in this class parses it or bounds it.
     */
    private String recoverTime;
    /**
     * linkName, like linkId, category, model and val, is put into the parameters but is not among
     * the fields check looks at.
     */
    private String linkName;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getLinkId() {
        return linkId;
    }

    public void setLinkId(String linkId) {
        this.linkId = linkId;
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
        // Declared as UiotHashMap rather than Map.
        UiotHashMap map = new UiotHashMap();
        // Keys are the field names spelled exactly as in the class, with nine puts, one per field,
        // so no field is left out of the map.
        map.put("hostSn", this.hostSn);
        map.put("linkId", this.linkId);
        map.put("sceneId", this.sceneId);
        map.put("uuid", this.uuid);
        map.put("category", this.category);
        map.put("model", this.model);
        map.put("val", this.val);
        // recoverTime is sent as set by the caller
        map.put("recoverTime", this.recoverTime);
        map.put("linkName", this.linkName);
        return map;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // Only these four are checked, so a request with an empty linkId still gets through this
        // method.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(recoverTime, "recoverTime");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.linkage.edit";
    }
}
