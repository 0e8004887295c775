/*
 * Asks "lanrebex.openapi.scene.linkage.list" for the linkages of one host, identified only by its
 * serial, and maps the answer to LinkageSceneListResponse.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.LinkageSceneListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class LinkageSceneListRequest extends BaseUiotRequest<LinkageSceneListResponse> implements UiotRequest<LinkageSceneListResponse> {
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    @Override
    public Map<String, String> getTextParams() {
        Map<String, String> map = new UiotHashMap();
        // The host serial is the sole parameter, so the map has exactly one key.
        map.put("hostSn", this.hostSn);
        return map;
    }

    @Override
    public Class<LinkageSceneListResponse> getResponseClass() {
        return LinkageSceneListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // hostSn is the only field, so it is the only value passed to
        // RequestCheckUtils.checkNotEmpty.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.linkage.list";
    }
}
