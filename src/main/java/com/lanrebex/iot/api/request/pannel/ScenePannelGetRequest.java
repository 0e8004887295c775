/*
 * Builds the request that reads the scene bindings of one panel. hostSn and uuid together pick the
 * panel, and check() requires both to be non-empty. getTextParams() sends both under keys of the
 * same names, and the reply maps to ScenePannelGetResponse.
 */
package com.lanrebex.iot.api.request.pannel;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.pannel.ScenePannelGetResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 获取面板绑定列表
 */
public class ScenePannelGetRequest extends BaseUiotRequest<ScenePannelGetResponse> implements UiotRequest<ScenePannelGetResponse> {

    /*主机SN*/
    private String hostSn;
    /*面板uuid*/
    private String uuid;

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

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        // Both values are put unchanged, with no trimming; check() is what stops a null or empty
        // value.
        txtParams.put("hostSn", this.hostSn);
        txtParams.put("uuid", this.uuid);
        return txtParams;
    }

    @Override
    public Class<ScenePannelGetResponse> getResponseClass() {
        return ScenePannelGetResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.panel.get";
    }

}
