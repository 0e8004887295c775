/*
 * Declares how a raw response body is converted into a typed object.
 */
package com.lanrebex.iot.api;

import com.lanrebex.iot.api.exception.ApiException;

public interface Converter {

	public <T> T toResponse(String body, Class<T> clazz) throws ApiException;
}
