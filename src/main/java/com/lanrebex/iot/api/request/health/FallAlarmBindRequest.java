/*
 * Packs the inputs of the fall-alarm bind call into text parameters and reads its reply as a
 * CommonResponse. Setters fill three string fields, and getTextParams copies them into a fresh
 * UiotHashMap each time it is called, so values must be set before it runs.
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
 *@desc    : 跌倒报警用户绑定
 */
public class FallAlarmBindRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

	private String hostSn;

	private String uuid;

	/**
	 * 绑定用户名称
	 */
	private String deviceName;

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

	public String getDeviceName() {
		return deviceName;
	}

	public void setDeviceName(String deviceName) {
		this.deviceName = deviceName;
	}

	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> txtParams = new UiotHashMap();
		// The key strings are the parameter names sent with the call; renaming a field does not
		// change them.
		txtParams.put("hostSn",this.hostSn);
		txtParams.put("uuid",this.uuid);
		txtParams.put("deviceName",this.deviceName);
		return txtParams;
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void check() throws ApiException {
		// deviceName is not checked, so a request with only hostSn and uuid set passes.
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
		RequestCheckUtils.checkNotEmpty(this.uuid, "uuid");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.fallalarm.bind";
	}
}
