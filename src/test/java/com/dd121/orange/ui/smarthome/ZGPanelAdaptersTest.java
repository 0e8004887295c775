/*
 * Exercises the seven device panels of the smart-home screen: each panel lists its devices, and a
 * control in a row sends a command whose result the test reads back from the cloud device list.
 * panel switches the ViewPager to a tab and finds the page whose adapter class fits that tab.
 * press taps a control and waits until the device's val equals the expected string, and cloudVal
 * fetches that val through ZGManager's client. The second test checks that an answer still reaches
 * the tapped device bean after the adapter's data is cleared.
 */
package com.dd121.orange.ui.smarthome;

import static com.dd121.orange.ui.function.SmartHomeActivityTest.smartHome;
import static com.dd121.orange.ui.function.SmartHomeActivityTest.texts;
import static org.junit.Assert.*;

import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.Driver;
import com.dd121.orange.R;
import com.dd121.orange.ui.function.SmartHomeActivity;
import com.dd121.orange.ui.smarthome.adapter.ZGCurtainPanelAdapter;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.lanrebex.iot.api.request.device.DevListRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Each panel of the smart-home screen shows its devices; each control sends the value its adapter builds. */
@RunWith(RobolectricTestRunner.class)
public class ZGPanelAdaptersTest {

    @Before
    public void reset() {
        AppConfig.mUser = null;
        AppConfig.mHouse = null;
        Driver.server();
    }

    /** The device's state as the cloud stand-in holds it. */
    public static String cloudVal(int uuid) {
        DevListRequest r = new DevListRequest();
        r.setHostSn("GW0001");
        // Any exception is returned as its toString, so when the value is used in an assertion
        // message it shows the failure instead of a plain null; null means no device had the uuid.
        try {
            for (Object o : JSON.parseObject(ZGManager.getClient().execute(r).getBody())
                    .getJSONObject("dataResponse").getJSONArray("data")) {
                if (((JSONObject) o).getIntValue("uuid") == uuid) {
                    return ((JSONObject) o).getString("val");
                }
            }
        } catch (Exception e) {
            return e.toString();
        }
        return null;
    }

    RecyclerView panel(SmartHomeActivity s, int tab) {
        ViewPager vp = s.findViewById(R.id.vp_zg_dev_panel);
        vp.setCurrentItem(tab);
        Driver.settle(300);
        // Child order need not match tab order, so each page's adapter class name is matched
        // against the prefix at index tab; e.g. tab 2 needs a name starting with ZGAirCon.
        for (int i = 0; i < vp.getChildCount(); i++) {
            RecyclerView r = vp.getChildAt(i).findViewById(R.id.rcv_smart_home);
            if (r.getAdapter().getClass().getSimpleName().startsWith(
                    new String[]{"ZGLight", "ZGCurtain", "ZGAirCon", "ZGNewWind", "ZGFloorHeat", "ZGMedia", "ZGAirCleaner"}[tab])) {
                return r;
            }
        }
        throw new AssertionError("no panel " + tab);
    }

    void press(SmartHomeActivity s, int tab, int row, int id, int uuid, String val) {
        RecyclerView r = panel(s, tab);
        r.findViewHolderForAdapterPosition(row).itemView.findViewById(id).performClick();
        // The message carries the tab and the last val read, so a timeout shows what the cloud
        // held instead.
        assertTrue(tab + ":" + cloudVal(uuid), Driver.until(() -> val.equals(cloudVal(uuid)), 5000));
    }

    /**
     * Depth-first search that returns the first SeekBar under v, or null if there is none.
     */
    static SeekBar seekBar(View v) {
        if (v instanceof SeekBar) {
            return (SeekBar) v;
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            SeekBar b = seekBar(((ViewGroup) v).getChildAt(i));
            if (b != null) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void eachPanelShowsItsDevicesAndSendsItsCommands() throws Exception {
        SmartHomeActivity s = smartHome();
        assertTrue(texts(panel(s, 0)).startsWith("客厅灯|卧室调光灯|"));
        // Each press gives the tab, the row, the control id, the device uuid, and the val the
        // cloud must hold afterwards.
        press(s, 0, 0, R.id.btn_turn, 1, "-1");
        RecyclerView lights = panel(s, 0);
        SeekBar sb = seekBar(lights.findViewHolderForAdapterPosition(1).itemView);
        // setProgress alone fires no touch callbacks, so the adapter's stop-tracking handler is
        // called by hand. The stored val 1,30 shows that progress 33 is sent as level 30.
        sb.setProgress(33);
        ((SeekBar.OnSeekBarChangeListener) lights.getAdapter()).onStopTrackingTouch(sb);
        assertTrue(Driver.until(() -> "1,30".equals(cloudVal(2)), 5000));
        press(s, 1, 0, R.id.ll_curtain_stop, 4, "2,0");
        // The air conditioner shows 26℃ first; the plus control must store 27 as the last field,
        // and the panel must then show 27℃.
        assertTrue(texts(panel(s, 2)).contains("26℃"));
        press(s, 2, 0, R.id.iv_air_conditioner_add, 5, "1,2,8,27");
        assertTrue(Driver.until(() -> texts(panel(s, 2)).contains("27℃"), 3000));
        press(s, 3, 0, R.id.ll_high_wind, 7, "1,0,9");
        press(s, 4, 0, R.id.btn_turn, 8, "1,0,0,22");
        press(s, 5, 0, R.id.ll_play_or_pause, 9, "1,8");
        press(s, 6, 0, R.id.tv_wind_05, 10, "1,0,10");
    }

    /** A command's answer updates the row that was tapped, also when the list was emptied meanwhile (a house switch). */
    @Test
    public void curtainAnswerAfterListEmptied() throws Exception {
        SmartHomeActivity s = smartHome();
        RecyclerView r = panel(s, 1);
        ZGCurtainPanelAdapter a = (ZGCurtainPanelAdapter) r.getAdapter();
        ZGDevListBean.DataResponseBean.DevBean tapped = a.getData().get(0);
        r.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.ll_curtain_stop).performClick();
        // Clearing the adapter's data right after the tap leaves no row at position 0, yet the
        // bean captured before the tap must still receive the val 2,.
        a.setNewData(null);
        assertTrue(Driver.until(() -> "2,".equals(tapped.getVal()), 5000));
    }
}
