/*
 * Client helper that asks the API for the WebSocket server address and then opens a WebSocket to
 * it. The constructor runs a ServerUrlGetRequest through DefaultUiotClient and keeps the response,
 * and getServer returns its URL. The order is: construct, call setMessageHandler, then call
 * connect, for example connect(getServer()).
 */
package com.lanrebex.iot.api.websocket.client;

import com.lanrebex.iot.api.DefaultUiotClient;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.request.other.ServerUrlGetRequest;
import com.lanrebex.iot.api.response.other.ServerUrlGetResponse;

import java.net.URI;

/**
 * webSocket的客户端工具
 * 
 *
 */
public class WsClient{

    private ServerUrlGetResponse response;
    private String appKey;
    private String token;
    private MessageHandler messageHandler;
    private WebSocket webSocket;
    private String hostSn;
	/**
	 * The server-URL request runs during construction, so a failing call throws ApiException here.
	 * hostSn stays null, so the login frame carries a null hostSn.
	 */
	public WsClient(String serverUrl,String appKey,String appSecret,String token) throws ApiException{
	     DefaultUiotClient client=new DefaultUiotClient(serverUrl,appKey,appSecret,token);
	     ServerUrlGetRequest requestTemp=new ServerUrlGetRequest();
	     response=client.execute(requestTemp);
	     this.appKey=appKey;
	     this.token=token;
	} 
	public WsClient(String serverUrl,String appKey,String appSecret,String token,String hostSn) throws ApiException{
           DefaultUiotClient client=new DefaultUiotClient(serverUrl,appKey,appSecret,token);
           ServerUrlGetRequest requestTemp=new ServerUrlGetRequest();
           response=client.execute(requestTemp);
           this.appKey=appKey;
           this.token=token;
           this.hostSn=hostSn;
     }
	
	@SuppressWarnings("deprecation")
	public void connect(String server){
	    URI uri=URI.create(server);
	    try {
	         webSocket=new WebSocket(uri);
              // The handler and credentials are copied into the new socket at this point, so a
              // later setMessageHandler does not reach a socket that already exists.
              webSocket.setMessageHandler(this.messageHandler);
              webSocket.setAppKey(this.appKey);
              webSocket.setToken(this.token);
              webSocket.setHostSn(this.hostSn);
              webSocket.connect();
        } catch (Exception e) {
             e.printStackTrace();
        }
	           
	}
	/**
	 * Works only after connect, because webSocket is assigned there.
	 */
	public void close(){
	    webSocket.close();
	}
	public String getServer(){
	    return response.getUrl();
	}
    public MessageHandler getMessageHandler() {
        return messageHandler;
    }
    public void setMessageHandler(MessageHandler messageHandler) {
        this.messageHandler = messageHandler;
    }
}
