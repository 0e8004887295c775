/*
 * Holds the names under which the app stores and reads its settings, plus one fixed default value
 * and one mutable path. Most constants are key names, so the code that writes a setting and the
 * code that reads it must go through the same constant. Every field is static, and all but
 * photoUrl are final compile-time String constants, which javac copies into each class that reads
 * them, so changing a value takes effect only after those classes are recompiled.
 */
package com.ixdavo.evertalk.config;

public class AppConfig {

	public static final String API_SECRET = "YOUR_API_SECRET";

	/**
	 * the login account
	 */
	public static final String LOGIN_ACCOUNT = "login_name";

	/**
	 * the login password
	 */
	public static final String LOGIN_PASSWORD = "login_password";

	/**
	 * the path to save device photo
	 */
	public static String photoUrl;

	/**
	 * this tag is to judge whether move the phone when the phone receive call
	 */

	public static final String CALL_MOVE_PHONE 
						= "call_move_phone";

	public static final String CALL_PHONE_STATE = "call_phone_state";

	public static final String CALL_APP_STATE = "call_app_state";

	/**
	 * the default community key
	 */
	public static final String DEFAULT_ENTER_COMMUNITY_KEY 
					=  "default_enter_community_key";

	/**
	 * Like DEFAULT_ENTER_COMMUNITY_KEY above, this value has none of the shared prefix carried by
	 * the SHARE_APP_ keys below.
	 */
	public static final String DEFAULT_ENTER_CELL_KEY 
						= "default_enter_cell_key";

	/**
	 * the namespace of share preference
	 * <p>the share preference file</p>
	 */
	public static final String SHARE_APP_CART 
							= "ixdavo_share_app_cart";

	// User ID
	public static final String SHARE_APP_UUID 
								= "ixdavo_share_app_uuid";

	/**
	 * From SHARE_APP_CART through SHARE_APP_IMAGE_SWITCH, each value is the constant's name in
	 * lowercase behind one common prefix; for example, SHARE_APP_USER_ID ends in
	 * "share_app_user_id".
	 */
	public static final String SHARE_APP_USER_ID 
								= "ixdavo_share_app_user_id";
	public static final String SHARE_APP_USER_TEL 
								= "ixdavo_share_app_user_tel";

	public static final String SHARE_APP_HOUSE_ID 
								= "ixdavo_share_app_house_id";
	public static final String SHARE_APP_DEVICENAME 
							= "ixdavo_share_app_devicename";

	public static final String SHARE_APP_USER_COMMUNITY 
							= "ixdavo_share_app_user_community";
	
	// SIP
	public static final String SHARE_APP_SIP_ACCOUNT 
								= "ixdavo_share_app_sip_account";
	public static final String SHARE_APP_SIP_PASSWORD 
								= "ixdavo_share_app_sip_password";

	public static final String SHARE_APP_SIP_SWITCH 
									= "ixdavo_share_app_sip_switch";
	public static final String SHARE_APP_SIP_ID_TEST 
								= "ixdavo_share_app_sip_id_test";
	public static final String SHARE_APP_SIP_DEVICE_NUM 
							= "ixdavo_share_app_sip_device_num";
	public static final String SHARE_APP_SIP_DEVICE_NAME 
							="ixdavo_share_app_sip_device_name";
	
	public static final String SHARE_APP_ROOM_KEY 
									= "ixdavo_share_app_room_key";
	public static final String SHARE_APP_COMMUNITY_CODE = "ixdavo_share_app_community_code";

	public static final String SHARE_APP_USER_COMMUNITY_NAME = "ixdavo_share_app_user_community_name";

	public static final String SHARE_APP_IMAGE_SWITCH = "ixdavo_share_app_image_switch";


	/**
	 * Key names from here on use the "ixdavo_" prefix but are not tied to a file by this class.
	 */
	public static final String CHECK_URL = "ixdavo_check_url";
	
	/**
	 * CHILD_RESULT_DATA, RESULT_DATA_STR, SHARE_RESULT_DATA_STR and RESULT_DATA are four distinct
	 * strings, so a value stored under one of them is not found under another.
	 */
	public static final String CHILD_RESULT_DATA = "ixdavo_child_result_data";
	
	
	public static final String RESULT_DATA_STR = "ixdavo_result_data_str";
	
	public static final String SHARE_RESULT_DATA_STR = "ixdavo_share_result_data_str";
	
	public static final String RESULT_DATA = "ixdavo_result_data";
	
	public static final String RESULT_TAG = "ixdavo_resultTag";
	
	public static final String FIRST_AUDIO_LUNCH = "ixdavo_first_audio";
	
	// 保存推送地址
	public static final String APP_PUSH_TOKE = "ixdavo_app_push_toke";
	
	public static final String SAVE_SIP_PHONE_KEY = "ixdavo_save_sip_phone_key";
	
	// 雲對講圖片保存路徑
	public static final String SAVEPATHNAME = "ixdavo_yunduijiang";
	

	// 七牛账号凭证
	public static final String QINIU_TOKEN = "qiniu_token";

	/**
	 * QINIU_TOKEN, QINIU_DOMAIN and SIP_ACCOUNT have no prefix at all, so they are plain lowercase
	 * names.
	 */
	public static final String QINIU_DOMAIN = "qiniu_domain";

	public static final String SIP_ACCOUNT = "sip_account";

	/**
	 * This key and SHARE_APP_LADDER_CONTROL are named like the SHARE_APP_ keys above, but their
	 * values lack the common prefix, so a lookup with the prefixed spelling will not find them.
	 */
	public static final String SHARE_APP_CLOUDSPEAKSWITCH_CODE = "share_app_cloudspeakswitch_code";

	public static final String SHARE_APP_LADDER_CONTROL = "share_app_ladder_control";

	/**
	 * Unlike the lowercase key names before it, this string is a value in its own right, and code
	 * that expects this exact text breaks if it changes.
	 */
	public static final String DEFAULT_COMMUNITY_CODE = "A1234567891011121314151617181920";
}
