/*
 * Treats null and the zero-length string alike; text of only spaces is not empty.
 */
package com.dd121.orange.widget.timepicker;

/**
 * String checks.
 */
public class TextUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
