/*
 * Builds the parameters for the "lanrebex.openapi.scene.linkage.del" call, which names a linkage
 * by host serial and link id and expects a SceneDelResponse. The setters fill the two fields, and
 * getTextParams and check read them back without changing them.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneDelResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class LinkageSceneDelRequest extends BaseUiotRequest<SceneDelResponse> implements UiotRequest<SceneDelResponse> {
    private String hostSn;
    private String linkId;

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

    @Override
    public Map<String, String> getTextParams() {
        // Both keys are always put, even when a setter was never called, so the map holds exactly
        // one entry per field.
        Map<String, String> map = new UiotHashMap();
        map.put("hostSn", this.hostSn);
        map.put("linkId", this.linkId);
        return map;
    }

    @Override
    public Class<SceneDelResponse> getResponseClass() {
        return SceneDelResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        // Every key the map sends is also checked here, so neither parameter is optional.
        RequestCheckUtils.checkNotEmpty(linkId, "linkId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.linkage.del";
    }
}
