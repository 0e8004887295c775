// Stand-in for the camera SDK's "query local records" request and its response.
package com.lorreno.opensdk.api.bean;

import java.util.List;

public class QueryLocalRecords {
    public RequestData data = new RequestData();

    public static class RequestData {
        /** "yyyy-MM-dd HH:mm:ss" */
        public String beginTime;
        public String endTime;
        public String channelId;
        public String deviceId;
        /** Which records of the window, e.g. "1-30". */
        public String queryRange;
        public String token;
    }

    public static class Response {
        public ResponseData data;
    }

    public static class ResponseData {
        public List<RecordsElement> records;

        public static class RecordsElement {
            /** "yyyy-MM-dd HH:mm:ss" */
            public String beginTime;
            public String endTime;
        }
    }
}
