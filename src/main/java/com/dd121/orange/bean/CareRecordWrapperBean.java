/*
 * Holds a list of care records, each giving a timestamp, a user name and a device name as plain
 * strings with getters and setters.
 */
package com.dd121.orange.bean;

import java.util.List;

public class CareRecordWrapperBean {
    /**
     * Null until set; an empty list and a missing one are different cases.
     */
    private List<CareRecordBean> careLists;

    public List<CareRecordBean> getCareLists() { return careLists; }
    public void setCareLists(List<CareRecordBean> careLists) { this.careLists = careLists; }

    public static class CareRecordBean {
        /**
         * Kept as text, so any ordering or formatting must parse it first.
         */
        private String timestamp;
        private String userName;
        private String deviceName;

        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
    }
}
