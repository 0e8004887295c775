// Stand-in for Xiaomi push's receiver base class: turns MiPushClient's broadcast into onReceiveRegisterResult.
package com.xiaomi.mipush.sdk;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.Collections;

public abstract class PushMessageReceiver extends BroadcastReceiver {
    static final String EXTRA_COMMAND = "command";
    static final String EXTRA_ARGUMENT = "argument";
    static final String EXTRA_RESULT_CODE = "resultCode";

    @Override
    public void onReceive(Context context, Intent intent) {
        String command = intent.getStringExtra(EXTRA_COMMAND);
        if (command == null) return;
        String argument = intent.getStringExtra(EXTRA_ARGUMENT);
        // Any command goes here; the library also has onCommandResult and message callbacks,
        // absent here.
        onReceiveRegisterResult(context, new MiPushCommandMessage(command,
                argument == null ? Collections.<String>emptyList() : Collections.singletonList(argument),
                intent.getLongExtra(EXTRA_RESULT_CODE, -1L)));
    }

    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
    }
}
