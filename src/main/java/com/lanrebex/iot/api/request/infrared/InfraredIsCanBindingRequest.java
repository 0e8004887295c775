/*
 * Asks whether a device, identified by uuid on a given host, can be bound. Both fields are passed
 * to checkNotEmpty in check() and exposed under the keys hostSn and uuid. The result is read as
 * InfraredIsCanBindingResponse.
 */
package com.lanrebex.iot.api.request.infrared;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.infrared.InfraredIsCanBindingResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 * @Description 判断设备是否已绑定请求
 */
public class InfraredIsCanBindingRequest extends BaseUiotRequest<InfraredIsCanBindingResponse> implements UiotRequest<InfraredIsCanBindingResponse> {
    /**
     * Sent under the key hostSn and required by check() together with uuid.
     */
    private String hostSn;
    /**
     * 设备uuid
     */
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
        // Holds exactly the two identifiers and nothing else.
        UiotHashMap map = new UiotHashMap();
        map.put("hostSn", hostSn);
        map.put("uuid", uuid);
        return map;
    }

    @Override
    public Class<InfraredIsCanBindingResponse> getResponseClass() {
        return InfraredIsCanBindingResponse.class;
    }

    @Override
    public void check() throws ApiException {
        RequestCheckUtils.checkNotEmpty(hostSn, "hostSn");
        // hostSn is checked before uuid.
        RequestCheckUtils.checkNotEmpty(uuid, "uuid");
    }

    @Override
    public String getApiMethodName() {
        // The string, not the class name, identifies the operation, and it ends in isAdd.
        return "lanrebex.openapi.ir.device.isAdd";
    }
}
