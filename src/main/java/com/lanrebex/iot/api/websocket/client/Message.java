/*
 * Serializable holder that pairs a host serial with the text of a received message.
 * WebSocket.onMessage fills it from the JSON keys hostSn and body, and either may be null.
 */
package com.lanrebex.iot.api.websocket.client;

import java.io.Serializable;

public class Message implements Serializable{
    /**
     * serialVersionUID
     */
    private static final long serialVersionUID = -6339084365164598012L;
    private String hostSn;
    private String content;
    public String getHostSn() {
        return hostSn;
    }
    public void setHostSn(String hostSn) {
        this.hostSn = hostSn;
    }
    public String getContent() {
        return content;
    }
    public void setContent(String content) {
        this.content = content;
    }
    
}
