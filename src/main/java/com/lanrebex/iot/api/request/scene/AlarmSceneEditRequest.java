/*
 * Builds the request that edits an existing alarm linkage, picked by linkId on hostSn. Its fields
 * match the alarm add request, except that val is absent and linkId is added. getTextParams()
 * sends all ten and, like the add request, turns a null recoverTime into "0". check() requires
 * hostSn, sceneId, uuid and linkName, and the reply maps to CommonResponse rather than to a scene
 * add type.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 警报发生启动场景 编辑
 */
public class AlarmSceneEditRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

    /*主机SN*/
    private String hostSn;
    /*报警场景id*/
    private String linkId;
    //场景id
    private String sceneId;
    /**
     * uuid is required by check(); category, model, startTime and endTime are optional and are
     * sent as null when unset.
     */
    private String uuid;
    private String category;
    private String model;
    /*恢复动作，请求中固定传 0*/
    private String recoverTime;
    private String startTime;
    private String endTime;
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

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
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
        txtParams.put("linkId", this.linkId);
        txtParams.put("sceneId", this.sceneId);
        txtParams.put("uuid", this.uuid);
        txtParams.put("category", this.category);
        txtParams.put("model", this.model);
        // This uses the same default as the add request: only null becomes "0", and any string
        // that was set is sent unchanged.
        txtParams.put("recoverTime", this.recoverTime != null ? this.recoverTime : "0");
        txtParams.put("startTime", this.startTime);
        txtParams.put("endTime", this.endTime);
        txtParams.put("linkName", this.linkName);
        return txtParams;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // linkId is not among the checked fields, so it is sent exactly as set, null included.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(linkName, "linkName");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.alarm.linkage.edit";
    }

}
