package com.lanrebex.iot.api.response;

/**
 * Reply of the methods that return only a result code and message.
 */
public class CommonResponse extends UiotResponse {

    private static final long serialVersionUID = 1L;
}
