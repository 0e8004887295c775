// Stand-in for org.java_websocket.util.JsonUtil: JSON text to and from Maps, through fastjson.
package org.java_websocket.util;

import java.util.Map;

import com.alibaba.fastjson.JSON;

public class JsonUtil {

    public static Map<String, Object> jsonToMap(String json) {
        return JSON.parseObject(json);
    }

    public static String objectTojson(Map<String, Object> map) {
        return JSON.toJSONString(map);
    }
}
