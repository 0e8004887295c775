/*
 * Holds one day of alarm records for AlarmRecordAdapter: a header, a footer and the records, all
 * set once in the constructor and then only read.
 */
package com.dd121.orange.ui.record.adapter;

import com.dd121.orange.bean.AlarmRecordWrapperBean;

import java.util.ArrayList;

/**
 * 报警记录的一组：组头（日期）、组尾和该日期下的记录
 */
public class GroupAlarm {

    private String header;
    private String footer;
    private ArrayList<AlarmRecordWrapperBean.AlarmRecord> children;

    public GroupAlarm(String header, String footer, ArrayList<AlarmRecordWrapperBean.AlarmRecord> children) {
        this.header = header;
        this.footer = footer;
        // The list is stored as given, not copied, so changes the caller makes to it show through
        // getChildren.
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<AlarmRecordWrapperBean.AlarmRecord> getChildren() {
        return children;
    }
}
