/*
 * Checks the community API signing helpers against fixed expected digests: the plain MD5 helper,
 * the login sign and the edit-users sign. setUp writes SmartHomeUtil's private static url, key and
 * secret by reflection, and every expected digest depends on those exact values.
 */
package com.dd121.orange.api;

import static org.junit.Assert.assertEquals;

import java.lang.reflect.Field;

import org.junit.Before;
import org.junit.Test;

/**
 * The community API's request sign: MD5 of the URL-encoded "POST" + url + sorted key=value pairs
 * + secret (vectors from server-protocols.md 1.3).
 */
public class SmartHomeUtilTest {

    @Before
    public void setUp() throws Exception {
        set("mWebUrl", "http://127.0.0.1:8080/api/");
        set("mApiKey", "TESTKEY");
        set("mSecretKey", "TESTSECRET");
    }

    /**
     * Uses getDeclaredField, so the name must be declared on SmartHomeUtil itself; null is passed
     * as the target because the fields are static.
     */
    private static void set(String name, String value) throws Exception {
        Field field = SmartHomeUtil.class.getDeclaredField(name);
        field.setAccessible(true);
        field.set(null, value);
    }

    @Test
    public void md5() {
        assertEquals("e10adc3949ba59abbe56e057f20f883e", SmartHomeUtil.getMd5("123456"));
    }

    @Test
    public void loginSign() {
        assertEquals("be2eb54ab957b70bee99fe89256e9219", SmartHomeUtil.getLoginSign("1700000000", "userLanding",
                "13800000000", SmartHomeUtil.getMd5("123456")));
    }

    @Test
    public void signEncodesTextAndSortsKeys() {
        // The nickname mixes CJK characters, a space, '*' and '~', so the expected digest depends
        // on how each of them is URL-encoded; the empty values still take part in the signed
        // input.
        assertEquals("c9508b019cf915ccecf3542c98ef8dcd", SmartHomeUtil.getEditUsersSign("1700000000", "editUsers",
                "42", "张三 a*b~", "", "", "", ""));
    }
}
