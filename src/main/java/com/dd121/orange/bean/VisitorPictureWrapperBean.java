/*
 * Holds a list of visitor pictures. Each gives an image URL, a device name, a room number, an int
 * reason and a timestamp.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class VisitorPictureWrapperBean {
    private List<VisitorPictureBean> visitorPics;

    public List<VisitorPictureBean> getVisitorPics() { return visitorPics; }
    public void setVisitorPics(List<VisitorPictureBean> visitorPics) { this.visitorPics = visitorPics; }

    /**
     * Serializable with only String and int fields, so a picture entry can be passed in an Intent
     * or Bundle extra.
     */
    public static class VisitorPictureBean implements Serializable {
        private String imgUrl;
        private String deviceName;
        private String roomNum;
        /**
         * An int code whose values are not defined here; it reads 0 when unset.
         */
        private int reason;
        private String timestamp;

        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public String getRoomNum() { return roomNum; }
        public void setRoomNum(String roomNum) { this.roomNum = roomNum; }
        public int getReason() { return reason; }
        public void setReason(int reason) { this.reason = reason; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    }
}
