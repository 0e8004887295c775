/*
 * Packs hostSn and thId for the fall-alarm position lookup, and both must be non-empty to pass
 * check. Its reply type is FallAlarmGetPositionResponse rather than CommonResponse, given both as
 * the generic argument and in getResponseClass.
 */
package com.lanrebex.iot.api.request.health;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.health.FallAlarmGetPositionResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 *@desc    : 获取跌倒报警位置
 */
public class FallAlarmGetPositionRequest extends BaseUiotRequest<FallAlarmGetPositionResponse> implements UiotRequest<FallAlarmGetPositionResponse> {

	private String hostSn;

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
		// Built anew on each call from the current field values.
		Map<String, String> txtParams = new UiotHashMap();
		txtParams.put("hostSn",this.hostSn);
		txtParams.put("thId",this.thId);
		return txtParams;
	}

	@Override
	public Class<FallAlarmGetPositionResponse> getResponseClass() {
		// This class literal has to match the generic argument given to BaseUiotRequest; a
		// different type here would not compile against Class<FallAlarmGetPositionResponse>.
		return FallAlarmGetPositionResponse.class;
	}

	@Override
	public void check() throws ApiException {
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
		RequestCheckUtils.checkNotEmpty(this.thId, "thId");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.fallalarm.position.get";
	}
}
