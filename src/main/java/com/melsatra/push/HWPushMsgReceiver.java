/*
 * Handles Huawei push callbacks. Tokens become the static DongPushMsgManager.mHuaWeiInfoPush and
 * are persisted in the "dong_push" preferences. Message text from pass-through data, or from an
 * opened notification, is forwarded to DongPushMsgManager.pushMessageChange.
 */
package com.melsatra.push;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.gViewerX.util.LogUtils;
import com.huawei.hms.support.api.push.PushReceiver;

import java.io.UnsupportedEncodingException;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收华为push消息回调
 */
public class HWPushMsgReceiver extends PushReceiver {

    @Override
    public void onToken(Context context, String token, Bundle bundle) {
        // A null context or an empty token is ignored, which leaves any earlier mHuaWeiInfoPush in
        // place.
        if (context != null && !TextUtils.isEmpty(token)) {
            LogUtils.e("HWPushMsgReceiver.clazz--->>>onToken HWToken:" + token);

            // The latest non-empty token is stored under "huawei_token". A token that differs from
            // the stored one replaces it. The InfoPush type for Huawei is 9.
            SharedPreferences share = context.getSharedPreferences("dong_push", 0);
            String localToken = share.getString("huawei_token", "");

            if (token.equals(localToken)) {
                DongPushMsgManager.mHuaWeiInfoPush = new InfoPush(0, 9, PushInfo.getLanguageType(), localToken);
            } else {
                DongPushMsgManager.mHuaWeiInfoPush = new InfoPush(0, 9, PushInfo.getLanguageType(), token);

                SharedPreferences.Editor editor = share.edit();
                editor.putString("huawei_token", token);
                editor.apply();
            }
        }

    }

    @Override
    public void onEvent(Context context, PushReceiver.Event event, Bundle extras) {
        if (PushReceiver.Event.NOTIFICATION_OPENED.equals(event) || PushReceiver.Event.NOTIFICATION_CLICK_BTN.equals(event)) {
            // 0 is both the default for a missing key and the value that skips cancelling, so a
            // notification is removed only when the extras carry a non-zero id.
            int notifyId = extras.getInt("pushNotifyId", 0);
            if (0 != notifyId) {
                NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
                manager.cancel(notifyId);
            }

            try {
                String message = extras.getString("pushMsg");

                // pushMsg must be a JSON array whose first element has a "content" string; for
                // example, [{"content":"abc"}] yields "abc". An empty array or a missing key
                // throws JSONException, which is printed and skips forwarding.
                JSONArray jsonArray = new JSONArray(message);
                JSONObject jsonObject = jsonArray.getJSONObject(0);

                String msg = jsonObject.getString("content");

                LogUtils.e("HWPushMsgReceiver.clazz--->>>onEvent message:" + msg);
                if (context == null || TextUtils.isEmpty(msg)) {
                    // This return also skips the super.onEvent call at the end of the method.
                    return;
                }
                DongPushMsgManager.pushMessageChange(context, msg);
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

        super.onEvent(context, event, extras);
    }


    @Override
    public boolean onPushMsg(Context context, byte[] msg, Bundle bundle) {
        String message = null;
        try {
            // Every Java runtime must support UTF-8, so the catch is not expected to run; if it
            // did, message would stay null and nothing would be forwarded.
            message = new String(msg, "UTF-8");

            LogUtils.e("HWPushMsgReceiver.clazz--->>>toast onPushMsg message:" + message);

        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        if (context != null && !TextUtils.isEmpty(message)) {
            DongPushMsgManager.pushMessageChange(context, message);
        }

        return false;
    }
}
