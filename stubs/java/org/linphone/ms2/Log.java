// Stand-in for linphone mediastreamer2's Log: writes through android.util.Log.
package org.linphone.ms2;

public class Log {

    private static final String TAG = "mediastreamer";

    public static void i(String msg) {
        android.util.Log.i(TAG, msg);
    }

    public static void i(String tag, String msg) {
        android.util.Log.i(tag, msg);
    }
}
