/*
 * Builds the request that lists the alarm linkages of one host. hostSn is its only field and its
 * only parameter, check() requires it to be non-empty, and the reply maps to
 * AlarmSceneListResponse.
 */
package com.lanrebex.iot.api.request.scene;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.scene.AlarmSceneListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @description 警报发生启动场景列表请求
 */
public class AlarmSceneListRequest extends BaseUiotRequest<AlarmSceneListResponse> implements UiotRequest<AlarmSceneListResponse> {

    /*主机SN*/
    private String hostSn;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap txtParams = new UiotHashMap();
        // No paging or filter keys are sent, so each call covers the whole host.
        txtParams.put("hostSn", this.hostSn);
        return txtParams;
    }

    @Override
    public Class<AlarmSceneListResponse> getResponseClass() {
        return AlarmSceneListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.scene.alarm.linkage.list";
    }

}
