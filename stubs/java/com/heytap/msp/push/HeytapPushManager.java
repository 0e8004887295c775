// Stand-in for OPPO (HeyTap) push's manager: registering issues a reg id (made on this machine; there is no push server) through the callback.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public class HeytapPushManager {
    private static boolean sInitialized;
    private static String sRegId;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
        sInitialized = true;
    }

    /** Push is offered on phones of the OPPO group. */
    public static boolean isSupportPush(Context context) {
        String maker = Build.MANUFACTURER;
        return "oppo".equalsIgnoreCase(maker) || "realme".equalsIgnoreCase(maker) || "oneplus".equalsIgnoreCase(maker);
    }

    /** Answers later with onRegister: code 0 and the reg id, or -1 and null before init. */
    public static void register(Context context, String appKey, String appSecret, final ICallBackResultService callback) {
        final boolean ok = sInitialized && isSupportPush(context);
        if (ok && sRegId == null) sRegId = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            if (ok) callback.onRegister(0, sRegId);
            else callback.onRegister(-1, null);
        });
    }
}
