/*
 * Holds the seven string values for adding a learned infrared device under a host, for use with
 * the shared request base class. Callers fill the fields through setters. check() passes every
 * field to RequestCheckUtils.checkNotEmpty. getTextParams() copies the fields into a UiotHashMap
 * under keys equal to the field names. getResponseClass() and getApiMethodName() name the
 * CommonResponse result type and the operation string. getTextParams() does not call check(), so
 * building the parameters does not validate them by itself.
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
 * @Description 添加学习红外设备请求
 */
public class InfraredAddRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {
    /**
     * 主机序列号
     */
    private String hostSn;
    /**
     * 设备类型
     */
    private String category;
    /**
     * 品牌id
     */
    private String brId;
    /**
     * 型号名称
     */
    private String model;
    /**
     * 型号索引
     */
    private String modelIndex;
    /**
     * 设备uuid
     */
    private String uuid;
    /**
     * 设备名称
     */
    private String irName;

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

    public String getBrId() {
        return brId;
    }

    public void setBrId(String brId) {
        this.brId = brId;
    }

    public String getModelIndex() {
        return modelIndex;
    }

    public void setModelIndex(String modelIndex) {
        this.modelIndex = modelIndex;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getIrName() {
        return irName;
    }

    public void setIrName(String irName) {
        this.irName = irName;
    }

    @Override
    public Map<String, String> getTextParams() {
        // A new map is built on each call, so values set after an earlier call show up the next
        // time parameters are read. The string literals, not the Java field names, decide the
        // parameter names.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("category", category);
        map.put("brId", brId);
        map.put("model", model);
        map.put("modelIndex", modelIndex);
        map.put("uuid", uuid);
        map.put("irName", irName);
        return map;
    }

    @Override
    public Class<CommonResponse> getResponseClass() {
        // Must agree with the CommonResponse type argument in the class declaration, since both
        // describe the same result type.
        return CommonResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // All seven fields are required, in the order they are put into the map. A field added to
        // getTextParams() without a matching line here would be sent without being checked.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(category, "category");
        RequestCheckUtils.checkNotEmpty(brId, "brId");
        RequestCheckUtils.checkNotEmpty(model, "model");
        RequestCheckUtils.checkNotEmpty(modelIndex, "modelIndex");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
        RequestCheckUtils.checkNotEmpty(irName, "irName");
    }

    @Override
    public String getApiMethodName() {
        // Identifies the operation for this request. The sibling infrared requests differ mainly
        // in this string, their field sets and their response class.
        return "lanrebex.openapi.ir.device.add";
    }
}
