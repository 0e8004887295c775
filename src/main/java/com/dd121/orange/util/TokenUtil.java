/*
 * Requests the camera play token asynchronously and stores it in the static AppConfig.mPlayToken
 * when the reply's rstCode is 1000. On a failed request, another code or unparsable JSON, the
 * stored token stays as it was, and the caller gets no signal beyond the log.
 */
package com.dd121.orange.util;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.api.SmartHomeAPI;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * Fetches the camera play token from the community API into AppConfig.mPlayToken.
 */
public class TokenUtil {

    public static void getPlayToken() {
        SmartHomeAPI.getPlayToken(new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(byte[]) decodes with the platform default charset, which is UTF-8 on
                // Android.
                String result = new String(responseBody);
                LogUtil.i("TokenUtil.class->getPlayToken()->onSuccess:" + result);
                try {
                    JSONObject jsonObject = JSONObject.parseObject(result);
                    if (jsonObject.getIntValue("rstCode") == 1000) {
                        AppConfig.mPlayToken = jsonObject.getString("token");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                LogUtil.e("TokenUtil.class->getPlayToken()->onFailure:" + statusCode);
            }
        });
    }
}
