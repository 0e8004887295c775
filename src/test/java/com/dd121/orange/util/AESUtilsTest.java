package com.dd121.orange.util;

import static org.junit.Assert.assertEquals;

import java.nio.charset.StandardCharsets;
import java.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

/**
 * The QR pass payload is AES (ECB, PKCS5) under the 16-byte key, as Base64: a door device with
 * the key reads the payload back.
 */
public class AESUtilsTest {

    @Test
    public void payloadReadsBackWithTheKey() throws Exception {
        String key = "0123456789abcdef";
        String payload = "张三,0,42,101,1700000000,3600";
        String encrypted = AESUtils.getInstance(key).encrypt(payload);

        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
        String decrypted = new String(cipher.doFinal(Base64.getDecoder().decode(encrypted)), StandardCharsets.UTF_8);
        assertEquals(payload, decrypted);
    }
}
