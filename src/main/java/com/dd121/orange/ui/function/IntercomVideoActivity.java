/*
 * Runs a live video intercom screen: each resume turns the speaker on at the configured call
 * volume, shows either a still photo or a video window handed to the talk layer, goes off-hook and
 * unmutes the microphone and speaker. Button taps toggle the speaker, send an unlock message to
 * the device named by the DEVICE_SIP extra, or hang up, and the back key also hangs up. A
 * broadcast receiver, registered once, turns unlock results into toasts and closes the screen on
 * the call-connected action. onDestroy unregisters it and puts audio back to normal mode with the
 * speaker off.
 */
package com.dd121.orange.ui.function;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.os.Bundle;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.util.photo.MyGlideUrl;
import com.ixdavo.evertalk.communication.talk;
import com.ixdavo.evertalk.config.AppConfig;
import com.ixdavo.evertalk.util.DXml;
import com.ixdavo.evertalk.util.SystemCurrConfig;

import org.linphone.ms2.video.AndroidVideoWindowImpl;

/**
 * function: 可视对讲页面
 */
public class IntercomVideoActivity extends BaseActivity {

    @BindView(R.id.video)
    SurfaceView mVideo;
    @BindView(R.id.tv_hand_free)
    TextView mTvHandFree;
    @BindView(R.id.rl_photo)
    RelativeLayout mRlPhoto;
    @BindView(R.id.iv_photo)
    ImageView mIvPhoto;

    /**
     * Whether the speaker is on. It starts true, and initState sets it back to true on every
     * resume so that it matches the speaker state initState applies.
     */
    private boolean mIsHandFree = true;
    /**
     * Fetched in initState, so it is null until the first resume. That is why setHandsfree and
     * onDestroy check it for null.
     */
    private AudioManager audioManager;

    /**
     * Device id from the DEVICE_SIP extra, or null when the extra is absent. sendMsgUnlock uses it
     * as the message's host.
     */
    private String mDevId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_intercom_video);
        ButterKnife.bind(this);
        if (getIntent() != null) {
            mDevId = getIntent().getStringExtra("DEVICE_SIP");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The window is built once per activity and reused on later resumes, so coming back from
        // the background does not build a second window over the same SurfaceView.
        if (androidVideoWindowImpl == null) {
            androidVideoWindowImpl = new AndroidVideoWindowImpl(mVideo, null);
            androidVideoWindowImpl.init();
        }
        // initState runs on every resume, so the speaker, the off-hook request and the unmute
        // requests are applied again each time the screen returns.
        initState();
        registerSipRegStateReceiver();
    }

    private AndroidVideoWindowImpl androidVideoWindowImpl;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // receiver is null if onResume never ran. The check avoids unregistering a receiver that
        // was never registered, which the platform rejects with an exception.
        if (receiver != null) {
            unregisterReceiver(receiver);
        }
        // Undoes the in-call mode and speakerphone that setHandsfree turned on.
        if (audioManager != null) {
            audioManager.setSpeakerphoneOn(false);
            audioManager.setMode(AudioManager.MODE_NORMAL);
        }
        androidVideoWindowImpl = null;
    }

    @Override
    public void onBackPressed() {
        // Sends the on-hook request before leaving, so the back key ends the call the same way the
        // hang-up button does.
        talk.request("/talk/onhook", null);
        super.onBackPressed();
    }

    @OnClick({R.id.tv_hand_free, R.id.tv_open_door, R.id.tv_hang_up})
    public void OnClick(View view){
        switch (view.getId()) {
            case R.id.tv_hand_free:
                // When the speaker is on, this turns it off and shows the normal icon. When it is
                // off, setHandsfree(true) also restores in-call mode and call volume, and the
                // pressed icon is shown. The flag flips after the branch, so it stays in step with
                // the icon.
                if(mIsHandFree){
                    setHandsfree(false);
                    setCompoundTopDrawables(mTvHandFree, R.mipmap.eagle_eye_video_hand_free_normal);
                }else {
                    setHandsfree(true);
                    setCompoundTopDrawables(mTvHandFree, R.mipmap.eagle_hand_free_press);
                }
                mIsHandFree = !mIsHandFree;
                break;
            case R.id.tv_open_door:
                // Reads a stored string (an empty string if it was never saved) and places it in
                // the message's sip_id field next to the device id.
                String userId = (String) SPUtils.getParam(this,
                        "ixdavo_yunduijiang", "ixdavo_share_app_sip_account", "");
                sendMsgUnlock(userId, mDevId);
                break;
            case R.id.tv_hang_up:
                talk.request("/talk/onhook", null);
                finish();
                break;
            default:
                break;
        }
    }

    private void setCompoundTopDrawables(TextView tv, int resId) {
        // setCompoundDrawables draws nothing for a drawable without bounds, so the bounds are set
        // here to its minimum size. Passing null for the other three sides clears any left, right
        // or bottom drawable.
        Drawable drawable = getResources().getDrawable(resId);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tv.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * Null until registerSipRegStateReceiver runs. A non-null value also serves as the
     * already-registered flag.
     */
    private BroadRcvRegStatus receiver = null;
    private void registerSipRegStateReceiver() {
        if (receiver != null) {
            return;
        }
        IntentFilter myIntentFilter = new IntentFilter();
        myIntentFilter.addAction("com.ixdavo.evertalk.CallConnectedAction");
        myIntentFilter.addAction("com.ixdavo.evertalk.unlockStateAction");
        receiver = new BroadRcvRegStatus();
        registerReceiver(receiver, myIntentFilter);
    }

    /**
     * Handles the two actions in the filter. The unlock-state action shows a success or failure
     * toast based on its sipUnlock extra, which reads as false when missing. The call-connected
     * action shows the rejected-by-others toast and closes the screen.
     */
    private class BroadRcvRegStatus extends BroadcastReceiver {
        public void onReceive(Context context, Intent intent) {
            if ("com.ixdavo.evertalk.unlockStateAction".equals(intent.getAction())) {
                if (intent.getBooleanExtra("sipUnlock", false)) {
                    Toast.makeText(IntercomVideoActivity.this, getString(R.string.open_door_success), Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(IntercomVideoActivity.this, getString(R.string.open_door_fail), Toast.LENGTH_SHORT).show();
                }
            } else if ("com.ixdavo.evertalk.CallConnectedAction".equals(intent.getAction())) {
                Toast.makeText(IntercomVideoActivity.this, getString(R.string.reject_by_others), Toast.LENGTH_SHORT).show();
                finish();
            }
        }
    }
    /**
     * 初始化状态
     */
    private void initState() {
        audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);// 音频管理器
        // Makes the hardware volume keys adjust the voice call stream while this screen is in
        // front.
        setVolumeControlStream(AudioManager.STREAM_VOICE_CALL);
        // Forces the speaker on and resets the flag and icon to match, whatever the user chose
        // before leaving.
        setHandsfree(true);
        mIsHandFree = true;
        setCompoundTopDrawables(mTvHandFree, R.mipmap.eagle_hand_free_press);
        // Stored switch, false by default. True shows a still photo in place of live video; false
        // hands the video window to the talk layer.
        boolean isShowImage = (boolean) SPUtils.getParam(this, "ixdavo_yunduijiang", "ixdavo_share_app_image_switch", false);
        LogUtil.i("IntercomVideoActivity.class->isShowImage:" + isShowImage);
        if (isShowImage) {
            mVideo.setVisibility(View.GONE);
            mRlPhoto.setVisibility(View.VISIBLE);
            // When no photo URL is set, the photo area is shown but left empty.
            if (AppConfig.photoUrl != null) {
                ImageLoader.loadAll(new MyGlideUrl(AppConfig.photoUrl), mIvPhoto);
            }
        } else {
            // Hands over the window built in onResume, then measures the SurfaceView with
            // UNSPECIFIED specs so it takes its own desired size.
            talk.setVideoWindow(androidVideoWindowImpl);
            int w = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0,
                    View.MeasureSpec.UNSPECIFIED);
            mVideo.measure(w, h);
        }
        // Both branches request off-hook, then open the microphone and speaker streams.
        talk.request("/talk/offhook", null);
        openAudio();
    }

    /**
     * 设置免提
     */
    private void setHandsfree(boolean isOpenHandsfree) {
        if (audioManager == null){
            return;
        }
        // Turning the speaker on also switches to in-call mode and sets the voice call stream to
        // the configured volume with no UI flags (0). Turning it off only disables the speaker and
        // leaves the mode as it is.
        if (isOpenHandsfree) {
            audioManager.setMode(AudioManager.MODE_IN_CALL);
            audioManager.setSpeakerphoneOn(true);
            // 音量变大
            audioManager.setStreamVolume(AudioManager.STREAM_VOICE_CALL,
                    SystemCurrConfig.getCallVolume(), 0);
        } else {
            audioManager.setSpeakerphoneOn(false);
        }
    }

    /**
     * 开启音频
     */
    private void openAudio() {
        // Sets the microphone gain first, then sends mute value 0 on the mic path and then on the
        // speaker path.
        initMicVolume();
        setInputAudioStreamMute();
        setOutputAudioStreamMute();
    }

    private void setOutputAudioStreamMute() {
        DXml dxml = new DXml();
        dxml.setText("/params/mute", "0");
        talk.request("/talk/mute/spk", dxml.toString());
    }

    private void setInputAudioStreamMute() {
        DXml dxml = new DXml();
        dxml.setText("/params/mute", "0");
        talk.request("/talk/mute/mic", dxml.toString());
    }

    private void initMicVolume() {
        // Level 7 maps to 1.0F. Level 4 is stored in the config and its gain of 0.2F used only
        // when the lookup yields 0.0F.
        float volumeLevel = getMicVolumeValue(7);
        if (volumeLevel == 0.0F) {
            SystemCurrConfig.setMicVolume(4);
            volumeLevel = getMicVolumeValue(4);
        }

        talk.setAppMic(volumeLevel);
    }


    /**
     * 发送imsg开锁
     */
    private void sendMsgUnlock(String userName, String hostName) {
        // Whole seconds as a string; for example, 1234567 ms becomes "1234".
        String timestamp = "" + System.currentTimeMillis() / 1000;
        DXml dXml = new DXml();
        dXml.setText("/params/event_url", "/talk/unlock");
        dXml.setText("/params/event", "unlock");
        dXml.setText("/params/app", "talk");
        dXml.setText("/params/timestamp", timestamp);
        dXml.setText("/params/sip_id", userName);
        // The message goes to the device id passed as hostName, and a separate unlock request with
        // no body follows.
        talk.sendImsg(hostName, dXml.toString());
        talk.request("/talk/unlock", null);
    }

    /**
     * Maps levels 1 to 7 to gains that rise from 0.08F to 1.0F. Any other level, such as 0 or 8,
     * returns 0.0F, which initMicVolume treats as missing.
     */
    public static float getMicVolumeValue(int volumeLevel) {
        switch (volumeLevel) {
            case 1:
                return 0.08F;
            case 2:
                return 0.1F;
            case 3:
                return 0.15F;
            case 4:
                return 0.2F;
            case 5:
                return 0.3F;
            case 6:
                return 0.5F;
            case 7:
                return 1.0F;
            default:
                return 0.0F;
        }
    }
}
