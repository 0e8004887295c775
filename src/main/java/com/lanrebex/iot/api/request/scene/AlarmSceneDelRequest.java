/*
 * Builds the request that deletes one alarm linkage, identified by linkId on host hostSn. check()
 * requires both to be non-empty, getTextParams() sends exactly those two keys, and the reply maps
 * to SceneDelResponse.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.SceneDelResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 报警场景删除请求
 */
public class AlarmSceneDelRequest extends BaseUiotRequest<SceneDelResponse> implements UiotRequest<SceneDelResponse> {

    /*主机SN*/
    private String hostSn;
    /*报警场景id*/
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
        UiotHashMap txtParams = new UiotHashMap();
        txtParams.put("hostSn", this.hostSn);
        // linkId is the same value the edit request takes to pick which linkage it changes.
        txtParams.put("linkId", this.linkId);
        return txtParams;
    }

    @Override
    public Class<SceneDelResponse> getResponseClass() {
        return SceneDelResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(linkId, "linkId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.alarm.linkage.del";
    }

}
