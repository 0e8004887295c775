/*
 * Argument validation for requests that throws ApiRuleException with code 412 when a required
 * value is missing.
 */
package com.lanrebex.iot.util;

import com.lanrebex.iot.api.exception.ApiRuleException;

public class RequestCheckUtils {
	
	public static final String ERROR_CODE_ARGUMENTS_MISSING = "412"; 

	/**
	 * 检测参数是否有值
	 * @param value
	 * @param fieldName
	 * @throws ApiRuleException
	 */
	public static void checkNotEmpty(Object value, String fieldName) 
			throws ApiRuleException {
		if (value == null) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_MISSING, 
					"client-error:Missing required arguments:" + fieldName);
		}
		// Strings are trimmed before the length test, so a blank string such as three spaces
		// counts as missing; any other non-null object passes.
		if (value instanceof String && ((String)value).trim().length() == 0) {
			throw new ApiRuleException(ERROR_CODE_ARGUMENTS_MISSING, 
					"client-error:Missing required arguments:" + fieldName);
		}
	}
}
