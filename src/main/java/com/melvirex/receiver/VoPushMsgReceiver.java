/*
 * Handles registration-ID callbacks from the push SDK. It builds an InfoPush with the ID into a
 * static field of DongPushMsgManager and saves the ID for later. An empty ID reuses the saved one.
 */
package com.melvirex.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.melvirex.DongPushMsgManager;
import com.vivo.push.model.UPSNotificationMessage;
import com.vivo.push.sdk.OpenClientPushMessageReceiver;

public class VoPushMsgReceiver extends OpenClientPushMessageReceiver {

    private static String TAG = "VoPush";

    @Override
    public void onReceiveRegId(Context context, String regId) {
        Log.e(TAG, "onReceiveRegId()->regId:" + regId);
        // With no context the callback returns early, so mVOInfoPush keeps its previous value and
        // nothing is saved.
        if (context == null) {
            Log.e(TAG, "onReceiveRegId()->context is null");
            return;
        }
        // A non-empty ID replaces the saved value. An empty one reads it back, defaulting to ""
        // when nothing was ever saved.
        if (!TextUtils.isEmpty(regId)) {
            DongPushMsgManager.mVOInfoPush = new InfoPush(0, 14, PushInfo.getLanguageType(), regId);
            SPUtils.setParam("vivo_regid", regId);
        }else{
            //获取之前的保存值
            String vivo_regid = (String) SPUtils.getParam("vivo_regid","");
            DongPushMsgManager.mVOInfoPush=new InfoPush(0, 14, PushInfo.getLanguageType(), vivo_regid);
        }

    }

    /**
     * Notification clicks are ignored.
     */
    @Override
    public void onNotificationMessageClicked(Context context, UPSNotificationMessage upsNotificationMessage) {
    }


}
