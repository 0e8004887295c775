// Stand-in for the door-station SDK's static entry points: account and register calls go to the stand-in server, results come back through the registered callbacks on the main looper.
package com.melsatra.dongsdk;

import android.util.Log;

import com.melsatra.jnisdk.InfoPush;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

public class DongSDKProxy {
    private static final String TAG = "DongSDKProxy";

    private static AbstractDongCallbackProxy.DongAccountCallbackImp sAccountCallback;
    private static DongAccount sDongAccount;
    private static final List<AbstractDongCallbackProxy.DongRegisterCallbackImp> sRegisterCallbacks = new ArrayList<>();

    private DongSDKProxy() {
    }

    public static void registerAccountCallback(AbstractDongCallbackProxy.DongAccountCallbackImp callback) {
        sAccountCallback = callback;
        if (sDongAccount != null) sDongAccount.setSink(callback);
    }

    /** Starts a new account session that reports to callback; an older one is ended. */
    public static void initDongAccount(AbstractDongCallbackProxy.DongAccountCallbackImp callback) {
        if (sDongAccount != null) sDongAccount.destroy();
        sAccountCallback = callback;
        sDongAccount = new DongAccount(callback);
    }

    public static void login(String userName, String password) {
        account().login(userName, password, "cid");
    }

    public static void loginOut() {
        if (sDongAccount != null) {
            sDongAccount.destroy();
            sDongAccount = null;
        }
    }

    public static void requestSetPushInfo(int nType, List<InfoPush> pushInfoList) {
        for (InfoPush push : pushInfoList) {
            Log.i(TAG, "requestSetPushInfo(" + nType + ")->type:" + push.pushType + ",token:" + push.token);
        }
        account().setPushInfo(nType);
    }

    public static List<DeviceInfo> requestGetDeviceListFromCache() {
        return account().getDeviceListFromCache();
    }

    /** The result arrives in onTunnelUnlock of the account callback. */
    public static void requestUnlockRandom(int deviceId, short randomKey) {
        account().unlock(deviceId);
    }

    /** Starts a register session that reports to callback alone. */
    public static void intDongRegister(AbstractDongCallbackProxy.DongRegisterCallbackImp callback) {
        sRegisterCallbacks.clear();
        sRegisterCallbacks.add(callback);
    }

    public static void registerDongRegisterCallback(AbstractDongCallbackProxy.DongRegisterCallbackImp callback) {
        if (!sRegisterCallbacks.contains(callback)) sRegisterCallbacks.add(callback);
    }

    public static void unRegisterDongRegisterCallback(AbstractDongCallbackProxy.DongRegisterCallbackImp callback) {
        sRegisterCallbacks.remove(callback);
    }

    /** Answers with onQueryUser: 0 when the phone has no account, 1 when it has one. */
    public static void requestQueryUser(String phone) {
        DongServer.call("queryUser", new String[]{"phone", phone}, body -> {
            JSONObject answer = DongAccount.object(body);
            for (AbstractDongCallbackProxy.DongRegisterCallbackImp cb : new ArrayList<>(sRegisterCallbacks)) {
                if (answer == null) cb.onRegisterError(-1);
                else cb.onQueryUser(answer.optBoolean("exists") ? 1 : 0);
            }
        });
    }

    /** Has the server send code to phone; answers with onSmsAuth (0 = sent). */
    public static void requestSmsAuth(String code, String phone) {
        DongServer.call("smsAuth", new String[]{"phone", phone, "code", code}, body -> {
            JSONObject answer = DongAccount.object(body);
            for (AbstractDongCallbackProxy.DongRegisterCallbackImp cb : new ArrayList<>(sRegisterCallbacks)) {
                if (answer == null) cb.onRegisterError(-1);
                else cb.onSmsAuth(answer.optBoolean("ok") ? 0 : 1);
            }
        });
    }

    /** Creates the account or changes its password; answers with onSetSecret (0 = done). */
    public static void requestSetSecret(String password, String phone) {
        DongServer.call("setSecret", new String[]{"phone", phone, "password", password}, body -> {
            JSONObject answer = DongAccount.object(body);
            for (AbstractDongCallbackProxy.DongRegisterCallbackImp cb : new ArrayList<>(sRegisterCallbacks)) {
                if (answer == null) cb.onRegisterError(-1);
                else cb.onSetSecret(answer.optBoolean("ok") ? 0 : 1);
            }
        });
    }

    /**
     * A platform event that the stand-in server has no channel for: a door call or alarm (onCall).
     * A test raises it here; it reaches the account callback on the main looper.
     */
    public static void deliverCall(final ArrayList<DeviceInfo> deviceInfoList) {
        final DongAccount account = account();
        DongServer.main(() -> {
            if (account.mSink != null) account.mSink.onCall(deviceInfoList);
        });
    }

    private static DongAccount account() {
        if (sDongAccount == null) sDongAccount = new DongAccount(sAccountCallback);
        return sDongAccount;
    }
}
