// Stand-in for Xiaomi push's client: registering issues a reg id (made on this machine; there is no push server) and delivers the result to the app's receiver by broadcast.
package com.xiaomi.mipush.sdk;

import android.content.Context;
import android.content.Intent;

import java.util.UUID;

public class MiPushClient {
    static final String ACTION_RECEIVE = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    private static String sRegId;

    private MiPushClient() {
    }

    public static void registerPush(Context context, String appId, String appKey) {
        if (sRegId == null) sRegId = UUID.randomUUID().toString().replace("-", "");
        Intent intent = new Intent(ACTION_RECEIVE);
        intent.setPackage(context.getPackageName());
        intent.putExtra(PushMessageReceiver.EXTRA_COMMAND, "register");
        intent.putExtra(PushMessageReceiver.EXTRA_ARGUMENT, sRegId);
        intent.putExtra(PushMessageReceiver.EXTRA_RESULT_CODE, 0L);
        context.sendBroadcast(intent);
    }
}
