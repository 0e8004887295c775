/*
 * Holds a list of visitor records, each with the visitor's name, start time and arrival time as
 * strings.
 */
package com.dd121.orange.bean;

import java.util.List;

public class VisitorRecordWrapperBean {
    private List<VisitorRecordBean> visitors;

    public List<VisitorRecordBean> getVisitors() { return visitors; }
    public void setVisitors(List<VisitorRecordBean> visitors) { this.visitors = visitors; }

    public static class VisitorRecordBean {
        private String visitorName;
        /**
         * Both times are raw strings; either one may be null if it was never set.
         */
        private String startTime;
        private String arriveTime;

        public String getVisitorName() { return visitorName; }
        public void setVisitorName(String visitorName) { this.visitorName = visitorName; }
        public String getStartTime() { return startTime; }
        public void setStartTime(String startTime) { this.startTime = startTime; }
        public String getArriveTime() { return arriveTime; }
        public void setArriveTime(String arriveTime) { this.arriveTime = arriveTime; }
    }
}
