/*
 * Stores and reads single SharedPreferences values, choosing the typed put or get from the runtime
 * class of the value or default. The shorter overloads take the context from ContextUtil, and the
 * one- and two-argument forms use the orange_config file; all of them end in the Context
 * overloads. Writes use apply, so the value is visible in memory at once while the disk write
 * happens later.
 */
package com.dd121.orange.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreferences by value type (String, Integer, Boolean, Float, Long); the default value
 * tells the type. Without a file name the app's own file is used.
 */
public class SPUtils {

    private static final String FILE_NAME = "orange_config";

    public static void setParam(String key, Object object) {
        setParam(ContextUtil.getContext(), FILE_NAME, key, object);
    }

    public static Object getParam(String key, Object defaultObject) {
        return getParam(ContextUtil.getContext(), FILE_NAME, key, defaultObject);
    }

    public static void setParam(String fileName, String key, Object object) {
        setParam(ContextUtil.getContext(), fileName, key, object);
    }

    public static Object getParam(String fileName, String key, Object defaultObject) {
        return getParam(ContextUtil.getContext(), fileName, key, defaultObject);
    }

    public static void setParam(Context context, String fileName, String key, Object object) {
        SharedPreferences.Editor editor = context.getSharedPreferences(fileName, Context.MODE_PRIVATE).edit();
        if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Any other type falls back to its String.valueOf text, so a null value is stored as
            // the text "null" and a Double as a string.
            editor.putString(key, String.valueOf(object));
        }
        editor.apply();
    }

    public static Object getParam(Context context, String fileName, String key, Object defaultObject) {
        SharedPreferences sp = context.getSharedPreferences(fileName, Context.MODE_PRIVATE);
        if (defaultObject instanceof Integer) {
            // The default's class picks the getter; if the key holds a value of another type, the
            // SharedPreferences getter throws ClassCastException.
            return sp.getInt(key, (Integer) defaultObject);
        } else if (defaultObject instanceof Boolean) {
            return sp.getBoolean(key, (Boolean) defaultObject);
        } else if (defaultObject instanceof Float) {
            return sp.getFloat(key, (Float) defaultObject);
        } else if (defaultObject instanceof Long) {
            return sp.getLong(key, (Long) defaultObject);
        }
        // Any other default is read as a string; a null default returns null when the key is
        // missing.
        return sp.getString(key, (String) defaultObject);
    }
}
