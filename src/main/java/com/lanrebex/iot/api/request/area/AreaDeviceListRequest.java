/*
 * Builds the query for the devices in one area from a host SN and an area id, both required by
 * check. They are sent under lanrebex.openapi.area.dev.list, with the reply bound to
 * AreaDeviceListResponse. Unlike the area add and delete calls, it sends no optType.
 */
package com.lanrebex.iot.api.request.area;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.area.AreaDeviceListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class AreaDeviceListRequest extends BaseUiotRequest<AreaDeviceListResponse>
        implements UiotRequest<AreaDeviceListResponse> {

    /**
     * 主机SN
     */
    private String hostSn;
    /**
     * 区域id
     */
    private String areaId;

    public String getHostSn() {
        return hostSn;
    }

    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    /**
     * Only the two ids are sent; no paging or filter keys exist in this request.
     */
    @Override
    public Map<String, String> getTextParams() {
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("areaId", areaId);
        return map;
    }

    @Override
    public Class<AreaDeviceListResponse> getResponseClass() {
        return AreaDeviceListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        // Both ids are needed here; listing the areas of a host is done by AreaListRequest, which
        // takes hostSn alone.
        RequestCheckUtils.checkNotEmpty(areaId, "areaId");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.area.dev.list";
    }
}
