/*
 * Each server call builds a parameter map and hands it to post. post checks connectivity on the
 * caller's thread, runs doPost on a new thread and posts the outcome back to the main looper. The
 * listener gets one of three calls: NotNet before anything is sent, fail for an exception or a
 * non-200 status, or onSuccess with the raw body. Nothing here parses the reply.
 */
package com.ixdavo.evertalk.util.net;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ixdavo.evertalk.config.UrlConfig;
import com.ixdavo.evertalk.util.NetWorkUtils;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Calls to the intercom ("cmp") server at UrlConfig.URL: form POSTs on a worker thread, answered
 * through an HttpTaskListener on the main thread.
 */
public class HttpResultBack {

    private static final String TAG = "HttpResultBack";
    /**
     * Bound to the main looper, so listener callbacks run on the UI thread whichever thread made
     * the call.
     */
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /**
     * Logs in to the intercom server; the reply carries appUserId, uuid, sipSwitch, sipAccount and
     * sipPassword. type is the push channel of the token: "1" JPush, "2" Huawei, "3" Xiaomi.
     */
    public static void getLoginSuccessInfo(Context context, String phone, String password, String token,
                                           String type, HttpTaskListener listener) {
        // LinkedHashMap keeps insertion order, so the form fields are sent in the order they are
        // put here.
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("phone", phone);
        params.put("password", password);
        params.put("token", token);
        params.put("type", type);
        post(context, UrlConfig.LOGIN_URL, params, listener);
    }

    /**
     * Turns the call switch on (1) or off (0); the reply's isSuccess is 1 when it was changed.
     */
    public static void setCallSwitchState(Context context, String appUserId, int state, String uuid,
                                          HttpTaskListener listener) {
        Map<String, String> params = new LinkedHashMap<String, String>();
        params.put("appUserId", appUserId);
        // state is sent as decimal text, e.g. 1 becomes "1".
        params.put("sipSwitch", String.valueOf(state));
        params.put("uuid", uuid);
        post(context, UrlConfig.CALL_STATE_CHANGESWITCH, params, listener);
    }

    private static void post(Context context, final String path, final Map<String, String> params,
                             final HttpTaskListener listener) {
        // With no network NotNet runs at once on the calling thread, not through MAIN.
        if (!NetWorkUtils.isNetworkConnected(context)) {
            listener.NotNet();
            return;
        }
        final String url = UrlConfig.URL + path;
        new Thread(new Runnable() {
            @Override
            public void run() {
                String body = null;
                try {
                    body = doPost(url, params);
                } catch (Exception e) {
                    Log.e(TAG, url + ": " + e);
                }
                // Copied to a final local so that the inner Runnable can capture it.
                final String result = body;
                MAIN.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result == null) {
                            listener.fail();
                        } else {
                            listener.onSuccess(result);
                        }
                    }
                });
            }
        }).start();
    }

    /**
     * Returns the reply body, or null on an HTTP error status.
     */
    private static String doPost(String url, Map<String, String> params) throws Exception {
        StringBuilder form = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // A null value, such as a missing token, is left out of the form altogether rather
            // than sent empty.
            if (entry.getValue() == null) {
                continue;
            }
            if (form.length() > 0) {
                form.append('&');
            }
            // Only values are URL-encoded; keys are written as given, e.g. phone 138 and password
            // "a b" give phone=138&password=a+b.
            form.append(entry.getKey()).append('=').append(URLEncoder.encode(entry.getValue(), "UTF-8"));
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            // 15-second connect and read limits; a timeout throws, and the listener then gets
            // fail.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(15000);
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            // Any status other than 200, including other 2xx codes, returns null, so the listener
            // gets fail.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.e(TAG, url + ": HTTP " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                reply.write(buf, 0, n);
            }
            in.close();
            return new String(reply.toByteArray(), "UTF-8");
        } finally {
            // disconnect runs on every path, including the early null return and thrown
            // exceptions.
            conn.disconnect();
        }
    }
}
