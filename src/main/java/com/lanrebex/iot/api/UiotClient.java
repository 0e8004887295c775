package com.lanrebex.iot.api;

import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.UiotRequest;
import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Common entry point for sending a request and getting a typed response back.
 */
public interface UiotClient {

	/**
	 * 统一接口调用 execute，返回时统一的成功失败结果处理。
	 * 
	 * @param request
	 *            request 请求具体参数。
	 *            
	 * @return Response 响应
	 */
	public <T extends UiotResponse> T execute(UiotRequest<T> request) throws ApiException;

}
