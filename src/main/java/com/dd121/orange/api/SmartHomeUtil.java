/*
 * Builds the sign value for each server call. Each get...Sign method puts apikey, timestamp and
 * method into a fresh map through commonMaps, adds its own request fields under fixed keys, and
 * hands the map to getSign. getSign sorts the keys and joins "POST", the base URL, each key=value
 * pair in that order and the secret key into one string. It then URL-encodes that string as UTF-8
 * and returns its MD5 as lowercase hex. The URL and both keys are static and are picked once, when
 * the class is first loaded, from the AppConfig.mIsFormal flag.
 */
package com.dd121.orange.api;

import com.dd121.orange.AppConfig;

import java.net.URLEncoder;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

/**
 * All members are static; the sign methods have package visibility, while getMd5 is public.
 */
public class SmartHomeUtil {

  //域名
  private static String mWebUrl;

  //apikey
  private static String mApiKey;

  //secret_key
  private static String mSecretKey;

  static {
    // Runs once at class initialization, so all three values follow mIsFormal as it stood then;
    // changing the flag afterwards leaves this class on the set it picked first.
    mWebUrl = AppConfig.mIsFormal ? AppConfig.WEB_FORMAL_URL : AppConfig.WEB_TEST_URL;
    mApiKey = AppConfig.mIsFormal ? AppConfig.WEB_FORMAL_API_KEY : AppConfig.WEB_TEST_API_KEY;
    mSecretKey = AppConfig.mIsFormal ? AppConfig.WEB_FORMAL_SECRET_KEY : AppConfig.WEB_TEST_SECRET_KEY;
  }

  /**
   * 公用字段值
   */
  private static void commonMaps(Map<String, String> params, String methods,
      String timestamp) {
    // These three keys are in every map before getSign runs, so the map handed on is never empty
    // and sortMapByKey never returns null for it. A caller that later puts one of these keys again
    // would replace the value set here.
    params.put("apikey", mApiKey);
    params.put("timestamp", timestamp);
    params.put("method", methods);
  }


  /**
   * 删除二维码图片接口   sign值
   */
  static String getDelQrCodeImageSign(String timestamp, String methods,
      String qrImgName) {

    // A new map per call keeps requests from sharing fields; since getSign sorts the keys, the
    // order of the put calls below has no effect on the result.
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    // The key string, not the Java parameter name, is what goes into the signed text.
    params.put("qrImgName", qrImgName);

    return getSign(mWebUrl, params);
  }


  /**
   * 用户登录接口  sign值
   */
  static String getLoginSign(String timestamp, String methods,
      String mobilePhone, String password) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    // The phone number and password are signed as given, with no trimming or hashing before
    // getSign.
    params.put("phone", mobilePhone);
    params.put("password", password);

    return getSign(mWebUrl, params);
  }


  /**
   * 获取房间列表   sign值
   */
  static String getHouseSign(String timestamp, String methods,
      String userId) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);

    return getSign(mWebUrl, params);
  }


  /**
   * 获取小区设备列表   sign值
   */
  static String getCommunityDevicesSign(String timestamp, String methods,
      String userId, String roomId) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);

    return getSign(mWebUrl, params);
  }


  /**
   * 申请添加设备  sign值
   */
  static String getApplyForDeviceUrlSign(String timestamp, String methods,
      String userId, String communityId, String serialNumber) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("communityId", communityId);
    // serialNumber enters the signed text as deviceId=..., so renaming the key changes every sign
    // this method produces.
    params.put("deviceId", serialNumber);

    return getSign(mWebUrl, params);
  }


  /**
   * 授权设备列表接口  sign值
   */
  static String getAuthDevicesSign(String timestamp, String methods,
      String userId, String roomId) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);

    return getSign(mWebUrl, params);
  }


  /**
   * 根据电话号码查询住户   sign值
   */
  static String getSearchUserSign(String timestamp, String methods,
      String userId, String roomId, String memberMobilePhone) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("mobilePhone", memberMobilePhone);

    return getSign(mWebUrl, params);
  }

  /**
   * 添加住户成员     sign值
   */

  static String getAddRoomUserSign(String timestamp, String methods,
      String userId, String roomId, String foundUserId,
      String houseMemberRole, String liveLong) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    // foundUserId is signed as newUserId=..., houseMemberRole as type=... and liveLong as
    // residenceTime=....
    params.put("newUserId", foundUserId);
    params.put("type", houseMemberRole);
    params.put("residenceTime", liveLong);

    return getSign(mWebUrl, params);
  }

  /**
   * 添加住户成员     sign值
   */

  static String getAddMemberSign(String timestamp, String methods,
      String userId, String roomId, String userName, String gender, String phone,
      String memberIdCard, String houseMemberRole, String liveLong) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("userName", userName);
    params.put("gender", gender);
    params.put("mobilePhone", phone);
    params.put("idnumber", memberIdCard);
    params.put("type", houseMemberRole);
    params.put("residenceTime", liveLong);

    return getSign(mWebUrl, params);
  }

  /**
   * 删除房间成员           sign值
   */
  static String getDeleteMemberSign(String timestamp, String methods,
      String userId, String delUserId, String roomId) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("delUserId", delUserId);
    params.put("roomId", roomId);

    return getSign(mWebUrl, params);
  }


  /**
   * 房间成员列表接口    sign值
   */
  static String getHouseMemberSign(String timestamp, String methods,
      String userId, String roomId, String offSet, String size) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    // offset and size are signed exactly as the caller formatted them, so "10" and "010" give
    // different signs.
    params.put("offset", offSet);
    params.put("size", size);

    return getSign(mWebUrl, params);
  }


  /**
   * 设置房间关心成员接口    sign值
   */
  static String getSetCareMemberSign(String timestamp, String methods,
      String userId, String roomId, String memberUid) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("careUserid", memberUid);

    return getSign(mWebUrl, params);
  }


  /**
   * 关心成员录像查看接口     sign值
   */
  static String getCareRecordSign(String timestamp, String methods,
      String userId, String roomId, String communityId, String offSet,
      String size) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("communityId", communityId);
    params.put("offset", offSet);
    params.put("size", size);

    return getSign(mWebUrl, params);
  }


  /**
   * 免打扰模式设置      sign值
   */
  static String getSetMessageFreeSign(String timestamp, String methods,
      String userId, String roomId, String status) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("msgSwitch", status);

    return getSign(mWebUrl, params);
  }


  /**
   * 访客预约接口      sign值
   */
  static String getAddVisitorSign(String timestamp, String methods,
      String userId, String roomId, String comminutyId, String visitorName,
      String gender, String carNumber, String startTime, String endTime,
      String qrCode, int vendor) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("communityId", comminutyId);
    params.put("visitorName", visitorName);
    params.put("gender", gender);
    params.put("carNumber", carNumber);
    params.put("startTime", startTime);
    params.put("endTime", endTime);
    params.put("qrCode", qrCode);
    // The int is turned into its decimal text, e.g. a vendor of 3 is signed as vendor=3.
    params.put("vendor", vendor + "");

    return getSign(mWebUrl, params);

  }


  /**
   * 访客记录记录   sign值
   */
  static String getVisitorRecordSign(String timstamp, String methods,
      String userId, String roomId, String ivvtype, String
      offset, String size) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("type", ivvtype);
    params.put("offset", offset);
    params.put("size", size);

    return getSign(mWebUrl, params);
  }


  /**
   * 修改用户信息 sign值
   */
  static String getEditUsersSign(String timestamp, String methods,
      String userId, String
      userName, String gender, String idnumber, String account, String
      password) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("userName", userName);
    params.put("gender", gender);
    params.put("idnumber", idnumber);
    params.put("account", account);
    params.put("password", password);

    return getSign(mWebUrl, params);
  }


  /**
   * Overload with the same name as the profile edit above; this one signs only userId and status
   * besides the common fields.
   */
  static String getEditUsersSign(String timestamp, String methods,
      String userId, String status) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("status", status);

    return getSign(mWebUrl, params);
  }


  static String getInvitationsSign(String timestamp, String methods,
      String userId) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    return getSign(mWebUrl, params);
  }


  /**
   * 房间邀请成员接口 sign值
   */
  static String getInviteOperationSign(String timestamp, String methods,
      String invitedUserId, String inviteStatus) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    // invitedUserId is signed under the key householdId.
    params.put("householdId", invitedUserId);
    params.put("status", inviteStatus);

    return getSign(mWebUrl, params);
  }


  /**
   * 获取图片    sign值
   */
  static String getPicturesSign(String timestamp, String methods,
      String type, String parentId) {

    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("type", type);
    // parentid is all lowercase, unlike most keys here; the exact spelling is part of the signed
    // text.
    params.put("parentid", parentId);

    return getSign(mWebUrl, params);
  }


  /**
   * 获取视频播放 token   sign值
   */
  static String getPlayTokenSign(String timestamp, String methods) {

    // Only the three common fields are signed here.
    HashMap<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    return getSign(mWebUrl, params);
  }


  /**
   * 室内外机信息列表接口   sign值
   */
  static String getRoomDevicesSign(String timstamp, String methods,
      String roomId, String roomDeviceType) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("roomId", roomId);
    params.put("type", roomDeviceType);

    return getSign(mWebUrl, params);
  }


  /**
   * 告警记录接口 sign值
   */
  static String getAlarmRecordSign(String timstamp, String methods,
      String userId, String houseId, String offset, String size) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("userId", userId);
    params.put("roomId", houseId);
    params.put("offset", offset);
    params.put("size", size);

    return getSign(mWebUrl, params);
  }


  /**
   * 开门记录       sign值
   */
  static String getOpenDoorRecordSign(String timstamp, String methods,
      String ucid, String houseId, String offset, String size) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    // ucid is signed as communityId and houseId as roomId.
    params.put("communityId", ucid);
    params.put("roomId", houseId);
    params.put("offset", offset);
    params.put("size", size);

    return getSign(mWebUrl, params);
  }


  /**
   * 访客截图记录      sign值
   */
  static String getVisitorPictureSign(String timstamp, String methods,
      String mCommunityIdentify, String mHouseIdentify, String messageOffSet,
      String messageSize) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("communityId", mCommunityIdentify);
    params.put("roomId", mHouseIdentify);
    params.put("offset", messageOffSet);
    params.put("size", messageSize);

    return getSign(mWebUrl, params);
  }


  /**
   * 小区公告    sign值
   */
  static String getCommunityNoticesSign(String timstamp, String methods,
      String mCommunityIdentify, String noticeType, String noticeOffSet,
      String noticeSize) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("communityId", mCommunityIdentify);
    params.put("ntType", noticeType);
    params.put("offset", noticeOffSet);
    params.put("size", noticeSize);

    return getSign(mWebUrl, params);
  }


  /**
   * 小区信息列表    sign值
   */
  static String getCommunityPhoneSign(String timstamp, String methods,
      String mCommunityIdentify, String mUsefulOffset, String mUsefulSize) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("communityId", mCommunityIdentify);
    params.put("offset", mUsefulOffset);
    params.put("size", mUsefulSize);

    return getSign(mWebUrl, params);
  }


  /**
   * 上传照片反馈   sign值
   */
  static String getSendFaceUploadResultSign(String timestamp,
      String methods, String community_id, String resident_uid) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("communityId", community_id);
    params.put("userId", resident_uid);

    return getSign(mWebUrl, params);
  }


  /**
   * 查询小区的设备列表   sign值
   */
  static String getDeviceByAppSign(String timestamp, String method,
      String uid) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, method, timestamp);

    params.put("userId", uid);

    return getSign(mWebUrl, params);
  }


  /**
   * 查询或修改门号的电话   sign值
   */
  static String getSetPhoneOrderSign(String timstamp, String methods,
      String user_id, String room_id, String phoneOrderJson) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("userId", user_id);
    params.put("roomId", room_id);
    params.put("phoneUsers", phoneOrderJson);

    return getSign(mWebUrl, params);
  }


  /**
   * 设置成员截止日期,用于修改成员租期   sign值
   */
  static String getSetTenantDeadlineSign(String timstamp,
      String methods, String userId, String roomId,
      String exitUserId, String deadline) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timstamp);

    params.put("userId", userId);
    params.put("roomId", roomId);
    params.put("editUserId", exitUserId);
    params.put("residenceTime", deadline);

    return getSign(mWebUrl, params);
  }


  /**
   * 停车场禁用车辆   sign值
   */
  static String getLockCarSign(String timestamp, String methods,
      String userId, String communityId, String carNumber) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("communityId", communityId);
    params.put("carNumber", carNumber);

    return getSign(mWebUrl, params);
  }


  /**
   * 车辆进出记录查询   sign值
   */
  static String getIORecordSign(String timestamp, String methods,
      String community, String startTime, String endTime, String startIndex,
      String carNumber) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("communityId", community);
    params.put("startTime", startTime);
    params.put("endTime", endTime);
    params.put("pageIndex", startIndex);
    params.put("carNumber", carNumber);

    return getSign(mWebUrl, params);
  }


  /**
   * 在线报修    sign值
   */
  static String getOnlineRepairSign(String timestamp, String methods,
      String mResidentUid, String mCommunityId, int mRepairType, String
      mRepairDesc, int picCount) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", mResidentUid);
    params.put("communityId", mCommunityId);
    params.put("type", mRepairType + "");
    params.put("content", mRepairDesc);
    params.put("imgCount", picCount + "");
    // The map holds both timeStamp and timestamp with the same value. They are separate keys, and
    // since 'S' (83) sorts before 's' (115) in String.compareTo, timeStamp=... comes first in the
    // signed text.
    params.put("timeStamp", timestamp);

    return getSign(mWebUrl, params);
  }


  /**
   * 在线报修记录    sign值
   */
  static String getRepairRecordSign(String timestamp, String methods,
      String mResidentUid, String mCommunityId, String mUsefulOffset,
      String mUsefulSize) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", mResidentUid);
    params.put("communityId", mCommunityId);
    params.put("offset", mUsefulOffset);
    params.put("size", mUsefulSize);

    return getSign(mWebUrl, params);
  }


  /**
   * 修改门禁密码   sign值
   */
  static String getEditRoomPwdSign(String timestamp, String methods,
      String mResidentUid, String mSelectHouseId, String mPwd) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", mResidentUid);
    params.put("roomId", mSelectHouseId);
    params.put("password", mPwd);

    return getSign(mWebUrl, params);
  }


  /**
   * 删除用户账号   sign值
   */
  static String getDelUserAccountSign(String timestamp, String methods, String userId
      , String phone) {
    Map<String, String> params = new HashMap<>();
    commonMaps(params, methods, timestamp);

    params.put("userId", userId);
    params.put("mobilePhone", phone);

    return getSign(mWebUrl, params);
  }

  /**
   * 使用 Map按key进行正序排列
   */
  private static Map<String, String> sortMapByKey(Map<String, String> map) {
    // Returns null for a null or empty map; getSign would then fail on entrySet and return an
    // empty string through its catch.
    if (map == null || map.isEmpty()) {
      return null;
    }

    // MapKeyComparator is plain String.compareTo, so keys sort by UTF-16 code unit and uppercase
    // letters come before lowercase; for example "communityId" sorts before "content" because 'm'
    // precedes 'n'.
    Map<String, String> sortetMap = new TreeMap<String, String>(new MapKeyComparator());
    sortetMap.putAll(map);
    return sortetMap;
  }

  /**
   * 获取sign值
   */
  private static String getSign(String url, Map<String, String> params) {

    StringBuffer sign = new StringBuffer();
    // The signed text starts with the literal POST and the base URL with no separator. A map
    // holding only the common fields gives "POST" + url + "apikey=Amethod=mtimestamp=1" + secret.
    sign.append("POST");
    sign.append(url);

    Map<String, String> sortedParams = sortMapByKey(params);

    try {
      // Iterating the TreeMap yields entries in sorted key order, which fixes the pair order no
      // matter how the caller filled its map.
      Set<Map.Entry<String, String>> entrys = sortedParams.entrySet();
      for (Map.Entry<String, String> entry : entrys) {
        // Pairs are joined with no delimiter between them, and a null value appends the text null.
        sign.append(entry.getKey()).append("=").append(entry.getValue());
      }

      // The secret key is appended last, after the final pair.
      sign.append(mSecretKey);


      // The whole string, not each value, is form-encoded as UTF-8 before hashing, so a space
      // becomes + and non-ASCII characters become %XX sequences. The digest is taken over this
      // encoded text.
      String sign_encode = URLEncoder.encode(sign.toString(), "utf-8");
      return getMd5(sign_encode);


    } catch (Exception e) {
      // Any failure in the block, such as a null map from sortMapByKey or an encoding error, is
      // printed, and the method falls through to return an empty string instead of a sign.
      e.printStackTrace();
    }
    // Reached only when the try block threw; callers get "" rather than an exception.
    return "";
  }


  /**
   * Map进行key的比较排序
   */
  private static class MapKeyComparator implements Comparator<String> {

    @Override
    public int compare(String str1, String str2) {

      // Natural String order, the same order a TreeMap would use with no comparator.
      return str1.compareTo(str2);
    }
  }


  /**
   * Returns the MD5 digest of plainText as 32 lowercase hex characters, two per byte, or an empty
   * string if MD5 is not available.
   */
  public static String getMd5(String plainText) {
    try {
      StringBuffer buffer = new StringBuffer();
      // 中间代表加密的方式
      MessageDigest digest = MessageDigest.getInstance("MD5");
      // getBytes uses the platform default charset. The text coming from getSign is already
      // URL-encoded ASCII, so its bytes match under any ASCII-compatible charset.
      digest.update(plainText.getBytes());
      byte[] digests = digest.digest();
      // Each byte widens to a signed int in the range -128 to 127.
      for (int i : digests) {
        // Shifts negatives into 0..255, e.g. byte -1 becomes 255 and prints as ff.
        if (i < 0)
          i += 256;
        // Values below 16 give a single hex digit, so a leading 0 is added: 10 prints as 0a,
        // keeping two characters per byte.
        if (i < 16)
          buffer.append("0");
        buffer.append(Integer.toHexString(i));
      }

      return buffer.toString();
    } catch (NoSuchAlgorithmException e) {
      // Only the lookup of the MD5 algorithm can throw here; it is printed and the method returns
      // "".
      e.printStackTrace();
    }
    return "";
  }
}
