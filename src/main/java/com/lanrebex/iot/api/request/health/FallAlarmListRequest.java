/*
 * Packs the single hostSn parameter for the fall-alarm list query and reads the reply as a
 * FallAlarmListResponse. check requires hostSn to be non-empty, and getTextParams sends it under
 * the key hostSn.
 */
package com.lanrebex.iot.api.request.health;

import com.lanrebex.iot.api.UiotHashMap;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.BaseUiotRequest;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.health.FallAlarmListResponse;
import com.lanrebex.iot.util.RequestCheckUtils;

import java.util.Map;

/**
 *@desc    : 跌倒报警列表查询
 */
public class FallAlarmListRequest extends BaseUiotRequest<FallAlarmListResponse> implements UiotRequest<FallAlarmListResponse> {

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
		// hostSn is the only filter sent; the request has no paging or device parameter.
		txtParams.put("hostSn",this.hostSn);
		return txtParams;
	}

	@Override
	public Class<FallAlarmListResponse> getResponseClass() {
		return FallAlarmListResponse.class;
	}

	@Override
	public void check() throws ApiException {
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.fallalarm.list";
	}
}
