/*
 * Gathers the app's shared constants: log tags, timing and volume numbers, string codes for call,
 * user and result types, broadcast action names, settings keys, and the slash-separated request
 * paths and parameter names. Every member is static. All fields except LOG_LEVEL are final, and
 * the primitive and String ones are compile-time constants that javac inlines into the classes
 * that read them, so a changed value takes effect only after those classes are recompiled. Many
 * codes are strings compared by exact text, and several differently named constants share one
 * value, as noted below. The two nested enums give fixed, ordered sets of session modes and call
 * states.
 */
package com.ixdavo.evertalk.config;

/** <p>system constant define</p>
 */
public final class Constant {

	/**
	 * define the logger level
	 */
	public static int LOG_LEVEL = 4;


	// Debug
	public static final String LOG_DEBUG = "gui-dbg";

	// main
	public static final String LOG_MAIN = "gui-mai";

	// talk
	public static final String LOG_TALK = "gui-tlk";
	// RingPlay
	public static final String LOG_RING_PLAY = "gui-rin";
	/**
	 * Every log tag in this class is "gui-" followed by three letters, seven characters in all, so
	 * filtering on the "gui-" prefix matches all of them.
	 */
	public static final String LOG_NATIVE_INTERFACE = "gui-nat";
	// Utils
	public static final String LOG_UTILS = "gui-utl";
	// 常规
	public static final String LOG_SYSTEM_BROADCAST_REV = "gui-bro";
	// 启动
	public static final String LOG_START = "gui-sta";
	public static final String LOG_SHOW_LOG = "gui-log";
	// 常规
	public static final String LOG_SERVICE = "gui-ser";
	// 声音
	public static final String LOG_AUDIO = "gui-aut";
	// log相关
	public static final String LOG_DXML = "gui-xml";
	public static final String LOG_DSQL = "gui-dsq";
	public static final String LOG_MSQL = "gui-msq";
	public static final String LOG_RSQL = "gui-rsq";
	public static final String LOG_SMSG_2_JNI = "gui-sjn";
	public static final String LOG_RMSG_4_JNI = "gui-rjn";
	public static final String LOG_MYMSG = "gui-msg";
	// 网络
	public static final String LOG_NETWORK_RECEIVER = "gui-brn";
	// 监控超时
	public static final String LOG_CALL_TIMEROUT = "gui-cto";
	public static final String LOG_ACCOUNT_SETTING = "gui-acc";
	/**
	 * LOG_ACCOUNT_SETTING and LOG_ACCOUNT_SET both hold "gui-acc", so their output cannot be told
	 * apart by tag.
	 */
	public static final String LOG_ACCOUNT_SET = "gui-acc";

	// 添加设备流程
	public static final String LOG_DEV_ADD_ACTIVITY = "gui-daa";
	public static final String LOG_DEV_ADD_MANAGE = "gui-dam";


	// 设备管理流程
	public static final String LOG_DEV_MANAGE = "gui-dvm";
	// 设备配置管理
	public static final String LOG_CONF_DEV = "gui-cdi";
	public static final String LOG_DEV_LIST = "gui-dli";
	public static final String LOG_MDA_DEV = "gui-mda";
	//回铃音
	public static final String LOG_CALL_DATA = "gui-cda";
	//Wi-Fi 设置相关
	public static final String LOG_WIFI_SETTING = "gui-wfs";
	public static final String LOG_WIFI_LIST = "gui-wfl";
	public static final String LOG_WIFI_LIST_ADPTER = "gui-wfa";
	//Wi-Fi管理器
	public static final String LOG_WIFI_MANAGER = "gui-wfm";

	//设置界面
	public static final String LOG_MORE = "gui-mor";


	// 存储通话日志数据到数据库
	public static final String LOG_CALL_LOG = "gui-clg";
	// 获取配对状态
	public static final String LOG_DEV_MATCH_CODE = "gui-mat";

	//自定义我的消息界面
	public static final String LOG_MYPHOTO = "gui-pho";
	public static final String LOG_PHOTO_LOG = "gui-plg";
	public static final String LOG_HOME = "gui-hom";
	// 设置管理密码的日志
	public static final String LOG_MLOCK_PSW = "gui-mpw";
	// 设置开锁时间的日志
	public static final String LOG_MLOCK_TIME = "gui-mlt";
	// 使用全局变量的类
	public static final String LOG_APP_CONTEXT = "gui-app";
	public static final String LOG_ALARM = "gui-alm";
	public static final String LOG_USER_MANAGE = "gui-usr";
	public static final String LOG_USER_LIST = "gui-uli";

	public static final int FLASH_NET_SPEED_TIME = 2;
	public static final int INCAOMING_CALL_SNAP = 3;
	public static final int STOP_ALARM_TIME = 300;
	/**
	 * Despite the _DIR suffix, both this and RING_FILE_DIR hold a bare file name with a .wav
	 * extension, not a directory.
	 */
	public static final String ALARM_FILE_DIR = "alarm.wav";
	public static final String RING_FILE_DIR = "ring1.wav";
	/**
	 * The levels run from 0 to 6, with MIC_VOLUME_LEVEL_MAX at 7, which gives eight steps. Each
	 * level pairs by number with a MIC_VOLUME_LEVELn_VALUE gain below; for example, level 3 goes
	 * with 0.15F and the maximum of 7 goes with 1.0F.
	 */
	public static final int MIC_VOLUME_LEVEL1 = 1;
	public static final int MIC_VOLUME_LEVEL2 = 2;
	public static final int MIC_VOLUME_LEVEL3 = 3;
	public static final int MIC_VOLUME_LEVEL4 = 4;
	public static final int MIC_VOLUME_LEVEL5 = 5;
	public static final int MIC_VOLUME_LEVEL6 = 6;
	public static final int MIC_VOLUME_LEVEL0 = 0;
	public static final int MIC_VOLUME_LEVEL_MAX = 7;
	// 各麦克风音量等级对应的增益
	public static final float MIC_VOLUME_LEVEL0_VALUE = 0.0F;
	/**
	 * The gains rise with the level but not evenly: 0.08, 0.1, 0.15, 0.2, 0.3, 0.5, then 1.0, so
	 * the top step doubles the one before it.
	 */
	public static final float MIC_VOLUME_LEVEL1_VALUE = 0.08F;
	public static final float MIC_VOLUME_LEVEL2_VALUE = 0.1F;
	public static final float MIC_VOLUME_LEVEL3_VALUE = 0.15F;
	public static final float MIC_VOLUME_LEVEL4_VALUE = 0.2F;
	public static final float MIC_VOLUME_LEVEL5_VALUE = 0.3F;
	public static final float MIC_VOLUME_LEVEL6_VALUE = 0.5F;
	public static final float MIC_VOLUME_LEVEL7_VALUE = 1.0F;

	/**
	 * These flags are strings, not numbers, so they match only by equals on the exact text "1" or
	 * "0".
	 */
	public static final String CALL_LIMIT = "1";
	public static final String CALL_UNLIMIT = "0";
	//存储log最多条数
	public static final int CALL_LOG_NUM = 200;
	//去掉注册需求设置true，重新启用就改为false
	public static final boolean NO_REG = true;
	public static final int NT_ID_DEV_ALARM = 0x1078110;
	// 协商时间5分钟
	public static final int CALL_CONNECT_TIME = 300;
	/**
	 * If read in seconds, like CALL_CONNECT_TIME, whose 300 matches its five-minute note, this
	 * value is a minute and a half.
	 */
	public static final int CALL_ALERTING_TIME = 90;
	/**
	 * NULL is an ordinary enum constant here, not Java null, so a check for "no session" compares
	 * against SessionMode.NULL, while a variable of this type can still hold real null.
	 * Declaration order fixes ordinal(), so any stored ordinal shifts if constants are inserted
	 * before the end.
	 */
	public enum SessionMode {
		NULL,
		INCOMING_CALL,
		MONITOR,
		ALARM,
		QUERY
	}
	// 等待掉线超时
	public static final int WAIT_DOORBELL_TIME = 30;

	public static final int FIRST_LOGIN_SLEEP = 500;
	public static final String IS_FIRST_LOGIN = "isFirstLogin";
	// 等待UI请求注册盘请求的时间
	public static final int IMSG_QUERY_WAIT_TIME = 8000;
	// 等待监控超时
	public static final int MONITOR_QUERY_WAIT_TIME = 10000;
	/**
	 * Declaration order sets ordinal() from IDLE at 0 to TERMINATED at 4, so compareTo and any
	 * stored ordinal depend on this order, and reordering or inserting constants changes those
	 * numbers.
	 */
	public enum CallStatus {
		IDLE,
		INVITE,
		ALERTING,
		CONNECTED,
		TERMINATED
	}
	//等待搜索wifi超时时间
	public static final int SEARCH_WIFI_TIME = 20000;
	//搜索wifi成功
	public static final int SEARCH_WIFI_SUCCESS = 0;
	//搜索wifi失败
	public static final int SEARCH_WIFI_FAIL = 1;
	// 截图时间格式
	public static final String SNAPSHOT_FILE_NAME = "yyyy-MM-dd-HHmmss";
	//时间格式，年月日时分秒
	public static final String TIME_MODE1 = "yyyy/MM/dd  HH:mm:ss";
	//时间格式，时分秒
	public static final String TIME_MODE2 = "HH:mm:ss";

	// 账户密码字符串长度
	public static final int USER_INPUT_LENGTH = 30;
	// 截图文件类型
	public static final String SHAPSHOT_FILE_TYPE = "jpg";
	// 截图存放的目录
	public static final String SNAPSHOT_FILE_DIR = "/ixdavo/snapshot/";
	// JNI执行未知
	public static final int SIP_SHOW_REG_STATUS = 1;
	/**
	 * PHOTO_DATE holds "date", the same text as KEY_CALLDATE, so using both as keys in one map
	 * would make them overwrite each other.
	 */
	public static final String PHOTO_DATE = "date";
	public static final String PHOTO_DATE_PATH = "listpath";
	public static final String PHOTO_DATE_POSITION = "position";
	public static final String LIST_POSITION = "item";
	//错误类型 请求错误
	public static final int SIP_BAD_REQUEST = 400;
	//错误类型 用用户未被注册
	public static final int SIP_404_NOT_FOUND = 404;
	//错误类型 未找到设备超时
	public static final int SIP_408_REQUEST_TIMEOUT = 408;
	//错误类型 忙
	public static final int SIP_486_BUSY_HERE = 486;

	/**
	 * 用户注册的状态
	 */
	// 0.'取消'能和'注销'一样
	public static final int USER_REG_STATUS_NON = 0;
	// 注册失败状态
	public static final int USER_REG_STATUS_FALIL = 1;
	// 注册中状态
	public static final int USER_REG_STATUS_REGISTERING = 2;
	// 注册成功状态
	public static final int USER_REG_STATUS_SUCCESS = 3;

	/*************************************************************************************************************************************************************************************************************************************************************
	 * backpack broadcast define
	 *
	 ************************************************************************************************************************************************************************************************************************************************************/

	// sip status
	/*
	 * process state broadcast
	 */
	public static final int SHOW_LOGIN = 1001;
	/**
	 * SHOW_OPEN_SERVICE, SHOW_LOGIN and SHOW_HOME are 1000, 1001 and 1002, three distinct codes,
	 * while SHOW_LAND_TIME, declared among them, is only 5.
	 */
	public static final int SHOW_HOME = 1002;
	public static final int SHOW_LAND_TIME = 5;
	public static final int SHOW_OPEN_SERVICE = 1000;

	public static final int STOP_FAST_CLICK = 300;

	/**
	 * Each custom action string here shares one dotted prefix, which keeps it apart from the
	 * system actions further down. A sender and a receiver match only when both use the identical
	 * string, including case, as in the lowercase start of alarmAction and unlockStateAction.
	 */
	public static final String sipRegStateAction = "com.ixdavo.evertalk.SipRegStateAction";
	public static final String sipQueryTimeoutAction = "com.ixdavo.evertalk.SipQueryTimeoutAction";

	public static final String alarmAction = "com.ixdavo.evertalk.alarmAction";
	public static final String updateDevicesStateAction = "com.ixdavo.evertalk.UpdateDevicesState";
	public static final String updateSecurityStateAction = "com.ixdavo.evertalk.UpdateSecurityState";
	public static final String callConnectedAction = "com.ixdavo.evertalk.CallConnectedAction";
	public static final String unlockStateAction = "com.ixdavo.evertalk.unlockStateAction";


	/**
	 * Call types are stored as the strings "1" to "3" and have no link to the SessionMode enum
	 * above, so converting between the two needs an explicit mapping.
	 */
	public static final String TALK_TYPE_INCOMING = "1";
	public static final String TALK_TYPE_MONITOR = "2";
	public static final String TALK_TYPE_ALARM = "3";

	/**
	 * Photo presence is likewise a "1" or "0" string flag rather than a boolean.
	 */
	public static final String TALK_HAVE_PHOTO = "1";
	public static final String TALK_NO_PHOTO = "0";

	/**
	 * KEY_DEVICEID holds "devId", the same text as SQL_COLUMN_NAME_DID at the end of this class,
	 * while CALL_DEV_ID is the different string "cDevId".
	 */
	public static final String KEY_DEVICEID = "devId";
	public static final String KEY_CALLTYPE = "type";
	public static final String KEY_CALLDATE = "date";
	public static final String KEY_CALLPHOTO = "photo";

	/**
	 * These keys use dotted lowercase names, a different style from the /params/ paths further
	 * down, and none of them equals any of those paths.
	 */
	public static final String KEY_SIP_USER_NAME = "sip.user";
	public static final String KEY_SIP_DEV_NAME = "sip.user.name";
	public static final String KEY_SIP_PASSWORD = "sip.password";
	public static final String KEY_SIP_PROXY_IP = "sip.proxy.ip";
	public static final String KEY_STUN_IP = "stun.ip";
	public static final String KEY_SIP_PROXY_PORT = "sip.proxy.port";
	public static final String KEY_STUN_PORT = "stun.port";
	public static final String KEY_SIP_MIC_VOLUME = "sip.mic.volume";
	public static final String KEY_SIP_CALL_VOLUME = "sip.call.volume";
	public static final String KEY_SIP_MISS_CALL = "sip.miss.call";
	public static final String KEY_SIP_MISS_ALARM = "sip.miss.alarm";
	public static final String KEY_SIP_REGISTRATION_STATUS = "sip.registration.status";

	public static final String KEY_TIMECONNECT = "connect";
	public static final String KEY_TIMETERMINATED = "terminate";

	/**
	 * These two add a "dev." prefix to the names of KEY_SIP_USER_NAME and KEY_SIP_PASSWORD, so
	 * device credentials and the user's own SIP entries sit under different keys.
	 */
	public static final String KEY_DEV_SIP_USER = "dev.sip.user";
	public static final String KEY_DEV_SIP_PASSWORD = "dev.sip.password";

	public static final String KEY_SOFTWARE_REGIST_CODE = "software_regist_code";
	public static final String KEY_SOFTWARE_REGIST_NAME = "software_regist_name";

	public static final String KEY_OTHER_VIDEO_BITRATE = "video_bitrate";
	public static final String KEY_OTHER_MANAGE_SERVER_IP = "manage.server.ip";

	public static final String KEY_APP_SET_MATCH_STATUS = "MatchStatus";

	public static final String KEY_APP_DISENBLE_AUTO_OPEN_MOBILE = "disnableAutoOpenMobile";

	// 楼栋
	public static final String NUM_TALK_BUILDING = "00";
	// 单元
	public static final String NUM_TALK_UNIT = "00";
	// 楼层
	public static final String NUM_TALK_FLOOR = "00";
	// 门牌
	public static final String NUM_TALK_FAMILY = "00";

	// 用户类型
	public static final String V_USER_TYPE_NORM = "0";
	public static final String V_USER_TYPE_ADMIN = "1";

	/**
	 * K_APP_ID and K_USER_ID both hold "/params/user_id", and K_ADMIN_ID and K_DEV_ADMIN both hold
	 * "/params/admin_id", so swapping a name for its twin changes nothing at run time.
	 */
	public static final String K_APP_ID = "/params/user_id";
	public static final String K_TYPE = "/params/type";
	// 时间
	public static final String K_TICK = "/params/tick";
	public static final String K_USER_INFO = "/params/user_";

	public static final String K_ADMIN_ID = "/params/admin_id";
	public static final String K_DEV_ADMIN = "/params/admin_id";
	public static final String K_DEV_ID = "/params/device_id";
	public static final String K_DEV_MODEL = "/params/device_model";
	public static final String K_DEV_VERSION = "/params/device_version";

	public static final String K_DEV_IP = "/params/device_ip";
	public static final String K_DEV_MAC = "/params/device_mac";
	public static final String K_DEV_SSID = "/params/device_ssid";
	public static final String K_DEV_PWD = "/params/device_psw";
	/**
	 * Four names share "/params/passwd": this one, K_ADMIN_PWD, K_SET_LOCK_DEV_PSW and
	 * K_SET_DEV_PSW. K_DEV_PWD just above is the different path "/params/device_psw".
	 */
	public static final String K_DEV_PWD2 = "/params/passwd";

	public static final String K_DEV_PROXY = "/params/exsip_proxy";
	public static final String K_ADMIN_PWD = "/params/passwd";
	
	// 新密码
	public static final String K_NEW_PWD = "/params/newpasswd";

	// 用户个数
	public static final String K_USER_NUM = "/params/user_number";
	// 用户类型
	public static final String K_USER_TYPE = "/params/utype";

	public static final String K_USER_ID = "/params/user_id";

	public static final String K_CALL_LIMIT = "/params/called_limit";

	// sip服务器号码
	public static final String K_SIP_SERV = "/params/sip_server";
	// sip密码
	public static final String K_SIP_PSW = "/params/sip_psw";
	/**
	 * K_UNLOCK_EVENT and K_EVENT are the same path, "/params/event".
	 */
	public static final String K_UNLOCK_EVENT = "/params/event";

	public static final String K_EVENT = "/params/event";

	public static final String K_EVENT_URL = "/params/event_url";

	public static final String K_UNLOCK_APP = "/params/app";

	// 开锁参数
	public static final String K_UNLOCK_FAMILY = "/params/family";
	public static final String K_UNLOCK_FLOOR = "/params/floor";
	public static final String K_UNLOCK_HOST = "/params/host";
	public static final String K_UNLOCK_HOUSE = "/params/house_id";
	public static final String K_UNLOCK_SIP = "/params/sip_id";
	public static final String K_UNLOCK_TIMESTAMP = "/params/timestamp";

	public static final String K_DEV_INTENSITY = "/params/intensity";

	public static final String K_VIDEO_SET = "/params/bitrate";

	/**
	 * K_RESULT is the same text as PARM_JNI2UI_RESULT, so either name reaches the same entry.
	 */
	public static final String K_RESULT = "/params/result";
	// 门禁的时间
	public static final String K_SET_LOCK_TIME = "/params/unlock_ti";
	// 门禁设备的密码
	public static final String K_SET_LOCK_DEV_PSW = "/params/passwd";
	// wifi热点
	public static final String K_SET_WIFI_HOT = "/params/ssid";
	// wifi密码
	public static final String K_SET_WIFI_PSW = "/params/ssid_pwd";
	// wifi加密方式
	public static final String K_SET_WIFI_SEC = "/params/authmode";
	// wifi是否加密
	public static final String K_SET_WIFI_ENC = "/params/encrypt_type";

	// 配对参数
	public static final String K_MATCH_SSID = "/params/ssid";
	/**
	 * The K_MATCH_ Wi-Fi paths equal the K_SET_WIFI_ ones exactly: "/params/ssid",
	 * "/params/ssid_pwd", "/params/authmode" and "/params/encrypt_type".
	 */
	public static final String K_MATCH_SSID_PWD = "/params/ssid_pwd";
	public static final String K_MATCH_AUTHMODE = "/params/authmode";
	public static final String K_MATCH_ENCRYPT_TYPE = "/params/encrypt_type";
	public static final String K_MATCH_SIP_SERVER = "/params/sip_server";
	/**
	 * K_MATCH_SIP_SERVER equals K_SIP_SERV and K_SET_SIP_SERV, and K_MATCH_DEV_SIP_PWD equals
	 * K_SIP_PSW and K_SET_SIP_PSW, so each group of three resolves to one path.
	 */
	public static final String K_MATCH_DEV_SIP_PWD = "/params/sip_psw";

	// 设备密码(设备访问密码)
	public static final String K_SET_DEV_PSW = "/params/passwd";
	// 设备视频开关
	public static final String K_SET_DEV_VIDEO_ONOFF = "/params/onoff";
	// 修改后设备ID
	public static final String K_SET_NEW_ID = "/params/device_id_new";

	// 修改SIP服务器IP
	public static final String K_SET_SIP_SERV = "/params/sip_server";
	// 修改SIP密码
	public static final String K_SET_SIP_PSW = "/params/sip_psw";

	// 获取开锁时间
	public static final String K_GET_LOCK_TIME = "/params/unlock_ti";
	/**
	 * WIFI_SSID_EVER is DEV_SSID_EVER wrapped in literal double quotes, the form in which
	 * Android's WifiInfo reports a plain-text SSID, so an equals check must use the spelling that
	 * matches the other side.
	 */
	public static final String DEV_SSID_EVER = "EVER_TALK";
	public static final String WIFI_SSID_EVER = "\"EVER_TALK\"";
	public static final String DEV_SSID = "unlimited";
	public static final String DEV_TYPE_PHONE = "phone";
	public static final String DEV_TYPE_OTHER = "other";
	public static final String DEV_TYPE_SIP = "sip";
	public static final String DEV_TYPE_DOORBELL = "doorbell";
	public static final String CALL_DEV_ID = "cDevId";
	public static final String V_TYPE_REQ = "req";
	public static final String V_TYPE_ACK = "ack";
	public static final String V_TALK_REQ = "talk";
	// 开锁方式
	public static final String V_UNLOCK_EVENT = "unlock";
	/**
	 * Result codes are strings, "0" and "-1". Compare them as text: a reply of "00" would parse to
	 * 0 yet fail equals against V_RESULT_SUCCESS.
	 */
	public static final String V_RESULT_SUCCESS = "0";
	public static final String V_RESULT_LIMIT = "-1";
	/**
	 * The request paths from here through V_URL_DEV_ALARM all begin with /wifi/, while
	 * V_URL_UNLOCK and V_URL_GET_DEV_REPALY begin with /talk/. V_URL_UNLOCK is the same text as
	 * URL_UI2JNI_UNLOCK.
	 */
	public static final String V_URL_ADD_USER = "/wifi/user/add";
	public static final String V_URL_DEL_USER = "/wifi/user/del";
	public static final String V_URL_GET_USER_INFO = "/wifi/user/get";
	public static final String V_URL_GET_DEV_INFO = "/wifi/info/get";
	public static final String V_URL_GET_SIP_INFO = "/wifi/exsip/get";

	public static final String V_URL_SET_WIFI = "/wifi/router/set";
	public static final String V_URL_MATCH_SET = "/wifi/match/set";
	public static final String V_URL_SET_DEV_VIDEO = "/wifi/video/set";

	public static final String V_URL_SET_LOCK_TIME = "/wifi/misc/set";
	/**
	 * The set and get lock-time requests differ only by their last path segment, and
	 * K_SET_LOCK_TIME and K_GET_LOCK_TIME are both "/params/unlock_ti".
	 */
	public static final String V_URL_GET_LOCK_TIME = "/wifi/misc/get";
	// 转换密码
	public static final String V_URL_CHANGE_PWD = "/wifi/admin_pwd";
	// 设置设备sip服务器和地址
	public static final String V_URL_SET_SIP_INFO = "/wifi/exsip/set";

	public static final String V_URL_DEV_ALARM = "/wifi/device_alarm";
	// 开门指令
	public static final String V_URL_UNLOCK = "/talk/unlock";

	public static final String V_URL_GET_DEV_REPALY = "/talk/redial";

	public static final String V_REDIAL_REQ = "redial";

	// 开锁设备
	public static final String V_UNLOCK_APP = "talk";
	/**
	 * V_UNLOCK_FAMILY and V_UNLOCK_FLOOR are both "1", and V_UNLOCK_APP above is "talk", the same
	 * text as V_TALK_REQ.
	 */
	public static final String V_UNLOCK_FAMILY = "1";
	public static final String V_UNLOCK_FLOOR = "1";

	// SIP消息
	public static final String URL_UI2JNI_SNAPSHOT = "/talk/snapshot";
	/**
	 * Every path from URL_UI2JNI_SNAPSHOT through URL_UI2JNI_KEEPLIVE begins with /talk/, and
	 * every URL_JNI2UI_ path begins with /ui/, so the first segment alone separates the two
	 * groups.
	 */
	public static final String URL_UI2JNI_OFFHOOK = "/talk/offhook";
	public static final String URL_UI2JNI_ONHOOK = "/talk/onhook";
	public static final String URL_UI2JNI_MATCH_CODE = "/talk/matchCode";
	public static final String URL_UI2JNI_LOADIP = "/talk/loadip";
	public static final String URL_UI2JNI_UNLOCK = "/talk/unlock";
	public static final String URL_UI2JNI_MONITOR = "/talk/monitor";

	public static final String URL_UI2JNI_SET_CFG = "/talk/setcfg";
	// 设置静音对方
	public static final String URL_UI2JNI_MUTE_SPK = "/talk/mute/spk";
	// 设置静音麦兹
	public static final String URL_UI2JNI_MUTE_MIC = "/talk/mute/mic";
	public static final String URL_UI2JNI_UNREGISTER_USER = "/talk/unregister_user";

	public static final String URL_UI2JNI_ONLY_SEVER = "/talk/only_sever";

	public static final String URL_UI2JNI_KEEPLIVE = "/talk/keeplive";
	/**
	 * The path text does not follow the constant names: URL_JNI2UI_CALL_CLOSED is "/ui/talk/stop"
	 * and URL_JNI2UI_CALL_INVITE is "/ui/talk/start", so match on the strings themselves.
	 */
	public static final String URL_JNI2UI_REGISTRATION = "/ui/talk/register";
	public static final String URL_JNI2UI_STATUS_CODE = "/ui/talk/statusCode";
	public static final String URL_JNI2UI_CALL_CLOSED = "/ui/talk/stop";
	public static final String URL_JNI2UI_CALL_CONNECTED = "/ui/talk/connected";
	public static final String URL_JNI2UI_CALL_RINGING = "/ui/talk/ringing";
	public static final String URL_JNI2UI_CALL_INVITE = "/ui/talk/start";
	public static final String URL_JNI2UI_IMSG = "/ui/sip/imsg";

	public static final String PARM_UI2JNI_ID = "/params/id";
	public static final String PARM_UI2JNI_LOAD_IP = "/params/loadip";
	public static final String PARM_UI2JNI_MUTE = "/params/mute";
	public static final String PARM_UI2JNI_NETWORK_NAME = "/params/nwname";
	public static final String PARM_UI2JNI_BROADCAST_IP = "/params/broadcastip";
	public static final String PARM_UI2JNI_SN = "/params/sn";
	public static final String PARM_UI2JNI_SNAPSHOT_NAME = "/params/sname";
	public static final String PARM_UI2JNI_ONLY_SEVER = "/params/onlysever";

	public static final String PARM_JNI2UI_RESULT = "/params/result";

	/**
	 * Video quality levels are the strings "0" to "2", and the larger digit is the higher quality,
	 * from VIDEO_SMOOTH up to VIDEO_HIGH.
	 */
	public static final String VIDEO_HIGH = "2";
	public static final String VIDEO_STANDARD = "1";
	public static final String VIDEO_SMOOTH = "0";

	public static final String DEFULT_BRODADCASTIP = "255.255.255.255";

	// system broadcast state
	// from network
	public static final String WIFIACTION = "android.net.conn.CONNECTIVITY_CHANGE";
	/**
	 * WIFIACTION, WIFI_CHANGED_ACTION, bootCompleted and HEAD_SET_PLUG equal the Android
	 * framework's connectivity-change, RSSI-changed, boot-completed and headset-plug action
	 * strings, so a receiver filtering on them gets those system broadcasts.
	 */
	public static final String WIFI_CHANGED_ACTION = "android.net.wifi.RSSI_CHANGED";
	public static final String ETHACTION = "android.intent.action.ETH_STATE";
	public static final String bootCompleted = "android.intent.action.BOOT_COMPLETED";
	public static final String HEAD_SET_PLUG = "android.intent.action.HEADSET_PLUG";

	public static final String addDevices = "com.ixdavo.evertalk.AddDevicesActivity";

	public static final String WIFI_PW = "******";
	public static final String WIFI_SECURITY = "WPA2PSK";
	public static final String WIFI_ENCRYPT = "AES";


	/**
	 * 0.75 equals 3/4, so a 640-pixel side pairs with a 480-pixel side under this ratio.
	 */
	public static final double VIDEO_ASPECT_RATIO = 0.75;

	public static final String SQL_COLUMN_NAME_DID = "devId";
	public static final int SQL_VERSION = 1;

}
