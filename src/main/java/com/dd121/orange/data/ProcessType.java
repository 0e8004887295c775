/*
 * Static helpers that turn SDK and server codes into display values and ordered lists. Two methods
 * filter device lists and reorder them by online state. Others map integer codes for member type,
 * notification type, unlock method, face review state and repair type to localized strings through
 * MyApplication.getContext(); these must run after that context exists. Category, model and icon
 * keys map to drawable ids or resource names. getFunctionUrl picks a base address from
 * AppConfig.mIsFormal. The only shared state is a set of unlock-method constants used by
 * openDoorType.
 */
package com.dd121.orange.data;

import android.content.Context;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.bean.DeviceInfoWrapperBean;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.melsatra.dongsdk.DeviceInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 特定类型处理
 */
public class ProcessType {
    //设备列表
    public static List<DeviceInfo> getValidDeviceList(List<DeviceInfo> devices) {
        // Builds a new list and never changes the input. Entries with dwDeviceID of 0 or below are
        // dropped. Each online device is inserted at index 0, so online devices come first in
        // reverse input order, and offline ones follow in input order. For example, A(online),
        // B(offline), C(online) gives C, A, B. A null list throws on iteration.
        List<DeviceInfo> deviceList = new ArrayList<>();
        //过滤设备ID小于等于0的可视对讲设备
        for (DeviceInfo info : devices) {
            if (info.dwDeviceID > 0) {
                if (info.isOnline) {
                    deviceList.add(0, info);
                } else {
                    // Inserting at size() is a plain append, which keeps offline devices in
                    // arrival order.
                    deviceList.add(deviceList.size(), info);
                }
            }
        }
        return deviceList;
    }

    public static List<DeviceInfoWrapperBean.DeviceInfoBean> getOrderDeviceList(List<DeviceInfoWrapperBean.DeviceInfoBean> devices) {
        // Three buckets that each keep input order, joined at the end as normal, then
        // nonzero-dCode, then offline. For example, X(online, dCode 0), Y(offline), Z(online,
        // dCode 2) gives X, Z, Y.
        List<DeviceInfoWrapperBean.DeviceInfoBean> offline = new ArrayList<>();
        List<DeviceInfoWrapperBean.DeviceInfoBean> normal = new ArrayList<>();
        List<DeviceInfoWrapperBean.DeviceInfoBean> disabled = new ArrayList<>();
        for (DeviceInfoWrapperBean.DeviceInfoBean info : devices) {
            // parseInt runs for every entry before any filtering, so one bad id aborts the whole
            // ordering with NumberFormatException.
            if (Integer.parseInt(info.getDeviceId()) > 0) {
                // The online check comes before the dCode check, so an offline device with a
                // nonzero dCode lands in the offline bucket.
                if (info.getOnline() == 0) {
                    offline.add(info);
                } else {
                    if(info.getdCode() != 0){
                        disabled.add(info);
                    }else{
                        normal.add(info);
                    }
                }
            }
        }
        // The returned list is the normal bucket itself, extended in place.
        normal.addAll(disabled);
        normal.addAll(offline);
        return normal;
    }

    /**
     * Codes 1 to 4 get specific member labels. Every other value, including 0 and negatives, gets
     * the "other" label.
     */
    public static String getMemberType(int type) {
        int resId;
        switch (type) {
            case 1:
                resId = R.string.homeowner;
                break;
            case 2:
                resId = R.string.homeowner_attachment;
                break;
            case 3:
                resId = R.string.relatives;
                break;
            case 4:
                resId = R.string.lease;
                break;
            default:
                resId = R.string.other;
                break;
        }
        return MyApplication.getContext().getString(resId);
    }

    //家居类型
    public static int getDevIcon(ZGDevListBean.DataResponseBean.DevBean dev) {
        // The light icon is the default, so an unmatched category returns it. A thermostat with an
        // unlisted model also returns it. The model is read only for infrared and thermostat
        // categories, where a null model throws; a null category throws on the first check.
        int resId = R.mipmap.icon_light;
        if (dev.getCategory().equals("single_zf_switch") || dev.getCategory().equals("single_fire_switch") ||
                dev.getCategory().equals("curtain_controller")) {
            resId = R.mipmap.icon_light;
        } else if (dev.getCategory().equals("air_conditioner") ||
                (dev.getCategory().equals("infrared_device") && dev.getModel().equals("ir_air_conditioner")) ||
                (dev.getCategory().equals("infrared_device") && dev.getModel().equals("ir_air_conditioner_code"))) {
            resId = R.mipmap.icon_condition;
        } else if (dev.getCategory().equals("thermostat") && dev.getModel().equals("th_ducted_3h1_conditioner")) {
            resId = R.mipmap.icon_new_trend;
        } else if (dev.getCategory().equals("thermostat") && dev.getModel().equals("th_eleheating_3h1_conditioner")) {
            resId = R.mipmap.icon_floor_heat;
        } else if (dev.getCategory().equals("background_music")) {
            resId = R.mipmap.icon_music;
        } else if (dev.getCategory().equals("security_sensor") ||
                dev.getCategory().equals("protocol_converter") || dev.getCategory().equals("door_lock")) {
            resId = R.mipmap.icon_urgency;
        }
        return resId;
    }

    public static int getSmartDevIcon() {
        // Returns the light icon whatever device is meant.
        return R.mipmap.icon_light;
    }

    public static String getSystemBrand(int type) {
        return "";
    }

    public static String getFunctionUrl(String name) {
        // An unlisted name leaves url empty, so the query ends with just the image host path. A
        // null name makes the String switch throw NullPointerException.
        String url = "";
        switch (name) {
            case "物业公告":
                url = "wuyegonggao.jpg";
                break;
            case "生活缴费":
                url = "shenghuojiaofei.jpg";
                break;
            case "管家服务":
                url = "guanjiafuwu.jpg";
                break;
            case "社群活动":
                url = "shequnhuodong.jpg";
                break;
            case "社区学校":
                url = "shequxuexiao.jpg";
                break;
            case "健康体检":
                url = "jiankangtijian.jpg";
                break;
            case "房屋租售":
                url = "fangwuzushou.jpg";
                break;
            case "家政服务":
                url = "jiazhenfuwu.jpg";
                break;
            case "养老照料":
                url = "yanglaozhaoliao.jpg";
                break;
            case "活动推荐":
                url = "huodongtuijian.jpg";
                break;
            case "报事报修":
                url = "baoshibaoxiu.jpg";
                break;
            case "社区超市":
                url = "shequchaoshi.jpg";
                break;
            case "常用电话":
                url = "changyongdianhua.jpg";
                break;
            case "全屋定制":
                url = "quanwudingzhi.jpg";
                break;
            case "酒店服务":
                url = "jiudianfuwu.jpg";
                break;
            case "在线课堂":
                url = "zaixianketang.jpg";
                break;
            case "在线问诊":
                url = "zaixianwenzhen.jpg";
                break;
            case "培训活动":
                url = "peixunhuodong.jpg";
                break;
            case "社区保险":
                url = "shequbaoxian.jpg";
                break;
            case "旅游出行":
                url = "lvyouchuxing.jpg";
                break;
            case "餐饮服务":
                url = "canyinfuwu.jpg";
                break;
        }
        // The base address depends on mIsFormal. For example, a formal build passing the
        // property-notice name gets the formal base plus ?imgUrl=, the image host and
        // wuyegonggao.jpg.
        return (AppConfig.mIsFormal ? AppConfig.COMMUNITY_FUNCTION_FORMAL_URL : AppConfig.COMMUNITY_FUNCTION_TEST_URL) + "?imgUrl=http://images.example/" + url + "";
    }

    /**
     * 获取推送消息类别
     */
    public static String getNotifyType(int type) {
        // 0 is the "no match" marker, so unlisted types such as 109 or 111 return an empty string
        // instead of calling getString with an invalid id. Codes 104 and 105 share the visitor
        // label.
        int resId = 0;
        switch (type) {
            case 101:
                resId = R.string.property_announcement;
                break;
            case 102:
                resId = R.string.activities_recommended;
                break;
            case 103://小区监控
                resId = R.string.community_monitoring;
                break;
            case 104://访客消息
                resId = R.string.intelligent_visitor;
                break;
            case 105://访客消息
                resId = R.string.intelligent_visitor;
                break;
            case 106://报警消息
                resId = R.string.alarm_message;
                break;
            case 107://夫妻关爱
                resId = R.string.loved_ones;
                break;
            case 108://作为成员加入别人家
                resId = R.string.family_member_invitation;
                break;
            case 110:
                resId = R.string.face_services;
                break;
        }
        return resId == 0 ? "" : MyApplication.getContext().getString(resId);
    }

    public static String getFunctionIcon(String t) {
        // Maps server icon keys to local resource names returned as strings, not ids.
        // function_icon_all passes through unchanged, an unknown key gives "", and a null key
        // throws.
        String resId = "";
        switch (t) {
            case "function_icon_all":
                resId = "function_icon_all";
                break;
            case "a_icon_notice":
                resId = "function_icon_notice";
                break;
            case "a_icon_fix":
                resId = "function_icon_repair";
                break;
            case "a_icon_jiankong":
                resId = "function_icon_monitor";
                break;
            case "a_icon_jiaju":
                resId = "function_smart_home";
                break;
            case "a_icon_visitor":
                resId = "function_intelligent_visitor";
                break;
            case "a_icon_photo":
                resId = "function_icon_visitor_photo";
                break;
            case "a_icon_talk":
                resId = "function_icon_intercom";
                break;
            case "a_icon_num":
                resId = "function_icon_phone";
                break;
            case "a_icon_parking":
                resId = "function_icon_parking";
                break;
            case "a_icon_care":
                resId = "function_icon_famile_care";
                break;
            case "a_icon_shopping":
                resId = "function_icon_shopping";
                break;
        }
        return resId;
    }

    /**
     * Unlock and call-result codes used only by openDoorType. No constants exist for 9, 11, 12 or
     * 16 to 20, so those codes fall to the unknown label.
     */
    private static final int UNLOCK_APP = 1;

    private static final int UNLOCK_CARD = 2;

    private static final int UNLOCK_WIFI = 3;

    private static final int UNLOCK_TMP_PWD = 4;

    private static final int UNLOCK_PWD = 5;

    private static final int UNLOCK_CLOUD_CARD = 6;

    private static final int UNLOCK_BLUETOOTH = 7;

    private static final int UNLOCK_INDOOR = 8;

    private static final int UNLOCK_PHONE = 10;

    private static final int UNLOCK_FACE_RECOGNITION = 13;

    private static final int UNLOCK_HOUSEHOLDER_QR_CODE = 14;

    private static final int UNLOCK_VISITOR_QR_CODE = 15;

    private static final int CALL_TIME_OUT = 21;

    private static final int CLOUD_ANSWER = 22;

    private static final int PHONE_ANSWER = 23;

    public static String openDoorType(int type) {
        int resId;
        // The card and cloud-card codes deliberately fall through to the same access-card label.
        switch (type) {
            case UNLOCK_APP:
                resId = R.string.app;
                break;
            case UNLOCK_CARD:
            case UNLOCK_CLOUD_CARD:
                resId = R.string.access_card;
                break;
            case UNLOCK_WIFI:
                resId = R.string.wifi;
                break;
            case UNLOCK_TMP_PWD:
                resId = R.string.temporary_password;
                break;
            case UNLOCK_PWD:
                resId = R.string.resident_password;
                break;
            case UNLOCK_BLUETOOTH:
                resId = R.string.bluetooth;
                break;
            case UNLOCK_INDOOR:
                resId = R.string.indoor_unit;
                break;
            case UNLOCK_PHONE:
                resId = R.string.phone_key;
                break;
            case UNLOCK_FACE_RECOGNITION:
                resId = R.string.face_open_door;
                break;
            case UNLOCK_HOUSEHOLDER_QR_CODE:
                resId = R.string.household_qr_code;
                break;
            case UNLOCK_VISITOR_QR_CODE:
                resId = R.string.visitor_qr_code;
                break;
            case CALL_TIME_OUT:
                resId = R.string.cloud_call_timed_out;
                break;
            case CLOUD_ANSWER:
                resId = R.string.app_answer;
                break;
            case PHONE_ANSWER:
                resId = R.string.answer_the_phone;
                break;
            default:
                resId = R.string.unknown;
        }
        return MyApplication.getContext().getString(resId);
    }

    public static String faceState(int state) {
        //0：待审核	1：已通过	2：被驳回	3：待上传
        int resId;
        // States 0 to 3 get labels. Any other value gets the unknown label rather than an empty
        // string.
        switch (state) {
            case 0:
                resId = R.string.pending_review;
                break;
            case 1:
                resId = R.string.passed;
                break;
            case 2:
                resId = R.string.rejected;
                break;
            case 3:
                resId = R.string.to_be_uploaded;
                break;
            default:
                resId = R.string.unknown;
        }
        return MyApplication.getContext().getString(resId);
    }

    /**
     * Returns a color resource id, not a color value, so the caller must resolve it through
     * resources. State 3 and every unknown state reuse the pending-review color.
     */
    public static int faceStateColor(int state) {
        //0：待审核	1：已通过	2：被驳回
        int resId;
        switch (state) {
            case 0:
                resId = R.color.instructions_text_color;
                break;
            case 1:
                resId = R.color.green;
                break;
            case 2:
                resId = R.color.red;
                break;
            default:
                resId = R.color.instructions_text_color;
        }
        return resId;
    }

    public static String getRepairIntType(String type) {
        // The reverse of getRepairStringType. It compares the text with the current locale's
        // labels, so a label saved under another language falls through. Anything unmatched,
        // including the type-five label, yields "5", and a null type throws.
        Context context = MyApplication.getContext();
        String result = "";
        if (type.equals(context.getString(R.string.malfunction_type_one))) {
            result = "1";
        } else if (type.equals(context.getString(R.string.malfunction_type_two))) {
            result = "2";
        } else if (type.equals(context.getString(R.string.malfunction_type_three))) {
            result = "3";
        } else if (type.equals(context.getString(R.string.malfunction_type_four))) {
            result = "4";
        } else {
            result = "5";
        }
        return result;
    }

    public static String getRepairStringType(int type) {
        Context context = MyApplication.getContext();
        // Defaults to the type-five label, so any code outside 1 to 4 shows it. A round trip
        // holds: getRepairIntType(getRepairStringType(3)) returns "3".
        String result = context.getString(R.string.malfunction_type_five);
        switch (type) {
            case 1:
                result = context.getString(R.string.malfunction_type_one);
                break;
            case 2:
                result = context.getString(R.string.malfunction_type_two);
                break;
            case 3:
                result = context.getString(R.string.malfunction_type_three);
                break;
            case 4:
                result = context.getString(R.string.malfunction_type_four);
                break;
        }
        return result;
    }

    public static int getHouseholdSceneIcon(int scene) {
        // Scene n from 0 to 15 maps to house_hold_scene_(n+1); for example, 4 gives
        // house_hold_scene_5. Any other scene returns 0, which no resource uses.
        int resId = 0;
        switch (scene) {
            case 0:
                resId = R.mipmap.house_hold_scene_1;
                break;
            case 1:
                resId = R.mipmap.house_hold_scene_2;
                break;
            case 2:
                resId = R.mipmap.house_hold_scene_3;
                break;
            case 3:
                resId = R.mipmap.house_hold_scene_4;
                break;
            case 4:
                resId = R.mipmap.house_hold_scene_5;
                break;
            case 5:
                resId = R.mipmap.house_hold_scene_6;
                break;
            case 6:
                resId = R.mipmap.house_hold_scene_7;
                break;
            case 7:
                resId = R.mipmap.house_hold_scene_8;
                break;
            case 8:
                resId = R.mipmap.house_hold_scene_9;
                break;
            case 9:
                resId = R.mipmap.house_hold_scene_10;
                break;
            case 10:
                resId = R.mipmap.house_hold_scene_11;
                break;
            case 11:
                resId = R.mipmap.house_hold_scene_12;
                break;
            case 12:
                resId = R.mipmap.house_hold_scene_13;
                break;
            case 13:
                resId = R.mipmap.house_hold_scene_14;
                break;
            case 14:
                resId = R.mipmap.house_hold_scene_15;
                break;
            case 15:
                resId = R.mipmap.house_hold_scene_16;
                break;
        }
        return resId;
    }

    public static String getDayOfWeek(int day) {
        // Turns day 1 to 7 into day minus one as a two-digit string; for example, 3 gives "02".
        // Any other value returns "".
        String result = "";
        switch (day) {
            case 1:
                result = "00";
                break;
            case 2:
                result = "01";
                break;
            case 3:
                result = "02";
                break;
            case 4:
                result = "03";
                break;
            case 5:
                result = "04";
                break;
            case 6:
                result = "05";
                break;
            case 7:
                result = "06";
                break;
        }
        return result;
    }
}
