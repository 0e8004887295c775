/*
 * Creates a scene with "lanrebex.openapi.scene.add" from a name, an icon sign, an area id and a
 * list of device orders, all tied to one host serial, and reads the reply as CommonResponse. The
 * setters store the values, and getTextParams sends all five, with the DeviceOrder list reduced to
 * one string. check requires four of them, leaving out the area id.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.pojo.DeviceOrder;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.JsonUtil;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.List;
import java.util.Map;

public class SceneAddRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

    private String hostSn;
    private String sceneName;
    private String iconSign;
    /**
     * areaId is the one field that is sent but not checked, so it may be left unset.
     */
    private String areaId;
    private List<DeviceOrder> devList;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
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

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        map.put("sceneName", this.sceneName);
        map.put("iconSign", this.iconSign);
        map.put("areaId", this.areaId);
        // The list is converted at the moment the map is built, so later edits to it reach the
        // parameters only through a fresh getTextParams call.
        map.put("devList", JsonUtil.objectTojson(devList));
        return map;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    /**
     * This override declares ApiRuleException, as SceneComRequest's does, where the other requests
     * here declare ApiException.
     */
    @Override
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(sceneName, "sceneName");
        RequestCheckUtils.checkNotEmpty(iconSign, "iconSign");
        RequestCheckUtils.checkNotEmpty(devList, "devList");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.add";
    }
}
