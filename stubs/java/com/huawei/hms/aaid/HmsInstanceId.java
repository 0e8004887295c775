// Stand-in for Huawei HMS's instance id: hands out the app's push token (made on this machine; there is no push server).
package com.huawei.hms.aaid;

import android.content.Context;

import com.huawei.hms.common.ApiException;

import java.util.UUID;

public class HmsInstanceId {
    private static HmsInstanceId sInstance;
    private final String mToken = UUID.randomUUID().toString().replace("-", "");

    private HmsInstanceId() {
    }

    public static synchronized HmsInstanceId getInstance(Context context) {
        if (sInstance == null) sInstance = new HmsInstanceId();
        return sInstance;
    }

    /** Blocking, as in the SDK: call it off the main thread. */
    public String getToken(String appId, String scope) throws ApiException {
        if (appId == null || appId.isEmpty()) throw new ApiException("no app id");
        return mToken;
    }
}
