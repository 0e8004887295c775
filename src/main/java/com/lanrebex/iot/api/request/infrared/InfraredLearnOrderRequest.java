/*
 * Starts learning an infrared command for a device. It carries the host, device category, model,
 * device uuid, a dFun key, a value and two flags. All eight fields go into the parameter map, but
 * check() passes only seven of them to checkNotEmpty, leaving val unchecked. The result is read as
 * CommonResponse.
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
 * @Description 学习指令请求
 */
public class InfraredLearnOrderRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {
    private String hostSn;
    private String category;
    private String model;
    private String uuid;
    /**
     * The accessors are named getdFun and setdFun, keeping the field's lowercase first letter. The
     * map key is the literal "dFun".
     */
    private String dFun;
    /**
     * The only field that check() does not pass to checkNotEmpty, so it may be left unset when the
     * request is built.
     */
    private String val;
    /**
     * 扩展标志
     */
    private String extendFlag;
    /**
     * 重复标志
     */
    private String repeatFlag;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getCategory() {
        return category;
    }

    public void setCategory(String category) {
        this.category = category;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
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

    public String getExtendFlag() {
        return extendFlag;
    }

    public void setExtendFlag(String extendFlag) {
        this.extendFlag = extendFlag;
    }

    public String getRepeatFlag() {
        return repeatFlag;
    }

    public void setRepeatFlag(String repeatFlag) {
        this.repeatFlag = repeatFlag;
    }

    @Override
    public Map<String, String> getTextParams() {
        // All eight fields are put, including val, even when it was never set.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("category", category);
        map.put("model", model);
        map.put("uuid", uuid);
        map.put("dFun", dFun);
        map.put("val", val);
        map.put("extendFlag", extendFlag);
        map.put("repeatFlag", repeatFlag);
        return map;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // Seven checks run in map order, with val skipped. A request with dFun "power" and no val
        // has no val check, while a missing repeatFlag is still passed to checkNotEmpty.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(category, "category");
        RequestCheckUtils.checkNotEmpty(model, "model");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(dFun, "dFun");
        RequestCheckUtils.checkNotEmpty(extendFlag, "extendFlag");
        RequestCheckUtils.checkNotEmpty(repeatFlag, "repeatFlag");
    }

    @Override
    public String getApiMethodName() {
        // The delete and quit operations in the other requests extend this name with .del and
        // .quit.
        return "lanrebex.openapi.ir.device.learn";
    }
}
