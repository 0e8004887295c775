package com.lanrebex.iot.api;

import java.util.HashMap;
import java.util.Map;

/**
 * Request parameter map: every value is stored as text, and a null value is left out, so unset
 * optional fields are neither sent nor signed.
 */
public class UiotHashMap extends HashMap<String, String> {

    private static final long serialVersionUID = 1L;

    public UiotHashMap() {
    }

    public UiotHashMap(Map<String, String> map) {
        if (map != null) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                put(entry.getKey(), entry.getValue());
            }
        }
    }

    @Override
    public String put(String key, String value) {
        if (value == null) {
            return null;
        }
        return super.put(key, value);
    }

    /**
     * Numbers and enums are stored as their text, e.g. 12 becomes "12" and OptType.DEVICE "DEVICE".
     */
    public String put(String key, Object value) {
        return put(key, value == null ? null : value.toString());
    }
}
