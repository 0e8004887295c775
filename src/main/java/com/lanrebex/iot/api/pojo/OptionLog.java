/*
 * Carries one operation log entry as three text fields with getters and setters; the date stays a
 * string and nothing parses or checks it.
 */
package com.lanrebex.iot.api.pojo;

import java.io.Serializable;

/**
 * One operation log entry; date is "yyyy-MM-dd HH:mm:ss".
 */
public class OptionLog implements Serializable {

    /**
     * Set explicitly, so the serialized form's version does not depend on the default that the
     * compiler computes.
     */
    private static final long serialVersionUID = 1L;

    private String date;
    private String devName;
    private String content;

    public String getDate() {
        return date;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
