package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.baidu.android.pushservice.PushMessageReceiver;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.gViewerX.util.LogUtils;

import java.util.List;

public class BaiDuPushMessageReceiver extends PushMessageReceiver {

    public static String mChannelId;

    /**
     * 调用PushManager.startWork后，sdk将对push
     * server发起绑定请求，这个过程是异步的。绑定请求的结果通过onBind返回。 如果您需要用单播推送，需要把这里获取的channel
     * id和user id上传到应用server中，再调用server接口用channel id和user id给单个手机或者用户推送。
     *
     * @param context
     *            BroadcastReceiver的执行Context
     * @param errorCode
     *            绑定接口返回值，0 - 成功
     * @param appid
     *            应用id。errorCode非0时为null
     * @param userId
     *            应用user id。errorCode非0时为null
     * @param channelId
     *            应用channel id。errorCode非0时为null
     * @param requestId
     *            向服务端发起的请求id。在追查问题时有用；
     * @return none
     */
    @Override
    public void onBind(Context context, int errorCode, String appid,
                       String userId, String channelId, String requestId) {
        // Logs whether the static Baidu push info was already set before this bind.
        LogUtils.e("BaiDuPushMessageReceiver.clazz--->>>onBind channelId:" + channelId
                + ",mBaiDuInfoPush == null ? " + (DongPushMsgManager.mBaiDuInfoPush == null));
        // A bind with a null context or an empty channel id leaves mChannelId and the stored token
        // unchanged.
        if (context == null || TextUtils.isEmpty(channelId)) {
            return;
        }
        mChannelId = channelId;
        SharedPreferences sharedPreferences = context.getSharedPreferences("dong_push", Context.MODE_PRIVATE);
        String defaultValue = "";
        // The stored channel id is reused only when it matches the one just received; otherwise
        // the new id replaces it.
        String mToken = sharedPreferences.getString("baidu_channelid", defaultValue);
        if (mChannelId.equals(mToken)) {
            DongPushMsgManager.mBaiDuInfoPush = new InfoPush(0, DongPushMsgManager.PUSH_TYPE_BAIDU, PushInfo.getLanguageType(), mToken);
        } else {
            // When no id is stored or it differs, the new channel id both fills the in-memory push info and is saved
            // under the same "baidu_channelid" key that DongPushMsgManager reads. apply writes
            // asynchronously.
            DongPushMsgManager.mBaiDuInfoPush = new InfoPush(0, DongPushMsgManager.PUSH_TYPE_BAIDU, PushInfo.getLanguageType(), mChannelId);
            SharedPreferences.Editor editor = sharedPreferences.edit();
            editor.putString("baidu_channelid", mChannelId);
            editor.apply();
        }
    }

    /**
     * 接收透传消息的函数
     *
     * @param context
     *            上下文
     * @param message
     *            推送的消息
     * @param customContentString
     *            自定义内容,为空或者json字符串
     * @return none
     */
    @Override
    public void onMessage(Context context, String message,
                          String customContentString) {
        LogUtils.e("BaiDuPushMessageReceiver.clazz--->>>onMessage message:" + message);
        if (context == null || TextUtils.isEmpty(message)) {
            return;
        }
        // Empty messages are dropped here, and pushMessageChange checks for them again.
        DongPushMsgManager.pushMessageChange(context, message);
    }

    /**
     * 接收通知点击的函数。注：推送通知被用户点击前，应用无法通过接口获取通知的内容。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     * @return none
     */
    @Override
    public void onNotificationClicked(Context context, String title,
                                      String description, String customContentString) {

    }

    /**
     * 接收通知到达的函数。
     *
     * @param context
     *            上下文
     * @param title
     *            推送的通知的标题
     * @param description
     *            推送的通知的描述
     * @param customContentString
     *            自定义内容，为空或者json字符串
     * @return none
     */
    @Override
    public void onNotificationArrived(Context context, String title,
                                      String description, String customContentString) {
        // Unlike onMessage, this does not check for null or empty values before forwarding.
        DongPushMsgManager.pushNotifyMessage(context, title, customContentString);
    }

    /**
     * setTags() 的回调* @param context * @param errorCode 错误码。0表示某些tag已经设置成功；非0表示所有tag的设置均失败。 * @param
     * successTags 设置成功的tag * @param failTags 设置失败的tag * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onSetTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * delTags() 的回调 * @param context * @param errorCode 错误码。0表示某些tag已经删除成功；非0表示所有tag均删除失败。
     * * @param successTags 成功删除的tag * @param failTags 删除失败的tag * @param requestId
     * 分配给对云推送的请求的id
     */
    @Override
    public void onDelTags(Context context, int errorCode,
                          List<String> sucessTags, List<String> failTags, String requestId) {
    }

    /**
     * listTags() 的回调 * @param context * @param errorCode 错误码。0表示列举tag成功；非0表示失败。 *
     *
     * @param tags
     *            当前应用设置的所有tag。 * @param requestId 分配给对云推送的请求的id
     */
    @Override
    public void onListTags(Context context, int errorCode, List<String> tags,
                           String requestId) {
    }

    /**
     * PushManager.stopWork() 的回调
     *
     * @param context
     *            上下文
     * @param errorCode
     *            错误码。0表示从云推送解绑定成功；非0表示失败。
     * @param requestId
     *            分配给对云推送的请求的id
     */
    @Override
    public void onUnbind(Context context, int errorCode, String requestId) {

    }

}
