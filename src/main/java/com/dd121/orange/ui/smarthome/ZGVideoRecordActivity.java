/*
 * Plays one stretch of recorded video from a device through the LCOpenSDK play window, with play,
 * pause, seek, sound and full-screen controls. initView reads the start time, serial and name from
 * the intent and sets a window 60 units long. onResume resets the seek bar and calls play, and
 * onPause calls stop. The SDK reports progress through MyBasePlayerEventListener, whose callbacks
 * post their view updates to mHandler. mOpenPlay holds the play state and decides what the
 * play/pause button does.
 */
package com.dd121.orange.ui.smarthome;

import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.TimeFormat;
import com.dd121.orange.widget.RecoderSeekBar;
import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;
import com.lorreno.opensdk.media.LCOpenSDK_PlayWindow;
import com.wang.avi.AVLoadingIndicatorView;

/**
 * Description: 云管家视频录像
 */

public class ZGVideoRecordActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.fl_record)
    ViewGroup mSurfaceParentView;
    @BindView(R.id.fl_record_content)
    FrameLayout mFlContent;
    @BindView(R.id.ll_record_menu)
    LinearLayout mLlMenu;
    @BindView(R.id.iv_record_play_pause)
    ImageView mIvPlayPause;
    @BindView(R.id.tv_record_beginTime)
    TextView mTvBeginTime;
    @BindView(R.id.rs_record_seekbar)
    RecoderSeekBar mRsSeekBar;
    @BindView(R.id.tv_record_endTime)
    TextView mTvEndTime;
    @BindView(R.id.iv_record_scale)
    ImageView mIvScale;
    @BindView(R.id.iv_record_sound)
    ImageView mIvSound;
    @BindView(R.id.ai_loading)
    AVLoadingIndicatorView mAiLoading;

    private String mBeginTime;
    /**
     * 开始时间戳
     */
    private Long mBeginTimeStamp;
    /**
     * 结束时间戳
     */
    private Long mEndTimeStamp;
    private String mDeviceSn;
    private String mDeviceName;
    private DisplayMetrics mMetric;
    private LinearLayout.LayoutParams mLayoutParams;
    /**
     * Created with the activity; initView attaches it to mFlContent and onDestroy releases it.
     */
    private LCOpenSDK_PlayWindow mPlayWin = new LCOpenSDK_PlayWindow();
    private LCOpenSDK_EventListener mListener;
    /**
     * Built while the activity is created on the main thread, so posted work runs there; the
     * player callbacks use it to update views.
     */
    private Handler mHandler = new Handler();

    /**
     * Seconds from mBeginTimeStamp; it is set by user drags and seeks, and read
     * when a drag ends.
     */
    private int progress;

    /**
     * Starts closed. play sets it to opening and onPlayBegan sets it to open. pause and resume
     * move it between open and pause, and stop returns it to closed.
     */
    private PlayStatus mOpenPlay = PlayStatus.play_close;
    private boolean mIsOpenSound = false;

    private enum PlayStatus {
        play_close, play_open, play_opening, play_pause
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_video_record);
        ButterKnife.bind(this);
        initView();
    }

    public void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");//不显示标题
        }

        mBeginTime = getIntent().getStringExtra("VIDEO_BEGIN_TIME");
        mBeginTimeStamp = Long.parseLong(TimeFormat.date2TimeStamp(mBeginTime, "yyyy-MM-dd HH:mm:ss"));
        // The window ends 60 after the start. play multiplies both stamps by 1000, so they are
        // treated as seconds and the window is one minute long.
        mEndTimeStamp = mBeginTimeStamp + 60;
        mDeviceSn = getIntent().getStringExtra("VIDEO_DEVICE_SN");
        mDeviceName = getIntent().getStringExtra("VIDEO_DEVICE_NAME");
        mTvTitle.setText(mDeviceName);

        mLayoutParams = (LinearLayout.LayoutParams) mSurfaceParentView.getLayoutParams();
        mMetric = new DisplayMetrics();//获取分辨率控件
        getWindowManager().getDefaultDisplay().getMetrics(mMetric);
        // The player area is 9/13 of the screen width tall: a 1080-pixel-wide screen gives 1080 *
        // 9 / 13 = 747 pixels after integer division.
        mLayoutParams.height = (mMetric.widthPixels) * 9 / 13;
        mLayoutParams.setMargins(0, 10, 0, 0);
        mSurfaceParentView.setLayoutParams(mLayoutParams);

        //添加播放控件到当前布局中
        mPlayWin.initPlayWindow(this, mFlContent, 0);
        setSeekBarListener();
        // Seeking stays blocked until play enables it, and stop blocks it again.
        setCanSeekChanged(false);

        mListener = new MyBasePlayerEventListener();
        mPlayWin.setWindowListener(mListener);

        mPlayWin.openTouchListener();

        mIvPlayPause.setOnClickListener(this);
        mIvScale.setOnClickListener(this);
        mIvSound.setOnClickListener(this);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Sets the tag that the scale button reads to choose the next orientation, swaps the
        // button's icon and turns full screen on or off; initWindow then resizes the player area.
        if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mIvScale.setTag("LANDSCAPE");
            mIvScale.setImageResource(R.mipmap.record_btn_smallscreen);

            //实现全屏效果
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
        } else if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
            mIvScale.setTag("PORTRAIT");
            mIvScale.setImageResource(R.mipmap.record_btn_fullscreen);

            WindowManager.LayoutParams attributes = getWindow().getAttributes();
            attributes.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
            getWindow().setAttributes(attributes);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        }

        initWindow(newConfig);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each resume rewinds the seek bar to 0 and starts again from the window's start, because
        // onPause stopped playback.
        initSeekBarAndTime();
        play();
    }

    @Override
    protected void onPause() {
        super.onPause();
        stop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mPlayWin.uninitPlayWindow();
    }

    /**
     * 播放录像
     */
    public void play() {
        // Any running playback is closed before a new one opens; mOpenPlay then stays at opening
        // until onPlayBegan.
        stop();
        mOpenPlay = PlayStatus.play_opening;
        mIvPlayPause.setImageResource(R.mipmap.record_btn_pause);
        // Times are passed as milliseconds, and the end is one past mEndTimeStamp: for a start B
        // the range is B*1000 to (B+61)*1000.
        mPlayWin.playRtspPlaybackByUtcTime(AppConfig.mPlayToken, mDeviceSn, 0,
                mBeginTimeStamp * 1000, (mEndTimeStamp + 1) * 1000);
        setCanSeekChanged(true);
        // The loading indicator is hidden again in onPlayBegan.
        mAiLoading.show();
    }

    /**
     * 停止播放录像
     */
    public void stop() {
        // Stopping also silences audio; mIsOpenSound and the sound icon are kept, and onPlayBegan
        // opens the audio again when play starts.
        closeAudio();
        mPlayWin.stopRtspPlayback();
        mOpenPlay = PlayStatus.play_close;
        mIvPlayPause.setImageResource(R.mipmap.record_btn_play);
        setCanSeekChanged(false);
    }

    protected void initWindow(Configuration newConfig) {
        // Metrics are read again because the width and height swap when the orientation changes.
        getWindowManager().getDefaultDisplay().getMetrics(mMetric);
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {//横屏
            // In landscape the player takes the full screen height with no margins and the toolbar
            // is hidden. Portrait restores the same 9/13 height and top margin that initView used.
            mLayoutParams.height = mMetric.heightPixels;
            mLayoutParams.setMargins(0, 0, 0, 0);
            mTlHead.setVisibility(View.GONE);
        } else if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT) {//竖屏
            mLayoutParams.height = mMetric.widthPixels * 9 / 13;
            mLayoutParams.setMargins(0, 10, 0, 0);
            mTlHead.setVisibility(View.VISIBLE);
        }
        mSurfaceParentView.setLayoutParams(mLayoutParams);
    }

    /**
     * 继续播放
     */
    public void resume() {
        mPlayWin.resumeAsync();
        mOpenPlay = PlayStatus.play_open;
        mIvPlayPause.setImageResource(R.mipmap.record_btn_pause);
    }

    /**
     * 暂停播放
     */
    public void pause() {
        mPlayWin.pauseAsync();
        mOpenPlay = PlayStatus.play_pause;
        mIvPlayPause.setImageResource(R.mipmap.record_btn_play);
    }

    /**
     * 打开声音
     */
    public boolean openAudio() {
        // Returns true only when the SDK reports 0; onClick uses this to decide whether to flip
        // the sound icon.
        int ret = mPlayWin.playAudio();
        if (ret == 0) {
            return true;
        }
        return false;
    }

    /**
     * 关闭声音
     */
    public boolean closeAudio() {
        int ret = mPlayWin.stopAudio();
        if (ret == 0) {
            return true;
        }
        return false;
    }

    public void setCanSeekChanged(boolean can) {
        mRsSeekBar.setCanTouchAble(can);
    }

    /**
     * 初始化进度条和时间
     */
    private void initSeekBarAndTime() {
        String beginTime = TimeFormat.timeStamp2Date(String.valueOf(mBeginTimeStamp), "HH:mm:ss");
        String endTime = TimeFormat.timeStamp2Date(String.valueOf(mEndTimeStamp), "HH:mm:ss");

        // The bar counts seconds from the start, so its maximum is the window length, 60.
        mRsSeekBar.setMax((int) (mEndTimeStamp - mBeginTimeStamp));
        mRsSeekBar.setProgress(0);
        mTvBeginTime.setText(beginTime);
        mTvEndTime.setText(endTime);
    }

    private void setSeekBarListener() {
        mRsSeekBar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                if (fromUser) {
                    ZGVideoRecordActivity.this.progress = progress;
                }
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                // Starting a drag takes the current position, so a tap with no movement seeks back
                // to where the bar already was.
                progress = seekBar.getProgress();
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                // A release within 2 of the end is pulled back to 2 before it. With a maximum of
                // 60, releasing at 59 seeks to 58, while releasing at 40 seeks to 40. A maximum
                // below 2 seeks to 0.
                if (mRsSeekBar.getMax() - progress <= 2) {
                    seek(mRsSeekBar.getMax() >= 2 ? mRsSeekBar.getMax() - 2 : 0);
                } else {
                    seek(progress);
                }
            }
        });
    }

    /**
     * 拖动播放
     */
    public void seek(int progress) {
        // The label shows the start plus the offset as a clock time. The bar and label are set at
        // once instead of waiting for onPlayerTime.
        mBeginTime = TimeFormat.timeStamp2Date(String.valueOf(mBeginTimeStamp + progress), "HH:mm:ss");
        this.progress = progress;

        mRsSeekBar.setProgress(progress);
        mTvBeginTime.setText(mBeginTime);

        // The SDK is given the same offset the bar holds, not an absolute time.
        mPlayWin.seek(progress);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_record_play_pause:
                // The button's action follows mOpenPlay: open pauses, paused resumes, opening
                // cancels with stop, and closed rewinds the bar and plays again.
                switch (mOpenPlay) {
                    case play_open:
                        pause();
                        break;
                    case play_pause:
                        resume();
                        break;
                    case play_opening:
                        stop();
                        break;
                    case play_close:
                        initSeekBarAndTime();
                        play();
                        break;
                }
                break;
            case R.id.iv_record_scale:
                // The tag is null until onConfigurationChanged first runs, so a tap before that
                // asks for landscape.
                if ("LANDSCAPE".equals(mIvScale.getTag())) {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                } else {
                    setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
                break;
            case R.id.iv_record_sound:
                // The flag and icon change only when the SDK call succeeds, so a failed call
                // leaves the button showing its old state.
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
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    class MyBasePlayerEventListener extends LCOpenSDK_EventListener {
        @Override
        public void onPlayBegan(int ret) {
            // View changes are posted to mHandler so that they run on the main thread.
            mOpenPlay = PlayStatus.play_open;
            if (mHandler != null) {
                mHandler.post(() -> {
                    mIvPlayPause.setImageResource(R.mipmap.record_btn_pause);
                    mAiLoading.hide();
                    // Restores the user's sound choice for the new playback.
                    if (mIsOpenSound) {
                        openAudio();
                    }
                });
            }
        }

        @Override
        public void onPlayFinished(int ret) {
            if (mHandler != null) {
                // At the end of the window playback is stopped and the button goes back to play;
                // the next tap rewinds and plays again.
                mHandler.post(() -> stop());
            }
        }

        @Override
        public void onPlayerTime(int ret, long time) {
            // The reported time is turned into an offset from the start: with a start of 1000 and
            // a time of 1030, the bar moves to 30.
            final int current = (int) (time - mBeginTimeStamp);
            if (mHandler != null) {
                mHandler.post(() -> {
                    mRsSeekBar.setProgress(current);
                    mBeginTime = TimeFormat.timeStamp2Date(String.valueOf(time), "HH:mm:ss");
                    mTvBeginTime.setText(mBeginTime);
                });
            }
        }

        @Override
        public void onControlClick(int ret, float x, float y) {
            // Tapping the video shows or hides the control bar; any other visibility, such as
            // INVISIBLE, is left as it is.
            switch (mLlMenu.getVisibility()) {
                case View.VISIBLE:
                    mLlMenu.setVisibility(View.GONE);
                    break;
                case View.GONE:
                    mLlMenu.setVisibility(View.VISIBLE);
                    break;
            }
        }
    }
}
