package com.lanrebex.iot.api.response.other;

import com.lanrebex.iot.api.response.UiotResponse;

/**
 * Reply to url.get: the address of the WebSocket server.
 */
public class ServerUrlGetResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;

    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
