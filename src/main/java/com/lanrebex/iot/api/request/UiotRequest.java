/*
 * Contract for request types: signing fields, batch order and session, the text parameters and
 * headers to send, a check step, the API method name and the response class. T ties each request
 * to the UiotResponse subtype its reply is bound to.
 */
package com.lanrebex.iot.api.request;

import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.response.UiotResponse;

import java.util.Map;

public interface UiotRequest<T extends UiotResponse> {
    /**
     * 消息签名验证必需的时间戳
     */
    Long getTimestamp();

    /** 为了防止api调用者针对不同的api调用逻辑中使用不同的key而定义的验证机制方法<br/>
     * （可以通过该机制阻止api调用者使用其他itop账号的资源）
     */
    String getTargetAppKey();

    /**
     * 作为入参，在api需要以批处理方式被调用时需要被实现
     */
    void setBatchApiOrder(int batchApiOrder);

    /**
     * 作为入参，在api需要以批处理方式被调用时需要被实现
     */
    void setBatchApiSession(String batchApiSession);

    /**
     * 获取以批处理方式被调用时的api order
     */
    int getBatchApiOrder();

    /**
     * 获取以批处理方式被调用时的api session
     */
    String getBatchApiSession();

    /**
     * 获取请求参数
     */
    Map<String, String> getTextParams();

    /**
     * 获取所有的自定义Header键值对
     */
    Map<String, String> getHeaderMap();

    /**
     * 校验请求参数
     */
    void check() throws ApiException;
    /**
     * Class a reply is bound to; it has to be T's class, e.g. AreaAddResponse.class for
     * AreaAddRequest.
     */
    Class<T> getResponseClass();

    /**
     * get api method name
     */
    String getApiMethodName();
}
