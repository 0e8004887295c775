/*
 * Holds a result code plus a list of device entries, each carrying an id, name, serial, online
 * flag, community id and a numeric code. The getters and setters only store and return values;
 * nothing here checks them. ProcessType.getOrderDeviceList reads three entry fields: deviceId,
 * which it parses as an integer, online and dCode. It uses them to drop entries and to order the
 * rest into groups.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class DeviceInfoWrapperBean {

    private int rstCode;

    private List<DeviceInfoBean> devices;

    public int getRstCode() {
        return rstCode;
    }

    public void setRstCode(int rstCode) {
        this.rstCode = rstCode;
    }

    public List<DeviceInfoBean> getDevices() {
        return devices;
    }

    public void setDevices(List<DeviceInfoBean> devices) {
        this.devices = devices;
    }

    /**
     * One device entry, Serializable unlike the wrapper. Every field starts at null or 0 until a
     * setter runs.
     */
    public static class DeviceInfoBean implements Serializable {

        /**
         * Kept as text, but getOrderDeviceList runs Integer.parseInt on it, so a null or
         * non-numeric id makes that whole call throw NumberFormatException. An id of 0 or below
         * drops the entry from its result.
         */
        private String deviceId;
        private String deviceName;
        private String deviceSn;
        /**
         * getOrderDeviceList treats exactly 0 as offline and any other value, negatives included,
         * as online.
         */
        private int online;
        private String communityId;
        /**
         * Only matters for online entries in getOrderDeviceList: a nonzero value places the device
         * after the zero-code devices but before offline ones.
         */
        private int dCode;

        public String getDeviceId() {
            return deviceId;
        }

        public void setDeviceId(String deviceId) {
            this.deviceId = deviceId;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getDeviceSn() {
            return deviceSn;
        }

        public void setDeviceSn(String deviceSn) {
            this.deviceSn = deviceSn;
        }

        public int getOnline() {
            return online;
        }

        public void setOnline(int online) {
            this.online = online;
        }

        public String getCommunityId() {
            return communityId;
        }

        public void setCommunityId(String communityId) {
            this.communityId = communityId;
        }

        public int getdCode() {
            return dCode;
        }

        public void setdCode(int dCode) {
            this.dCode = dCode;
        }

        @Override
        public String toString() {
            return "DeviceInfoBean{" +
                    "deviceId='" + deviceId + '\'' +
                    ", deviceName='" + deviceName + '\'' +
                    ", deviceSn='" + deviceSn + '\'' +
                    ", online=" + online +
                    ", communityId='" + communityId + '\'' +
                    ", dCode=" + dCode +
                    '}';
        }
    }
}
