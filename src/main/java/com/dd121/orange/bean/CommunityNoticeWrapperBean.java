/*
 * Holds a list of community notices, each with a title, body text and timestamp kept as strings.
 */
package com.dd121.orange.bean;

import java.io.Serializable;
import java.util.List;

public class CommunityNoticeWrapperBean {
    private List<CommunityNoticeBean> notices;

    public List<CommunityNoticeBean> getNotices() { return notices; }
    public void setNotices(List<CommunityNoticeBean> notices) { this.notices = notices; }

    /**
     * Serializable with only String fields, so a whole notice can be passed in an Intent or Bundle
     * extra.
     */
    public static class CommunityNoticeBean implements Serializable {
        private String title;
        private String notice;
        private String timestamp;

        public String getTitle() { return title; }
        public void setTitle(String title) { this.title = title; }
        public String getNotice() { return notice; }
        public void setNotice(String notice) { this.notice = notice; }
        public String getTimestamp() { return timestamp; }
        public void setTimestamp(String timestamp) { this.timestamp = timestamp; }
    }
}
