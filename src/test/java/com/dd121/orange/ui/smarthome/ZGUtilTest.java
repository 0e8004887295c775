/*
 * Checks how ZGUtil.getDevList sorts a flat device list into panels, by category and by model
 * where several panels share a category. One list covering each category is built with dev. uuids
 * renders each panel's picks in list order as uuid or uuid:itemType, so a single string comparison
 * checks both the membership of a panel and the light row types. Runs as a plain JUnit test
 * without the Robolectric runner.
 */
package com.dd121.orange.ui.smarthome;

import static org.junit.Assert.assertEquals;

import com.dd121.orange.ui.smarthome.bean.ZGDevListBean.DataResponseBean.DevBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.ui.smarthome.utils.ZGUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ZGUtilTest {

    static DevBean dev(int uuid, String category, String model, String val) {
        DevBean d = new DevBean();
        d.setUuid(uuid);
        d.setCategory(category);
        d.setModel(model);
        d.setVal(val);
        return d;
    }

    /**
     * itemType is added only when it is positive; e.g. a light with type 1 renders as 1:1, while a
     * curtain with type 0 renders as 4.
     */
    static String uuids(int type, List<DevBean> all) {
        StringBuilder b = new StringBuilder();
        for (DevBean d : ZGUtil.getDevList(type, all)) {
            b.append(d.getUuid()).append(d.getItemType() > 0 ? ":" + d.getItemType() : "").append(' ');
        }
        return b.toString().trim();
    }

    /** Category (and model where the category is shared) picks the panel; lights get their row type. */
    @Test
    public void categoryAndModelPickThePanel() {
        List<DevBean> all = new ArrayList<>();
        all.add(dev(1, "single_fire_switch", "fire_switch_1", "1"));
        all.add(dev(2, "single_zf_switch", "zf_dimmer_1", "1,60"));
        all.add(dev(3, "dimmer_switch", "x", "-1"));
        all.add(dev(4, "curtain_controller", "curtain_motor", "-1,0"));
        all.add(dev(5, "air_conditioner", "air_midea_ac", "1,2,8,26"));
        all.add(dev(6, "infrared_device", "ir_air_conditioner", "-1"));
        all.add(dev(7, "infrared_device", "ir_tv", "-1"));
        all.add(dev(8, "thermostat", "th_ducted_3h1_conditioner", "1,0,7"));
        all.add(dev(9, "thermostat", "th_eleheating_3h1_conditioner", "1,0,0,22"));
        all.add(dev(10, "thermostat", "th_other", "1"));
        all.add(dev(11, "background_music", "bm_player", "1,9"));
        all.add(dev(12, "air_cleaner", "air_cleaner", "1,0,7"));
        all.add(dev(13, "air_box", "air_box", "23,45,0,12"));
        all.add(dev(14, "camera", "cam", ""));
        all.add(dev(15, "security_sensor", "ss_door_sensor", "0"));
        all.add(dev(16, "door_lock", "lock", "0"));
        // A device with null category, model and val must not break the sorting; it ends up in the
        // other panel.
        all.add(dev(17, null, null, null));
        // The switch and both dimmer categories go to the light panel: the switch with row type 1
        // and the two dimmers with row type 2.
        assertEquals("1:1 2:2 3:2", uuids(ZGManager.DEV_TYPE_LIGHT, all));
        assertEquals("4", uuids(ZGManager.DEV_TYPE_CURTAIN, all));
        // The infrared air conditioner joins the air-conditioner panel by its model, while the
        // infrared TV falls through to other.
        assertEquals("5 6", uuids(ZGManager.DEV_TYPE_AIR_CONDITIONER, all));
        // Thermostats split by model: ducted to new wind, electric heating to floor heat, and any
        // other model to other.
        assertEquals("8", uuids(ZGManager.DEV_TYPE_NEW_WIND, all));
        assertEquals("9", uuids(ZGManager.DEV_TYPE_FLOOR_HEAT, all));
        assertEquals("14", uuids(ZGManager.DEV_TYPE_MONITOR, all));
        assertEquals("11", uuids(ZGManager.DEV_TYPE_MEDIA, all));
        assertEquals("13", uuids(ZGManager.DEV_TYPE_AIR_BOX, all));
        assertEquals("12", uuids(ZGManager.DEV_TYPE_AIR_CLEANER, all));
        assertEquals("15 16", uuids(ZGManager.DEV_TYPE_SECURITY_SENSOR, all));
        // Other collects whatever no panel claimed, here the infrared TV, the unknown thermostat
        // and the empty device.
        assertEquals("7 10 17", uuids(ZGUtil.DEV_TYPE_OTHER, all));
    }
}
