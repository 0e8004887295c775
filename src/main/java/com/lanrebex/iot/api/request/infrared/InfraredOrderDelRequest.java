/*
 * Deletes one learned command, identified by host, device uuid, dFun and val, and reads the result
 * as CommonResponse. All four fields are exposed in getTextParams() and passed to checkNotEmpty in
 * check(). Unlike the learning request, val is checked here.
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
 * @Description 删除指令请求
 */
public class InfraredOrderDelRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {
    private String hostSn;
    private String uuid;
    private String dFun;
    private String val;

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

    public String getdFun() {
        return dFun;
    }

    public void setdFun(String dFun) {
        this.dFun = dFun;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    @Override
    public Map<String, String> getTextParams() {
        // Uses the same literal keys as the learning request for these fields, so a dFun/val pair
        // set on one carries over to the other under the same names.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        map.put("dFun", dFun);
        map.put("val", val);
        return map;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(dFun, "dFun");
        // val is included here, so deletion checks all four identifying values.
        RequestCheckUtils.checkNotEmpty(val, "val");
    }

    @Override
    public String getApiMethodName() {
        // This is the learning operation name with .del appended.
        return "lanrebex.openapi.ir.device.learn.del";
    }
}
