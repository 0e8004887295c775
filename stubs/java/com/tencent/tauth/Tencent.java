// Stand-in for the QQ SDK, standing in for the QQ app too: a share is taken as completed (onComplete) once its picture is readable; a missing picture is an onError.
package com.tencent.tauth;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;

public class Tencent {
    private final String mAppId;

    private Tencent(String appId) {
        mAppId = appId;
    }

    public static Tencent createInstance(String appId, Activity activity) {
        return new Tencent(appId);
    }

    /** The stand-in takes the QQ app's place, so QQ counts as installed. */
    public boolean isQQInstalled(Activity activity) {
        return true;
    }

    /** Picture shares (req_type 5) need the file at imageLocalUrl. */
    public void shareToQQ(Activity activity, Bundle params, final IUiListener listener) {
        String image = params.getString("imageLocalUrl");
        final boolean readable = params.getInt("req_type") != 5 || (image != null && new File(image).canRead());
        final String detail = "appId " + mAppId + ", image " + image;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (!readable) {
                listener.onError(new UiError(-6, "image not readable", detail));
                return;
            }
            JSONObject response = new JSONObject();
            try {
                response.put("ret", 0);
            } catch (JSONException ignored) {
            }
            listener.onComplete(response);
        });
    }
}
