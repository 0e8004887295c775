/*
 * Receives push-registration callbacks and, on registration, builds the shared InfoPush in
 * DongPushMsgManager.mOPInfoPush from the registration id. Each non-empty id is saved to
 * preferences so a later empty id can reuse it; the other callbacks do nothing.
 */
package com.melvirex.receiver;

import android.text.TextUtils;

import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.heytap.msp.push.callback.ICallBackResultService;
import com.melvirex.DongPushMsgManager;

public class OpPushMsgService implements ICallBackResultService {

    private static String TAG = OpPushMsgService.class.getSimpleName();

    @Override
    public void onRegister(int code, String regId) {
        // An empty regId falls back to the id saved by an earlier successful registration, so
        // mOPInfoPush is set on either branch.
        if (TextUtils.isEmpty(regId)) {
            String savedOpRegId = (String) SPUtils.getParam("oppo_regid", "");
            DongPushMsgManager.mOPInfoPush = new InfoPush(0, 15, PushInfo.getLanguageType(), savedOpRegId);
        } else {
            DongPushMsgManager.mOPInfoPush = new InfoPush(0, 15, PushInfo.getLanguageType(), regId);
            SPUtils.setParam("oppo_regid", regId);
        }
    }

    @Override
    public void onUnRegister(int i) {

    }

    @Override
    public void onSetPushTime(int i, String s) {

    }

    @Override
    public void onGetPushStatus(int i, int i1) {

    }

    @Override
    public void onGetNotificationStatus(int i, int i1) {

    }
}
