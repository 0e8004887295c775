/*
 * Holds one group of care records: a header string, a footer string and that group's record list.
 * The list is stored as given rather than copied, and CareRecordAdapterRecord reads the header and
 * the children.
 */
package com.dd121.orange.ui.function.adapter;

import com.dd121.orange.bean.CareRecordWrapperBean;

import java.util.ArrayList;

/**
 * 亲人关怀记录的一组：组头（日期）、组尾和该日期下的记录
 */
public class RecordGroupEntity {

    private String header;
    private String footer;
    private ArrayList<CareRecordWrapperBean.CareRecordBean> children;

    public RecordGroupEntity(String header, String footer, ArrayList<CareRecordWrapperBean.CareRecordBean> children) {
        this.header = header;
        this.footer = footer;
        this.children = children;
    }

    public String getHeader() {
        return header;
    }

    public ArrayList<CareRecordWrapperBean.CareRecordBean> getChildren() {
        return children;
    }
}
