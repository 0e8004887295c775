/*
 * Holds a list of door-unlock records. Each record gives a room number, an int reason code, a
 * timestamp, a device name, the user's name and mobile number, and a comnumber string.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class OpenDoorRecordWrapperBean {
    private List<OpenDoorRecordBean> unlockRecords;

    public List<OpenDoorRecordBean> getUnlockRecords() { return unlockRecords; }
    public void setUnlockRecords(List<OpenDoorRecordBean> unlockRecords) { this.unlockRecords = unlockRecords; }

    /**
     * Serializable with only String and int fields, so a record can be passed in an Intent or
     * Bundle extra.
     */
    public static class OpenDoorRecordBean implements Serializable {
        private String roomNum;
        /**
         * The meaning of each reason code is not defined here; it reads 0 when unset.
         */
        private int reason;
        private String timestamp;
        private String deviceName;
        private String userName;
        private String mobilePhone;
        /**
         * Shares field names with VisitorPictureWrapperBean.VisitorPictureBean, but the two are
         * separate types with no conversion between them.
         */
        private String comnumber;

        public String getRoomNum() { return roomNum; }
        public void setRoomNum(String roomNum) { this.roomNum = roomNum; }
        public int getReason() { return reason; }
        public void setReason(int reason) { this.reason = reason; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getMobilePhone() { return mobilePhone; }
        public void setMobilePhone(String mobilePhone) { this.mobilePhone = mobilePhone; }
        public String getComnumber() { return comnumber; }
        public void setComnumber(String comnumber) { this.comnumber = comnumber; }
    }
}
