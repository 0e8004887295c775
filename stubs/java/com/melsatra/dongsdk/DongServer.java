// Stand-in for the door-station SDK's link to its platform: form POSTs to the stand-in server's /dong/<call> on a worker thread, answers handed to the main looper.
package com.melsatra.dongsdk;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

final class DongServer {
    private static final String TAG = "DongServer";
    private static final ExecutorService WORKER = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "dong-sdk");
        t.setDaemon(true);
        return t;
    });

    /** Receives the answer body on the main thread; null when the server could not be reached. */
    interface Answer {
        void onAnswer(String body);
    }

    private DongServer() {
    }

    /** params are name, value, name, value... */
    static void call(final String call, final String[] params, final Answer answer) {
        WORKER.execute(() -> {
            final String body = post(call, params);
            main(() -> answer.onAnswer(body));
        });
    }

    static void main(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    /** Calls the server on the caller's thread; the answer body, or null when it could not be reached. */
    static String post(String call, String[] params) {
        HttpURLConnection conn = null;
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i + 1 < params.length; i += 2) {
                if (form.length() > 0) form.append('&');
                form.append(URLEncoder.encode(params[i], "UTF-8")).append('=')
                        .append(URLEncoder.encode(params[i + 1] == null ? "" : params[i + 1], "UTF-8"));
            }
            String base = System.getProperty("stub.server", "http://127.0.0.1:18080");
            conn = (HttpURLConnection) new URL(base + "/dong/" + call).openConnection();
            conn.setConnectTimeout(5000);
            conn.setReadTimeout(15000);
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
            OutputStream out = conn.getOutputStream();
            out.write(form.toString().getBytes("UTF-8"));
            out.close();
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Log.w(TAG, call + " -> HTTP " + conn.getResponseCode());
                return null;
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            while ((n = in.read(buf)) != -1) {
                bytes.write(buf, 0, n);
            }
            in.close();
            return bytes.toString("UTF-8");
        } catch (IOException e) {
            Log.w(TAG, call + " failed: " + e);
            return null;
        } finally {
            if (conn != null) conn.disconnect();
        }
    }
}
