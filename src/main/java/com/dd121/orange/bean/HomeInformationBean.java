package com.dd121.orange.bean;

/**
 * One line of the home notice ticker: its type (1 property notice) and its text.
 */
public class HomeInformationBean {
    private int type;
    private String content;

    public HomeInformationBean(int type, String content) {
        this.type = type;
        this.content = content;
    }

    public int getType() { return type; }
    public String getContent() { return content; }
}
