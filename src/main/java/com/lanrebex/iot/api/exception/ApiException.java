package com.lanrebex.iot.api.exception;

/**
 * A call to the platform failed: the request could not be sent, or its reply could not be read.
 */
public class ApiException extends Exception {

    private static final long serialVersionUID = 1L;

    public ApiException(String message) {
        super(message);
    }

    public ApiException(Throwable cause) {
        super(cause);
    }
}
