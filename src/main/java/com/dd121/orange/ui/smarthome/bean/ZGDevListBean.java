/*
 * Holds the gateway's device list as parsed JSON, with one DevBean per device. ZGUtil reads each
 * bean's category and model to place it in a panel and fills itemType for lights. A list adapter
 * then reads itemType to choose the row layout. The beans are plain mutable holders, so a change
 * made through one reference shows in every list that holds the same object.
 */
package com.dd121.orange.ui.smarthome.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * The gateway's device list: {"dataResponse":{"data":[DevBean...]}}.
 */
public class ZGDevListBean {
    private DataResponseBean dataResponse;

    public DataResponseBean getDataResponse() { return dataResponse; }
    public void setDataResponse(DataResponseBean dataResponse) { this.dataResponse = dataResponse; }

    public static class DataResponseBean {
        /**
         * Stays null when the reply has no data key. ZGUtil.getDevList loops over its argument
         * directly, so the list passed to it must not be null.
         */
        private List<DevBean> data;

        public List<DevBean> getData() { return data; }
        public void setData(List<DevBean> data) { this.data = data; }

        /**
         * One device. val is its state as the cloud reports it (e.g. "1" on, "-1" off,
         * "1,60" on at 60 % brightness). itemType is the light panel's row type
         * (1 switch, 2 dimmer); ZGUtil sets it where the cloud sends none.
         */
        public static class DevBean implements MultiItemEntity, Serializable {
            private int uuid;
            private String devName;
            private String category;
            private String model;
            private String channel;
            private String val;
            private int linkState;
            private int controlType;
            private int areaId;
            /**
             * Zero means the value is not set yet. ZGUtil.getDevList fills it only while it is
             * still zero, so a value from the cloud or from an earlier pass is kept.
             */
            private int itemType;

            public int getUuid() { return uuid; }
            public void setUuid(int uuid) { this.uuid = uuid; }
            public String getDevName() { return devName; }
            public void setDevName(String devName) { this.devName = devName; }
            public String getCategory() { return category; }
            public void setCategory(String category) { this.category = category; }
            public String getModel() { return model; }
            public void setModel(String model) { this.model = model; }
            public String getChannel() { return channel; }
            public void setChannel(String channel) { this.channel = channel; }
            public String getVal() { return val; }
            public void setVal(String val) { this.val = val; }
            public int getLinkState() { return linkState; }
            public void setLinkState(int linkState) { this.linkState = linkState; }
            public int getControlType() { return controlType; }
            public void setControlType(int controlType) { this.controlType = controlType; }
            public int getAreaId() { return areaId; }
            public void setAreaId(int areaId) { this.areaId = areaId; }
            /**
             * Required by MultiItemEntity. That library's multi-type adapter uses the returned
             * value as the view type when it builds a row; Serializable on the class lets a bean
             * go into a Bundle or Intent extra.
             */
            @Override
            public int getItemType() { return itemType; }
            public void setItemType(int itemType) { this.itemType = itemType; }
        }
    }
}
