/*
 * Maps each device's category and model to a panel type, and uses that one mapping for three jobs:
 * filtering cloud devices for a panel, filtering devices that are being added, and naming a
 * device's kind from string resources. getDevType is the only place the mapping lives, so a
 * category added there reaches all three jobs at once. getDevList also sets the light row type on
 * the beans it returns.
 */
package com.dd121.orange.ui.smarthome.utils;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.smarthome.bean.AddDevActionBean;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Sorts the gateway's devices into the panels (ZGManager.DEV_TYPE_*) by category and model.
 * Type 10 is "other": every device no panel takes.
 */
public class ZGUtil {

    public static final int DEV_TYPE_OTHER = 10;

    /**
     * A null category returns type 10 before the switch, because switching on a null String throws
     * NullPointerException. An unknown category also falls through to 10.
     */
    private static int getDevType(String category, String model) {
        if (category == null) {
            return DEV_TYPE_OTHER;
        }
        switch (category) {
            case "single_zf_switch":
            case "single_fire_switch":
            case "dimmer_switch":
                return ZGManager.DEV_TYPE_LIGHT;
            case "curtain_controller":
                return ZGManager.DEV_TYPE_CURTAIN;
            case "air_conditioner":
                return ZGManager.DEV_TYPE_AIR_CONDITIONER;
            // Infrared devices count as air conditioners only for the two air-conditioner models.
            // Any other model, or a null model, gives type 10.
            case "infrared_device":
                if ("ir_air_conditioner".equals(model) || "ir_air_conditioner_code".equals(model)) {
                    return ZGManager.DEV_TYPE_AIR_CONDITIONER;
                }
                return DEV_TYPE_OTHER;
            // Thermostats are split by model: the ducted model goes to DEV_TYPE_NEW_WIND, the
            // electric-heating model to DEV_TYPE_FLOOR_HEAT, and any other model to 10.
            case "thermostat":
                if ("th_ducted_3h1_conditioner".equals(model)) {
                    return ZGManager.DEV_TYPE_NEW_WIND;
                }
                if ("th_eleheating_3h1_conditioner".equals(model)) {
                    return ZGManager.DEV_TYPE_FLOOR_HEAT;
                }
                return DEV_TYPE_OTHER;
            case "camera":
                return ZGManager.DEV_TYPE_MONITOR;
            case "background_music":
                return ZGManager.DEV_TYPE_MEDIA;
            case "air_box":
                return ZGManager.DEV_TYPE_AIR_BOX;
            case "air_cleaner":
                return ZGManager.DEV_TYPE_AIR_CLEANER;
            case "security_sensor":
            case "protocol_converter":
            case "door_lock":
                return ZGManager.DEV_TYPE_SECURITY_SENSOR;
            default:
                return DEV_TYPE_OTHER;
        }
    }

    /**
     * The devices of one panel type, in list order. Lights get their row type: a dimmer (category
     * dimmer_switch, or a state with a brightness, "1,60") is 2, a plain switch 1.
     */
    public static List<ZGDevListBean.DataResponseBean.DevBean> getDevList(int type, List<ZGDevListBean.DataResponseBean.DevBean> devList) {
        // Builds a new list but holds the caller's own bean objects, so the row types set below
        // are written into those beans. A null devList throws; an empty one gives an empty list.
        List<ZGDevListBean.DataResponseBean.DevBean> result = new ArrayList<>();
        for (ZGDevListBean.DataResponseBean.DevBean dev : devList) {
            if (getDevType(dev.getCategory(), dev.getModel()) == type) {
                // Only lights whose itemType is still 0 get a type. Example: a single_fire_switch
                // with val "1,60" gets 2, and with val "1" or null it gets 1. Any dimmer_switch
                // gets 2 whatever its val.
                if (type == ZGManager.DEV_TYPE_LIGHT && dev.getItemType() == 0) {
                    boolean dimmer = "dimmer_switch".equals(dev.getCategory())
                            || (dev.getVal() != null && dev.getVal().contains(","));
                    dev.setItemType(dimmer ? 2 : 1);
                }
                result.add(dev);
            }
        }
        return result;
    }

    /**
     * Applies the same category and model filter to devices that are being added, keeping their
     * order and setting no row type.
     */
    public static List<AddDevActionBean> getDevListByAddDev(int type, List<AddDevActionBean> devList) {
        List<AddDevActionBean> result = new ArrayList<>();
        for (AddDevActionBean dev : devList) {
            if (getDevTypeByAddDev(dev) == type) {
                result.add(dev);
            }
        }
        return result;
    }

    public static int getDevTypeByAddDev(AddDevActionBean dev) {
        return getDevType(dev.getCategory(), dev.getModel());
    }

    /**
     * The name of the device's kind, as shown to the user.
     */
    public static String getDevCategory(ZGDevListBean.DataResponseBean.DevBean dev) {
        int resId;
        switch (getDevType(dev.getCategory(), dev.getModel())) {
            case ZGManager.DEV_TYPE_LIGHT: resId = R.string.zg_light; break;
            case ZGManager.DEV_TYPE_CURTAIN: resId = R.string.zg_curtain; break;
            case ZGManager.DEV_TYPE_AIR_CONDITIONER: resId = R.string.zg_air_conditioner; break;
            case ZGManager.DEV_TYPE_NEW_WIND: resId = R.string.zg_new_wind; break;
            case ZGManager.DEV_TYPE_FLOOR_HEAT: resId = R.string.zg_floor_heat; break;
            case ZGManager.DEV_TYPE_MONITOR: resId = R.string.zg_monitor; break;
            case ZGManager.DEV_TYPE_MEDIA: resId = R.string.zg_media; break;
            case ZGManager.DEV_TYPE_AIR_BOX: resId = R.string.zg_air_box; break;
            case ZGManager.DEV_TYPE_AIR_CLEANER: resId = R.string.zg_air_cleaner; break;
            case ZGManager.DEV_TYPE_SECURITY_SENSOR: resId = R.string.zg_security; break;
            default: resId = R.string.other; break;
        }
        // Every type that getDevType can return has a label above; type 10, or any other value,
        // shows R.string.other.
        return MyApplication.getContext().getString(resId);
    }
}
