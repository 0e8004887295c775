/*
 * Receives Xiaomi push callbacks. A successful register command sets the static mRegId from the
 * first command argument. That id is then turned into DongPushMsgManager.mXiaoMiInfoPush and saved
 * in the "dong_push" preferences. Content from clicked notifications and from pass-through
 * messages goes to pushMessageChange.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.gViewerX.util.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

/**
 * 接收小米push消息回调
 */
public class XMPushMsgReceiver extends PushMessageReceiver {

    /**
     * Static and public, so it lasts for the life of the process. It is written only by a
     * successful register result and is null until then.
     */
    public static String mRegId;

    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Null when the argument list is null or empty, so a successful result without arguments
        // sets mRegId to null and the block below is skipped.
        String cmdArg1 = ((arguments != null && arguments.size() > 0) ? arguments.get(0) : null);
        if ("register".equals(command)) {
            // Result code 0 marks success; any other code, or any command other than "register",
            // leaves mRegId unchanged.
            if (message.getResultCode() == 0L) {
                mRegId = cmdArg1;
                LogUtils.e("XMPushMsgReceiver.clazz-->>regId:" + mRegId);
            } else {
                LogUtils.e("XMPushMsgReceiver.clazz-->>initXMPush fail" + message.toString());
            }
        } else {
            LogUtils.e("XMPushMsgReceiver.clazz-->>initXMPush fail" + message.toString());
        }

        // Runs even after a failure, using an mRegId left from an earlier success. A differing
        // mRegId replaces the stored "xiaomi_regid". The InfoPush type is 8.
        if (context != null && !TextUtils.isEmpty(mRegId)) {
            SharedPreferences share = context.getSharedPreferences("dong_push", 0);
            String localRegId = share.getString("xiaomi_regid", "");

            // Because mRegId is non-empty here, equality already implies a non-empty stored id;
            // both branches build the same InfoPush, and only the else branch writes.
            if (!TextUtils.isEmpty(localRegId) && localRegId.equals(mRegId)) {
                DongPushMsgManager.mXiaoMiInfoPush = new InfoPush(0, 8, PushInfo.getLanguageType(), localRegId);
            } else {
                DongPushMsgManager.mXiaoMiInfoPush = new InfoPush(0, 8, PushInfo.getLanguageType(), mRegId);

                SharedPreferences.Editor editor = share.edit();
                editor.putString("xiaomi_regid", mRegId);
                editor.apply();
            }
        }
    }


    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage miPushMessage) {
        String message = miPushMessage.getContent();

        LogUtils.e("XMPushMsgReceiver.clazz--->>>onNotificationMessageClicked message:" + message);

        if (context != null && !TextUtils.isEmpty(message)) {
            DongPushMsgManager.pushMessageChange(context, message);
        }
    }

    /**
     * Command results other than registration are ignored.
     */
    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
    }

    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        String content = message.getContent();

        LogUtils.e("XMPushMsgReceiver.clazz--->>>onReceivePassThroughMessage message:" + content);

        if (context != null && !TextUtils.isEmpty(content)) {
            DongPushMsgManager.pushMessageChange(context, content);
        }
    }

}
