/*
 * WebSocket client connection that logs in when it opens and forwards server traffic to a
 * MessageHandler. hostSn, appKey and token must be set before the connection opens, because onOpen
 * reads them then. onMessage and onClose read the handler on each event. Incoming text is parsed
 * as JSON and repackaged as a Message, and close events become a code and reason for the handler.
 */
package com.lanrebex.iot.api.websocket.client;

import java.net.URI;
import java.util.HashMap;
import java.util.Map;

import org.java_websocket.client.WebSocketClient;
import org.java_websocket.drafts.Draft_6455;
import org.java_websocket.handshake.ServerHandshake;
import org.java_websocket.util.JsonUtil;

public class WebSocket extends WebSocketClient {
	
	private String hostSn;
	private String appKey;
	private String token;
	
	private MessageHandler messageHandler;
	
	public String getHostSn() {
		return hostSn;
	}
	public void setHostSn(String hostSn) {
		this.hostSn = hostSn;
	}
	public String getAppKey() {
		return appKey;
	}
	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}
	public String getToken() {
		return token;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public MessageHandler getMessageHandler() {
		return messageHandler;
	}
	public void setMessageHandler(MessageHandler messageHandler) {
		this.messageHandler = messageHandler;
	}
	/**
	 * Uses the RFC 6455 draft for the handshake and framing.
	 */
	public WebSocket(URI serverUri) {
		super(serverUri, new Draft_6455());
	}
	@Override
	public void onOpen(ServerHandshake handshakedata) {
	     // Login frame sent as JSON with appKey, token, hostSn and type ws_login. A field whose
	     // setter was never called goes into the map as null.
	     Map<String,Object> map=new HashMap<String, Object>();
	     map.put("appKey", appKey);
	     map.put("token", token);
	     map.put("type", "ws_login");
	     map.put("hostSn",hostSn);
	     send(JsonUtil.objectTojson(map));
	     System.out.println("opened connection");
	}
	@Override
	public void onMessage(String message) {
	    if (messageHandler!=null) {
	         Map<String,Object> newMessage=new HashMap<String, Object>();
	         // Only the body and hostSn keys of the parsed object are used, and any other keys are
	         // dropped.
	         newMessage=JsonUtil.jsonToMap(message);
	         Message msg=new Message();
	         // A missing body or hostSn is passed on to the handler as null.
	         msg.setContent(newMessage.get("body")==null?null:newMessage.get("body").toString());
	         msg.setHostSn(newMessage.get("hostSn")==null?null:newMessage.get("hostSn").toString());
	         messageHandler.onMessage(msg);
        }else {
           System.err.println("messageHandler为null...............");
        }
	    
	}
	@Override
	public void onClose(int code, String reason, boolean remote) {
	     // Any code other than -1 or 1000 is reported to the handler as 2000 with a generic
	     // reason. Without a messageHandler only the log line below is written.
	     if (messageHandler==null) {
	     }else if (-1==code) {
	         messageHandler.closeing(code,"连接不上服务器.....");
	     }else if (1000==code) {
	         messageHandler.closeing(code,"终端关闭连接.....");
	     }else{messageHandler.closeing(2000,"其他关闭.......");}
	     System.err.println("连接关闭或连接失败.....");
	}
	@Override
	public void onError(Exception ex) {
	}
   
}
