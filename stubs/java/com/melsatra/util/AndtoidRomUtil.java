// Stand-in for the door-station SDK's ROM check, read from the device maker in android.os.Build.
package com.melsatra.util;

import android.os.Build;

public class AndtoidRomUtil {
    private AndtoidRomUtil() {
    }

    /** Huawei's ROM (Huawei and Honor phones). */
    public static boolean isEMUI() {
        String maker = Build.MANUFACTURER;
        return "huawei".equalsIgnoreCase(maker) || "honor".equalsIgnoreCase(maker);
    }

    /** Xiaomi's ROM (Xiaomi and Redmi phones). */
    public static boolean isMIUI() {
        String maker = Build.MANUFACTURER;
        return "xiaomi".equalsIgnoreCase(maker) || "redmi".equalsIgnoreCase(maker);
    }
}
