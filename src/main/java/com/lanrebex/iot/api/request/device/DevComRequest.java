/*
 * Carries a device command for one channel and register of a device on a host. Setters collect
 * seven values and check() demands five of them through RequestCheckUtils. getTextParams() packs
 * all seven under their field names for the call named by getApiMethodName(), whose reply is read
 * as DevComResponse.
 */
package com.lanrebex.iot.api.request.device;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.device.DevComResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class DevComRequest extends BaseUiotRequest<DevComResponse> implements UiotRequest<DevComResponse> {
    private String hostSn;
    private String uuid;
    private String category;
    private String model;
    /**
     * Boxed Integer, so it stays null until setChannel is called; check() does not test it.
     */
    private Integer channel;
    private String regAddr;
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

    public Integer getChannel() {
        return channel;
    }

    public void setChannel(Integer channel) {
        this.channel = channel;
    }

    public String getRegAddr() {
        return regAddr;
    }

    public void setRegAddr(String regAddr) {
        this.regAddr = regAddr;
    }

    public String getVal() {
        return val;
    }

    public void setVal(String val) {
        this.val = val;
    }

    /**
     * Puts every field, including channel and regAddr, which check() leaves untested. channel goes
     * in as an Integer, so the UiotHashMap put used here accepts a non-String value.
     */
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        map.put("category", category);
        map.put("model", model);
        map.put("channel", channel);
        map.put("regAddr", regAddr);
        map.put("val", val);
        return map;
    }

    public Class<DevComResponse> getResponseClass() {
        return DevComResponse.class;
    }

    /**
     * Requires hostSn, uuid, category, model and val, each passed with the parameter name used in
     * getTextParams(). It declares ApiRuleException rather than the ApiException used by the other
     * requests.
     */
    public void check() throws ApiRuleException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(category, "category");
        RequestCheckUtils.checkNotEmpty(model, "model");
        RequestCheckUtils.checkNotEmpty(val, "val");
    }

    public String getApiMethodName() {
        return "lanrebex.openapi.dev.com";
    }
}
