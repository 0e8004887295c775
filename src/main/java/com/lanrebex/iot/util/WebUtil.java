/*
 * Sends form-encoded HTTP POSTs and builds the strings they need. buildQuery turns a map into an
 * encoded form string, and buildRequestUrl appends such strings to a URL. doPost uses buildQuery
 * for its body, sets timeouts and headers, writes the body, checks the status and reads the whole
 * reply into a string. All methods are static and keep no state between calls.
 */
package com.lanrebex.iot.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * HTTP helpers of the client: form encoding, URL building and the POST itself.
 */
public class WebUtil {

    /**
     * "k1=v1&k2=v2" with keys and values URL-encoded in charset; null values are left out.
     */
    public static String buildQuery(Map<String, String> params, String charset) throws IOException {
        StringBuilder query = new StringBuilder();
        // A null map gives an empty string, which doPost then sends as an empty body.
        if (params == null) {
            return "";
        }
        for (Map.Entry<String, String> entry : params.entrySet()) {
            // Pairs with a null key or value are dropped, while an empty value stays as "k=". With
            // UTF-8, {"a":"x y","b":null} gives "a=x+y". Pair order is the map's own iteration
            // order.
            if (entry.getKey() == null || entry.getValue() == null) {
                continue;
            }
            if (query.length() > 0) {
                query.append('&');
            }
            query.append(URLEncoder.encode(entry.getKey(), charset)).append('=')
                    .append(URLEncoder.encode(entry.getValue(), charset));
        }
        return query.toString();
    }

    /**
     * Appends each non-empty query to url, after "?" or "&" as needed.
     */
    public static String buildRequestUrl(String url, String... queries) {
        StringBuilder result = new StringBuilder(url);
        boolean hasQuery = url.contains("?");
        for (String query : queries) {
            if (query == null || query.length() == 0) {
                continue;
            }
            result.append(hasQuery ? '&' : '?').append(query);
            hasQuery = true;
        }
        return result.toString();
    }

    /**
     * Posts params as an application/x-www-form-urlencoded body with the given headers and returns
     * the reply body; an HTTP error status throws an IOException.
     */
    public static String doPost(String url, Map<String, String> params, String charset, int connectTimeout,
                                int readTimeout, Map<String, String> headerMap) throws IOException {
        // The body is encoded before any connection is opened, so an unsupported charset fails
        // without touching the network.
        byte[] body = buildQuery(params, charset).getBytes(charset);
        HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
        try {
            conn.setRequestMethod("POST");
            conn.setConnectTimeout(connectTimeout);
            conn.setReadTimeout(readTimeout);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            // This is set before the caller's headers, so a Content-Type in headerMap replaces it.
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + charset);
            if (headerMap != null) {
                for (Map.Entry<String, String> header : headerMap.entrySet()) {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Writing and closing the body sends the request; getResponseCode below then waits for
            // the status line.
            OutputStream out = conn.getOutputStream();
            out.write(body);
            out.close();
            int code = conn.getResponseCode();
            // Any 4xx or 5xx status ends the call with the status code and message; the reply body
            // is not read.
            if (code >= 400) {
                throw new IOException("HTTP " + code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            ByteArrayOutputStream reply = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // The body is copied in 4096-byte chunks until end of stream and then decoded with the
            // same charset as the request.
            while ((n = in.read(buf)) != -1) {
                reply.write(buf, 0, n);
            }
            in.close();
            return new String(reply.toByteArray(), charset);
        } finally {
            // Runs on success and on every exception, so the connection is released either way.
            conn.disconnect();
        }
    }
}
