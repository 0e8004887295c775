/*
 * Receives callbacks from the Getui push SDK and passes message text into the app's shared push
 * handling. A transmitted payload is acknowledged with sendFeedbackMessage, decoded to a string
 * and handed to DongPushMsgManager.pushMessageChange. A new client id becomes the static
 * DongPushMsgManager.mGeTuiInfoPush and is kept in the "dong_push" preferences, so a later empty
 * id can fall back to it. Command results are dispatched by action code to two handlers that only
 * log, and the remaining callbacks only log.
 */
package com.melsatra.push;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.gViewerX.util.LogUtils;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.PushManager;
import com.igexin.sdk.message.FeedbackCmdMessage;
import com.igexin.sdk.message.GTCmdMessage;
import com.igexin.sdk.message.GTTransmitMessage;
import com.igexin.sdk.message.SetTagCmdMessage;

public class GTPushIntentService extends GTIntentService {
	@Override
	public void onReceiveServicePid(Context context, int pid) {
		LogUtils.d("GTPushIntentService.clazz--->>>onReceiveServicePid -> " + pid);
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
		// sendFeedbackMessage ran before the payload check below, so feedback is sent even for a
		// null payload; its boolean result is only logged.
		LogUtils.e("GTPushIntentService.clazz--->>>call sendFeedbackMessage = " + (result ? "success" : "failed"));

		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveMessageData -> " + "appid = " + appid + "\ntaskid = " + taskid
				+ "\nmessageid = " + messageid + "\npkg = " + pkg + "\ncid = " + cid);
		LogUtils.e("GTPushIntentService.clazz--->>>call payload = " + payload);
		if (payload == null) {
			LogUtils.e("GTPushIntentService.clazz--->>>onReceiveMessageData ->receiver payload = null");
		} else {
			LogUtils.e("GTPushIntentService.clazz--->>>receiver payload != null  ");
			// Decodes with the platform default charset, which is UTF-8 on Android; the whole
			// string goes to DongPushMsgManager without further parsing here.
			String data = new String(payload);
			LogUtils.e("GTPushIntentService.clazz--->>>receiver payload = " + data);
			DongPushMsgManager.pushMessageChange(context, data);
		}

		LogUtils.d("----------------------------------------------------------------------------------------------");
	}

	@Override
	public void onReceiveClientId(Context context, String clientid) {
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveClientId->clientid = " + clientid);
		// A client id already stored under "getui_cid" is used only when the new one is empty.
		// Otherwise the new id is used and saved.
		SharedPreferences share = context.getSharedPreferences("dong_push", 0);
		// Using "" as the default makes a missing key look the same as an empty stored id.
		String clientId = share.getString("getui_cid", "");
		// Example: stored "abc" and new "" keeps "abc" and writes nothing; stored "" and new ""
		// takes the else branch and stores the empty id. The second InfoPush argument is 4 here,
		// where the other receivers pass 7 to 10.
		if (!TextUtils.isEmpty(clientId) && TextUtils.isEmpty(clientid)) {
			DongPushMsgManager.mGeTuiInfoPush = new InfoPush(0, 4, PushInfo.getLanguageType(),
					clientId);
		} else {
			DongPushMsgManager.mGeTuiInfoPush = new InfoPush(0, 4, PushInfo.getLanguageType(),
					clientid);
			SharedPreferences.Editor editor = share.edit();
			editor.putString("getui_cid", clientid);
			editor.apply();
		}
	}

	@Override
	public void onReceiveOnlineState(Context context, boolean online) {
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveOnlineState -> " + (online ? "online" : "offline"));
	}

	@Override
	public void onReceiveCommandResult(Context context, GTCmdMessage cmdMessage) {
		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveCommandResult -> " + cmdMessage);

		int action = cmdMessage.getAction();

		// Only actions 10009 and 10006 are handled; each cast assumes the SDK sends that subclass
		// for that action, and any other action is only logged above.
		if (action == 10009) {
			setTagResult((SetTagCmdMessage) cmdMessage);
		} else if ((action == 10006)) {
			feedbackResult((FeedbackCmdMessage) cmdMessage);
		}
	}

	private void setTagResult(SetTagCmdMessage setTagCmdMsg) {
		String sn = setTagCmdMsg.getSn();
		String code = setTagCmdMsg.getCode();

		String text = "设置标签失败, 未知异常";
		// Integer.valueOf throws NumberFormatException for a null or non-numeric code, and nothing
		// here catches it. An unlisted code such as 20007 keeps the initial text, which matches
		// the 20005 text.
		switch (Integer.valueOf(code)) {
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

		LogUtils.e("GTIntentService", "GTPushIntentService.clazz--->>>setTagResult result sn = " + sn + ", code = " + code
				+ ", text = " + text);
	}

	/**
	 * Only logs the feedback fields; nothing is stored or forwarded.
	 */
	private void feedbackResult(FeedbackCmdMessage feedbackCmdMsg) {
		String appid = feedbackCmdMsg.getAppid();
		String taskid = feedbackCmdMsg.getTaskId();
		String actionid = feedbackCmdMsg.getActionId();
		String result = feedbackCmdMsg.getResult();
		long timestamp = feedbackCmdMsg.getTimeStamp();
		String cid = feedbackCmdMsg.getClientId();

		LogUtils.e("GTPushIntentService.clazz--->>>onReceiveCommandResult -> " + "appid = " + appid + "\ntaskid = "
				+ taskid + "\nactionid = " + actionid + "\nresult = " + result + "\ncid = " + cid + "\ntimestamp = " + timestamp);
	}
}
