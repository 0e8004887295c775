package com.lanrebex.iot.util;

import com.alibaba.fastjson.JSON;

import java.util.Map;

/**
 * JSON helpers of the client: objects read as Maps, arrays as Lists, numbers as Integer, Long or
 * BigDecimal by size.
 */
public class JsonUtil {

    /**
     * Returns null for an empty text.
     */
    public static Map<String, Object> jsonToMap(String json) {
        return JSON.parseObject(json);
    }

    public static String objectTojson(Object object) {
        return JSON.toJSONString(object);
    }
}
