/*
 * Callback for the push SDK. Only registration is acted on: the registration ID goes into an
 * InfoPush stored in a static field of DongPushMsgManager and is saved.
 */
package com.melvirex.receiver.op;

import android.text.TextUtils;

import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.melvirex.DongPushMsgManager;

public class OpPushMsgService implements ICallBackResultService {
    private static String TAG = "OpPush";

    /**
     * The result code is not consulted; only whether the ID string is empty decides between using
     * it and reusing the saved ID, which defaults to "".
     */
    @Override
    public void onRegister(int code, String s) {
        if (TextUtils.isEmpty(s)) {
            //获取之前的保存值
            String oppo_regid = (String) SPUtils.getParam("oppo_regid","");
            DongPushMsgManager.mOPInfoPush=new InfoPush(0, 15, PushInfo.getLanguageType(), oppo_regid);
        } else {
            DongPushMsgManager.mOPInfoPush = new InfoPush(0, 15, PushInfo.getLanguageType(), s);
            SPUtils.setParam("oppo_regid", s);
        }

    }

    /**
     * Unregister, push-time, status and error callbacks are all no-ops, so mOPInfoPush and the
     * saved ID stay unchanged.
     */
    @Override
    public void onUnRegister(int code) {
    }

    @Override
    public void onSetPushTime(int code, String s) {
    }

    @Override
    public void onGetPushStatus(int code, int status) {
    }

    @Override
    public void onGetNotificationStatus(int code, int status) {
    }

    @Override
    public void onError(int i, String s) {
    }
}
