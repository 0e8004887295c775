/*
 * Packs hostSn and thId for the fall-alarm unbind call and reads its reply as a CommonResponse. It
 * sends the same two keys as the position lookup, so only getApiMethodName tells the two requests
 * apart.
 */
package com.lanrebex.iot.api.request.health;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.CommonResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 *@desc    : 跌倒报警解除绑定用户
 */
public class FallAlarmUnbindRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

	private String hostSn;

	/**
	 * 跌倒报警设备ID
	 */
	private String thId;

	public String getHostSn() {
		return hostSn;
	}

	public void setHostSn(String hostSn) {
		this.hostSn = hostSn;
	}

	public String getThId() {
		return thId;
	}

	public void setThId(String thId) {
		this.thId = thId;
	}

	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> txtParams = new UiotHashMap();
		txtParams.put("hostSn",this.hostSn);
		txtParams.put("thId",this.thId);
		return txtParams;
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void check() throws ApiException {
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
		// Both identifiers are required; no name is sent, unlike bind and edit.
		RequestCheckUtils.checkNotEmpty(this.thId, "thId");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.fallalarm.unbind";
	}
}
