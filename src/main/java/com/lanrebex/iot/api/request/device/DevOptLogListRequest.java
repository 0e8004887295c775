/*
 * Describes the call that pages through the operation log of one device on a host. Setters fill
 * the device identity (hostSn, uuid, category, model) and a page number. check() requires the four
 * strings, and getTextParams() sends all five for the method from getApiMethodName(), with
 * DevOptLogListResponse as the reply type.
 */
package com.lanrebex.iot.api.request.device;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.device.DevOptLogListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * 设备操作日志列表
 */
public class DevOptLogListRequest extends BaseUiotRequest<DevOptLogListResponse> implements UiotRequest<DevOptLogListResponse> {
    private String hostSn;
    private String uuid;
    private String category;
    private String model;
    /**
     * Primitive int, so an unset page is 0 and check() never rejects it; no range is enforced
     * here.
     */
    private int page;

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

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        map.put("category", category);
        map.put("model", model);
        // page is an int, so put receives it boxed rather than as a String; a request built
        // without setPage sends 0.
        map.put("page", page);
        return map;
    }

    public Class<DevOptLogListResponse> getResponseClass() {
        return DevOptLogListResponse.class;
    }

    /**
     * page is left out because an int cannot be empty.
     */
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(category, "category");
        RequestCheckUtils.checkNotEmpty(model, "model");
    }

    public String getApiMethodName() {
        return "lanrebex.openapi.dev.log.list";
    }
}
