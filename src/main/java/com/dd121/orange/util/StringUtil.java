package com.dd121.orange.util;

import java.util.List;
import java.util.regex.Pattern;

/**
 * Text checks used by the input forms.
 */
public class StringUtil {

    private static final Pattern CHINESE = Pattern.compile("[\\u4e00-\\u9fa5]");
    private static final Pattern SPECIAL = Pattern.compile("[^a-zA-Z0-9\\u4e00-\\u9fa5]");
    private static final Pattern LETTERS_AND_DIGITS = Pattern.compile("[a-zA-Z0-9]+");

    /**
     * True when the text holds at least one Chinese character.
     */
    public static boolean isContainChinese(String str) {
        return str != null && CHINESE.matcher(str).find();
    }

    /**
     * True when the text holds a character that is no letter, digit or Chinese character.
     */
    public static boolean isContainSpecial(String str) {
        return str != null && SPECIAL.matcher(str).find();
    }

    /**
     * True when every character is a letter or a digit.
     */
    public static boolean isContainAll(String str) {
        return str != null && LETTERS_AND_DIGITS.matcher(str).matches();
    }

    /**
     * The items joined with the separator, e.g. [1, 2] and "-" give "1-2".
     */
    public static String listToString(List<String> list, String separator) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }
}
