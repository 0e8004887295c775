package com.dd121.orange.ui.smarthome.bean;

import com.lanrebex.iot.api.pojo.OptionLog;

import java.util.ArrayList;

/**
 * One day of the operation log: its header (the date), footer and entries.
 */
public class LogGroupEntity {
    private String header;
    private String footer;
    private ArrayList<OptionLog> children;

    public LogGroupEntity(String header, String footer, ArrayList<OptionLog> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() { return header; }
    public ArrayList<OptionLog> getChildren() { return children; }
}
