/*
 * Receives JPush broadcasts and routes them by intent action. A registration id becomes the static
 * DongPushMsgManager.mJiGuangInfoPush and is saved in the "dong_push" preferences. A custom
 * message goes to pushMessageChange, while a notification's title and alert text go to
 * pushNotifyMessage. Other actions are ignored.
 */
package com.melsatra.push;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.gViewerX.util.LogUtils;

/**
 * 接收极光push消息回调
 */
public class JGPushMsgReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Bundle bundle = intent.getExtras();
        if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {//注册id
            String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
            LogUtils.e("JGPushMsgReceiver.clazz-->>onReceive()  Registration Id : " + regId);
            // An empty or missing id is ignored, so the previous InfoPush and the stored id stay
            // unchanged.
            if (context != null && !TextUtils.isEmpty(regId)) {
                SharedPreferences share = context.getSharedPreferences("dong_push", 0);
                // A newly received id replaces the one stored under "jiguang_regid".
                // The InfoPush type is 7.
                String localRegId = share.getString("jiguang_regid", "");

                // Both branches build an equal InfoPush, since the strings match in the first one;
                // only the second branch writes to preferences.
                if (regId.equals(localRegId)) {
                    DongPushMsgManager.mJiGuangInfoPush = new InfoPush(0, 7, PushInfo.getLanguageType(), localRegId);
                } else {
                    DongPushMsgManager.mJiGuangInfoPush = new InfoPush(0, 7, PushInfo.getLanguageType(), regId);

                    SharedPreferences.Editor editor = share.edit();
                    editor.putString("jiguang_regid", regId);
                    editor.apply();
                }
            }
        } else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {//自定义消息
            String message = bundle.getString(JPushInterface.EXTRA_MESSAGE);

            LogUtils.e("JGPushMsgReceiver.clazz-->>onReceive()->message: " + message);

            if (context != null && !TextUtils.isEmpty(message)) {
                DongPushMsgManager.pushMessageChange(context, message);
            }

        } else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent.getAction())) {//通知
            String notifyTitle = bundle.getString(JPushInterface.EXTRA_NOTIFICATION_TITLE);
            bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
            String notifyContent = bundle.getString(JPushInterface.EXTRA_ALERT);
            LogUtils.e("JGPushMsgReceiver.clazz-->>onReceive()->notifyContent:" + notifyContent);

            // Only the alert text is checked; a null title is passed on as it is.
            if (context != null && !TextUtils.isEmpty(notifyContent)) {
                DongPushMsgManager.pushNotifyMessage(context, notifyTitle, notifyContent);
            }
        }
    }

}
