// Stand-in for the door-station SDK's initialisation; the stand-in has no native library to load.
package com.melsatra.dongsdk;

import android.content.Context;
import android.util.Log;

public class DongSDK {
    private DongSDK() {
    }

    public static void initDongSDK(Context context) {
        Log.i("DongSDK", "initDongSDK: " + context.getPackageName());
    }
}
