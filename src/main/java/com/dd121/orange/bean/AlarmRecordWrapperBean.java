/*
 * Holds a list of alarm records; each record is a plain holder of a time, a device name and a
 * content text, with getters and setters and no checks.
 */
package com.dd121.orange.bean;

import java.util.List;

public class AlarmRecordWrapperBean {
    /**
     * Null until setAlarmRecords is called, so callers must tell null apart from an empty list.
     */
    private List<AlarmRecord> alarmRecords;

    public List<AlarmRecord> getAlarmRecords() { return alarmRecords; }
    public void setAlarmRecords(List<AlarmRecord> alarmRecords) { this.alarmRecords = alarmRecords; }

    public static class AlarmRecord {
        /**
         * The time stays a raw string; nothing here parses or orders it.
         */
        private String time;
        private String deviceName;
        private String content;

        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
    }
}
