/*
 * Holds a list of picture entries, each with an index, a format, a click URL and a parent id, all
 * kept as strings.
 */
package com.dd121.orange.bean;

import java.util.List;

public class PicWrapperBean {
    private List<PicInfo> pictures;

    public List<PicInfo> getPictures() { return pictures; }
    public void setPictures(List<PicInfo> pictures) { this.pictures = pictures; }

    public static class PicInfo {
        /**
         * The index is a String, so comparing indexes as text puts "10" before "2"; convert them
         * to numbers before ordering.
         */
        private String index;
        private String format;
        /**
         * May be null when unset, so read it with a null check.
         */
        private String onClickURL;
        private String parentid;

        public String getIndex() { return index; }
        public void setIndex(String index) { this.index = index; }
        public String getFormat() { return format; }
        public void setFormat(String format) { this.format = format; }
        public String getOnClickURL() { return onClickURL; }
        public void setOnClickURL(String onClickURL) { this.onClickURL = onClickURL; }
        public String getParentid() { return parentid; }
        public void setParentid(String parentid) { this.parentid = parentid; }
    }
}
