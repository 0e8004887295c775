/*
 * Sends one validated API request as a signed HTTP POST and parses the JSON reply into the
 * request's response class. execute first runs the request's own check; a rule failure comes back
 * as a response carrying the error code and message, and no network call is made. Otherwise it
 * builds three maps: application parameters, required protocol parameters and optional protocol
 * parameters. It signs all three merged together, then sends the protocol maps in the URL query
 * and the application map as the POST body. The parsed response gets the raw body and the
 * parameters that were sent.
 */
package com.lanrebex.iot.api;

import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.json.JsonConverter;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.UiotResponse;
import com.lanrebex.iot.util.RequestParametersHolder;
import com.lanrebex.iot.util.Signature;
import com.lanrebex.iot.util.WebUtil;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public class DefaultUiotClient implements UiotClient {

	/**
	 * 服务地址
	 */
	protected String serverUrl;

	/**
	 * appKey
	 */
	protected String appKey;

	/**
	 * appSecret
	 */
	protected String appSecret;

	/**
	 * 消息格式。默认值：json
	 */
	protected String format = "json";

	/**
	 * 签名的摘要算法。默认值：hmac
	 */
	protected String signMethod = "hmac";

	/**
	 * 连接超时.单位毫秒 connectTimeout
	 */
	protected int connectTimeout = 15000;

	/**
	 * 响应超时.单位毫秒 readTimeout
	 */
	protected int readTimeout = 30000;

	/**
	 * timestamp
	 */
	protected int timestamp;

	/**
	 * Sent and signed with every request as an application parameter; the constructor sets it, and
	 * nothing here refreshes it.
	 */
	protected String access_token = "";

	protected int validity = 60 * 60 * 12;

	public DefaultUiotClient(String serverUrl, String appKey, String appSecret, String access_token) {
		this.serverUrl = serverUrl;
		this.appKey = appKey;
		this.appSecret = appSecret;
		this.access_token = access_token;
	}

	@SuppressWarnings("unchecked")
	@Override
	public <T extends UiotResponse> T execute(UiotRequest<T> request) throws ApiException {
		// The response class needs a public no-argument constructor; if it has none, the rule
		// failure turns into an ApiException instead of an error response.
		try {
			request.check();
		} catch (ApiRuleException e) {
			T response;
			try {
				response = request.getResponseClass().newInstance();
			} catch (Exception e1) {
				throw new ApiException(e1);
			}
			response.setErrorCode(e.getErrCode());
			response.setMsg(e.getErrMsg());
			return response;
		}
		RequestParametersHolder requestHolder = new RequestParametersHolder();
		// Copies the request's text parameters, so the additions below do not write back into the
		// request's own map.
		UiotHashMap appParams = new UiotHashMap(request.getTextParams());
		requestHolder.setApplicationParams(appParams);
		UiotHashMap protocalMustParams = new UiotHashMap();
		protocalMustParams.put("method", request.getApiMethodName());//api_name
		protocalMustParams.put("v", "1.0");
		protocalMustParams.put("appKey", appKey);
		// Epoch milliseconds taken at call time, so the signed content differs on every call.
		protocalMustParams.put("timestamp", System.currentTimeMillis());
		requestHolder.setProtocalMustParams(protocalMustParams);
		UiotHashMap protocalOptParams = new UiotHashMap();
		protocalOptParams.put("format", format);
		protocalOptParams.put("sign_method", signMethod);
		protocalOptParams.put("session", null);
		protocalOptParams.put("partner_id", getSdkVersion());
		protocalOptParams.put("target_app_key", request.getTargetAppKey());
		requestHolder.setProtocalOptParams(protocalOptParams);

		Map<String, String> allParams = new HashMap<String, String>();
		String sign_all;
		// Added before the merge so that both values are part of the signed content.
		appParams.put("signType", "md5");
		appParams.put("access_token", access_token);
		// 所有请求参数添加到allParams这个map中
		allParams.putAll(appParams);
		// If two maps share a key, the later putAll wins: optional protocol values override
		// required ones, and those override application values.
		allParams.putAll(protocalMustParams);
		allParams.putAll(protocalOptParams);

		// 对串进行拼接，加密，设置接口的请求参数
		sign_all = Signature.getSignContent(allParams);
		// The digest name passed here is the literal md5, together with both appKey and appSecret.
		String sign = Signature.getSign(sign_all, appKey, appSecret, "md5");
		// Added after the signature is computed, so the sign covers every other parameter but not
		// itself. It travels only in the POST body.
		appParams.put("sign", sign);

		String rsp = null;
		try {
			String requestUrl = null;
			// Required and optional protocol parameters are encoded as UTF-8 into the query
			// string. The body carries only appParams.
			String mustQuery = WebUtil.buildQuery(requestHolder.getProtocalMustParams(), "UTF-8");
			String optQuery = WebUtil.buildQuery(requestHolder.getProtocalOptParams(), "UTF-8");
			requestUrl = WebUtil.buildRequestUrl(this.serverUrl, mustQuery, optQuery);

			rsp = WebUtil.doPost(requestUrl, appParams, "UTF-8", connectTimeout, readTimeout, request.getHeaderMap());
			requestHolder.setResponseBody(rsp);
		} catch (IOException e) {
			// Both connection failures and read timeouts (connectTimeout 15000 ms, readTimeout
			// 30000 ms) surface as an ApiException.
			throw new ApiException(e);
		}
		T tmpRsp = null;
		try {
			// Any parse failure, including a null or empty body, is wrapped as an ApiException.
			// The raw text is kept on the response.
			tmpRsp = new JsonConverter<>(request.getResponseClass()).<T>parse(rsp);
			tmpRsp.setBody(rsp);
		} catch (Exception e) {
			// 异常处理
			throw new ApiException(e);
		}
		// Exposes exactly what was posted, including signType, access_token and sign.
		tmpRsp.setParams(appParams);
		return tmpRsp;
	}

	protected String getSdkVersion() {
		String v = "top-sdk-java-20170725";
		return v;
	}
}
