package com.lanrebex.iot.api.exception;

/**
 * A request broke a client-side rule (e.g. a required argument is missing), so it was not sent.
 */
public class ApiRuleException extends ApiException {

    private static final long serialVersionUID = 1L;

    private String errCode;
    private String errMsg;

    public ApiRuleException(String errCode, String errMsg) {
        super(errCode + ":" + errMsg);
        this.errCode = errCode;
        this.errMsg = errMsg;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getErrMsg() {
        return errMsg;
    }
}
