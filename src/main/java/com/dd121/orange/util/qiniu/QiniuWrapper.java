/*
 * Uploads a local file to the image store. uploadPic starts a new thread for each call, and that
 * thread streams the file as the body of a POST to the formal or test base address, chosen by
 * AppConfig.mIsFormal, with the key appended. A 2xx response reports success, while any other code
 * or an IOException reports failure. The listener runs on the worker thread, so UI work has to be
 * posted back.
 */
package com.dd121.orange.util.qiniu;

import com.dd121.orange.AppConfig;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Uploads a picture to the image store: a POST of the file's bytes to the store's address plus
 * the key. Runs on its own thread; the callback comes from that thread.
 */
public class QiniuWrapper {

    public interface OnUploadSuccess {
        void onUploadSuccess();

        void onUploadFailed();
    }

    public void uploadPic(final String filePath, final String key, final OnUploadSuccess listener) {
        new Thread(() -> {
            if (upload(filePath, key)) {
                // listener must not be null; it is called once, after upload returns.
                listener.onUploadSuccess();
            } else {
                listener.onUploadFailed();
            }
        }).start();
    }

    private boolean upload(String filePath, String key) {
        String base = AppConfig.mIsFormal ? AppConfig.QN_FORMAL_URL : AppConfig.QN_TEST_URL;
        HttpURLConnection connection = null;
        try (InputStream in = new FileInputStream(filePath)) {
            // The file is opened first, so a missing file fails before any connection is made.
            connection = (HttpURLConnection) new URL(base + key).openConnection();
            // Both values are milliseconds: 15 s to connect and 30 s for each read.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(30000);
            connection.setDoOutput(true);
            connection.setRequestMethod("POST");
            connection.setRequestProperty("Content-Type", "image/jpeg");
            try (OutputStream out = connection.getOutputStream()) {
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
            }
            // Called after the body stream is closed; it sends the request and blocks until the
            // status arrives.
            int code = connection.getResponseCode();
            return code >= 200 && code < 300;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
