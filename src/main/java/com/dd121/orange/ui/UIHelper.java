/*
 * Collects the app's screen navigation into static helpers. Each show method builds an explicit
 * Intent for one screen class, adds FLAG_ACTIVITY_NEW_TASK, attaches its arguments as extras under
 * fixed string keys, and starts the screen through the caller's Context. No state is kept between
 * calls. The only contract shared with the target screens is the set of extra key names and value
 * types, which each target must read back under exactly the same names. showFunctionActivity sits
 * on top and maps a feature label to one of the show methods. gotoAppDetailIntent opens the system
 * app-details settings page with a request code, so the calling Activity gets a callback when the
 * user comes back.
 */
package com.dd121.orange.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;

import com.dd121.orange.LogoSplashActivity;
import com.dd121.orange.MainActivity;
import com.dd121.orange.MyApplication;
import com.dd121.orange.PhotoDetailActivity;
import com.dd121.orange.bean.AuthDevWrapperBean;
import com.dd121.orange.bean.CommunityNoticeWrapperBean;
import com.dd121.orange.bean.MemberInfoWrapperBean;
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.bean.OpenDoorRecordWrapperBean;
import com.dd121.orange.bean.RepairRecordWrapperBean;
import com.dd121.orange.bean.RoomDevicesBean;
import com.dd121.orange.bean.VisitorPictureWrapperBean;
import com.dd121.orange.ui.account.AgreementActivity;
import com.dd121.orange.ui.account.AuthCodeActivity;
import com.dd121.orange.ui.account.LoginActivity;
import com.dd121.orange.ui.account.PhoneNumberActivity;
import com.dd121.orange.ui.account.QuestionActivity;
import com.dd121.orange.ui.account.RegisterActivity;
import com.dd121.orange.ui.account.ResetPasswordActivity;
import com.dd121.orange.ui.community.CommunityFunctionActivity;
import com.dd121.orange.ui.function.AddRepairActivity;
import com.dd121.orange.ui.function.CommunityNoticeActivity;
import com.dd121.orange.ui.function.CommunityNoticeDetailActivity;
import com.dd121.orange.ui.function.CommunityPhoneActivity;
import com.dd121.orange.ui.function.EagleEyeMonitoringActivity;
import com.dd121.orange.ui.function.EagleEyeVideoActivity;
import com.dd121.orange.ui.function.FamilyCareSettingsActivity;
import com.dd121.orange.ui.function.IntelligentIntercomActivity;
import com.dd121.orange.ui.function.IntelligentIntercomSettingsActivity;
import com.dd121.orange.ui.function.IntelligentParkingActivity;
import com.dd121.orange.ui.function.IntelligentVisitorActivity;
import com.dd121.orange.ui.function.IntelligentVisitorQrCodeActivity;
import com.dd121.orange.ui.function.IntercomVideoActivity;
import com.dd121.orange.ui.function.OnlineRepairActivity;
import com.dd121.orange.ui.function.RepairRecordDetailActivity;
import com.dd121.orange.ui.function.SelectTpActivity;
import com.dd121.orange.ui.function.SmartHomeActivity;
import com.dd121.orange.ui.function.VideoViewActivity;
import com.dd121.orange.ui.function.VisitorPictureActivity;
import com.dd121.orange.ui.function.VisitorPictureDetailActivity;
import com.dd121.orange.ui.guide.GuidePageActivity;
import com.dd121.orange.ui.home.ActivityRecommendationActivity;
import com.dd121.orange.ui.home.FunctionEditActivity;
import com.dd121.orange.ui.home.OpenDoorActivity;
import com.dd121.orange.ui.home.PicJumpActivity;
import com.dd121.orange.ui.mine.AboutActivity;
import com.dd121.orange.ui.mine.AccountCancelActivity;
import com.dd121.orange.ui.mine.AccountSecurityActivity;
import com.dd121.orange.ui.mine.AddMemberActivity;
import com.dd121.orange.ui.mine.AddVirtualMemberActivity;
import com.dd121.orange.ui.mine.AdviceActivity;
import com.dd121.orange.ui.mine.AppShareActivity;
import com.dd121.orange.ui.mine.CallSettingActivity;
import com.dd121.orange.ui.mine.FaceUploadActivity;
import com.dd121.orange.ui.mine.MemberFaceActivity;
import com.dd121.orange.ui.mine.MemberInfoActivity;
import com.dd121.orange.ui.mine.MemberInfoEditActivity;
import com.dd121.orange.ui.mine.MessageFreeActivity;
import com.dd121.orange.ui.mine.MyHouseActivity;
import com.dd121.orange.ui.mine.MyMemberActivity;
import com.dd121.orange.ui.mine.PersonalInfoActivity;
import com.dd121.orange.ui.mine.PersonalInfoEditActivity;
import com.dd121.orange.ui.mine.QrCodeActivity;
import com.dd121.orange.ui.mine.SettingsActivity;
import com.dd121.orange.ui.mine.VirtualMemberInfoActivity;
import com.dd121.orange.ui.record.AlarmRecordActivity;
import com.dd121.orange.ui.record.CareRecordActivity;
import com.dd121.orange.ui.record.DoorRecordDetailActivity;
import com.dd121.orange.ui.record.OpenDoorRecordActivity;
import com.dd121.orange.ui.record.SelectIpcActivity;
import com.dd121.orange.ui.record.VisitedRecordActivity;
import com.dd121.orange.ui.record.VisitingRecordActivity;
import com.dd121.orange.ui.smarthome.ZGDevManagerActivity;
import com.dd121.orange.ui.smarthome.ZGEditSceneActivity;
import com.dd121.orange.ui.smarthome.ZGLogListActivity;
import com.dd121.orange.ui.smarthome.ZGMonitorActivity;
import com.dd121.orange.ui.smarthome.ZGSceneManagerActivity;
import com.dd121.orange.ui.smarthome.ZGVideoRecordActivity;
import com.dd121.orange.ui.smarthome.bean.ZGSceneListBean;

/**
 * Has only static methods and no fields, so callers never create an instance. Any Context can be
 * passed, including the application context, because every show method sets FLAG_ACTIVITY_NEW_TASK
 * before starting the screen.
 */
public class UIHelper {

    /**
     * 启动界面
     */
    public static void showLogoSplashActivity(Context context, String roomDeviceId) {
        Intent intent = new Intent(context, LogoSplashActivity.class);
        // The flag is needed because the Context may be the application or a service rather than
        // an Activity. Starting an activity from such a context without FLAG_ACTIVITY_NEW_TASK
        // throws an AndroidRuntimeException. From an Activity context the flag is usually
        // harmless, but the screen can open in a separate task if its manifest entry declares a
        // different taskAffinity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The key DEVICE_ID is also used by showMainActivity(Context, String) for a house id, so
        // both targets read the same key name. The value is passed on as given, and a null
        // argument is simply stored as null.
        intent.putExtra("DEVICE_ID", roomDeviceId);
        context.startActivity(intent);
    }

    /**
     * 图片放大
     */
    public static void showPhotoDetailActivity(Context context, String imgUrl, int position) {
        Intent intent = new Intent(context, PhotoDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Unlike most keys in this class, imgUrl and position are lower-case. Extras lookups are
        // case-sensitive, so the target must use exactly these spellings.
        intent.putExtra("imgUrl", imgUrl);
        // position is stored as an int extra. A target reading it with getIntExtra gets its own
        // default only when the key is absent, never when a real 0 was sent here.
        intent.putExtra("position", position);
        context.startActivity(intent);
    }

    /**
     * 导航页
     */
    public static void showGuidePageActivity(Context context) {
        Intent intent = new Intent(context, GuidePageActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 应用分享
     */
    public static void showAppShareActivity(Context context) {
        Intent intent = new Intent(context, AppShareActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 登录
     */
    public static void showLoginActivity(Context context) {
        // Starts LoginActivity with no LOGIN_OTHER_TIME extra. The overload further down is
        // identical except that it adds that key.
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 验证问题
     */
    public static void showQuestionActivity(Context context) {
        Intent intent = new Intent(context, QuestionActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注册密码
     */
    public static void showPhoneNumberActivity(Context context) {
        Intent intent = new Intent(context, PhoneNumberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注册验证
     */
    public static void showAuthCodeActivity(Context context, String phoneNumber) {
        Intent intent = new Intent(context, AuthCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // AuthCodeActivity and ResetPasswordActivity both receive the number under PHONE. Renaming
        // the key here means the matching read in the target screen must change too.
        intent.putExtra("PHONE", phoneNumber);
        context.startActivity(intent);
    }

    /**
     * 重置密码
     */
    public static void showResetPasswordActivity(Context context, String phoneNumber) {
        Intent intent = new Intent(context, ResetPasswordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("PHONE", phoneNumber);
        context.startActivity(intent);
    }

    /**
     * 重新登录
     */
    public static void showLoginActivity(Context context, String loginOtherTime) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This is the only difference from showLoginActivity(Context). When the screen is launched
        // without this key, getStringExtra on LOGIN_OTHER_TIME returns null, and that is what
        // distinguishes the two entry points on the receiving side.
        intent.putExtra("LOGIN_OTHER_TIME", loginOtherTime);
        context.startActivity(intent);
    }

    /**
     * 阅读链接界面
     */
    public static void showPicJumpActivity(Context context, String clickUrl) {
        Intent intent = new Intent(context, PicJumpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The URL is stored under CLICK_URL without any checking or parsing. An empty or malformed
        // string reaches the target unchanged.
        intent.putExtra("CLICK_URL", clickUrl);
        context.startActivity(intent);
    }

    /**
     * 首页
     */
    public static void showMainActivity(Context context) {
        Intent intent = new Intent(context, MainActivity.class);
        // Plain entry to the main screen with no extras. The overload below adds DEVICE_ID
        // carrying a house id.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 首页默认房屋
     */
    public static void showMainActivity(Context context, String houseId) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Same key as showLogoSplashActivity, so MainActivity can use one lookup whichever of the
        // two launchers fed it.
        intent.putExtra("DEVICE_ID", houseId);
        context.startActivity(intent);
    }

    /**
     * 开门界面
     */
    public static void showOpenDoorActivity(Context context) {
        Intent intent = new Intent(context, OpenDoorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注册界面
     */
    public static void showRegisterActivity(Context context) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 首页功能编辑界面
     */
    public static void showFunctionEditActivity(Context context) {
        Intent intent = new Intent(context, FunctionEditActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 个人信息
     */
    public static void showPersonalInfoActivity(Context context, String userIcon) {
        Intent intent = new Intent(context, PersonalInfoActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The icon value travels as a string under USER_ICON. Nothing else about the user is
        // passed, so the target must load any other personal data itself.
        intent.putExtra("USER_ICON", userIcon);
        context.startActivity(intent);
    }

    /**
     * 我的房屋
     */
    public static void showMyHouseActivity(Context context) {
        Intent intent = new Intent(context, MyHouseActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 我的成员
     */
    public static void showMyMemberActivity(Context context) {
        Intent intent = new Intent(context, MyMemberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 来访记录
     */
    public static void showVisitingRecordActivity(Context context) {
        Intent intent = new Intent(context, VisitingRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 到访记录
     */
    public static void showVisitedRecordActivity(Context context) {
        Intent intent = new Intent(context, VisitedRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设置
     */
    public static void showSettingsActivity(Context context) {
        Intent intent = new Intent(context, SettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 告警信息
     */
    public static void showAlarmInformationActivity(Context context) {
        Intent intent = new Intent(context, AlarmRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 选择监控
     */
    public static void showSelectIpcActivity(Context context, String alarmTime) {
        Intent intent = new Intent(context, SelectIpcActivity.class);
        // Here the extra is added before the flag. The order of putExtra and addFlags does not
        // matter; what matters is that both happen before startActivity, which hands the finished
        // Intent to the system.
        intent.putExtra("ALARM_TIME", alarmTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 亲人关怀记录
     */
    public static void showCareRecordActivity(Context context) {
        Intent intent = new Intent(context, CareRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 小区监控
     */
    public static void showEagleEyeMonitoringActivity(Context context) {
        Intent intent = new Intent(context, EagleEyeMonitoringActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 智慧访客
     */
    public static void showIntelligentVisitorActivity(Context context) {
        Intent intent = new Intent(context, IntelligentVisitorActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 智慧访客二维码展示
     */
    public static void showIntelligentVisitorQrCodeActivity(Context context, String visitorName, boolean visitorSex, String qrCode,
                                                            String startTime, String endTime) {
        Intent intent = new Intent(context, IntelligentVisitorQrCodeActivity.class);
        // Five extras are sent: four strings and one boolean. VISITOR_SEX is a primitive boolean,
        // so it always arrives as true or false and cannot be null, while the string values may be
        // null if the caller passed null.
        intent.putExtra("VISITOR_NAME", visitorName);
        intent.putExtra("VISITOR_SEX", visitorSex);
        intent.putExtra("QR_CODE", qrCode);
        intent.putExtra("START_TIME", startTime);
        intent.putExtra("END_TIME", endTime);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 查看单个设备视频
     */
    public static void showEagleEyeVideoActivity(Context context, AuthDevWrapperBean.AuthDevice authDevice) {
        Intent intent = new Intent(context, EagleEyeVideoActivity.class);
        // The device object goes in as one extra under PLAY_DEVICE. This putExtra call compiles
        // only because the bean type is Parcelable or Serializable, so that interface must stay on
        // AuthDevWrapperBean.AuthDevice.
        intent.putExtra("PLAY_DEVICE", authDevice);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 查看单个设备视频
     */
    public static void showIntercomVideoActivity(Context context, String sip) {
        Intent intent = new Intent(context, IntercomVideoActivity.class);
        // Unlike showEagleEyeVideoActivity, which passes a whole device bean, this launcher passes
        // only the SIP string under DEVICE_SIP.
        intent.putExtra("DEVICE_SIP", sip);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 个人信息编辑界面
     */
    public static void showPersonalInfoEditActivity(Context context, int editType, String content) {
        Intent intent = new Intent(context, PersonalInfoEditActivity.class);
        // The int edit type goes under PERSONAL_INFO_EDIT_TYPE and the current text under
        // PERSONAL_EDIT_CONTENT. The target uses the int to decide which field is being edited, so
        // callers must pass a value that screen recognises.
        intent.putExtra("PERSONAL_INFO_EDIT_TYPE", editType);
        intent.putExtra("PERSONAL_EDIT_CONTENT", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 添加居住人
     */
    public static void showAddMemberActivity(Context context) {
        Intent intent = new Intent(context, AddMemberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 添加虚拟成员
     */
    public static void showAddVirtualMemberActivity(Context context) {
        Intent intent = new Intent(context, AddVirtualMemberActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 消息免打扰界面
     */
    public static void showMessageFreeActivity(Context context) {
        Intent intent = new Intent(context, MessageFreeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 智能对讲
     */
    public static void showIntelligentIntercomActivity(Context context) {
        Intent intent = new Intent(context, IntelligentIntercomActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 智能对讲
     */
    public static void showIntelligentIntercomSettingsActivity(Context context) {
        Intent intent = new Intent(context, IntelligentIntercomSettingsActivity.class);
        // Opens the intercom settings screen, which is separate from IntelligentIntercomActivity
        // opened by the method above even though both carry the same Javadoc.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 智能停车
     */
    public static void showIntelligentParkingActivity(Context context) {
        Intent intent = new Intent(context, IntelligentParkingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 成员信息
     */
    public static void showMemberInfoActivity(Context context, MemberInfoWrapperBean.UsersBean usersBean) {
        Intent intent = new Intent(context, MemberInfoActivity.class);
        // The member bean is passed whole under MEMBER_INFO. Like the other bean extras, its type
        // must be Parcelable or Serializable for this overload of putExtra to be chosen.
        intent.putExtra("MEMBER_INFO", usersBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 成员信息编辑界面
     */
    public static void showMemberInfoEditActivity(Context context, MemberWrapperBean.HouseholdsBean householdsBean, boolean type) {
        Intent intent = new Intent(context, MemberInfoEditActivity.class);
        intent.putExtra("MEMBER_INFO_EDIT", householdsBean);
        // The boolean parameter named type is sent under IS_HOUSE. It is the only flag the edit
        // screen receives besides the member bean itself.
        intent.putExtra("IS_HOUSE", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 虚拟成员信息
     */
    public static void showVirtualMemberInfoActivity(Context context, MemberInfoWrapperBean.UsersBean userBean) {
        Intent intent = new Intent(context, VirtualMemberInfoActivity.class);
        // Both showVirtualMemberInfoActivity overloads open the same screen. This one sets
        // VIRTUAL_MEMBER_INFO_TYPE to true and sends a bean, while the other sets it to false and
        // sends an id-card string. The target must check this flag before choosing which second
        // extra to read, because only one of them is ever present.
        intent.putExtra("VIRTUAL_MEMBER_INFO_TYPE", true);
        intent.putExtra("VIRTUAL_MEMBER_INFO_EDIT", userBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 虚拟成员信息
     */
    public static void showVirtualMemberInfoActivity(Context context, String idCard) {
        Intent intent = new Intent(context, VirtualMemberInfoActivity.class);
        // false marks the id-card form, so VIRTUAL_MEMBER_INFO_EDIT is absent from this Intent and
        // reading it would give null.
        intent.putExtra("VIRTUAL_MEMBER_INFO_TYPE", false);
        intent.putExtra("VIRTUAL_MEMBER_INFO_ID_CARD", idCard);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 亲人关怀设置界面
     */
    public static void showFamilyCareSettingsActivity(Context context) {
        Intent intent = new Intent(context, FamilyCareSettingsActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 设备管理界面
     */
    public static void showZGDevManagerActivity(Context context) {
        Intent intent = new Intent(context, ZGDevManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 场景管理界面
     */
    public static void showZGSceneManagerActivity(Context context) {
        Intent intent = new Intent(context, ZGSceneManagerActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 编辑情景
     */
    public static void showZGEditSceneActivity(Context context, ZGSceneListBean.DataResponseBean.SceneBean sceneBean) {
        Intent intent = new Intent(context, ZGEditSceneActivity.class);
        // The key scene_bean is lower-case with an underscore, unlike the upper-case keys used
        // elsewhere. The target must match this spelling exactly.
        intent.putExtra("scene_bean", sceneBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 小区功能界面
     */
    public static void showCommunityFunctionActivity(Context context, String content) {
        Intent intent = new Intent(context, CommunityFunctionActivity.class);
        // The function name is sent as free text under FUNCTION_NAME. The receiving screen decides
        // what to show from this string, so its exact wording matters.
        intent.putExtra("FUNCTION_NAME", content);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 协议
     */
    public static void showAgreementActivity(Context context, String agreement) {
        Intent intent = new Intent(context, AgreementActivity.class);
        intent.putExtra("AGREEMENT", agreement);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 关于
     */
    public static void showAboutActivity(Context context) {
        Intent intent = new Intent(context, AboutActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 日志
     */
    public static void showZGLogListActivity(Context context) {
        Intent intent = new Intent(context, ZGLogListActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 监控界面
     */
    public static void showMonitorActivity(Context context, RoomDevicesBean roomDevicesBean) {
        Intent intent = new Intent(context, ZGMonitorActivity.class);
        // The whole RoomDevicesBean is passed under ROOM_DEVICES rather than a single id, so the
        // monitor screen gets every field of the bean at once.
        intent.putExtra("ROOM_DEVICES", roomDevicesBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 视频回放
     */
    public static void showVideoRecordActivity(Context context, String beginTime, String deviceSn, String name) {
        Intent intent = new Intent(context, ZGVideoRecordActivity.class);
        // Three strings are sent: begin time, device serial and display name. They are stored as
        // given, with no format checking on the time string.
        intent.putExtra("VIDEO_BEGIN_TIME", beginTime);
        intent.putExtra("VIDEO_DEVICE_SN", deviceSn);
        intent.putExtra("VIDEO_DEVICE_NAME", name);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 音视频
     */
    public static void showVideoViewActivity(Context context, boolean request, String deviceId) {
        Intent intent = new Intent(context, VideoViewActivity.class);
        // Unlike every other launcher here, the two arguments are packed into a Bundle, and that
        // Bundle is stored under INTENT_BUNDLE_KEY. The target must first fetch the Bundle with
        // that key and then read BUNDLE_INITIATIVE and BUNDLE_DEVICE_ID from it. Looking for those
        // two keys directly in the Intent extras finds nothing.
        Bundle bundle = new Bundle();
        bundle.putBoolean("BUNDLE_INITIATIVE", request);
        bundle.putString("BUNDLE_DEVICE_ID", deviceId);
        intent.putExtra("INTENT_BUNDLE_KEY", bundle);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 社区公告
     */
    public static void showCommunityNoticeActivity(Context context) {
        Intent intent = new Intent(context, CommunityNoticeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 社区公告详情
     */
    public static void showCommunityNoticeDetailActivity(Context context, CommunityNoticeWrapperBean.CommunityNoticeBean noticeBean,
                                                         boolean type) {
        Intent intent = new Intent(context, CommunityNoticeDetailActivity.class);
        intent.putExtra("COMMUNITY_NOTICE", noticeBean);
        // The boolean type is sent under IS_NOTICE alongside the notice bean under
        // COMMUNITY_NOTICE.
        intent.putExtra("IS_NOTICE", type);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 常用电话
     */
    public static void showCommunityPhoneActivity(Context context) {
        Intent intent = new Intent(context, CommunityPhoneActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 开门记录
     */
    public static void showOpenDoorRecordActivity(Context context) {
        Intent intent = new Intent(context, OpenDoorRecordActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 开门记录详情
     */
    public static void showDoorRecordDetailActivity(Context context, OpenDoorRecordWrapperBean.OpenDoorRecordBean recordBean) {
        Intent intent = new Intent(context, DoorRecordDetailActivity.class);
        // The record bean is passed whole under DOOR_RECORD, so the detail screen can show it
        // without fetching it again.
        intent.putExtra("DOOR_RECORD", recordBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 访客留影
     */
    public static void showVisitorPictureActivity(Context context) {
        Intent intent = new Intent(context, VisitorPictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 访客留影详情
     */
    public static void showVisitorPictureDetailActivity(Context context, VisitorPictureWrapperBean.VisitorPictureBean pictureBean) {
        Intent intent = new Intent(context, VisitorPictureDetailActivity.class);
        // The picture bean is passed under VISITOR_PICTURE and must keep a type that putExtra
        // accepts, that is Parcelable or Serializable.
        intent.putExtra("VISITOR_PICTURE", pictureBean);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 智能家居
     */
    public static void showSmartHomeActivity(Context context) {
        Intent intent = new Intent(context, SmartHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 精彩活动
     */
    public static void showActivityRecommendationActivity(Context context) {
        Intent intent = new Intent(context, ActivityRecommendationActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 人脸录入
     */
    public static void showMemberFaceActivity(Context context) {
        Intent intent = new Intent(context, MemberFaceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 人脸上传
     */
    public static void showFaceUploadActivity(Context context, int userId) {
        Intent intent = new Intent(context, FaceUploadActivity.class);
        // The user id is sent as an int under USER_ID. A target reading it with getIntExtra must
        // supply a default, which is returned only when the key is missing.
        intent.putExtra("USER_ID", userId);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 来电设置
     */
    public static void showCallSettingActivity(Context context) {
        Intent intent = new Intent(context, CallSettingActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 二维码
     */
    public static void showQrCodeActivity(Context context) {
        Intent intent = new Intent(context, QrCodeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 添加报修
     */
    public static void showAddRepairActivity(Context context) {
        Intent intent = new Intent(context, AddRepairActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 添加报修
     */
    public static void showAddRepairActivity(Context context, String type) {
        Intent intent = new Intent(context, AddRepairActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // This overload adds type. When the screen is opened through
        // showAddRepairActivity(Context), the key is absent and getStringExtra("type") returns
        // null, so AddRepairActivity has to handle both cases.
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    /**
     * 在线报修
     */
    public static void showOnlineRepairActivity(Context context) {
        Intent intent = new Intent(context, OnlineRepairActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Opens RepairRecordDetailActivity with the record under the key entity. The record type must
     * be Parcelable or Serializable for this putExtra overload to compile.
     */
    public static void showRepairRecordDetailActivity(Context context, RepairRecordWrapperBean.RepairRecordBean bean) {
        Intent intent = new Intent(context, RepairRecordDetailActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("entity", bean);
        context.startActivity(intent);
    }


    /**
     * 选择物业公司
     */
    public static void showSelectTpActivity(Context context) {
        // Opens the selection screen with no extras. Whatever the user picks is returned or stored
        // by that screen, not by this helper.
        Intent intent = new Intent(context, SelectTpActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 投诉建议
     */
    public static void showAdviceActivity(Context context) {
        Intent intent = new Intent(context, AdviceActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 账号安全
     */
    public static void showAccountSecurityActivity(Context context) {
        Intent intent = new Intent(context, AccountSecurityActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * 注销账号
     */
    public static void showAccountCancelActivity(Context context) {
        Intent intent = new Intent(context, AccountCancelActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }


    /**
     * 跳转权限页面
     */
    public static void gotoAppDetailIntent(Activity activity) {
        // Builds an implicit Intent with no component: the settings action plus a data URI that
        // names this app. The system settings app resolves it and shows the details page for that
        // package.
        Intent localIntent = new Intent();
        localIntent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The URI is the literal package: prefix joined to getPackageName, so it always names the
        // app that is running, whatever package the build gives it.
        localIntent.setData(Uri.parse("package:" + activity.getPackageName()));
        // Takes an Activity rather than a Context because startActivityForResult is an Activity
        // method. No FLAG_ACTIVITY_NEW_TASK is added here, because launching with that flag makes
        // the result come back as cancelled straight away. When the user returns, the caller's
        // onActivityResult receives requestCode 100, so the caller must check for that same
        // number.
        activity.startActivityForResult(localIntent, 100);
    }

    /**
     * Dispatches on a feature label, such as a label shown on the home grid. Java compares a
     * switch String with equals, so the text must match one of the ten case labels exactly,
     * character for character. For example, the third label starts EagleEyeMonitoringActivity, but
     * the same text with a trailing space falls through to default.
     */
    public static void showFunctionActivity(Context context, String content) {
        // A null content throws NullPointerException here, because a switch on a String calls
        // hashCode on the value before comparing.
        switch (content) {
            case "智能对讲":
                UIHelper.showIntelligentIntercomActivity(context);
                break;
            case "智慧访客":
                UIHelper.showIntelligentVisitorActivity(context);
                break;
            case "小区监控":
                UIHelper.showEagleEyeMonitoringActivity(context);
                break;
            case "智能家居":
                UIHelper.showSmartHomeActivity(context);
                break;
            case "亲人关怀":
                // This label opens the settings screen, FamilyCareSettingsActivity, rather than
                // CareRecordActivity.
                UIHelper.showFamilyCareSettingsActivity(context);
                break;
            case "访客留影":
                UIHelper.showVisitorPictureActivity(context);
                break;
            case "常用电话":
                UIHelper.showCommunityPhoneActivity(context);
                break;
            case "物业公告":
                // This label opens the notice list, CommunityNoticeActivity. The detail screen
                // needs a notice bean and is reached from the list instead.
                UIHelper.showCommunityNoticeActivity(context);
                break;
            case "智慧停车":
                UIHelper.showIntelligentParkingActivity(context);
                break;
            case "物业报修":
                // This label opens the repair list, OnlineRepairActivity, not the add-repair form.
                UIHelper.showOnlineRepairActivity(context);
                break;
            default:
                // An unmatched label starts no screen and only shows a toast through
                // MyApplication.showToast. Because the method returns void, the caller cannot tell
                // that nothing opened.
                MyApplication.showToast("功能暂未开通");
                break;
        }
    }
}
