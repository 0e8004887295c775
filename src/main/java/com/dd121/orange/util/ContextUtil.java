package com.dd121.orange.util;

import android.content.Context;

/**
 * Holds the application context for classes that have none of their own.
 */
public class ContextUtil {

    private static Context mContext;

    public static void init(Context context) {
        mContext = context;
    }

    public static Context getContext() {
        return mContext;
    }
}
