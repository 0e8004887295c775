/*
 * Receives callbacks from the Getui push SDK, logs them, and keeps the device's push client id.
 * For a pass-through message it first sends a feedback receipt to the SDK, then logs the payload
 * as text. For a client id it rebuilds the shared InfoPush held in DongPushMsgManager and saves
 * the id in preferences, so a later empty id can reuse the saved one. Command results are routed
 * by action code to two private helpers that only log the outcome. The notification-arrived and
 * notification-clicked callbacks do nothing.
 */
package com.melvirex.receiver.gt;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTNotificationMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;
import com.melvirex.DongPushMsgManager;

/**
 * 继承 GTIntentService 接收来自个推的消息<br>
 * onReceiveMessageData 处理透传消息<br>
 * onReceiveClientId 接收 cid <br>
 * onReceiveOnlineState cid 离线上线通知 <br>
 * onReceiveCommandResult 各种事件处理回执 <br>
 */
public class GtPushIntentService extends GTIntentService {

    /**
     * Log tag for every Log.e call in this class, set to the simple class name.
     */
    private static String TAG = GtPushIntentService.class.getSimpleName();

    /**
     * The service framework needs a public no-argument constructor to create the service.
     */
    public GtPushIntentService() {

    }

    @Override
    public void onReceiveServicePid(Context context, int pid) {
        Log.e(TAG, "onReceiveServicePid()->pid:" + pid);
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        String appid = msg.getAppid();
        String taskid = msg.getTaskId();
        String messageid = msg.getMessageId();
        byte[] payload = msg.getPayload();
        String pkg = msg.getPkgName();
        String cid = msg.getClientId();

        // 第三方回执调用接口
        boolean result = PushManager.getInstance().sendFeedbackMessage(context, taskid, messageid, 90001);
        // The receipt outcome is only logged; a failed receipt does not stop the payload handling
        // below.
        Log.e(TAG, "onReceiveMessageData()->sendFeedbackMessage " + (result ? "success" : "failed"));

        Log.e(TAG,
                "onReceiveMessageData()->appId:" + appid + ",taskId:" + taskid + ",messageId:" + messageid + ",pkg:"
                        + pkg + ",cid:" + cid);

        // The payload is never acted on: a null payload is only reported, and otherwise the bytes
        // are decoded with the platform default charset and logged.
        if (payload == null) {
            Log.e(TAG, "onReceiveMessageData()->receiver payload is null");
        } else {
            Log.e(TAG, "onReceiveMessageData()->receiver payload is not null");
            String data = new String(payload);
            Log.e(TAG, "onReceiveMessageData()->receiver payload:" + data);
        }
    }

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        LogUtil.e("GtPushIntentService.class->onReceiveClientId->clientId:"+clientid);
        // An empty or null id falls back to the id saved under getui_cid, or to the empty default
        // if none was saved. This method writes back only non-empty ids.
        if (TextUtils.isEmpty(clientid)) {
            String cid = (String) SPUtils.getParam("getui_cid", "");
            // The static field is replaced on every callback, so DongPushMsgManager always sees
            // the InfoPush from the most recent client id.
            DongPushMsgManager.mGeTuiInfoPush = new InfoPush(0, 4, PushInfo.getLanguageType(), cid);
        } else {
            DongPushMsgManager.mGeTuiInfoPush = new InfoPush(0, 4, PushInfo.getLanguageType(), clientid);
            SPUtils.setParam("getui_cid", clientid);
        }
    }

    @Override
    public void onReceiveOnlineState(Context context, boolean online) {
        Log.e(TAG, "onReceiveOnlineState()->state:" + (online ? "online" : "offline"));
    }

    @Override
    public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
        Log.e(TAG, "onReceiveCommandResult()->cmdMessage:" + cmdMessage);

        // Each branch casts cmdMessage to the subtype for its action. Any other action gets no
        // handling beyond the log line above.
        int action = cmdMessage.getAction();

        // 10009: 设置标签回执, 10006: 第三方回执
        if (action == 10009) {
            setTagResult((SetTagCmdMessage) cmdMessage);
        } else if ((action == 10006)) {
            feedbackResult((FeedbackCmdMessage) cmdMessage);
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, GTNotificationMessage msg) {

    }

    @Override
    public void onNotificationMessageClicked(Context context, GTNotificationMessage msg) {

    }

    /**
     * Turns the tag-setting result code into a readable message for the log only; nothing is
     * returned and no state changes.
     */
    private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
        String sn = setTagCmdMsg.getSn();
        String code = setTagCmdMsg.getCode();

        // The preset text is also the result for any code without a case, such as 20007, because
        // the default branch leaves it unchanged.
        String text = "设置标签失败, 未知异常";
        // Integer.parseInt throws NumberFormatException when code is null or not a decimal
        // integer, and that exception propagates out of onReceiveCommandResult.
        switch (Integer.parseInt(code)) {
            case 0:
                text = "设置标签成功";
                break;
            case 20001:
                text = "设置标签失败, tag数量过大, 最大不能超过200个";
                break;
            case 20002:
                text = "设置标签失败, 频率过快, 两次间隔应大于1s且一天只能成功调用一次";
                break;
            case 20003:
                text = "设置标签失败, 标签重复";
                break;
            case 20004:
                text = "设置标签失败, 服务未初始化成功";
                break;
            case 20005:
                text = "设置标签失败, 未知异常";
                break;
            case 20006:
                text = "设置标签失败, tag 为空";
                break;
            case 20008:
                text = "还未登陆成功";
                break;
            case 20009:
                text = "该应用已经在黑名单中,请联系售后支持!";
                break;
            case 20010:
                text = "已存 tag 超过限制";
                break;
            default:
                break;
        }

        Log.e(TAG, "setTagResult()->sn:" + sn + ",code:" + code + ",text:" + text);
    }

    /**
     * Copies the receipt fields out of the feedback command and logs them in a single line;
     * nothing is stored or returned.
     */
    private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
        String appid = feedbackCmdMsg.getAppid();
        String taskid = feedbackCmdMsg.getTaskId();
        String actionid = feedbackCmdMsg.getActionId();
        String result = feedbackCmdMsg.getResult();
        long timestamp = feedbackCmdMsg.getTimeStamp();
        String cid = feedbackCmdMsg.getClientId();

        Log.e(TAG,
                "onReceiveCommandResult()->feedbackResult()->" + "appid:" + appid + ",taskid:" + taskid
                        + ",actionid:" + actionid + ",result:" + result + ",cid = " + cid + ",timestamp = "
                        + timestamp);
    }
}
