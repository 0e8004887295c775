/*
 * Builds the request that adds an alarm linkage on one host. It ties a scene id to a device uuid
 * together with that device's category, model and value. check() requires hostSn, sceneId, uuid,
 * val and linkName; category, model, startTime and endTime are optional and are passed through as
 * set. getTextParams() sends all ten fields, turning a null recoverTime into "0", and the reply
 * maps to SceneAddResponse, the same type the linkage add request uses.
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
 * @description 警报发生启动场景
 */
public class AlarmSceneAddRequest extends BaseUiotRequest<SceneAddResponse> implements UiotRequest<SceneAddResponse> {

    /*主机SN*/
    private String hostSn;
    //场景id
    private String sceneId;
    /*报警主设备uuid*/
    private String uuid;

    /*品类*/
    private String category;
    /*型号*/
    private String model;
    /**
     * val is required by check() and sent unchanged; its format is not tested here.
     */
    private String val;
    /*联动名称*/
    private String linkName;
    /*恢复动作，请求中固定传 "0"*/
    private String recoverTime;
    /**
     * startTime and endTime are optional strings that are sent as null when unset, and no order
     * between them is checked.
     */
    private String startTime;
    private String endTime;
 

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
        // Only a null recoverTime becomes "0"; any string the caller set, an empty one included,
        // is sent as is. For example, no setter call sends "0", and setRecoverTime("5") sends "5".
        txtParams.put("recoverTime", this.recoverTime != null ? this.recoverTime : "0");
        txtParams.put("startTime", this.startTime);
        txtParams.put("endTime", this.endTime);
        txtParams.put("linkName", this.linkName);
        return txtParams;
    }

    @Override
    public Class<SceneAddResponse> getResponseClass() {
        return SceneAddResponse.class;
    }

    @Override
    public void check() throws ApiRuleException {
        // recoverTime is left out of the checks because getTextParams() always gives it a value.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneId, "sceneId");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(val, "val");
        RequestCheckUtils.checkNotEmpty(linkName, "linkName");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.alarm.linkage.add";
    }

}
