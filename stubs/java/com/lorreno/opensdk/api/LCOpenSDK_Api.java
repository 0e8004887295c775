// Stand-in for the camera SDK's open-platform API; the stand-in camera records continuously, so a records query finds one recording covering the asked window.
package com.lorreno.opensdk.api;

import com.lorreno.opensdk.api.bean.QueryLocalRecords;

import java.util.ArrayList;

public class LCOpenSDK_Api {
    private static String sHost;

    private LCOpenSDK_Api() {
    }

    public static void setHost(String host) {
        sHost = host;
    }

    public static QueryLocalRecords.Response request(QueryLocalRecords query, int timeOut) {
        QueryLocalRecords.ResponseData.RecordsElement record = new QueryLocalRecords.ResponseData.RecordsElement();
        record.beginTime = query.data.beginTime;
        record.endTime = query.data.endTime;
        QueryLocalRecords.Response response = new QueryLocalRecords.Response();
        response.data = new QueryLocalRecords.ResponseData();
        response.data.records = new ArrayList<>();
        response.data.records.add(record);
        return response;
    }
}
