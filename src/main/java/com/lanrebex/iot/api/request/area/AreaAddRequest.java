/*
 * Builds the add-area call for one host. It holds the host SN, the area name and a Base64 icon,
 * and checks that the first two are not empty. All three are sent as text parameters under
 * lanrebex.openapi.area.add, and the reply is bound to AreaAddResponse.
 */
package com.lanrebex.iot.api.request.area;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.area.AreaAddResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class AreaAddRequest extends BaseUiotRequest<AreaAddResponse> implements UiotRequest<AreaAddResponse> {
    /**
     * 主机SN
     */
    private String hostSn;
    /**
     * 区域名称
     */
    private String areaName;
    /**
     * 区域图标,Base64编码
     */
    private String iconSign;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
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
        // All three keys are put even when a value is null; whether UiotHashMap keeps null entries
        // is decided there, not here.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("areaName", areaName);
        map.put("iconSign", iconSign);
        return map;
    }

    @Override
    public Class<AreaAddResponse> getResponseClass() {
        return AreaAddResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        // iconSign is left out of the check, so a request without an icon passes it.
        RequestCheckUtils.checkNotEmpty(areaName, "areaName");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.area.add";
    }
}
