/*
 * Writes info and error logs under one tag, but only after init() has run; every call before that
 * is dropped.
 */
package com.dd121.orange.util;

import android.util.Log;

/**
 * The app's log, under one tag.
 */
public class LogUtil {

    private static final String TAG = "orange";

    /**
     * Starts false and nothing here sets it back, so logging stays on once init() has run.
     */
    private static boolean mEnable;

    public static void init() {
        mEnable = true;
    }

    public static void i(String msg) {
        if (mEnable) {
            Log.i(TAG, msg);
        }
    }

    public static void e(String msg) {
        if (mEnable) {
            Log.e(TAG, msg);
        }
    }
}
