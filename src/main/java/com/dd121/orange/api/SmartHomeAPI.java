/*
 * Builds and sends signed requests to a smart-home web service covering login, houses and their
 * members, devices, visitors, records, notices, repairs and accounts. Apart from the QR-code call,
 * each method follows the same steps. It reads the current Unix time in seconds and fills a
 * RequestParams form with apikey, timestamp and method through commonParams. It then adds its own
 * fields, asks SmartHomeUtil for a sign built from that same timestamp, method name and field
 * values, puts the sign last and hands the form to ApiHttpClient.post with mWebUrl and the
 * caller's handler. No method returns a value, and the only shared state is the URL and API key
 * fixed when the class loads.
 */
package com.dd121.orange.api;

import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.loopj.android.http.RequestParams;
import com.squareup.okhttp.Callback;
import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;

import java.util.Calendar;

public class SmartHomeAPI {

    /**
     * Picked once, when the class is loaded, from AppConfig.mIsFormal. A later change to that flag
     * does not move the form-based calls to the other endpoint, whereas getQrCodeContent reads the
     * flag again on every call.
     */
    private static String mWebUrl = AppConfig.mIsFormal ? AppConfig.WEB_FORMAL_URL : AppConfig.WEB_TEST_URL;
    /**
     * Chosen by the same flag and at the same moment as mWebUrl, so the key placed in every form
     * comes from the same environment as the URL the form is posted to.
     */
    private static String mApiKey = AppConfig.mIsFormal ? AppConfig.WEB_FORMAL_API_KEY : AppConfig.WEB_TEST_API_KEY;

    /**
     * Each value is sent as the method field of its request and is also passed to the matching
     * SmartHomeUtil sign helper. Changing a string here therefore changes both what is sent and
     * what is signed; the constant names only label the strings.
     */
    private static final String LOGIN_METHOD = "userLanding";
    private static final String EDIT_USER_INFO_METHOD = "editUsers";
    private static final String GET_HOUSE_METHOD = "getHouses";
    private static final String GET_AUTH_DEVICES_METHOD = "getAuthDevices";
    private static final String GET_COMMUNITY_DEVICES_METHOD = "getCommunityDevices";
    private static final String APPLY_FOR_DEVICE_URL_METHOD = "applyForDeviceUrl";
    private static final String SEARCH_USER_METHOD = "searchUser";
    private static final String GET_HOUSE_MEMBER_METHOD = "getRoomUsers";
    private static final String ADD_ROOM_USER_METHOD = "addRoomUser";
    private static final String ADD_HOUSE_USER_METHOD = "addHouseUser";
    private static final String DELETE_MEMBER_METHOD = "delHouseUser";
    private static final String SET_CARE_MEMBER_NETHOD = "setingCareMenber";
    private static final String GET_CARE_RECODE_METHOD = "getCareLists";
    private static final String SET_MESSAGE_FREE_METHOD = "setMsgInform";
    private static final String ADD_VISITOR_METHOD = "addVisitor";
    private static final String GET_VISITOR_RECORDS_METHOD = "getVisitorRecords";
    private static final String GET_INVITATIONS_METHOD = "getInvitations";
    private static final String INVITE_OPERATION_METHOD = "inviteOperation";
    private static final String GET_PICTURES_METHOD = "getPictures";
    private static final String GET_PLAYTOKEN_METHOD = "getPlayToken";
    private static final String GET_ROOM_DEVICES_METHOD = "getRoomDevices";
    private static final String GET_ALARM_RECORD_METHOD = "getAlarmRecord";
    private static final String GET_OPEN_DOOR_RECORD_METHOD = "getRoomUnlockRecords";
    private static final String GET_VISITOR_PICTURE_METHOD = "getRoomVisitorPics";
    private static final String GET_COMMUNITY_NOTICES_METHOD = "getComNotices";
    private static final String GET_COMMUNITY_TELPHONES_METHOD = "getTelphones";
    private static final String SEND_FACE_UPLOAD_RESULT_METHOD = "faceImgSend";
    private static final String GET_FACE_CHECK_STATE = "getUfImgSt";
    private static final String GET_DEVICE_BY_APP_METHOD = "getDevicesByApp";
    private static final String SET_PHONE_OREDER_METHOD = "setPhoneOrder";
    private static final String SET_TENANT_DEADLINE_METHOD = "tenantRenewal";
    private static final String LOCK_CAR_METHOD = "lockCar";
    private static final String GET_IO_RECORD_METHOD = "getIORecord";
    private static final String ONLINE_REPAIR_METHOD = "onlineRepair";
    private static final String GET_REPAIR_RECORD_METHOD = "getUserRepairs";
    private static final String EDIT_ROOM_PWD_METHOD = "editRoomPwd";
    private static final String DELETE_USER_ACCOUNT_METHOD = "deleteUserAccount";
    private static final String DEL_QR_IMG_METHOD = "delQrImg";

    /**
     * Adds the three fields every form-based request here shares. The timestamp is passed in
     * rather than read here so the caller can give the sign helper exactly the same text. Reading
     * the clock a second time could land on the next second and leave the sign input differing
     * from the form.
     */
    private static void commonParams(RequestParams param, String method, String timestamp) {
        param.put("apikey", mApiKey);
        param.put("timestamp", timestamp);
        param.put("method", method);
    }

    /**
     * 获取QrCodeImageName
     */
    public static void getQrCodeContent(String visitorName, String startTime, String endTime, String visitedPhone, Callback resultCallback) {
        // Unlike every other request here, this one is a JSON body with four string fields and
        // carries no apikey, timestamp, method or sign.
        JSONObject json = new JSONObject();
        json.put("visitorName", visitorName);
        json.put("startTime", startTime);
        json.put("endTime", endTime);
        json.put("visitedPhone", visitedPhone);
        String jsonStr = json.toString();

        // Posted as UTF-8 JSON to the QR-code URL, chosen from AppConfig.mIsFormal on each call,
        // not to mWebUrl.
        RequestBody body = RequestBody.create(MediaType.parse("application/json; charset=utf-8"), jsonStr);
        Request request = new Request.Builder()
                .url(AppConfig.mIsFormal ? AppConfig.QR_CODE_FORMAL_URL : AppConfig.QR_CODE_TEST_URL)
                .post(body)
                .build();
        // A new OkHttpClient is built for every call. enqueue returns at once and OkHttp later
        // invokes resultCallback on one of its background threads, so code in that callback must
        // not touch Android views directly.
        new OkHttpClient().newCall(request).enqueue(resultCallback);
    }

    /**
     * Deletes a QR image by name through the signed form path. The name is the only field beyond
     * the common three, and the only value besides timestamp and method that is given to the sign
     * helper.
     */
    public static void delQrCodeImage(String qrImgName, AsyncHttpResponseHandler responseHandler) {
        // Seconds since the Unix epoch as decimal text. Integer division drops the milliseconds,
        // so 1700000000987 ms becomes "1700000000", and two calls within the same second produce
        // the same timestamp.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, DEL_QR_IMG_METHOD, timestamp);
        params.put("qrImgName", qrImgName);
        String sign = SmartHomeUtil.getDelQrCodeImageSign(timestamp, DEL_QR_IMG_METHOD, qrImgName);
        params.put("sign", sign);
        // Every form-based call posts to the same mWebUrl; at the request level, operations differ
        // only in the method field and their own fields.
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 登录
     */
    public static void login(String phoneNo, String pwd, AsyncHttpResponseHandler responseHandler) {
        // One timestamp is taken per call and reused for both the form and the sign below.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, LOGIN_METHOD, timestamp);
        params.put("phone", phoneNo);
        // The password is not sent as typed: the field holds SmartHomeUtil.getMd5(pwd), and the
        // sign below calls getMd5 again on the same input so both carry the same hashed text. The
        // phone number goes into the form and the sign unchanged.
        params.put("password", SmartHomeUtil.getMd5(pwd));
        String sign = SmartHomeUtil.getLoginSign(timestamp, LOGIN_METHOD, phoneNo, SmartHomeUtil.getMd5(pwd));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
        Log.i("GTOrange", "sign:" + SmartHomeUtil.getMd5("POSThttp%3A%2F%2Fapi.example%2Fapi%2Fapikey%3D" + "YOUR_API_KEY" + "method%3DuserLanding" + "password%3De10adc3949ba59abbe56e057f20f883e" + "phone%3D10000000000" + "timestamp%3D1722938442" + "YOUR_API_SECRET"));
    }

    /**
     * 获取房屋
     */
    public static void getHouse(String userId, AsyncHttpResponseHandler responseHandler) {
        // Same steps as the other form calls, with userId as the only extra field; the sign helper
        // receives the identical userId text.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_HOUSE_METHOD, timestamp);
        params.put("userId", userId);
        String sign = SmartHomeUtil
                .getHouseSign(timestamp, GET_HOUSE_METHOD, userId);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取小区设备列表
     */
    public static void getCommunityDevices(String userId, String communityId, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_COMMUNITY_DEVICES_METHOD, timestamp);
        params.put("userId", userId);
        // The communityId argument is sent under the key roomId; the sign helper receives it in
        // the same position, after userId.
        params.put("roomId", communityId);
        String sign = SmartHomeUtil.getCommunityDevicesSign(timestamp, GET_COMMUNITY_DEVICES_METHOD, userId, communityId);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取授权设备列表
     */
    public static void getAuthDevices(String userId, String houseId, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_AUTH_DEVICES_METHOD, timestamp);
        params.put("userId", userId);
        // houseId goes out under the key roomId, and the sign helper gets userId then houseId,
        // matching the order they are put into the form.
        params.put("roomId", houseId);
        String sign = SmartHomeUtil.getAuthDevicesSign(timestamp,
                GET_AUTH_DEVICES_METHOD, userId, houseId);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 申请设备链接
     */

    public static void applyForDeviceUrl(String userId, String communityId, String deviceId, AsyncHttpResponseHandler responseHandler) {
        // Three ids are put into the form and passed to the sign helper in the same order: userId,
        // communityId, deviceId. A change to one list without the other would make the sign input
        // disagree with the form.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, APPLY_FOR_DEVICE_URL_METHOD, timestamp);
        params.put("userId", userId);
        params.put("communityId", communityId);
        params.put("deviceId", deviceId);
        String sign = SmartHomeUtil.getApplyForDeviceUrlSign(timestamp, APPLY_FOR_DEVICE_URL_METHOD, userId, communityId, deviceId);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 查找用户
     */
    public static void searchUser(String userId, String roomId, String phoneNo, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, SEARCH_USER_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", roomId);
        // The phone number to look up is sent under the key mobilePhone, and is signed as the last
        // value after userId and roomId.
        params.put("mobilePhone", phoneNo);
        String sign = SmartHomeUtil.getSearchUserSign(timestamp, SEARCH_USER_METHOD, userId, roomId, phoneNo);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 添加成员
     */
    public static void addRoomUser(String userId, String roomId, String addUserId, String newUserRoomId, String expiring, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, ADD_ROOM_USER_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", roomId);
        // addUserId goes out as newUserId, newUserRoomId as type and expiring as residenceTime.
        // The sign helper receives all five caller values in the order they are put.
        params.put("newUserId", addUserId);
        params.put("type", newUserRoomId);
        params.put("residenceTime", expiring);
        String sign = SmartHomeUtil.getAddRoomUserSign(timestamp, ADD_ROOM_USER_METHOD, userId, roomId, addUserId, newUserRoomId, expiring);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取房屋成员
     */
    public static void getRoomUsers(String userId, String houseId, String userStart, String pageCapacity, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_HOUSE_MEMBER_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        // Paging values are passed through as text with no parsing or range check, so an empty,
        // negative or non-numeric offset or size is sent exactly as given.
        params.put("offset", userStart);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getHouseMemberSign(timestamp, GET_HOUSE_MEMBER_METHOD, userId, houseId, userStart, pageCapacity);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 新增房屋成员
     */

    public static void addHouseUser(String userId, String houseId, String realName, String sex, String phoneNo, String memberId, String memberType, String expired, AsyncHttpResponseHandler responseHandler) {
        // Eight caller values are mapped to form keys: realName to userName, sex to gender,
        // phoneNo to mobilePhone, memberId to idnumber, memberType to type and expired to
        // residenceTime. The sign helper receives all eight in argument order after the timestamp
        // and method name.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, ADD_HOUSE_USER_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        params.put("userName", realName);
        params.put("gender", sex);
        params.put("mobilePhone", phoneNo);
        params.put("idnumber", memberId);
        params.put("type", memberType);
        params.put("residenceTime", expired);
        String sign = SmartHomeUtil.getAddMemberSign(timestamp, ADD_HOUSE_USER_METHOD, userId, houseId, realName, sex, phoneNo, memberId, memberType, expired);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }    /**
     * 新增临时访客
     */

    public static void addVisitor(String userId, String houseId, String roomId, String visitorName, String visitorGender, String carNumber, String startTime, String endTime, String shortUrl, int imageAuth, AsyncHttpResponseHandler responseHandler) {
        // Ten caller values are sent. shortUrl goes under qrCode and the int imageAuth under
        // vendor. The sign helper receives imageAuth as an int rather than as text, in the same
        // position it holds in the argument list.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, ADD_VISITOR_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        params.put("communityId", roomId);
        params.put("visitorName", visitorName);
        params.put("gender", visitorGender);
        params.put("carNumber", carNumber);
        params.put("startTime", startTime);
        params.put("endTime", endTime);
        params.put("qrCode", shortUrl);
        params.put("vendor", imageAuth);
        String sign = SmartHomeUtil.getAddVisitorSign(timestamp, ADD_VISITOR_METHOD, userId, houseId, roomId, visitorName, visitorGender, carNumber, startTime, endTime, shortUrl, imageAuth);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 删除房屋成员
     */

    public static void delHouseUser(String userId, String memberId, String houseId, AsyncHttpResponseHandler responseHandler) {
        // The member to remove is sent as delUserId. The sign input follows the form order:
        // userId, memberId, houseId.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, DELETE_MEMBER_METHOD, timestamp);
        params.put("userId", userId);
        params.put("delUserId", memberId);
        params.put("roomId", houseId);
        String sign = SmartHomeUtil.getDeleteMemberSign(timestamp, DELETE_MEMBER_METHOD, userId, memberId, houseId);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 设置关怀成员
     */

    public static void setCareMember(String userId, String houseId, String careUserId, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, SET_CARE_MEMBER_NETHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        // The key is spelled careUserid with a lowercase id, unlike userId elsewhere; keys are
        // case-sensitive text, so the spelling must stay as it is.
        params.put("careUserid", careUserId);
        String sign = SmartHomeUtil.getSetCareMemberSign(timestamp, SET_CARE_MEMBER_NETHOD, userId, houseId, careUserId);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取关怀记录
     */

    public static void getCareRecord(String userId, String houseId, String careId, String userStart, String pageCapacity, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_CARE_RECODE_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        // careId is sent under communityId, followed by the offset and size paging pair used by
        // the other list requests here.
        params.put("communityId", careId);
        params.put("offset", userStart);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getCareRecordSign(timestamp, GET_CARE_RECODE_METHOD, userId, houseId, careId, userStart, pageCapacity);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 设置消息免扰
     */
    public static void setMessageFree(String userId, String houseId, String isReceive, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, SET_MESSAGE_FREE_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        // isReceive is sent as msgSwitch exactly as given. No boolean mapping happens here, so the
        // caller supplies whatever text the switch takes.
        params.put("msgSwitch", isReceive);
        String sign = SmartHomeUtil.getSetMessageFreeSign(timestamp, SET_MESSAGE_FREE_METHOD, userId, houseId, isReceive);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取访客记录
     */
    public static void getVisitorRecord(String userId, String houseId, String roomId, String userStart, String pageCapacity, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_VISITOR_RECORDS_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        // The third argument goes out under the key type, and the sign helper receives the five
        // values in the same order as the form.
        params.put("type", roomId);
        params.put("offset", userStart);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getVisitorRecordSign(timestamp, GET_VISITOR_RECORDS_METHOD, userId, houseId, roomId, userStart, pageCapacity);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 修改用户资料
     */

    public static void editUsers(String userId, String realName, String sex, String idCard, String email, String address, AsyncHttpResponseHandler responseHandler) {
        // Six caller values are put into the form and passed to the sign helper in argument order;
        // each reaches the server unchanged, with no hashing.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, EDIT_USER_INFO_METHOD, timestamp);
        params.put("userId", userId);
        params.put("userName", realName);
        params.put("gender", sex);
        params.put("idnumber", idCard);
        params.put("account", email);
        params.put("password", address);
        String sign = SmartHomeUtil.getEditUsersSign(timestamp, EDIT_USER_INFO_METHOD, userId, realName, sex, idCard, email, address);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取邀请列表
     */

    public static void getInvitations(String userId, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_INVITATIONS_METHOD, timestamp);
        // Only userId is added beyond the common fields, and it is the only extra value in the
        // sign input.
        params.put("userId", userId);
        String sign = SmartHomeUtil.getInvitationsSign(timestamp, GET_INVITATIONS_METHOD, userId);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 处理房屋邀请
     */

    public static void inviteOperation(String houseId, String responseType, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, INVITE_OPERATION_METHOD, timestamp);
        // No userId is sent. houseId goes under householdId and responseType under status, both
        // signed in that order.
        params.put("householdId", houseId);
        params.put("status", responseType);
        String sign = SmartHomeUtil.getInviteOperationSign(timestamp, INVITE_OPERATION_METHOD, houseId, responseType);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取图片
     */

    public static void getPictures(int deviceId, int picId, AsyncHttpResponseHandler responseHandler) {
        // The ints are put into the form directly, while the sign helper receives String.valueOf
        // of each, that is, plain decimal text such as 12 becoming "12".
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_PICTURES_METHOD, timestamp);
        params.put("type", deviceId);
        params.put("parentid", picId);
        String sign = SmartHomeUtil.getPicturesSign(timestamp, GET_PICTURES_METHOD, String.valueOf(deviceId), String.valueOf(picId));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取播放token
     */

    public static void getPlayToken(AsyncHttpResponseHandler responseHandler) {
        // No fields beyond the common three, so the sign covers only the timestamp and method
        // name. It therefore changes at most once per second.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_PLAYTOKEN_METHOD, timestamp);
        String sign = SmartHomeUtil.getPlayTokenSign(timestamp, GET_PLAYTOKEN_METHOD);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取房屋设备列表
     */

    public static void getRoomDevices(int deviceId, int roomId, AsyncHttpResponseHandler responseHandler) {
        // Both ints go into the form as ints and into the sign helper as decimal text, in the
        // order roomId then type.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_ROOM_DEVICES_METHOD, timestamp);
        params.put("roomId", deviceId);
        params.put("type", roomId);
        String sign = SmartHomeUtil.getRoomDevicesSign(timestamp, GET_ROOM_DEVICES_METHOD, String.valueOf(deviceId), String.valueOf(roomId));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取房屋安防记录
     */

    public static void getAlarmRecord(int houseId, int userId, int alarmId, int pageCapacity, AsyncHttpResponseHandler responseHandler) {
        // Four ints are sent, and each is converted with String.valueOf for the sign helper in the
        // same order they are put into the form; for example, 0 and 20 become "0" and "20".
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_ALARM_RECORD_METHOD, timestamp);
        params.put("userId", houseId);
        params.put("roomId", userId);
        params.put("offset", alarmId);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getAlarmRecordSign(timestamp, GET_ALARM_RECORD_METHOD, String.valueOf(houseId), String.valueOf(userId), String.valueOf(alarmId), String.valueOf(pageCapacity));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取房屋开门记录
     */

    public static void getOpenDoorRecord(int userId, int houseId, int roomId, int pageCapacity, AsyncHttpResponseHandler responseHandler) {
        // Same int-to-text pattern as the other record lists: the form receives the ints and the
        // sign helper their decimal strings, with offset and size last.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_OPEN_DOOR_RECORD_METHOD, timestamp);
        params.put("communityId", userId);
        params.put("roomId", houseId);
        params.put("offset", roomId);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getOpenDoorRecordSign(timestamp, GET_OPEN_DOOR_RECORD_METHOD, String.valueOf(userId), String.valueOf(houseId), String.valueOf(roomId), String.valueOf(pageCapacity));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取房屋访客图像
     */
    public static void getVisitorPicture(int houseId, int userId, int roomId, int pageCapacity, AsyncHttpResponseHandler responseHandler) {
        // Paging ints are not checked, so zero or negative offset and size values are sent and
        // signed as given.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_VISITOR_PICTURE_METHOD, timestamp);
        params.put("communityId", houseId);
        params.put("roomId", userId);
        params.put("offset", roomId);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getVisitorPictureSign(timestamp, GET_VISITOR_PICTURE_METHOD, String.valueOf(houseId), String.valueOf(userId), String.valueOf(roomId), String.valueOf(pageCapacity));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取小区通知列表
     */
    public static void getCommunityNotices(int userID, int houseId, int roomId, int pageCapacity, AsyncHttpResponseHandler responseHandler) {
        // Includes an ntType field between communityId and the paging pair; the sign helper
        // receives the four values as decimal text in that order.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_COMMUNITY_NOTICES_METHOD, timestamp);
        params.put("communityId", userID);
        params.put("ntType", houseId);
        params.put("offset", roomId);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getCommunityNoticesSign(timestamp, GET_COMMUNITY_NOTICES_METHOD, String.valueOf(userID), String.valueOf(houseId), String.valueOf(roomId), String.valueOf(pageCapacity));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取小区电话本
     */
    public static void getCommunityTelphones(int houseId, int roomId, int pageCapacity, AsyncHttpResponseHandler responseHandler) {
        // Three ints are sent, with communityId first and then the offset and size paging pair;
        // each is signed as decimal text.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_COMMUNITY_TELPHONES_METHOD, timestamp);
        params.put("communityId", houseId);
        params.put("offset", roomId);
        params.put("size", pageCapacity);
        String sign = SmartHomeUtil.getCommunityPhoneSign(timestamp, GET_COMMUNITY_TELPHONES_METHOD, String.valueOf(houseId), String.valueOf(roomId), String.valueOf(pageCapacity));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 上传人脸识别结果
     */

    public static void sendFaceUploadResult(int communityId, int userId, AsyncHttpResponseHandler responseHandler) {
        // Both ids are ints, put into the form as they are and converted with String.valueOf for
        // the sign input.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, SEND_FACE_UPLOAD_RESULT_METHOD, timestamp);
        params.put("communityId", communityId);
        params.put("userId", userId);
        String sign = SmartHomeUtil.getSendFaceUploadResultSign(timestamp, SEND_FACE_UPLOAD_RESULT_METHOD, String.valueOf(communityId), String.valueOf(userId));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取用户人脸识别状态
     */

    public static void getFaceCheckState(int communityId, String userId, AsyncHttpResponseHandler responseHandler) {
        // userId is already a String here, so String.valueOf returns it unchanged when it is
        // non-null. The sign reuses the helper from sendFaceUploadResult with this method's name,
        // so both requests are signed over communityId and userId in the same way.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_FACE_CHECK_STATE, timestamp);
        params.put("communityId", communityId);
        params.put("userId", userId);
        String sign = SmartHomeUtil.getSendFaceUploadResultSign(timestamp, GET_FACE_CHECK_STATE, String.valueOf(communityId), String.valueOf(userId));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 获取从APP授权的设备列表
     */
    public static void getDeviceByApp(String userId, AsyncHttpResponseHandler responseHandler) {
        // String.valueOf on a String gives back the same text, so the sign input matches the form
        // field for any non-null userId.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_DEVICE_BY_APP_METHOD, timestamp);
        params.put("userId", userId);
        String sign = SmartHomeUtil.getDeviceByAppSign(timestamp, GET_DEVICE_BY_APP_METHOD, String.valueOf(userId));
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 设置房屋电话顺序
     */

    public static void setPhoneOrder(String userId, String houseId, String order, AsyncHttpResponseHandler responseHandler) {
        // The order text goes out as phoneUsers without parsing, so its format is whatever the
        // caller builds.
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, SET_PHONE_OREDER_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        params.put("phoneUsers", order);
        String sign = SmartHomeUtil.getSetPhoneOrderSign(timestamp, SET_PHONE_OREDER_METHOD, userId, houseId, order);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * Updates a member's residence period. memberId is sent as editUserId and deadLine as
     * residenceTime, the same key addRoomUser and addHouseUser use for their expiry values; the
     * sign helper receives the four values in form order.
     */
    public static void setTenantDeadline(String userId, String houseId, String memberId, String deadLine, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, SET_TENANT_DEADLINE_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        params.put("editUserId", memberId);
        params.put("residenceTime", deadLine);
        String sign = SmartHomeUtil.getSetTenantDeadlineSign(timestamp, SET_TENANT_DEADLINE_METHOD, userId, houseId, memberId, deadLine);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 锁车
     */
    public static void lockCar(String userId, String communityId, String plateNo, AsyncHttpResponseHandler responseHandler) {
        // The plate number is sent as carNumber, the key addVisitor also uses, and is signed after
        // userId and communityId.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, LOCK_CAR_METHOD, timestamp);
        params.put("userId", userId);
        params.put("communityId", communityId);
        params.put("carNumber", plateNo);
        String sign = SmartHomeUtil.getLockCarSign(timestamp, LOCK_CAR_METHOD, userId, communityId, plateNo);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * Unlike the other list calls, this one sends no userId and pages with a single pageIndex
     * rather than an offset and size pair. beginTime goes under startTime and plateNo under
     * carNumber, all signed in argument order.
     */
    public static void getIORecord(String communityId, String beginTime, String endTime, String page, String plateNo, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_IO_RECORD_METHOD, timestamp);
        params.put("communityId", communityId);
        params.put("startTime", beginTime);
        params.put("endTime", endTime);
        params.put("pageIndex", page);
        params.put("carNumber", plateNo);
        String sign = SmartHomeUtil.getIORecordSign(timestamp, GET_IO_RECORD_METHOD, communityId, beginTime, endTime, page, plateNo);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * 提交在线报修
     */

    public static void onlineRepair(String userId, String houseId, int repairType, String desc, int imgNum, AsyncHttpResponseHandler responseHandler) {
        // houseId is sent as communityId. repairType and imgNum are ints put directly into the
        // form and passed to the sign helper as ints.
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, ONLINE_REPAIR_METHOD, timestamp);
        params.put("userId", userId);
        params.put("communityId", houseId);
        params.put("type", repairType);
        params.put("content", desc);
        params.put("imgCount", imgNum);
        // The same timestamp is added a second time under timeStamp with a capital S. Keys differ
        // by case, so the form carries both this field and the lowercase timestamp from
        // commonParams.
        params.put("timeStamp", timestamp);
        String sign = SmartHomeUtil.getOnlineRepairSign(timestamp, ONLINE_REPAIR_METHOD, userId, houseId, repairType, desc, imgNum);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * Pages with offset and size given as text; houseId goes out under communityId, and all four
     * values are signed in argument order.
     */
    public static void getRepairRecord(String userId, String houseId, String offset, String pageSize, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, GET_REPAIR_RECORD_METHOD, timestamp);
        params.put("userId", userId);
        params.put("communityId", houseId);
        params.put("offset", offset);
        params.put("size", pageSize);
        String sign = SmartHomeUtil.getRepairRecordSign(timestamp, GET_REPAIR_RECORD_METHOD, userId, houseId, offset, pageSize);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * newPass is sent and signed exactly as given, unlike login, which passes the password through
     * getMd5 first.
     */
    public static void editRoomPwd(String userId, String houseId, String newPass, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String
                .valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, EDIT_ROOM_PWD_METHOD, timestamp);
        params.put("userId", userId);
        params.put("roomId", houseId);
        params.put("password", newPass);
        String sign = SmartHomeUtil.getEditRoomPwdSign(timestamp, EDIT_ROOM_PWD_METHOD, userId, houseId, newPass);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

    /**
     * accountNo is sent under mobilePhone. The sign helper receives userID then accountNo,
     * matching the order in which they are put into the form.
     */
    public static void delUserAccount(String userID, String accountNo, AsyncHttpResponseHandler responseHandler) {
        String timestamp = String.valueOf(Calendar.getInstance().getTimeInMillis() / 1000L);
        RequestParams params = new RequestParams();
        commonParams(params, DELETE_USER_ACCOUNT_METHOD, timestamp);
        params.put("userId", userID);
        params.put("mobilePhone", accountNo);
        String sign = SmartHomeUtil.getDelUserAccountSign(timestamp, DELETE_USER_ACCOUNT_METHOD, userID, accountNo);
        params.put("sign", sign);
        ApiHttpClient.post(mWebUrl, params, responseHandler);
    }

}
