/*
 * Packs hostSn for the query of the host's networking state and reads the reply as a
 * HostNetworkGetResponse. check requires hostSn to be non-empty, and getTextParams sends it as the
 * only parameter.
 */
package com.lanrebex.iot.api.request.host;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.host.HostNetworkGetResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 *@desc    : 获取盒子联网状态信息
 */
public class HostNetworkGetRequest extends BaseUiotRequest<HostNetworkGetResponse> implements UiotRequest<HostNetworkGetResponse> {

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
	public Class<HostNetworkGetResponse> getResponseClass() {
		// Must match the generic argument of BaseUiotRequest; the open and close calls use
		// CommonResponse instead.
		return HostNetworkGetResponse.class;
	}

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.dev.network.get";
	}
}
