/*
 * Turns JPush registration broadcasts into the static InfoPush held by DongPushMsgManager. The
 * registration id comes from the intent extras, or from the id stored under jiguang_regid through
 * SPUtils when the extras carry none.
 */
package com.melvirex.receiver.jg;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.melvirex.DongPushMsgManager;

public class JgPushMsgReceiver extends BroadcastReceiver {
    private static String TAG = JgPushMsgReceiver.class.getSimpleName();

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        // Any other action falls through and changes nothing.
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            String regId = null;
            if (bundle != null) {
                regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
            }
            Log.e(TAG, "onReceive()->regId: " + regId);

            // A null context returns before any InfoPush is built, so the previous
            // DongPushMsgManager value stays in place.
            if (context == null) {
                Log.e(TAG, "onReceive()->context is null");
                return;
            }

            // push type 7 is JPush; fall back to the last stored registration id
            if (TextUtils.isEmpty(regId)) {
                regId = (String) SPUtils.getParam("jiguang_regid", "");
                DongPushMsgManager.mJGInfoPush = new InfoPush(0, 7, PushInfo.getLanguageType(), regId);
            } else {
                DongPushMsgManager.mJGInfoPush = new InfoPush(0, 7, PushInfo.getLanguageType(), regId);
                // Only a non-empty id is stored, so an empty broadcast never overwrites the saved
                // fallback.
                SPUtils.setParam("jiguang_regid", regId);
            }
        }
    }
}
