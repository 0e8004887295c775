/*
 * Packs the inputs of the fall-alarm edit call into text parameters and reads the reply as a
 * CommonResponse. The device is named by thId under hostSn, and a new deviceName is supplied with
 * it. getTextParams builds a fresh UiotHashMap from the three fields on each call.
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
 *@desc    : 修改跌倒报警绑定用户
 */
public class FallAlarmEditRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

	private String hostSn;

	/**
	 * 跌倒报警设备ID
	 */
	private String thId;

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

	public String getThId() {
		return thId;
	}

	public void setThId(String thId) {
		this.thId = thId;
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
		txtParams.put("hostSn",this.hostSn);
		txtParams.put("thId",this.thId);
		txtParams.put("deviceName",this.deviceName);
		return txtParams;
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void check() throws ApiException {
		// Unlike the bind request, all three fields are required here, deviceName included, so an
		// edit with an empty name does not pass check.
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
		RequestCheckUtils.checkNotEmpty(this.thId, "thId");
		RequestCheckUtils.checkNotEmpty(this.deviceName, "deviceName");
	}

	@Override
	public String getApiMethodName() {
		// The parameters match bind's except that uuid is replaced by thId, and this method name
		// is sent instead.
		return "lanrebex.openapi.fallalarm.edit";
	}
}
