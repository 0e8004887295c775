/*
 * Packs the inputs for opening the host's networking and reads its reply as a CommonResponse.
 * Besides hostSn it carries a device category and model. getTextParams copies all three into a
 * fresh UiotHashMap each time it is called.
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
 *@desc    : 打开盒子的联网
 */
public class HostNetworkOpenRequest extends BaseUiotRequest<CommonResponse> implements UiotRequest<CommonResponse> {

	private String hostSn;

	/**
	 * 设备大类
	 */
	private String category;

	/**
	 * 设备型号
	 */
	private String model;

	public String getHostSn() {
		return hostSn;
	}

	public void setHostSn(String hostSn) {
		this.hostSn = hostSn;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getModel() {
		return model;
	}

	public void setModel(String model) {
		this.model = model;
	}

	@Override
	public Map<String, String> getTextParams() {
		Map<String, String> txtParams = new UiotHashMap();
		txtParams.put("hostSn",this.hostSn);
		txtParams.put("category",this.category);
		// category and model are put into the map as they stand, set or not.
		txtParams.put("model",this.model);
		return txtParams;
	}

	@Override
	public Class<CommonResponse> getResponseClass() {
		return CommonResponse.class;
	}

	@Override
	public void check() throws ApiRuleException {
		// Only hostSn is required; category and model are not checked, so a request with them
		// unset passes.
		RequestCheckUtils.checkNotEmpty(this.hostSn, "hostSn");
	}

	@Override
	public String getApiMethodName() {
		return "lanrebex.openapi.dev.network.open";
	}
}
