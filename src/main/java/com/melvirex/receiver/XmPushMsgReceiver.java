/*
 * Receives the push SDK's command results and turns the register result into an InfoPush in a
 * static field of DongPushMsgManager. A successful registration's ID is saved for reuse. Any
 * failure or other command falls back to the last saved ID.
 */
package com.melvirex.receiver;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.melvirex.DongPushMsgManager;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;

public class XmPushMsgReceiver extends PushMessageReceiver {

    private static String TAG = "XmPush";

    // onReceiveRegisterResult : 方法用来接收客户端向服务器发送命令后的响应结果。
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        String command = message.getCommand();//消息类型：COMMAND_REGISTER（注册）
        List<String> arguments = message.getCommandArguments();
        String regId = null;
        // The ID is taken as the first command argument. It stays null when there are no
        // arguments.
        if (arguments != null && arguments.size() > 0) {
            regId = arguments.get(0); //注册获取regid
        }
        if ("register".equals(command)) {
            // Only the "register" command with result code 0 keeps the ID; every other case blanks
            // it. For example, register with code 1 sets regId to "", so the saved value is used.
            if (message.getResultCode() == 0L) {
                Log.e(TAG, "onReceiveRegisterResult()->regId:" + regId);
            } else {
                Log.e(TAG, "onReceiveRegisterResult()->initXMPush fail" + message.toString());
                regId = "";
            }
        } else {
            Log.e(TAG, "onReceiveRegisterResult()->initXMPush fail" + message.toString());
            regId = "";
        }

        // A successful register with no arguments leaves regId null, which also counts as empty
        // here and takes the saved-value path.
        if (!TextUtils.isEmpty(regId)) {
            DongPushMsgManager.mXMInfoPush = new InfoPush(0, 8, PushInfo.getLanguageType(), regId);
            SPUtils.setParam("xiaomi_regid", regId);
        } else {
            //获取之前的保存值
            String xiaomi_regid = (String) SPUtils.getParam("xiaomi_regid","");
            DongPushMsgManager.mXMInfoPush=new InfoPush(0, 8, PushInfo.getLanguageType(), xiaomi_regid);
        }

    }

}
