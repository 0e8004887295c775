/*
 * Callback for parsed server messages and for connection-close notifications with a code and
 * reason.
 */
package com.lanrebex.iot.api.websocket.client;

/**
 * 消息处理回调接口
 * 
 *
 */
public interface MessageHandler {
     void onMessage(Message message);
     void closeing(int code,String reason);
    
}
