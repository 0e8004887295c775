/*
 * Encrypts text with AES in ECB mode with PKCS5 padding, keyed by the UTF-8 bytes of a string, and
 * returns Base64 with no line breaks. getInstance builds a new object on every call.
 */
package com.dd121.orange.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES (ECB, PKCS5 padding) with a 16-byte key; the cipher text is given as Base64.
 */
public class AESUtils {

    private final SecretKeySpec mKey;

    /**
     * The key string must encode to 16, 24 or 32 bytes; any other length makes cipher.init throw
     * inside encrypt.
     */
    private AESUtils(String key) {
        mKey = new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES");
    }

    public static AESUtils getInstance(String key) {
        return new AESUtils(key);
    }

    public String encrypt(String content) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, mKey);
        return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }
}
