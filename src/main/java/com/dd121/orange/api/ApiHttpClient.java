package com.dd121.orange.api;

import com.dd121.orange.AppConfig;
import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.PersistentCookieStore;
import com.loopj.android.http.RequestParams;

import cz.msebera.android.httpclient.cookie.Cookie;

/**
 * Posts the community API requests through the one AsyncHttpClient that MyApplication sets up.
 */
public class ApiHttpClient {

    private static AsyncHttpClient mHttpClient;

    public static void setHttpClient(AsyncHttpClient httpClient) {
        mHttpClient = httpClient;
    }

    /**
     * The cookies kept from earlier answers, as one Cookie header value ("" when there are none).
     */
    public static String getCookie(AppConfig appConfig) {
        StringBuilder builder = new StringBuilder();
        for (Cookie cookie : new PersistentCookieStore(appConfig.getContext()).getCookies()) {
            if (builder.length() > 0) {
                builder.append("; ");
            }
            builder.append(cookie.getName()).append("=").append(cookie.getValue());
        }
        return builder.toString();
    }

    public static void setCookie(String cookie) {
        if (cookie != null && cookie.length() > 0) {
            mHttpClient.addHeader("Cookie", cookie);
        }
    }

    public static void post(String url, RequestParams params, AsyncHttpResponseHandler responseHandler) {
        mHttpClient.post(url, params, responseHandler);
    }
}
