/*
 * Provides shared steps for the community-screen tests. reset() clears the static AppConfig
 * session fields, calls Driver.server() and empties FileProvider's path cache. community() stores
 * auto-login preferences, runs the splash, follows it to MainActivity and opens the community tab.
 * The list helpers read cells by asking the adapter to build each view, and texts() flattens a
 * view tree into its TextView texts for tapItem and rows to search. pullUp scrolls a list to its
 * end and sends a synthetic upward drag to the refresh layout.
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.core.content.FileProvider;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.util.SPUtils;

import org.robolectric.Robolectric;

import java.lang.reflect.Field;
import java.util.Map;

/** Test helper for the community screens: start through the splash's auto-login, open the community tab, read and tap lists. */
public final class Screens {
    private Screens() {
    }

    /**
     * Runs before each test: these AppConfig fields are static, so a previous test's login, house
     * and device list would otherwise carry over.
     */
    public static void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        AppConfig.mDeviceId = null;
        AppConfig.mIsMonitoring = false;
        AppConfig.mIsHaveSdkDevice = false;
        AppConfig.mDeviceInfoLIst.clear();
        Driver.server();
        // FileProvider keeps the folders it resolved in a static map, and each test has its own data folder
        try {
            Field cache = FileProvider.class.getDeclaredField("sCache");
            cache.setAccessible(true);
            ((Map<?, ?>) cache.get(null)).clear();
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test rather than leaving stale folder entries behind.
            throw new AssertionError(e);
        }
    }

    /** Launcher with stored credentials → main screen → community tab. */
    public static MainActivity community(String phone) {
        // FIRST_OPEN false and AUTO_LOGIN true with stored credentials make the splash log in by
        // itself and start MainActivity.
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", phone);
        SPUtils.setParam("PASSWORD", "123456");
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Intent next = Driver.nextStarted(5000);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The splash only requests MainActivity, so the screen is built from that Intent and given
        // time to load before the tab is tapped.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Driver.settle(1500);
        Driver.tap(m, R.id.rb_community_tab);
        Driver.settle(300);
        return m;
    }

    /** Taps the grid or list cell whose texts contain text. */
    public static void tapItem(AdapterView<?> list, String text) {
        // Cells are built with a null convertView, so every adapter position is checked whether or
        // not it is laid out; only the first match is clicked.
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            View v = list.getAdapter().getView(i, null, list);
            if (texts(v).contains(text)) {
                list.performItemClick(v, i, i);
                Driver.settle(300);
                return;
            }
        }
        // Fails the test when no cell's texts contain the text.
        fail("no item " + text);
    }

    /** The texts of every cell the list's adapter makes. */
    public static String rows(AdapterView<?> list) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            b.append(texts(list.getAdapter().getView(i, null, list))).append('\n');
        }
        return b.toString();
    }

    /**
     * Depth-first: a TextView gives its text plus a bar, a ViewGroup the concatenation of its
     * children, and any other view an empty string; a row holding texts A and B yields A|B|.
     */
    public static String texts(View v) {
        if (v instanceof TextView) {
            return ((TextView) v).getText() + "|";
        }
        StringBuilder b = new StringBuilder();
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                b.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return b.toString();
    }

    public static String text(android.app.Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Pulls the refresh layout up (load more) after scrolling its list to the end. */
    public static void pullUp(View refresh, android.widget.AbsListView list) {
        // Selects the last item so the list is at its end before the drag starts.
        list.setSelection(list.getCount() - 1);
        Driver.settle(200);
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        float y = refresh.getHeight() - 10;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        // The drag starts 10 px above the bottom edge and moves up 60 px every 10 ms for ten
        // steps; the release at 120 ms is 600 px higher.
        for (int i = 1; i <= 10; i++) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 10, MotionEvent.ACTION_MOVE, x, y - i * 60, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 120, MotionEvent.ACTION_UP, x, y - 600, 0));
        Driver.settle(500);
    }
}
