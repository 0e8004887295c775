/*
 * Requests the command list for a given brand, device category and model on a host, returning
 * InfraredOrderListResponse. The four fields are exposed under their own names, and all four are
 * passed to checkNotEmpty in check(). The brId, category and model keys are the same literals the
 * add request uses.
 */
package com.lanrebex.iot.api.request.infrared;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.infrared.InfraredOrderListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @Description 获取某品牌某版本的指令列表请求
 */
public class InfraredOrderListRequest extends BaseUiotRequest<InfraredOrderListResponse> implements UiotRequest<InfraredOrderListResponse> {
    /**
     * Host serial number, sent under the hostSn key like in every other infrared request here.
     */
    private String hostSn;
    /**
     * 品牌id
     */
    private String brId;

    /**
     * 设备类型
     */
    private String category;

    /**
     * 型号名称
     */
    private String model;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getBrId() {
        return brId;
    }

    public void setBrId(String brId) {
        this.brId = brId;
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

    @Override
    public Map<String, String> getTextParams() {
        // Entries are inserted as hostSn, brId, category, model. The add request inserts category
        // before brId.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("brId", brId);
        map.put("category", category);
        map.put("model", model);
        return map;
    }

    @Override
    public Class<InfraredOrderListResponse> getResponseClass() {
        return InfraredOrderListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // Checks follow the same order as the map entries.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(brId, "brId");
        RequestCheckUtils.checkNotEmpty(category, "category");
        RequestCheckUtils.checkNotEmpty(model, "model");
    }

    @Override
    public String getApiMethodName() {
        // Follows the get.* naming shared with the brand list and learned-code list, not the
        // device.* pattern.
        return "lanrebex.openapi.ir.get.adpa";
    }
}
