/*
 * Keeps the app's current settings in two places. Call and mic volume and several flags persist in
 * the default SharedPreferences, while device name, id, passwords, network details and mode
 * switches live only in static fields and vanish with the process. init must supply a Context
 * before the persisted values work; until then every setter silently does nothing and every getter
 * returns 0 or false, not the default it names. Writes use commit, so each setter blocks until the
 * value is written.
 */
package com.ixdavo.evertalk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * 当前配置存储类
 */
public class SystemCurrConfig {

    //注意:所有配置项禁止使用final修饰

    public static int getCallVolume() {
        // Gives 6 when nothing is stored, but only after init; before it the result is 0.
        return getInt("sip.call.volume",6);
    }

    public static void setCallVolume(int volume) {
        putInt("sip.call.volume",volume);
    }

    public static int getMicVolume() {
        return getInt("sip.mic.volume",7);
    }

    public static void setMicVolume(int volume) {
        putInt("sip.mic.volume",volume);
    }

    public static boolean getAddPortFlag() {
        // The stored key mentions the proxy port rather than the flag name; renaming it would
        // orphan values already saved.
        return getBoolean("sip.proxy.port",false);
    }

    public static void setAddPortFlag(boolean flag) {
        putBoolean("sip.proxy.port",flag);
    }

    /**
     * Defaults to true so a fresh install counts as a first login. Before init it returns false,
     * so callers that run earlier see a non-first login.
     */
    public   static boolean isFirstLogin() {
        return getBoolean("isFirstLogin",true);
    }


    public static void setMissCall(boolean missCall) {
        putBoolean("sip.miss.call",missCall);
    }
    public static boolean getMissCall() {
        return getBoolean("sip.miss.call",false);
    }

    public static void setMissAlarm(boolean missAlarm) {
        putBoolean("sip.miss.alarm",missAlarm);
    }
    public static boolean getMissAlarm() {
        return getBoolean("sip.miss.alarm",false);
    }

    public static void setFirstLogin(boolean firstLogin) {
        putBoolean("isFirstLogin",firstLogin);
    }
    public static boolean isDisenableAutoOpenMobile() {
        // The key is spelled disnableAutoOpenMobile, which differs from the method names; keep
        // that spelling or saved choices are lost.
        return getBoolean("disnableAutoOpenMobile",true);
    }
    public static void setDisenableAutoOpenMobile(boolean disable) {
        putBoolean("disnableAutoOpenMobile",disable);
    }

    public static String getDevName() {
        return devName;
    }

    public static void setDevName(String devName) {
        SystemCurrConfig.devName = devName;
    }

    public static String getDevId() {
        return devId;
    }

    public static void setDevId(String devId) {
        SystemCurrConfig.devId = devId;
    }

    public static String getDevPwd() {
        return devPwd;
    }

    public static void setDevPwd(String devPwd) {
        SystemCurrConfig.devPwd = devPwd;
    }

    public static int getDevListIndex() {
        return devListIndex;
    }

    public static void setDevListIndex(int devListIndex) {
        SystemCurrConfig.devListIndex = devListIndex;
    }

    public static String getDevManagePwd() {
        // Stored values carry the current device id as a prefix, which is stripped only when the
        // stored text is longer than the id and starts with it. With id A1 and stored A1xyz this
        // returns xyz. If the id has since changed to B2, or is null, the full A1xyz comes back,
        // and a stored A1 alone (an empty password) is returned as A1.
        String devId = getDevId();
        String devManagePasswordFromUrl = devManagePwd;
        if (devManagePasswordFromUrl != null && devId != null && devManagePasswordFromUrl.length() > devId.length() && devManagePwd.substring(0, devId.length()).equals(devId)) {
            devManagePasswordFromUrl = devManagePwd.substring(devId.length());
        }
        return devManagePasswordFromUrl;
    }

    public static void setDevManagePwd(String devManagePwd) {
        // Prefixes the current device id before storing, so set the id first; with a null id, Java
        // string joining gives the prefix null.
        devManagePwd = getDevId() + devManagePwd;
        SystemCurrConfig.devManagePwd = devManagePwd;
    }

    public static String getPhoneIp() {
        return phoneIp;
    }

    public static void setPhoneIp(String phoneIp) {
        SystemCurrConfig.phoneIp = phoneIp;
    }

    public static String getNetworkSubType() {
        return networkSubType;
    }

    public static void setNetworkSubType(String networkSubType) {
        SystemCurrConfig.networkSubType = networkSubType;
    }

    public static int getRegistStatus() {
        return registStatus;
    }

    public static void setRegistStatus(int registStatus) {
        SystemCurrConfig.registStatus = registStatus;
    }

    public static boolean isDebugCfg() {
        return debugCfg;
    }

    public static void setDebugCfg(boolean debugCfg) {
        SystemCurrConfig.debugCfg = debugCfg;
    }

    public static boolean isDevMatchSeeking() {
        return devMatchSeeking;
    }

    public static void setDevMatchSeeking(boolean devMatchSeeking) {
        SystemCurrConfig.devMatchSeeking = devMatchSeeking;
    }

    public static boolean isOnlyServer() {
        return onlyServer;
    }

    public static void setOnlyServer(boolean onlyServer) {
        SystemCurrConfig.onlyServer = onlyServer;
    }

    public static boolean isRecordLog() {
        return recordLog;
    }

    public static void setRecordLog(boolean recordLog) {
        SystemCurrConfig.recordLog = recordLog;
    }

    /**
     * The fields below are in memory only and never written to preferences, so they reset to null,
     * 0 or false on each process start.
     */
    private static int registStatus;                // 注册状态
    private static String phoneIp;                    //手机的ip
    private static String networkSubType;            //网络模式
    private static String devName; // 设备名（1-1-1-101）
    private static String devId;
    private static String devPwd;
    private static int devListIndex;                //设备索引
    private static String devManagePwd;

    //配置
    private static boolean debugCfg;    //调试模式
    private static boolean recordLog;    //录音(视频)
    private static boolean onlyServer;    //纯转发页后台
    private static boolean devMatchSeeking;

    /**
     * Set by init and used by every preference helper; whatever Context is passed stays referenced
     * for the life of the process.
     */
    private static Context context;

    public static void init(Context context) {
        SystemCurrConfig.context = context;
    }

    private static void putString(String key, String value) {
        if (context == null) {
            return;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = setting.edit();
        editor.putString(key, value);
        editor.commit();
    }

    /**
     * Returns null, not dfVal, when init has not run.
     */
    private static String getString(String key, String dfVal) {
        if (context == null) {
            return null;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        return setting.getString(key, dfVal);
    }

    private static void putInt(String key, int value) {
        if (context == null) {
            return;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = setting.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    /**
     * Falls back to 0, ignoring dfVal, when no Context is set, which is why the volume defaults
     * only apply after init.
     */
    private static int getInt(String key, int dfVal) {
        if (context == null) {
            return 0;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        return setting.getInt(key, dfVal);
    }

    private static void putBoolean(String key, boolean value) {
        if (context == null) {
            return;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = setting.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private static boolean getBoolean(String key, boolean dfVal) {
        if (context == null) {
            return false;
        }
        SharedPreferences setting = PreferenceManager.getDefaultSharedPreferences(context);
        return setting.getBoolean(key, dfVal);
    }

}
