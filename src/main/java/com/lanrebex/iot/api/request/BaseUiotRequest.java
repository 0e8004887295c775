package com.lanrebex.iot.api.request;

import com.lanrebex.iot.api.response.UiotResponse;

import java.util.HashMap;
import java.util.Map;

/**
 * Common part of every request: the batch settings and the custom headers.
 * Subclasses give the method name, text parameters, checks and response class.
 */
public abstract class BaseUiotRequest<T extends UiotResponse> implements UiotRequest<T> {

    private int batchApiOrder;
    private String batchApiSession;
    private Map<String, String> headerMap = new HashMap<String, String>();

    /**
     * The client stamps each call itself, so a request carries no timestamp of its own.
     */
    @Override
    public Long getTimestamp() {
        return null;
    }

    /**
     * No target app key is set, so target_app_key is left out of the call.
     */
    @Override
    public String getTargetAppKey() {
        return null;
    }

    @Override
    public void setBatchApiOrder(int batchApiOrder) {
        this.batchApiOrder = batchApiOrder;
    }

    @Override
    public void setBatchApiSession(String batchApiSession) {
        this.batchApiSession = batchApiSession;
    }

    @Override
    public int getBatchApiOrder() {
        return batchApiOrder;
    }

    @Override
    public String getBatchApiSession() {
        return batchApiSession;
    }

    @Override
    public Map<String, String> getHeaderMap() {
        return headerMap;
    }
}
