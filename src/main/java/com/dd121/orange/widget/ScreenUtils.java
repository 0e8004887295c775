/*
 * Caches the display's pixel width, height and density from a Context in static fields; the
 * getters and dp2px return 0 until initScreen has run.
 */
package com.dd121.orange.widget;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen size and density, read once by initScreen.
 */
public class ScreenUtils {

    private static int sScreenW;
    private static int sScreenH;
    private static float sDensity;

    public static void initScreen(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        sScreenW = metrics.widthPixels;
        sScreenH = metrics.heightPixels;
        sDensity = metrics.density;
    }

    public static int getScreenW() {
        return sScreenW;
    }

    public static int getScreenH() {
        return sScreenH;
    }

    public static int dp2px(int dp) {
        // Rounds to the nearest pixel; for example, 10 dp at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * sDensity + 0.5f);
    }
}
