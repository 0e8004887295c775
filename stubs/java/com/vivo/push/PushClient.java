// Stand-in for vivo push's client: turning push on issues a reg id (made on this machine; there is no push server) and delivers it to the app's receiver by broadcast.
package com.vivo.push;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.vivo.push.util.VivoPushException;

import java.util.UUID;

public class PushClient {
    static final String ACTION_RECEIVE = "com.vivo.pushclient.action.RECEIVE";
    public static final String EXTRA_REG_ID = "com.vivo.push.regId";
    private static PushClient sInstance;
    private final Context mContext;
    private boolean mInitialized;
    private String mRegId;

    private PushClient(Context context) {
        mContext = context.getApplicationContext();
    }

    public static synchronized PushClient getInstance(Context context) {
        if (sInstance == null) sInstance = new PushClient(context);
        return sInstance;
    }

    /** Push is offered on vivo phones only. */
    public boolean isSupport() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }

    public void initialize() throws VivoPushException {
        if (!isSupport()) throw new VivoPushException("push is not supported on this phone");
        mInitialized = true;
    }

    /** Answers with listener.onStateChanged (0 = on, 1 = not initialised); on success the reg id goes to the receiver. */
    public void turnOnPush(final IPushActionListener listener) {
        final boolean ok = mInitialized;
        if (ok && mRegId == null) mRegId = UUID.randomUUID().toString().replace("-", "");
        new Handler(Looper.getMainLooper()).post(() -> {
            listener.onStateChanged(ok ? 0 : 1);
            if (ok) {
                Intent intent = new Intent(ACTION_RECEIVE);
                intent.setPackage(mContext.getPackageName());
                intent.putExtra(EXTRA_REG_ID, mRegId);
                mContext.sendBroadcast(intent);
            }
        });
    }
}
