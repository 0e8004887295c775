/*
 * The play window is set up in initView and released in onDestroy. Between those calls, onResume
 * starts the real-time stream with AppConfig.mPlayToken and the device's sn, and onPause turns
 * sound off and stops the stream. This lets the stream pause and resume with the screen's
 * visibility.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.bean.AuthDevWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;

/**
 * 播放"PLAY_DEVICE"传入的小区摄像头实时视频，可开关声音
 */
public class EagleEyeVideoActivity extends BaseActivity {

    private ImageView mIvHandFree;
    private AuthDevWrapperBean.AuthDevice mDevice;
    private LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();
    /**
     * Tracks whether audio is on; it changes only when the SDK call returns 0, so it stays in step
     * with the button icon.
     */
    private boolean mIsOpenSound = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_eagle_eye_video);

        initView();
    }

    public void initView() {
        Toolbar toolbar = findViewById(R.id.tl_head);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        // The extra must be present, since its name is read at once and its sn is used on every
        // onResume.
        mDevice = (AuthDevWrapperBean.AuthDevice) getIntent().getSerializableExtra("PLAY_DEVICE");
        ((TextView) findViewById(R.id.tv_title)).setText(mDevice.getName());

        FrameLayout flMonitor = findViewById(R.id.fl_monitor_content);
        mPlayWin.initPlayWindow(this, flMonitor, 0);
        mPlayWin.openTouchListener();

        mIvHandFree = findViewById(R.id.iv_hand_free);
        mIvHandFree.setOnClickListener(v -> {
            if (mIsOpenSound) {
                // A non-zero result leaves both icon and flag unchanged, so the next tap tries the
                // same action again.
                if (mPlayWin.stopAudio() == 0) {
                    mIvHandFree.setImageResource(R.mipmap.eagle_eye_video_hand_free_normal);
                    mIsOpenSound = false;
                }
            } else {
                if (mPlayWin.playAudio() == 0) {
                    mIvHandFree.setImageResource(R.mipmap.eagle_hand_free_press);
                    mIsOpenSound = true;
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPlayWin.playRtspReal(AppConfig.mPlayToken, mDevice.getSn(), 0, 0);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Sound is switched off before the stream stops, so that after onResume plays again the
        // flag and icon start from off.
        if (mIsOpenSound && mPlayWin.stopAudio() == 0) {
            mIvHandFree.setImageResource(R.mipmap.eagle_eye_video_hand_free_normal);
            mIsOpenSound = false;
        }
        mPlayWin.stopRtspReal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Released only here; the stream has already been stopped in onPause by this point.
        mPlayWin.uninitPlayWindow();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
