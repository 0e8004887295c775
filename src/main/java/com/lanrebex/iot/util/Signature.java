package com.lanrebex.iot.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;
import java.util.TreeMap;

/**
 * Request signature: the parameters sorted by key and joined as "k1=v1&k2=v2...", then
 * digest(appKey + content + appSecret) as 32 uppercase hex characters.
 */
public class Signature {

    /**
     * Sorts by key (String order) and leaves out null or empty values.
     */
    public static String getSignContent(Map<String, String> params) {
        StringBuilder content = new StringBuilder();
        for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
            if (entry.getValue() == null || entry.getValue().length() == 0) {
                continue;
            }
            if (content.length() > 0) {
                content.append('&');
            }
            content.append(entry.getKey()).append('=').append(entry.getValue());
        }
        return content.toString();
    }

    /**
     * signType names the digest, e.g. "md5".
     */
    public static String getSign(String content, String appKey, String appSecret, String signType) {
        try {
            MessageDigest digest = MessageDigest.getInstance(signType.toUpperCase());
            byte[] bytes = digest.digest((appKey + content + appSecret).getBytes(StandardCharsets.UTF_8));
            StringBuilder hex = new StringBuilder();
            for (byte b : bytes) {
                hex.append(String.format("%02X", b & 0xff));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalArgumentException(signType, e);
        }
    }
}
