/*
 * Fetches the learned codes stored for one device (uuid) on one host. It has the same two-field
 * shape as the binding and stop-learn requests but its own response type,
 * InfraredLearnOrderListResponse, and its own operation name.
 */
package com.lanrebex.iot.api.request.infrared;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.infrared.InfraredLearnOrderListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

public class InfraredLearnOrderListRequest extends BaseUiotRequest<InfraredLearnOrderListResponse> implements UiotRequest<InfraredLearnOrderListResponse> {
    /**
     * Both fields are passed to check() and put into the map unchanged, with no trimming or
     * conversion.
     */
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
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        // Keys match the hostSn and uuid keys used by the other device-level infrared requests.
        return map;
    }

    @Override
    public Class<InfraredLearnOrderListResponse> getResponseClass() {
        return InfraredLearnOrderListResponse.class;
    }

    @Override
    public void check() throws ApiException {
        // hostSn is checked before uuid.
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
    }

    @Override
    public String getApiMethodName() {
        return "lanrebex.openapi.ir.get.learn.code";
    }
}
