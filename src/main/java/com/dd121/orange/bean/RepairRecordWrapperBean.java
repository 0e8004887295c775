/*
 * Holds a list of repair records. Each gives an image URL, an int type, a timestamp, a content
 * text and an int repair status.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class RepairRecordWrapperBean {
    private List<RepairRecordBean> repairRecords;

    public List<RepairRecordBean> getRepairRecords() { return repairRecords; }
    public void setRepairRecords(List<RepairRecordBean> repairRecords) { this.repairRecords = repairRecords; }

    /**
     * Serializable with only String and int fields, so a record can be passed in an Intent or
     * Bundle extra.
     */
    public static class RepairRecordBean implements Serializable {
        private String imgUrl;
        /**
         * type and repairStatus are int codes whose values are not defined here; both read 0 when
         * never set.
         */
        private int type;
        private String timestamp;
        private String content;
        private int repairStatus;

        public String getImgUrl() { return imgUrl; }
        public void setImgUrl(String imgUrl) { this.imgUrl = imgUrl; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
        public String getContent() { return content; }
        public void setContent(String content) { this.content = content; }
        public int getRepairStatus() { return repairStatus; }
        public void setRepairStatus(int repairStatus) { this.repairStatus = repairStatus; }
    }
}
