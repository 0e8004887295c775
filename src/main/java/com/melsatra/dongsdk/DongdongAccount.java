/*
 * Wraps one DongAccount, one DongDevice and one DongDeviceSetting behind a single facade,
 * forwarding each call to the object that owns it and returning its int result unchanged. The
 * three are chained: the setting object is built on the current device, and the device on the
 * account. Each listener setter keeps its sink in a field as well as pushing it into the live
 * object, so startPlayDevice can rebuild the device and setting pair with the same sinks. A
 * session runs login, then startPlayDevice, then playback or control calls, then stopDeice and
 * loginOut.
 */
package com.melsatra.dongsdk;

import android.content.Context;
import android.view.SurfaceView;

import com.melsatra.viewsdk.SDOperation;

import java.io.IOException;
import java.util.ArrayList;

/**
 * 这个类是洞洞的对外接口类，所有指令为此类的接口指令，请不要使用jni
 * 客户端调用和sdk回调需要持久化，指令调用需在相应的回调的方法里面进行
 *
 */
@Deprecated
public class DongdongAccount {

	protected DongAccount mDongAccount;
	protected DongDevice mDongDevice;
	protected DongDeviceSetting mDongDeviceSetting;
	/**
	 * Sinks are kept here because the device and setting objects are replaced on every
	 * startPlayDevice and must be handed the current listener again.
	 */
	private DongCallback.DongAccountCallback mDongAccountSink;
	private DongCallback.DongDeviceCallback mDongDeviceSink;
	private DongCallback.DongDeviceSettingCallback mDongDeviceSettingSink;

	/**
	 * Set by startPlayDevice; takePicture uses its serial number in the capture and returns null
	 * while this is still unset.
	 */
	private DeviceInfo mDeviceInfo;

	public DongdongAccount(DongCallback.DongAccountCallback dongAccountCallback) {
		mDongAccountSink = dongAccountCallback;
		mDongAccount = new DongAccount(dongAccountCallback);
		// mDongDeviceSink and mDongDeviceSettingSink are not yet assigned at this point, so these
		// objects start with null sinks until the register methods below call setSink.
		mDongDevice = new DongDevice(mDongAccount, mDongDeviceSink);
		mDongDeviceSetting = new DongDeviceSetting(mDongDevice, mDongDeviceSettingSink);
	}

	public void registerDongAccountCallbackListener(
			DongCallback.DongAccountCallback dongAccountCallback) {
		mDongAccountSink = dongAccountCallback;
		mDongAccount.setSink(dongAccountCallback);
	}

	/**
	 * 设置DongDeviceCallbackListener接口, 实时音视频、历史音视频等回调，和音视频从断线到视频恢复过程中的回调
	 * 
	 * @param dongDeviceCallback
	 */
	public void registerDongDeviceCallbackListener(
			DongCallback.DongDeviceCallback dongDeviceCallback) {
		mDongDeviceSink = dongDeviceCallback;
		mDongDevice.setSink(dongDeviceCallback);
	}
	
	/**
	 * 设置DongDeviceSettingCallbackListener接口, 锁控制、远程设置等回调 
	 * @param dongDeviceSettingCallback
	 */
	public void registerDongDeviceSettingCallbackListener(
			DongCallback.DongDeviceSettingCallback dongDeviceSettingCallback) {
		mDongDeviceSettingSink = dongDeviceSettingCallback;
		mDongDeviceSetting.setSink(dongDeviceSettingCallback);
	}

	/**
	 * 播放设备回放还是预览
	 * 
	 * @param deviceInfo
	 */
	public void startPlayDevice(Context ctx, SurfaceView sufView, DeviceInfo deviceInfo) {
		// Each play starts from a fresh device and setting pair built with the stored sinks; the
		// setting object is rebuilt as well because it is constructed from the device instance.
		mDongDevice = new DongDevice(mDongAccount, mDongDeviceSink);
		mDongDeviceSetting = new DongDeviceSetting(mDongDevice,
				mDongDeviceSettingSink);
		mDongDevice.initDeviceConfig(ctx, sufView, deviceInfo, true);
		mDeviceInfo = deviceInfo;
	}

	/**
	 * 获取设备列表
	 * 
	 * @return
	 */
	public int requestDeviceList() {
		return mDongAccount.getDeviceListFromPlatform();
	}

	/**
	 * 返回设备列表
	 * 
	 * @return ArrayList<DeviceInfo>
	 */
	public ArrayList<DeviceInfo> getDeviceList() {
		return mDongAccount.getDeviceListFromCache();
	}

	/**
	 * 用户登录，sdk异步执行此方法
	 * 
	 * @param username
	 * @param passwd
	 */
	public int login(String username, String passwd) {
		return mDongAccount.login(username, passwd, "cid");

	}

	/**
	 * 用户退出
	 *
	 */
	public void loginOut() {
		// Push registration is cleared with type 0 while the account still exists; setPushInfo is
		// documented as needing an authenticated session, so it is ordered before destroy.
		mDongAccount.setPushInfo(0);
		mDongAccount.destroy();
	}

	/**
	 * 设置推送 需要在鉴权后调用
	 *
	 * @param nType 推送类型, 0:注销
	 */
	public void SetPushInfo(int nType) {
		mDongAccount.setPushInfo(nType);
	}

	/**
	 * 添加设备、设置设备名、添加授权、移除设备等方法，
	 * 都是异步执行，进行的操作的用户必须拥有此设备，
	 * 一般可调用获取设备划表，根据设备划表的deviceRight字段来进行判断
	 * @param devname
	 * @param devSN
	 * @return
	 */
	public int addDevice(final String devname, final String devSN) {
		return mDongAccount.addDevice(devname, devSN);
	}

	public int setDeviceName(int deviceid, final String name) {
		return mDongAccount.setDeviceName(deviceid, name);
	}
	
	public int getDeviceAuthorizeAccounts(int deviceId) {
		return mDongAccount.getDeviceAuthorizeAccounts(deviceId);
	}

	/**
	 * 授权设备给其他人，邮箱因为多语言的不同，需手动正则表达式验证
	 * @param accountName		授权账户名
	 * @param deviceId 			设备id
	 * @return
	 */
	public int authorize(String accountName, int deviceId) {
		return mDongAccount.authorize(accountName, deviceId);
	}

	public int authorizeMyself(String deviceName, int deviceId, String room) {
		return mDongAccount.authorizeMyself(deviceName, deviceId, room);
	}

	public int deleteDevice(int userId, int deviceId) {
		return mDongAccount.deleteDevice(userId, deviceId);
	}

	/**
	 * 通过sdk通道向设备发送数据
	 * @return
	 */
	public int setSdkTunnel(int deviceId, byte[] data) {
		return mDongAccount.sdkTunnel(deviceId, data);
	}

	/**
	 * 获取下载url的串
	 * @param deviceID
	 * @return sdk异步执行此方法
	 */
	public int getDownloadUrls(int deviceID) {
		return mDongAccount.getDownloadUrls(deviceID);

	}


	/**
	 * 播放实时视频
	 * @param type 播放类型，通道号固定为0
	 * @return
	 */
	public int realtimePlay(int type) {
		// The channel id is fixed at 0, so only the play type varies.
		return mDongDeviceSetting.realtimePlayWithChannelId(type,0);
	}

	/**
	 * 远程控制锁
	 * @return
	 */
	public int lockControl() {
		return mDongDeviceSetting.doControl(1);
	}

	public void lockControlEx(int deviceID) {
		// Unlike lockControl, which acts through the setting object of the current device, this
		// goes through the account with an explicit device id.
		mDongAccount.unlock(deviceID);
	}

	/**
	 * 设备调整BCHS
	 */
	public int SetBCHS(int nBCHS) {
		return mDongDeviceSetting.setBCHS(nBCHS);
	}

	/**
	 * 获取设备当前BCHS
	 */
	public int GetBCHS() {
		return mDongDeviceSetting.getBCHS();
	}

	/**
	 * 设备调整分辨率：0x11 0x21有效
	 * 
	 * @param nQualityType
	 * @return
	 */
	public int SetQuality(int nQualityType) {
		return mDongDeviceSetting.setQuality(nQualityType);
	}

	/**
	 * 获取设备当前分辨率：0x11 0x21有效
	 * 
	 * @return
	 */
	public int GetQuality() {
		return mDongDeviceSetting.getQuality();
	}

	/**
	 * 设置当前音量
	 * 
	 * @param spkVolume
	 * @return
	 */
	public int SetAudioQuality(short spkVolume) {
		return mDongDeviceSetting.setAudioQuality(spkVolume);
	}

	/**
	 * 获取当前音量
	 * 
	 * @return
	 */
	public int GetAudioQuality() {
		return mDongDeviceSetting.getAudioQuality();
	}

	public int SetRegisterInfo(String curserveraddr)
	{
		return mDongDeviceSetting.setRegisterInfo(curserveraddr);
	}

	public int GetRegisterInfo()
	{
		return mDongDeviceSetting.getRegisterInfo();
	}

	/**
	 * 结束音视频 
	 * @param stopChannelId 指定结束那个通道的音视频
	 * @return
	 */
	public int stop(int stopChannelId) {
		return mDongDeviceSetting.stop(stopChannelId);
	}

	/**
	 * 退出页面应调用此api, 休眠页面也可能需调用
	 */
	public void stopDeice() {
		// Teardown order is: stop the device, stop channel 7 through the setting object, release
		// echo cancellation, then destroy the device before the setting object built on it; a
		// later startPlayDevice builds new instances.
		mDongDevice.stopDevice();
		stop(7);
		mDongDevice.releaseTheEchoCancellation();
		mDongDevice.destroy();
		mDongDeviceSetting.destroy();
	}

	/**
	 * 截图
	 * @param fileFolderName 照片的文件夹地址
	 */
	public String takePicture(String fileFolderName) {
		String filePath = null;
		if (mDeviceInfo != null) {
			try {
				// The capture combines the current device's bitmap with the serial from the
				// DeviceInfo of the last startPlayDevice; an IOException is printed and the method
				// returns null, the same result as when no device was started.
				filePath = SDOperation.captureAccess(fileFolderName,
						mDeviceInfo.deviceSerialNO,
						mDongDevice.getBitmap(false));
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return filePath;

	}
	
	/**
	 * 打开后台录制， 前提是锁端视频流在录制
	 */
	public void openRecord() {
		mDongDevice.openRecord();
	}
	
	/**
	 * 关闭后台视频录制
	 */
	public void closeRecord() {
		mDongDevice.closeRecord();
	}

	/**
	 * 打开手机喇叭，app通话的时候用到
	 */
	public void openPhoneSound() {
		mDongDevice.openPhoneSound();
	}

	/**
	 * 关闭手机喇叭，app通话的时候用到
	 */
	public void closePhoneSound() {
		mDongDevice.closePhoneSound();
	}

	/**
	 * 释放音频录制资源，防止有的手机在结束对讲后，出现杂音
	 */
	public void releaseAudio() {
		mDongDevice.releaseAudio();
	}
	
	/**
	 * 打开手机mic，app通话的时候用到
	 */
	public void openPhoneMic() {
		mDongDevice.openPhoneMic();
	}

	/**
	 * 关闭手机mic，app通话的时候用到 
	 */
	public void closePhoneMic() {
		mDongDevice.closePhoneMic();
	}
}
