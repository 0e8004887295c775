package com.lanrebex.iot.util;

import com.alibaba.fastjson.JSON;

/**
 * Text helpers of the client.
 */
public class StringUtils {

    /**
     * Writes a parsed JSON value (Map, List, String, number) back as JSON text.
     */
    public static String varFormat(Object value) {
        return JSON.toJSONString(value);
    }
}
