/*
 * Holds the cloud's scene reply as parsed JSON: an outer object wraps a data list, and each entry
 * ties a device uuid and a link id to a state string val. The accessors do no checks, so a missing
 * key leaves data null and the ints at 0.
 */
package com.dd121.orange.ui.smarthome.bean;

import java.util.List;

/**
 * {"dataResponse":{"data":[...]}} as the smart-home cloud sends it.
 */
public class SceneInfoWrapper {
    private DataResponseBean dataResponse;

    public DataResponseBean getDataResponse() { return dataResponse; }
    public void setDataResponse(DataResponseBean dataResponse) { this.dataResponse = dataResponse; }

    public static class DataResponseBean {
        private List<SceneDevInfo> data;

        public List<SceneDevInfo> getData() { return data; }
        public void setData(List<SceneDevInfo> data) { this.data = data; }

        public static class SceneDevInfo {
            private int uuid;
            private int linkId;
            private String val;

            public int getUuid() { return uuid; }
            public void setUuid(int uuid) { this.uuid = uuid; }
            public int getLinkId() { return linkId; }
            public void setLinkId(int linkId) { this.linkId = linkId; }
            public String getVal() { return val; }
            public void setVal(String val) { this.val = val; }
        }
    }
}
