package com.lanrebex.iot.api.response;

import java.io.Serializable;
import java.util.Map;

/**
 * Base of every reply: result 0 means success; errorCode and msg describe a failure, and a reply
 * given an error code is never read as a success. body is the raw JSON reply and params the
 * parameters that were posted.
 */
public abstract class UiotResponse implements Serializable {

    private static final long serialVersionUID = 1L;

    private int result;
    private String errorCode;
    private String msg;
    private String body;
    private Map<String, String> params;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(String errorCode) {
        this.errorCode = errorCode;
        if (errorCode != null && result == 0) {
            result = 1;
        }
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getBody() {
        return body;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public Map<String, String> getParams() {
        return params;
    }

    public void setParams(Map<String, String> params) {
        this.params = params;
    }
}
