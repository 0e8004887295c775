/*
 * Packs hostSn for the host information lookup and reads the reply as a HostInfoGetResponse.
 * getTextParams builds a fresh one-entry UiotHashMap from the field each time it is called, and
 * check requires hostSn to be non-empty.
 */
package com.lanrebex.iot.api.request.host;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.host.HostInfoGetResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 *@desc    : 获取host信息
 */
public class HostInfoGetRequest extends BaseUiotRequest<HostInfoGetResponse> implements UiotRequest<HostInfoGetResponse> {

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
	public Class<HostInfoGetResponse> getResponseClass() {
		return HostInfoGetResponse.class;
	}

	@Override
	public void check() throws ApiRuleException {
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.hostinfo.get";
	}
}
