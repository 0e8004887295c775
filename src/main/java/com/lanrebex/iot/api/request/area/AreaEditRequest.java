/*
 * Builds the edit-area call from a host SN, an area id, a name and a Base64 icon. check requires
 * the SN, id and name but not the icon. All four are sent as text parameters under
 * lanrebex.openapi.area.edit, with the reply bound to AreaEditResponse.
 */
package com.lanrebex.iot.api.request.area;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.area.AreaEditResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class AreaEditRequest extends BaseUiotRequest<AreaEditResponse> implements UiotRequest<AreaEditResponse> {
    /**
     * 主机SN
     */
    private String hostSn;
    /**
     * 区域ID
     */
    private String areaId;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 图标标志,Base64编码
     */
    private String iconSign;



    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getIconSign() {
        return iconSign;
    }

    public void setIconSign(String iconSign) {
        this.iconSign = iconSign;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("areaId", areaId);
        // areaName is sent and checked on every edit, so a request has to carry a name even when
        // only iconSign is being set.
        map.put("areaName", areaName);
        // iconSign is put even when null, and check does not require it.
        map.put("iconSign", iconSign);
        return map;
    }

    @Override
    public Class<AreaEditResponse> getResponseClass() {
        return AreaEditResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(areaId, "areaId");
        RequestCheckUtils.checkNotEmpty(areaName, "areaName");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.area.edit";
    }
}
