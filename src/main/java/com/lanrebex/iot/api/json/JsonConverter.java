/*
 * Turns a raw API reply into a typed response. The JSON is read into a map, and one section of it
 * is picked by its shape. That section is turned back into text by StringUtils.varFormat and bound
 * by fastjson. parse uses the class given at construction, while toResponse takes any class per
 * call.
 */
package com.lanrebex.iot.api.json;

import com.alibaba.fastjson.JSONObject;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.response.UiotResponse;
import com.lanrebex.iot.util.JsonUtil;
import com.lanrebex.iot.util.StringUtils;

import java.util.List;
import java.util.Map;

public class JsonConverter<T extends UiotResponse> {
    private Class<T> clazz;
    public JsonConverter(Class<T> clazz){
        this.clazz=clazz;
    }
    public T parse(String json) throws ApiException {
        return toResponse(json,this.clazz);
    }

    @SuppressWarnings("unchecked")
    public <T> T toResponse(String json, Class<T> clazz) throws ApiException {
        Map<String, Object> map = JsonUtil.jsonToMap(json);
        Object error = map.get("errorResponse");
        if (error instanceof Map){
            return fromJson(StringUtils.varFormat(error), clazz);
        }
        Map<String,Object> dataResponse = (Map<String, Object>) map.get("dataResponse");
        Object data = dataResponse.get("data");
        if (data == null){
            data = dataResponse;
        }
        if(data instanceof List){
            return fromJson(StringUtils.varFormat(dataResponse), clazz);
        }
        else if (data instanceof Map){
            ((Map) data).put("code", dataResponse.get("code"));
            return fromJson(StringUtils.varFormat(data), clazz);
        }
        else if (dataResponse.get("failList") instanceof List){
            return fromJson(StringUtils.varFormat(dataResponse), clazz);
        }
        return null;
    }
    public <T> T fromJson(String json, Class<T> valueType) throws ApiException {
        return JSONObject.parseObject(json,valueType);
    }
}
