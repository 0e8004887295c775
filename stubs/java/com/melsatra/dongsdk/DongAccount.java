// Stand-in for the door-station SDK's account object: login, device list and unlock go to the stand-in server's /dong/ calls, answers come back through the account callback on the main looper; a later login of the same user elsewhere ends the session with onLoginOtherPlace.
package com.melsatra.dongsdk;

import android.util.Log;

import com.melsatra.jnisdk.InfoDevice;
import com.melsatra.jnisdk.InfoUser;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class DongAccount {
    private static final String TAG = "DongAccount";

    // One platform session per process, shared by every DongAccount object; 0 = not logged in.
    private static int sUserId;
    private static final ArrayList<DeviceInfo> sDevices = new ArrayList<>();

    DongCallback.DongAccountCallback mSink;
    // The platform session of this account's login; 0 once destroyed.
    private volatile int mSession;

    public DongAccount(DongCallback.DongAccountCallback sink) {
        mSink = sink;
    }

    public void setSink(DongCallback.DongAccountCallback sink) {
        mSink = sink;
    }

    /** Answers later: onAuthenticate then onNewListInfo, or onUserError (-1: server not reached). */
    public int login(String userName, String password, String cid) {
        DongServer.call("login", new String[]{"user", userName, "password", password}, body -> {
            // An account destroyed meanwhile drops the answer.
            if (mSink == null) return;
            JSONObject answer = object(body);
            if (answer == null) {
                mSink.onUserError(-1);
            } else if (!answer.optBoolean("ok")) {
                mSink.onUserError(answer.optInt("error", -1));
            } else {
                sUserId = answer.optInt("userId");
                mSession = answer.optInt("session");
                watch(mSession);
                InfoUser user = new InfoUser();
                user.userID = sUserId;
                mSink.onAuthenticate(user);
                getDeviceListFromPlatform();
            }
        });
        return 0;
    }

    /**
     * Asks the platform every 2 s, on a thread of its own, whether session is still the user's
     * newest: a later login of the user elsewhere ends it with onLoginOtherPlace and that login's
     * time. It stops when the account is destroyed or logs in again, or the platform no longer
     * knows the session.
     */
    private void watch(final int session) {
        Thread t = new Thread(() -> {
            while (true) {
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    return;
                }
                if (mSession != session) return;
                JSONObject answer = object(DongServer.post("session", new String[]{"session", String.valueOf(session)}));
                if (answer == null) continue;
                if (!answer.optBoolean("ok")) return;
                if (!answer.optBoolean("newest")) {
                    final String loginTime = answer.optString("loginTime");
                    DongServer.main(() -> {
                        if (mSession == session && mSink != null) mSink.onLoginOtherPlace(loginTime);
                    });
                    return;
                }
            }
        }, "dong-session");
        t.setDaemon(true);
        t.start();
    }

    /** Answers later with onNewListInfo once the cache holds the account's devices. */
    public int getDeviceListFromPlatform() {
        DongServer.call("devices", new String[]{"userId", String.valueOf(sUserId)}, body -> {
            if (body == null) {
                if (mSink != null) mSink.onUserError(-1);
                return;
            }
            try {
                JSONArray list = new JSONArray(body);
                sDevices.clear();
                for (int i = 0; i < list.length(); i++) {
                    JSONObject d = list.getJSONObject(i);
                    sDevices.add(new DeviceInfo(new InfoDevice(d.optInt("deviceId"), 0, 0, 0,
                            d.optBoolean("online"), d.optString("deviceName"), d.optString("serialNumber"),
                            null, "", 0, 0, (short) 1, (short) 1, 0, "", null)));
                }
            } catch (JSONException e) {
                Log.w(TAG, "devices: " + e);
                return;
            }
            if (mSink != null) mSink.onNewListInfo();
        });
        return 0;
    }

    public ArrayList<DeviceInfo> getDeviceListFromCache() {
        return new ArrayList<>(sDevices);
    }

    /** Answers later with onTunnelUnlock: 0 opened, 1 refused, -1 server not reached. */
    public void unlock(int deviceId) {
        DongServer.call("unlock", new String[]{"userId", String.valueOf(sUserId), "deviceId", String.valueOf(deviceId)}, body -> {
            JSONObject answer = object(body);
            int result = answer == null ? -1 : (answer.optBoolean("ok") ? 0 : 1);
            if (mSink != null) mSink.onTunnelUnlock(result);
        });
    }

    /** The platform has no push channel here: the setting is only logged. 0 turns push off. */
    public void setPushInfo(int nType) {
        Log.i(TAG, "setPushInfo(" + nType + ") for user " + sUserId);
    }

    public void destroy() {
        mSession = 0;
        sUserId = 0;
        sDevices.clear();
        mSink = null;
    }

    // Device management and the data tunnel have no counterpart on the stand-in platform: they
    // are refused (-1) with no callback.
    public int addDevice(String deviceName, String deviceSN) {
        return -1;
    }

    public int setDeviceName(int deviceId, String name) {
        return -1;
    }

    public int getDeviceAuthorizeAccounts(int deviceId) {
        return -1;
    }

    public int authorize(String accountName, int deviceId) {
        return -1;
    }

    public int authorizeMyself(String deviceName, int deviceId, String room) {
        return -1;
    }

    public int deleteDevice(int userId, int deviceId) {
        return -1;
    }

    public int sdkTunnel(int deviceId, byte[] data) {
        return -1;
    }

    public int getDownloadUrls(int deviceId) {
        return -1;
    }

    static JSONObject object(String body) {
        if (body == null) return null;
        try {
            return new JSONObject(body);
        } catch (JSONException e) {
            Log.w(TAG, "bad answer: " + body);
            return null;
        }
    }
}
