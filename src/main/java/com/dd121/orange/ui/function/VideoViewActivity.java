/*
 * Runs a video intercom session with one door device. onCreate picks the device, initView shows
 * its name and the call controls, and startPlay creates a DongDevice that renders into the
 * SurfaceView. Clicks then drive the device's speaker and microphone, a snapshot or a remote
 * unlock. onDestroy shuts audio and the device down and clears AppConfig.mIsMonitoring.
 * mIsHandFree and mIsSpeak mirror the speaker and microphone state so each button can toggle it.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.os.Environment;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.LogUtil;
import com.melsatra.configuration.DongConfiguration;
import com.melsatra.dongsdk.DeviceInfo;
import com.melsatra.dongsdk.DongAccount;
import com.melsatra.dongsdk.DongCallback;
import com.melsatra.dongsdk.DongDevice;
import com.melsatra.dongsdk.DongSDKProxy;
import com.melsatra.viewsdk.SDOperation;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * 门口机可视对讲：主动监视（BUNDLE_INITIATIVE 为 true，设备取自 DongConfiguration.mDeviceInfo）
 * 或接听来电（按 BUNDLE_DEVICE_ID 查找设备）。打开期间 AppConfig.mIsMonitoring 为 true。
 */
public class VideoViewActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.rl_common)
    RelativeLayout mRlCommon;
    @BindView(R.id.rl_top)
    RelativeLayout mRlTop;
    @BindView(R.id.sv_video)
    SurfaceView mSurfaceView;
    @BindView(R.id.iv_dong_sign)
    ImageView mIvDongIcon;
    @BindView(R.id.iv_openLock)
    ImageView mIvLockImage;
    @BindView(R.id.ll_data_tip)
    LinearLayout mLlDataTip;
    @BindView(R.id.ll_video_common_data)
    LinearLayout mLlVideoCommonData;
    @BindView(R.id.ll_video_portrait)
    LinearLayout mLlVideoPortrait;
    @BindView(R.id.ll_video_landscape)
    LinearLayout mLlVideoLandscape;
    @BindView(R.id.iv_more)
    ImageView mIvMore;
    @BindView(R.id.iv_screen_add)
    ImageView mIvScreenAdd;
    @BindView(R.id.iv_screen_reduce)
    ImageView mIvScreenReduce;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_upload_data_tip)
    TextView mTvUploadDataTip;
    @BindView(R.id.tv_download_data_tip)
    TextView mTvDownloadDataTip;
    @BindView(R.id.tv_current_time)
    TextView mTvCurrentTime;
    @BindView(R.id.tv_unlock)
    TextView mTvUnlock;
    @BindView(R.id.tv_take_picture)
    TextView mTvTakePicture;
    @BindView(R.id.tv_hand_free)
    TextView mTvHandFree;
    @BindView(R.id.tv_spk)
    TextView mTvSpeak;
    @BindView(R.id.tv_video)
    TextView mTvVideo;
    @BindView(R.id.iv_hangup_portrait)
    ImageView mIvHangupPortrait;
    @BindView(R.id.iv_accept_portrait)
    ImageView mIvAcceptPortrait;
    @BindView(R.id.rl_hangup_portrait)
    RelativeLayout mRlHangupPortrait;
    @BindView(R.id.rl_accept_portrait)
    RelativeLayout mRlAcceptPortrait;
    @BindView(R.id.iv_unlock)
    ImageView mIvUnlock;
    @BindView(R.id.iv_take_picture)
    ImageView mIvTakePicture;
    @BindView(R.id.iv_hand_free)
    ImageView mIvHandFree;
    @BindView(R.id.iv_spk)
    ImageView mIvSpeak;
    @BindView(R.id.iv_video)
    ImageView mIvVideo;
    @BindView(R.id.iv_hangup_landscape)
    ImageView mIvHangupLandscape;
    @BindView(R.id.iv_accept_landscape)
    ImageView mIvAcceptLandscape;
    @BindView(R.id.tv_video_size)
    TextView mTvVideoSize;
    @BindView(R.id.tv_view_size)
    TextView mTvViewSize;

    /**
     * The door device for this session; non-null after onCreate returns normally, because a
     * missing device ends the activity before any view or player setup.
     */
    private DeviceInfo mDeviceInfo;
    /**
     * Player and audio handle; stays null when onCreate finishes early, which is why onDestroy
     * checks it.
     */
    private DongDevice mDongDevice;
    private boolean mIsHandFree = false;
    private boolean mIsSpeak = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_view);
        ButterKnife.bind(this);
        // Set before the device lookup; if the lookup fails, finish() leads to onDestroy, which
        // clears it again.
        AppConfig.mIsMonitoring = true;

        Bundle bundle = getIntent().getBundleExtra("INTENT_BUNDLE_KEY");
        // A missing bundle takes the incoming-call path with a null id, which findDevice never
        // matches, so the screen shows an error and closes.
        boolean initiative = bundle != null && bundle.getBoolean("BUNDLE_INITIATIVE", false);
        String deviceId = bundle == null ? null : bundle.getString("BUNDLE_DEVICE_ID");
        mDeviceInfo = initiative ? DongConfiguration.mDeviceInfo : findDevice(deviceId);
        LogUtil.i("VideoViewActivity.class->onCreate()->initiative:" + initiative + ",deviceId:" + deviceId + ",device:" + mDeviceInfo);
        if (mDeviceInfo == null) {
            MyApplication.showToast(R.string.error_connect_device);
            finish();
            return;
        }
        // initView and startPlay both read mDeviceInfo, so they run only after the null check.
        initView(initiative);
        startPlay();
    }

    /**
     * 来电时按设备id在SDK的设备列表和本地设备列表中查找
     */
    private DeviceInfo findDevice(String deviceId) {
        // The SDK's cached list is copied into a new list so local devices can be appended. SDK
        // entries come first, so when both lists hold the same id, the SDK entry is returned.
        List<DeviceInfo> devices = new ArrayList<>(DongSDKProxy.requestGetDeviceListFromCache());
        devices.addAll(AppConfig.mDeviceInfoLIst);
        for (DeviceInfo device : devices) {
            // Ids are compared as decimal strings; a null deviceId never matches, and the method
            // then returns null.
            if (String.valueOf(device.dwDeviceID).equals(deviceId)) {
                return device;
            }
        }
        return null;
    }

    private void initView(boolean initiative) {
        mTvDeviceName.setText(mDeviceInfo.deviceName);
        mTvCurrentTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
        // 主动监视无需接听
        mRlAcceptPortrait.setVisibility(initiative ? View.GONE : View.VISIBLE);
        mIvAcceptLandscape.setVisibility(initiative ? View.GONE : View.VISIBLE);
        // Each action has an icon and a label; both register this activity, and onClick handles
        // them as pairs.
        View[] clickViews = {mIvUnlock, mTvUnlock, mIvTakePicture, mTvTakePicture, mIvHandFree, mTvHandFree,
                mIvSpeak, mTvSpeak, mIvHangupPortrait, mIvHangupLandscape, mIvAcceptPortrait, mIvAcceptLandscape};
        for (View view : clickViews) {
            view.setOnClickListener(this);
        }
    }

    private void startPlay() {
        mDongDevice = new DongDevice(new DongAccount(MyApplication.mDongAccountProxy), new DongCallback.DongDeviceCallback() {
            @Override
            public int onVideoSucc() {
                // The tip view is hidden through runOnUiThread because views may only be changed
                // on the main thread.
                runOnUiThread(() -> mLlDataTip.setVisibility(View.GONE));
                return 0;
            }

            @Override
            public int onPlayError(int nReason) {
                LogUtil.i("VideoViewActivity.class->onPlayError()->nReason:" + nReason);
                runOnUiThread(() -> MyApplication.showToast(R.string.error_connect_device));
                return 0;
            }
        });
        // Binds the player to this device and to the SurfaceView where frames are drawn.
        mDongDevice.initDeviceConfig(this, mSurfaceView, mDeviceInfo, true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_unlock:
            case R.id.tv_unlock:
                // 结果由账户回调 onTunnelUnlock 提示
                short randomKey = (short) (Math.abs(new Random().nextInt() * 2) % 65535);
                // Each press sends the device id with a fresh random short key.
                DongSDKProxy.requestUnlockRandom(mDeviceInfo.dwDeviceID, randomKey);
                break;
            case R.id.iv_take_picture:
            case R.id.tv_take_picture:
                takePicture();
                break;
            case R.id.iv_hand_free:
            case R.id.tv_hand_free:
                // The stored flag decides the direction, so the speaker toggles off and on with
                // successive presses.
                setHandFree(!mIsHandFree);
                break;
            case R.id.iv_spk:
            case R.id.tv_spk:
                setSpeak(!mIsSpeak);
                break;
            case R.id.iv_accept_portrait:
            case R.id.iv_accept_landscape:
                // 接听：打开喇叭和麦克风
                mRlAcceptPortrait.setVisibility(View.GONE);
                mIvAcceptLandscape.setVisibility(View.GONE);
                // Accepting forces speaker and microphone on, whatever their earlier state.
                setHandFree(true);
                setSpeak(true);
                break;
            case R.id.iv_hangup_portrait:
            case R.id.iv_hangup_landscape:
                // Hang-up only finishes; all device teardown happens in onDestroy.
                finish();
                break;
        }
    }

    /**
     * The SDK call, the flag and the icon's selected state change together; only the icon, not the
     * label, shows the state.
     */
    private void setHandFree(boolean on) {
        if (on) {
            mDongDevice.openPhoneSound();
        } else {
            mDongDevice.closePhoneSound();
        }
        mIsHandFree = on;
        mIvHandFree.setSelected(on);
    }

    private void setSpeak(boolean on) {
        if (on) {
            mDongDevice.openPhoneMic();
        } else {
            mDongDevice.closePhoneMic();
        }
        mIsSpeak = on;
        mIvSpeak.setSelected(on);
    }

    private void takePicture() {
        // Uses the configured capture folder if one is set, otherwise the app's own external
        // pictures folder.
        String folder = DongConfiguration.CAP_PIC_PATH != null ? DongConfiguration.CAP_PIC_PATH
                : String.valueOf(getExternalFilesDir(Environment.DIRECTORY_PICTURES));
        try {
            // Saves the current frame under the device serial number; the returned path is only
            // logged.
            String path = SDOperation.captureAccess(folder, mDeviceInfo.deviceSerialNO, mDongDevice.getBitmap(false));
            LogUtil.i("VideoViewActivity.class->takePicture()->path:" + path);
            MyApplication.showToast(R.string.picture_saved);
        } catch (IOException e) {
            e.printStackTrace();
            MyApplication.showToast(R.string.operate_fail);
        }
    }

    @Override
    protected void onDestroy() {
        // Microphone and speaker are closed and audio released before the device is stopped and
        // destroyed. The monitoring flag is cleared even when no device was ever created.
        if (mDongDevice != null) {
            mDongDevice.closePhoneMic();
            mDongDevice.closePhoneSound();
            mDongDevice.releaseAudio();
            mDongDevice.stopDevice();
            mDongDevice.destroy();
        }
        AppConfig.mIsMonitoring = false;
        super.onDestroy();
    }
}
