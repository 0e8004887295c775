/*
 * Plays a live RTSP stream for the device passed in the intent inside an LCOpenSDK play window,
 * with buttons for sound and orientation. Playback starts on every resume, stops on every pause
 * and the window is released on destroy. mIsOpenSound keeps the user's sound choice across pauses,
 * and onPlayBegan reopens audio when a stream begins. Rotation is handled in
 * onConfigurationChanged, which sizes the player container to full height in landscape and to 9/13
 * of the screen width in portrait. The scale button's tag records the current orientation for the
 * next tap.
 */
package com.dd121.orange.ui.smarthome;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.bean.RoomDevicesBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.wang.avi.AVLoadingIndicatorView;

public class ZGMonitorActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.fl_monitor)
    ViewGroup mSurfaceParentView;
    @BindView(R.id.fl_monitor_content)
    FrameLayout mFlMonitor;
    @BindView(R.id.iv_monitor_sound)
    ImageView mIvSound;
    @BindView(R.id.iv_monitor_scale)
    ImageView mIvScale;
    @BindView(R.id.ai_loading)
    AVLoadingIndicatorView mAiLoading;
    @BindView(R.id.ll_monitor_menu)
    LinearLayout mLlMonitorMenu;

    private LinearLayout.LayoutParams mLayoutParams;
    private DisplayMetrics mMetric;
    /**
     * Read from the "ROOM_DEVICES" extra; onResume calls getSn on it, so the extra must be
     * present.
     */
    private RoomDevicesBean mRoomDevicesBean;

    private LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();
    private boolean mIsOpenSound = false;

    private LCOpenSDK_EventListener mListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_monitor);

        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white); // 将向左箭头设置为主页图
            actionBar.setDisplayHomeAsUpEnabled(true); // 给左上角图标的左边加上一个返回的图标
            actionBar.setTitle("");
        }

        mRoomDevicesBean = (RoomDevicesBean) getIntent().getSerializableExtra("ROOM_DEVICES");
        mLayoutParams = (LinearLayout.LayoutParams) mSurfaceParentView.getLayoutParams();
        mMetric = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(mMetric);
        // Integer arithmetic, for example a 1080 px wide screen gives 1080 * 9 / 13 = 747 px of
        // height.
        mLayoutParams.height = mMetric.widthPixels * 9 / 13; //预置预览画面的长宽;
        mLayoutParams.setMargins(0, 10, 0, 0);
        mSurfaceParentView.setLayoutParams(mLayoutParams);

        // The play window is bound to mFlMonitor here, and the listener is attached next so
        // playback and control-click events reach this activity.
        mPlayWin.initPlayWindow(this, mFlMonitor, 0);
        mListener = new MyBaseWindowListener();
        mPlayWin.setWindowListener(mListener);
        mPlayWin.openTouchListener();

        mIvScale.setOnClickListener(this);
        mIvSound.setOnClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The loading indicator stays visible until onPlayBegan hides it.
        mPlayWin.playRtspReal(AppConfig.mPlayToken, mRoomDevicesBean.getSn(), 0, 0);
        mAiLoading.smoothToShow();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Audio is closed before the stream stops. mIsOpenSound is kept, and onPlayBegan opens
        // the audio again after resuming.
        closeAudio();
        mPlayWin.stopRtspReal();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        mPlayWin.uninitPlayWindow();
    }

    //根据方向重新布局
    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // The tag set here is what onClick reads to decide which orientation to request next.
        // Landscape adds FLAG_FULLSCREEN, while portrait removes it from the window attributes and
        // clears FLAG_LAYOUT_NO_LIMITS.
        if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvScale.setTag("LANDSCAPE");
            mIvScale.setImageResource(R.mipmap.record_btn_smallscreen);
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (this.getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIvScale.setTag("PORTRAIT");
            mIvScale.setImageResource(R.mipmap.record_btn_fullscreen);
            WindowManager.LayoutParams attrs = getWindow().getAttributes();
            attrs.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attrs);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }
        initWindow(newConfig);
    }

    /**
     * 初始化窗口，主要是控制隐藏或显示状态以及窗口的大小
     */
    protected void initWindow(Configuration config) {

        // Metrics are read again because width and height swap after rotation; in landscape
        // heightPixels is the short side, so the player fills it.
        getWindowManager().getDefaultDisplay().getMetrics(mMetric);
        if (config.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLayoutParams.height = mMetric.heightPixels;
            mLayoutParams.setMargins(0, 0, 0, 0);
            mTlHead.setVisibility(View.GONE);
        } else if (config.orientation == Configuration.ORIENTATION_PORTRAIT) {
            mLayoutParams.height = mMetric.widthPixels * 9 / 13; //预制预览画面的长宽;
            mLayoutParams.setMargins(0, 10, 0, 0);
            mTlHead.setVisibility(View.VISIBLE);
        }
        mSurfaceParentView.setLayoutParams(mLayoutParams);
    }

    public boolean openAudio() {
        // The SDK reports success as 0, so true means audio actually started.
        return mPlayWin.playAudio() == 0;
    }

    public boolean closeAudio() {
        return mPlayWin.stopAudio() == 0;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_monitor_scale:
                // The tag is null until the first rotation, so the first tap always requests
                // landscape.
                if ("LANDSCAPE".equals(mIvScale.getTag())) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.iv_monitor_sound:
                // The icon and flag change only when the SDK call succeeds, which keeps them in
                // step with the real audio state.
                if (mIsOpenSound) {
                    if (closeAudio()) {
                        mIvSound.setImageResource(R.mipmap.live_btn_sound_off);
                        mIsOpenSound = false;
                    }
                } else {
                    if (openAudio()) {
                        mIvSound.setImageResource(R.mipmap.live_btn_sound_on);
                        mIsOpenSound = true;
                    }
                }
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;  // android.R.id.home 表示返回
        }
        return super.onOptionsItemSelected(item);   // 调用事件发生的view
    }

    class MyBaseWindowListener extends LCOpenSDK_EventListener {
        MyBaseWindowListener() {

        }

        @Override
        public void onPlayBegan(int result) {
            // The SDK callback is posted to the UI thread because it changes views. If sound was
            // wanted but cannot be reopened, the flag and icon fall back to off.
            runOnUiThread(() -> {
                mAiLoading.smoothToHide();
                if (mIsOpenSound && !openAudio()) {
                    mIsOpenSound = false;
                    mIvSound.setImageResource(R.mipmap.live_btn_sound_off);
                }
            });
        }

        /**
         * 控制按钮点击事件回调，切换菜单栏的显示状态
         *
         * @param eventID :事件ID
         * @param x       :x坐标
         * @param y       :y坐标
         */
        @Override
        public void onControlClick(int eventID, float x, float y) {
            int visibility = mLlMonitorMenu.getVisibility();
            // Switches the menu between VISIBLE and GONE only, so a menu that is INVISIBLE stays
            // as it is.
            switch (visibility) {
                case View.VISIBLE:
                    mLlMonitorMenu.setVisibility(View.GONE);
                    break;
                case View.GONE:
                    mLlMonitorMenu.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
