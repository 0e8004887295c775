/*
 * Receives Meizu push callbacks. Registration is handled through onRegisterStatus, which turns the
 * push id into the static DongPushMsgManager.mMeiZuInfoPush and saves it in the "dong_push"
 * preferences; the plain onRegister callback does nothing. Message text from either onMessage
 * overload goes to pushMessageChange, and arrived notifications go to pushNotifyMessage. The
 * unregister, switch, tag and alias callbacks are empty.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.gViewerX.util.LogUtils;
import com.meizu.cloud.pushsdk.MzPushMessageReceiver;
import com.meizu.cloud.pushsdk.platform.message.PushSwitchStatus;
import com.meizu.cloud.pushsdk.platform.message.RegisterStatus;
import com.meizu.cloud.pushsdk.platform.message.SubAliasStatus;
import com.meizu.cloud.pushsdk.platform.message.SubTagsStatus;
import com.meizu.cloud.pushsdk.platform.message.UnRegisterStatus;

/**
 * 接收魅族push消息回调
 */
public class MZPushMsgReceiver extends MzPushMessageReceiver {

    /**
     * The id passed here is not used; the stored id and the InfoPush are updated only from
     * onRegisterStatus.
     */
    @Override
    public void onRegister(Context context, String s) {
    }

    @Override
    public void onMessage(Context context, String s) {
        LogUtils.e("MZPushMsgReceiver.clazz--->>>onMessage message:" + s);
        //当前dong 推送消息
        if (context != null && !TextUtils.isEmpty(s)) {
            DongPushMsgManager.pushMessageChange(context, s);
        }
    }

    @Override
    public void onMessage(Context context, Intent intent) {
        // This overload reads the text from the intent's "content" extra instead of receiving it
        // as a string.
        String message = intent.getStringExtra("content");

        LogUtils.e("MZPushMsgReceiver.clazz--->>>onMessage flyme3.0 message:" + message);

        //当前dong 推送消息
        if (context != null && !TextUtils.isEmpty(message)) {
            DongPushMsgManager.pushMessageChange(context, message);
        }
    }

    @Override
    public void onNotificationArrived(Context context, String title, String content, String data) {
        // Unlike the message callbacks, this forwards without checking context or content, so
        // empty values reach pushNotifyMessage; data is not used.
        DongPushMsgManager.pushNotifyMessage(context, title, content);

    }

    @Override
    public void onUnRegister(Context context, boolean b) {
    }

    @Override
    public void onPushStatus(Context context, PushSwitchStatus pushSwitchStatus) {

    }

    @Override
    public void onRegisterStatus(Context context, RegisterStatus registerStatus) {

        LogUtils.e("MZPushMsgReceiver.clazz--->>>onRegisterStatus()  registerStatus:" + registerStatus);
        String pushId = registerStatus.getPushId();
        // Checked after logging, so a failed registration with no push id is logged but changes
        // nothing.
        if (context != null && !TextUtils.isEmpty(pushId)) {
            SharedPreferences share = context.getSharedPreferences("dong_push", 0);
            // A push id already stored under "meizu_pushid" is reused only while it matches; a new id is
            // persisted. The InfoPush type is 10.
            String localPushId = share.getString("meizu_pushid", "");
            // Example: stored "" and pushId "p1" take the else branch and store "p1"; a later call
            // with "p1" reuses the stored value without writing.
            if (pushId.equals(localPushId)) {
                DongPushMsgManager.mMeiZuInfoPush = new InfoPush(0, 10, PushInfo.getLanguageType(), localPushId);
            } else {
                DongPushMsgManager.mMeiZuInfoPush = new InfoPush(0, 10, PushInfo.getLanguageType(), pushId);

                SharedPreferences.Editor editor = share.edit();
                editor.putString("meizu_pushid", pushId);
                editor.apply();
            }
        }

    }

    @Override
    public void onUnRegisterStatus(Context context, UnRegisterStatus unRegisterStatus) {
    }

    @Override
    public void onSubTagsStatus(Context context, SubTagsStatus subTagsStatus) {

    }

    @Override
    public void onSubAliasStatus(Context context, SubAliasStatus subAliasStatus) {

    }
}
