// Stand-in for the door-station SDK's push settings helper.
package com.melsatra.dongsdk;

import java.util.Locale;

public class PushInfo {
    private PushInfo() {
    }

    /** Language of push texts: 0 Chinese, 1 any other language. */
    public static int getLanguageType() {
        return "zh".equals(Locale.getDefault().getLanguage()) ? 0 : 1;
    }
}
