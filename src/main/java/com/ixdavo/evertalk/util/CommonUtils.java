package com.ixdavo.evertalk.util;

import android.app.ActivityManager;
import android.content.Context;

/**
 * Helpers shared by the screens that start the intercom service.
 */
public class CommonUtils {

    /**
     * True when a service of this app with the given full class name is running.
     */
    public static boolean isServiceRunning(Context context, String className) {
        ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        for (ActivityManager.RunningServiceInfo info : manager.getRunningServices(Integer.MAX_VALUE)) {
            if (className.equals(info.service.getClassName())) {
                return true;
            }
        }
        return false;
    }
}
