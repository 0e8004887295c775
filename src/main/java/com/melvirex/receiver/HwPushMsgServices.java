/*
 * When the push service issues a new token, builds an InfoPush with it, stores it in a static
 * field of DongPushMsgManager, and saves the token. An empty token falls back to the previously
 * saved one, or "" if none was saved.
 */
package com.melvirex.receiver;

import android.text.TextUtils;
import android.util.Log;

import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.PushInfo;
import com.melsatra.jnisdk.InfoPush;
import com.huawei.hms.push.HmsMessageService;
import com.melvirex.DongPushMsgManager;

public class HwPushMsgServices extends HmsMessageService {

    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        Log.e("HwPush", "onToken()->HWToken:" + token);
        // An empty token does not overwrite the saved value, so a later empty callback still
        // reuses the last good token.
        if (TextUtils.isEmpty(token)) {
            //获取之前的保存值
            String huawei_token = (String) SPUtils.getParam("huawei_token","");
            DongPushMsgManager.mHWInfoPush=new InfoPush(0, 9, PushInfo.getLanguageType(), huawei_token);
        } else {
            DongPushMsgManager.mHWInfoPush=new InfoPush(0, 9, PushInfo.getLanguageType(), token);
            SPUtils.setParam("huawei_token",token);
        }
    }

}
