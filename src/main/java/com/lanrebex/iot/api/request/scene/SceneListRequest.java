/*
 * Asks for the scenes of one gateway through lanrebex.openapi.scene.list, sending only the gateway
 * serial number and mapping the reply to SceneListResponse.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 场景列表
 */
public class SceneListRequest extends BaseUiotRequest<SceneListResponse> implements UiotRequest<SceneListResponse> {

    /**
     * Gateway serial number and the only parameter of this call; it is sent as hostSn and required
     * by check().
     */
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> params = new UiotHashMap();
        params.put("hostSn", hostSn);
        return params;
    }

    @Override
    public Class<SceneListResponse> getResponseClass() {
        return SceneListResponse.class;
    }

    /**
     * Passes hostSn to RequestCheckUtils.checkNotEmpty, whose ApiException is declared here; there
     * is no other field to check.
     */
    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.list";
    }

}
