/*
 * Obtains an access token by POSTing client credentials as a form body to serverUrl plus "/" plus
 * the request's method name. The request is first checked, and a rule failure returns an error
 * response without any network call. A non-200 status returns a response whose error code is the
 * HTTP status. A 200 body is read into text, turned into a map, and copied into a TokenGetResponse
 * with its expiry and token. getAccessToken wraps execute and returns only that map.
 */
package com.lanrebex.iot.api;

import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.exception.ApiRuleException;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.request.token.TokenGetRequest;
import com.lanrebex.iot.api.response.token.TokenGetResponse;
import com.lanrebex.iot.util.JsonUtil;
import com.lanrebex.iot.util.WebUtil;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

public class TokenClient {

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

	private static TokenClient instance;

	/**
	 * Leaves serverUrl, appKey and appSecret null, so an instance built this way would request a
	 * URL beginning with "null".
	 */
	private TokenClient() {
	}

	public TokenClient(String serverUrl, String appKey, String appSecret) {
		this.serverUrl = serverUrl;
		this.appKey = appKey;
		this.appSecret = appSecret;
	}

	@SuppressWarnings("unchecked")
	public <T extends TokenGetResponse> T execute(UiotRequest<T> request) throws ApiException {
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

		// The request must be a TokenGetRequest; the cast sits outside every try, so a
		// ClassCastException escapes unwrapped.
		TokenGetRequest reqGetAccessToken = (TokenGetRequest) request;
		Map<String, String> params = new HashMap<String, String>();
		// Only these three fields are posted. The request's own text parameters are not sent.
		params.put("client_id", appKey);
		params.put("client_secret", appSecret);
		params.put("grant_type", "client_credentials");
		StringBuffer temp = new StringBuffer();
		try {
			// For example, a serverUrl ending in /api with method name token gives .../api/token.
			String requestUrl = serverUrl + "/" + request.getApiMethodName();
			URL url = new URL(requestUrl);
			HttpURLConnection conn = (HttpURLConnection) url.openConnection();
			conn.setDoOutput(true);
			conn.setDoInput(true);
			conn.setUseCaches(false);
			// 设置传送方式为post
			conn.setRequestMethod("POST");

			conn.setRequestProperty("Charset", "UTF-8");

			conn.connect();
			DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
			// writeBytes keeps only the low eight bits of each char of the encoded query.
			dos.writeBytes(WebUtil.buildQuery(params, "UTF-8"));
			dos.flush();
			dos.close();
			// 根据ResponseCode判断连接是否成功
			int responseCode = conn.getResponseCode();

			// Only exactly 200 is treated as success; any other status, including other 2xx codes,
			// takes the error branch.
			if (responseCode == 200) {
				String value = new String();
				BufferedReader in = new BufferedReader(new InputStreamReader(conn.getInputStream(), "UTF-8"));
				while (true) {
					String line = in.readLine();
					if (line == null) {
						break;
					}
					// Line terminators are normalized to "\n", and a trailing newline is always
					// added.
					temp.append(line).append("\n");
				}
				in.close();
			} else {
				System.out.println(responseCode + " " + conn.getResponseMessage());
				T tmpRespser;
				try {
					tmpRespser = request.getResponseClass().newInstance();
				} catch (Exception e) {
					throw new ApiException(e);
				}
				// The status becomes the error code as text; for example, 401 gives "401".
				tmpRespser.setErrorCode(responseCode + "");
				tmpRespser.setMsg(conn.getResponseMessage());
				return tmpRespser;
			}
		} catch (MalformedURLException e) {
			throw new ApiException(e);
		} catch (ProtocolException e) {
			throw new ApiException(e);
		} catch (IOException e) {
			throw new ApiException(e);
		}

		try {
			// Built directly as a TokenGetResponse rather than from getResponseClass.
			T tmpRespser = (T) new TokenGetResponse();
			Map jsonObject = JsonUtil.jsonToMap(temp.toString());
			tmpRespser.setMsg("操作成功");
			tmpRespser.setParams(jsonObject);
			// 获取 access_token
			Integer expiresin = (Integer) jsonObject.get("expires_in");
			tmpRespser.setExpires_in(expiresin);
			String accessToken = (String) jsonObject.get("access_token");
			tmpRespser.setAccess_token(accessToken);
			return (T) tmpRespser;
		} catch (Exception e) {
			// 异常处理
			throw new ApiException(e);
		}
	}

	/**
	 * Returns null when execute throws. On a rule failure or a non-200 status, it returns whatever
	 * getParams holds on that error response, since params is not set there.
	 */
	public Map getAccessToken(TokenGetRequest reqGetAccessToken) {
		Map result = null;
		TokenGetResponse execute;
		try {
			execute = execute(reqGetAccessToken);
			result = execute.getParams();
		} catch (ApiException e) {
			e.printStackTrace();
		}
		return result;
	}

	protected String getSdkVersion() {
		String v = "top-sdk-java-20170725";
		return v;
	}
}
