/*
 * Walks the text one code point at a time and reports whether any code point falls in a set of
 * emoji-related ranges. Null text has no emoji.
 */
package com.dd121.orange.util;

/**
 * Finds emoji in text.
 */
public class EmojiFilter {

    public static boolean containsEmoji(String source) {
        if (source == null) {
            return false;
        }
        for (int i = 0; i < source.length(); ) {
            int codePoint = source.codePointAt(i);
            if (isEmoji(codePoint)) {
                return true;
            }
            i += Character.charCount(codePoint);
        }
        return false;
    }

    private static boolean isEmoji(int codePoint) {
        // Any character above U+FFFF counts, whatever it is. The other ranges are the symbol and
        // dingbat blocks, the variation selectors, the zero-width joiner and the keycap mark.
        return codePoint > 0xFFFF
                || (codePoint >= 0x2600 && codePoint <= 0x27BF)
                || (codePoint >= 0x2B00 && codePoint <= 0x2BFF)
                || (codePoint >= 0xFE00 && codePoint <= 0xFE0F)
                || codePoint == 0x200D || codePoint == 0x20E3;
    }
}
