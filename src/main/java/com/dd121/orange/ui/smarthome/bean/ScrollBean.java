/*
 * Row model for a sectioned list: a ScrollBean is either a header row that carries only a title or
 * an item row that wraps a ScrollItemBean, which pairs a device record with an integer type.
 */
package com.dd121.orange.ui.smarthome.bean;

import com.chad.library.adapter.base.entity.SectionEntity;

/**
 * 滚动数据
 */
public class ScrollBean extends SectionEntity<ScrollBean.ScrollItemBean> {
    /**
     * Header rows carry only their title text, and their item stays unset.
     */
    public ScrollBean(boolean isHeader, String header) {
        super(isHeader, header);
    }

    public ScrollBean(ScrollItemBean scrollItemBean) {
        super(scrollItemBean);
    }

    /**
     * Plain holder whose setters do no checking, so it keeps whatever device record and type it is
     * given.
     */
    public static class ScrollItemBean {

        private ZGDevListBean.DataResponseBean.DevBean devBean;
        private int type;

        public ScrollItemBean(ZGDevListBean.DataResponseBean.DevBean devBean, int type) {
            this.devBean = devBean;
            this.type = type;
        }

        public ZGDevListBean.DataResponseBean.DevBean getDevBean() {
            return devBean;
        }

        public void setDevBean(ZGDevListBean.DataResponseBean.DevBean devBean) {
            this.devBean = devBean;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }
}
