/*
 * Packs hostSn for the host reboot call and reads its reply as a HostRebootResponse. The arm,
 * disarm and network open and close requests use CommonResponse instead.
 */
package com.lanrebex.iot.api.request.host;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.host.HostRebootResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 *@desc    : 盒子重启
 */
public class HostRebootRequest extends BaseUiotRequest<HostRebootResponse> implements UiotRequest<HostRebootResponse> {

	private String hostSn;

	public String getHostSn() {
		return hostSn;
	}

	public void setHostSn(String hostSn) {
		this.hostSn = hostSn;
	}

	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> txtParams = new UiotHashMap();
		txtParams.put("hostSn",this.hostSn);
		return txtParams;
	}

	@Override
	public Class<HostRebootResponse> getResponseClass() {
		return HostRebootResponse.class;
	}

	@Override
	public void check() throws ApiRuleException {
		// hostSn is the only input and the only check, so an empty hostSn fails here.
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.host.reboot";
	}
}
