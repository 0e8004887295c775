/*
 * Parses a response body into a given response class.
 */
package com.lanrebex.iot.api;

import com.lanrebex.iot.api.exception.ApiException;

public interface UiotParser<T> {

	public T parse(String body) throws ApiException;

	
	public Class<T> getResponseClass() throws ApiException;
}
