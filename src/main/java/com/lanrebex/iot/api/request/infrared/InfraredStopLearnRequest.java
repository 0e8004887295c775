/*
 * Takes a device out of learning mode, identified by host serial number and device uuid, and reads
 * the result as CommonResponse. It pairs with the learning request: both use the hostSn and uuid
 * keys, and its operation name is the learning one with .quit appended.
 */
package com.lanrebex.iot.api.request.infrared;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @Description 设备退出学习状态请求
 */
public class InfraredStopLearnRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {
    private String hostSn;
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
        // Only the two identifiers are sent. Category, model, dFun and the flags from the learning
        // request are not part of this map.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        return map;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // Both identifiers are passed to checkNotEmpty, hostSn first.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.ir.device.learn.quit";
    }
}
