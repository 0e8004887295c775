/*
 * Checks the smart-home screen reached from the home function grid: its air header, its scene row,
 * and the offline state for a house whose gateway answers with an error. main() logs in through
 * the splash with stored credentials. smartHome() additionally opens the screen with its default
 * Intent and waits for the temperature to leave its placeholder. texts() flattens a view tree for
 * searching. reset() clears only the user and house before calling Driver.server().
 */
package com.dd121.orange.ui.function;

import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.R;
import com.dd121.orange.ui.home.FunctionEditActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.smarthome.ZGPanelAdaptersTest;
import com.dd121.orange.util.SPUtils;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SmartHomeActivityTest {

    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    /** Launcher with stored credentials → main screen (house 101, gateway GW0001). */
    public static MainActivity main() {
        SPUtils.setParam("FIRST_OPEN", false);
        SPUtils.setParam("AUTO_LOGIN", true);
        SPUtils.setParam("USERNAME", "13800000001");
        SPUtils.setParam("PASSWORD", "123456");
        Robolectric.buildActivity(LogoSplashActivity.class).setup();
        Intent next = Driver.nextStarted(5000);
        // Unlike Screens.community, the started Intent's component is not checked before
        // MainActivity is built from it.
        MainActivity m = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        Driver.settle(1500);
        return m;
    }

    /** Logged in, then the smart-home screen as UIHelper opens it, with its first answers in. */
    public static SmartHomeActivity smartHome() {
        main();
        SmartHomeActivity s = Robolectric.buildActivity(SmartHomeActivity.class).setup().get();
        TextView t = s.findViewById(R.id.tv_zg_temperature);
        // The temperature begins with a -- placeholder until the gateway data arrives; the wait's
        // result is ignored, so callers get the screen even if it never changes.
        Driver.until(() -> !t.getText().toString().startsWith("--"), 8000);
        return s;
    }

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

    @Test
    public void fromLauncherAirHeaderAndSceneRun() throws Exception {
        MainActivity m = main();
        RecyclerView grid = m.findViewById(R.id.rv_function);
        // The last cell of the home function grid opens FunctionEditActivity, whose grid holds the
        // smart-home entry.
        grid.getChildAt(grid.getChildCount() - 1).performClick();
        FunctionEditActivity edit = Driver.follow(FunctionEditActivity.class, 3000);
        GridView gv = edit.findViewById(R.id.gv_function);
        int pos = -1;
        // Keeps the last position whose texts contain the label; if none matches, pos stays -1.
        for (int i = 0; i < gv.getAdapter().getCount(); i++) {
            if (texts(gv.getAdapter().getView(i, null, gv)).contains("智能家居")) {
                pos = i;
            }
        }
        gv.performItemClick(null, pos, pos);
        SmartHomeActivity s = Driver.follow(SmartHomeActivity.class, 3000);
        TextView t = s.findViewById(R.id.tv_zg_temperature);
        assertTrue(Driver.until(() -> t.getText().toString().equals("23℃"), 8000));
        assertEquals("湿度：45%   PM2.5：12", ((TextView) s.findViewById(R.id.tv_zg_humidity_and_pm)).getText().toString());

        // The scene row lists the gateway's scenes; a tap runs one
        RecyclerView scenes = s.findViewById(R.id.rv_zg_scene);
        // The row holds at least three scenes, and the first one's text comes first in the
        // flattened texts.
        assertTrue(scenes.getAdapter().getItemCount() >= 3);
        assertTrue(texts(scenes).startsWith("回家|"));
        scenes.getChildAt(0).performClick();
        LoadingView lv = s.findViewById(R.id.loadingView);
        // Running a scene shows the loading view with its success text; the command sent is then
        // checked through ZGPanelAdaptersTest.cloudVal(4).
        assertTrue(Driver.until(() -> texts(lv).contains("执行成功"), 8000));
        assertEquals(View.VISIBLE, lv.getVisibility());
        assertEquals("1,0", ZGPanelAdaptersTest.cloudVal(4));
        // The loading view hides itself within a second and a half of the result.
        Driver.settle(1500);
        assertEquals(View.GONE, lv.getVisibility());
    }

    @Test
    public void gatewayAnsweringWithErrorShowsOffline() throws Exception {
        // Room 305 selects the house with gateway GW0003, which answers with an error.
        SPUtils.setParam("ROOM_ID", "42", 305);
        main();
        assertEquals("GW0003", AppConfig.mHouse.getGatewaySn());
        SmartHomeActivity s = Robolectric.buildActivity(SmartHomeActivity.class).setup().get();
        TextView tip = s.findViewById(R.id.tv_tip);
        assertTrue(Driver.until(() -> s.getString(R.string.gateway_offline).equals(tip.getText().toString()), 8000));
        assertEquals(View.VISIBLE, s.findViewById(R.id.rl_no_data).getVisibility());
        // With the gateway offline, the no-data layout shows and the scene row stays empty.
        assertEquals(0, ((RecyclerView) s.findViewById(R.id.rv_zg_scene)).getAdapter().getItemCount());
        Driver.tap(s, R.id.iv_house_hold_message);
        assertEquals(s.getString(R.string.error_gateway_status), ShadowToast.getTextOfLatestToast());
        // The household-message tap is refused with a toast, and nothing is started while the
        // gateway is offline.
        assertNull(Driver.nextStarted(500));
    }
}
