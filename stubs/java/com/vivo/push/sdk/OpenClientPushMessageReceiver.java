// Stand-in for vivo push's receiver base class: turns PushClient's broadcast into onReceiveRegId.
package com.vivo.push.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.vivo.push.PushClient;
import com.vivo.push.model.UPSNotificationMessage;

public abstract class OpenClientPushMessageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent.hasExtra(PushClient.EXTRA_REG_ID)) {
            onReceiveRegId(context, intent.getStringExtra(PushClient.EXTRA_REG_ID));
        }
    }

    public abstract void onReceiveRegId(Context context, String regId);

    /**
     * Never called here; vivo push calls it when a notification is tapped.
     */
    public abstract void onNotificationMessageClicked(Context context, UPSNotificationMessage message);
}
