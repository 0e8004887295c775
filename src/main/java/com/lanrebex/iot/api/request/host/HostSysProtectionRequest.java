/*
 * Packs hostSn for the remote arm command and reads its reply as a CommonResponse. It has the same
 * parameter, check and response type as the disarm request, so only the method name differs
 * between the two.
 */
package com.lanrebex.iot.api.request.host;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 *@desc    : 远程布防
 */
public class HostSysProtectionRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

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
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void check() throws ApiRuleException {
		// An empty hostSn fails check; no other setting is sent with the arm command.
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.sys.protection";
	}
}
