/*
 * Holds the server addresses and endpoint paths used by the app's network code as static strings.
 * There are two kinds of base address: a host:port pair for the SIP proxy, and HTTP bases that end
 * in /cmp. Every endpoint constant is a path starting with a slash, so appending one to such a
 * base gives a single separator. The non-final bases (SIP_URL, the development and test bases, URL
 * and FORMAL_URL) are shared mutable state that any code may reassign. setURL is the one method
 * here that does so, and only for URL.
 */
package com.ixdavo.evertalk.config;

public class UrlConfig {

    /**
     * Written as host:port with no scheme, unlike the HTTP bases below.
     */
    public static final String IXDAVO_SIP_URL = "sipproxy.intercom.example:45068";
    /**
     * Not final, unlike IXDAVO_SIP_URL, so the SIP proxy address can be replaced while the app
     * runs.
     */
    public static String SIP_URL = "sipproxy.ucpaas.com:25060";
    /**
     * Left non-final, like TEST_URL below. It holds the same address as IXDAVO_FORMAL_URL, just as
     * TEST_URL matches IXDAVO_FACE_URL, but changing one of a pair does not change its partner.
     */
    public static String IXDAVO_DEVELOPMENT_URL = "http://203.0.113.10:8080/cmp";
    public static String TEST_URL = "http://203.0.113.20:8080/cmp";
    public static final String IXDAVO_FACE_URL = "http://203.0.113.20:8080/cmp";
    public static final String IXDAVO_FORMAL_URL = "http://203.0.113.10:8080/cmp";


    /**
     * setURL replaces this value at runtime. It starts at the server named by the system property
     * "stub.server" (default http://127.0.0.1:18080); FORMAL_URL keeps the formal address.
     */
    public static String URL = System.getProperty("stub.server", "http://127.0.0.1:18080") + "/cmp";
    public static String FORMAL_URL = "http://cmp.residence.example/cmp";    //正式


    public static final String AUTHORITY_INFO = "/auth/api/user/authority";

    public static final String REFRESHDEVICES_INFO = "/auth/base/refreshDevices";

    public static final String DEVICE_UI = "/auth/api/device/getSettingConfig";

    public static final String DEVICE_GROUP_URL ="/auth/api/user/getDeviceGroup";

    public static final String CONFIGURL = "/auth/base/getConfigUrl";
    public static final String USER_INFO_URL = "/auth/api/user/info";
    public static final String USER_MY_KEY_URL = "/auth/api/user/myKey";

    /**
     * Login through the password and SMS-code checks below all sit under /auth/base/, as do
     * refreshDevices and getConfigUrl above. The remaining paths use /auth/api/, except the
     * picture-parameter path under /dnps.
     */
    public static final String LOGIN_URL = "/auth/base/login";
    public static final String LOGIN_OUT_URL = "/auth/base/logout";

    public static final String LOGIN_VALIDATE_URL = "/auth/base/validate";
    public static final String REGISTER_SMS_CODE_URL = "/auth/base/getRegisterSmsCode";
    public static final String REGISTER_URL = "/auth/base/register";
    public static final String FORGET_PWD_SMS_CODE_URL = "/auth/base/forgetPwdSmsCode";
    public static final String CHECK_SMS_CODE_URL = "/auth/base/checkSmsCode";
    public static final String CHECK_OLD_PWD_URL = "/auth/base/checkOldPwd";
    public static final String RESET_PWD_URL = "/auth/base/resetPwd";
    public static final String CHECK_PWD_BYFGSMS_CODE_URL = "/auth/base/checkPwdByFgSmsCode";
    public static final String UPDATA_USER_INFO_URL = "/auth/api/user/update";
    public static final String GET_QINIU_PARAMS_URL = "/dnps/pictureParams"; //获取七牛参数
    public static final String VISITOR_INVITATION_URL = "/auth/api/common/inviteCode"; //邀请访客
    public static final String CALL_FORWAR_DING_URL = "/auth/api/common/callForwarding"; //呼叫转发
    public static final String TEST_ROOM = "/auth/api/common/testRoomNum"; //测试房间
    public static final String COMMUNITY_INFO = "/auth/api/common/communityInfo"; //社区信息
    /**
     * DEVICE_LIST, ARE_LIST_URL and DEVICE_REPAIR_LIST_INFO carry the same path, so a change to
     * the device-list endpoint has to be made in all three to keep them in step.
     */
    public static final String DEVICE_LIST = "/auth/api/device/list"; //获取设备信息列表
    public static final String OPEN_UNLOCK = "/auth/api/device/unlock"; //远程开锁
    public static final String DEVICE_INFO = "/auth/api/device/info"; //获取设备详细信息
    public static final String UPLOAD_CONFIG = "/auth/api/device/uploadConfig"; //上传设备配置
    public static final String DEVICE_CONFIG = "/auth/api/device/getConfig"; //获取设备配置
    public static final String MY_VERSION_INFO= "/auth/api/common/app/version"; //获取版本更新信息
    public static final String ARE_LIST_URL= "/auth/api/device/list"; //查询区域设备列表
    public static final String ARE_OPEN_RECORD_URL= "/auth/api/device/openRecord"; //查询区域开门记录
    public static final String DEVICE_VIDEO_PHOTO_INFO= "/auth/api/device/takePhoto"; //设备拍照
    public static final String CALL_OPEN_RECORD_URL= "/auth/api/device/callOpen"; //呼叫开门记录
    public static final String USER_HOUSEHOLD_INFO= "/auth/api/user/household/info"; //用户房产信息
    public static final String HOUSEHOLD_SWITCH_INFO= "/auth/api/user/household/switch"; //切换用户房产
    public static final String DEVICE_ELEVATOR_CONTROL_INFO= "/auth/api/elevator/appoint"; //电梯预约
    public static final String DEVICE_ELEVATOR_OPEN_PERMIT_INFO= "/auth/api/elevator/permit"; //电梯开放
    public static final String DEVICE_REPAIR_INFO= "/auth/api/device/detail"; //设备信息
    public static final String DEVICE_REPAIR_LIST_INFO= "/auth/api/device/list"; //设备信息列表
    /**
     * Same path as USER_INFO_URL; the two constants are independent and must be edited together if
     * the endpoint moves.
     */
    public static final String PROPERTY_USER_INFO= "/auth/api/user/info"; //用户信息
    public static final String UPDATA_REPAIR_INFO= "/auth/api/device/repair"; //设备报修
    public static final String PROPERTY_REPAIR_HISTORY_INFO= "/auth/api/user/repair/history"; //设备维修历史信息
    public static final String RESET_DEVICE= "/auth/api/device/reboot"; //重启设备
    public static final String FEED_BACK= "/auth/api/user/feedback"; //用户反馈
    public static final String PROPERTY_NOTICETYPELIST= "/auth/api/property/notice/list"; //物业公告通知
    public static final String PROPERTY_NOTICETYPE_READ= "/auth/api/property/notice/read"; //物业公告通知
    public static final String NOTICETYPELIST= "/auth/api/property/noticeType/list"; //物业公告类型
    public static final String DELETE_RECORD_URL = "/auth/api/common/invalidCode"; //删除记录
    public static final String VISITOR_RECORD_URL = "/auth/api/common/openHistory"; //访客记录

    public static final String VISITOR_HIGH_MODE_INFO = "/auth/api/common/inviteCode/highGrade"; //访客高级模式
    public static final String CALL_STATE_CHANGESWITCH = "/auth/api/user/changeSwitch"; //呼叫转移

    public static final String GROUPUNIT = "/auth/api/user/groupUnit"; //获取群组下单元门

    /**
     * Stores the argument as given with no check, so a null or an address lacking the /cmp suffix
     * is kept as is. FORMAL_URL and the other bases are left untouched.
     */
    public static void setURL(String url) {
        URL = url;
    }
}
