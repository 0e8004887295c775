// Stand-in for the camera SDK's play window: a black view with no media; live and recorded play report began, time (each second) and finished to the listener on the main looper.
package com.lorreno.opensdk.media;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.lorreno.opensdk.listener.LCOpenSDK_EventListener;

public class LCOpenSDK_PlayWindow {
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private ViewGroup mParent;
    private View mView;
    private int mIndex;
    private LCOpenSDK_EventListener mListener;
    private boolean mOpen;
    // recorded play, in unix seconds
    private boolean mPlayback;
    private boolean mPaused;
    private long mPosition;
    private long mBegin;
    private long mEnd;
    private float mTouchX;
    private float mTouchY;

    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            if (!mPlayback || mPaused) return;
            if (mPosition >= mEnd) {
                close();
                if (mListener != null) mListener.onPlayFinished(mIndex);
                return;
            }
            if (mListener != null) mListener.onPlayerTime(mIndex, mPosition);
            mPosition++;
            mHandler.postDelayed(this, 1000);
        }
    };

    public void initPlayWindow(Context context, ViewGroup parent, int index) {
        mParent = parent;
        mIndex = index;
        mView = new View(context);
        mView.setBackgroundColor(Color.BLACK);
        parent.addView(mView, 0, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void setWindowListener(LCOpenSDK_EventListener listener) {
        mListener = listener;
    }

    /** A tap on the window is reported as onControlClick with its position. */
    public void openTouchListener() {
        mView.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_UP) {
                mTouchX = event.getX();
                mTouchY = event.getY();
                v.performClick();
            }
            return true;
        });
        mView.setOnClickListener(v -> {
            if (mListener != null) mListener.onControlClick(mIndex, mTouchX, mTouchY);
        });
    }

    public void playRtspReal(String token, String deviceSn, int channel, int streamType) {
        close();
        mOpen = true;
        mHandler.post(() -> {
            if (mOpen && mListener != null) mListener.onPlayBegan(mIndex);
        });
    }

    public void stopRtspReal() {
        close();
    }

    /** Plays the recording from beginMillis to endMillis (unix milliseconds). */
    public void playRtspPlaybackByUtcTime(String token, String deviceSn, int channel, long beginMillis, long endMillis) {
        close();
        mOpen = true;
        mPlayback = true;
        mBegin = beginMillis / 1000;
        mEnd = endMillis / 1000;
        mPosition = mBegin;
        mHandler.post(() -> {
            if (!mPlayback) return;
            if (mListener != null) mListener.onPlayBegan(mIndex);
            mTick.run();
        });
    }

    public void stopRtspPlayback() {
        close();
    }

    public void pauseAsync() {
        mPaused = true;
        mHandler.removeCallbacks(mTick);
    }

    public void resumeAsync() {
        if (!mPaused) return;
        mPaused = false;
        mHandler.post(mTick);
    }

    /** Moves recorded play to seconds after its beginning. */
    public void seek(int seconds) {
        mPosition = Math.min(mBegin + seconds, mEnd);
    }

    /** 0 when a stream is open (its sound is on/off), -1 otherwise. */
    public int playAudio() {
        // No sound is switched on or off here; only the return code follows whether a stream is
        // open.
        return mOpen ? 0 : -1;
    }

    public int stopAudio() {
        return mOpen ? 0 : -1;
    }

    public void uninitPlayWindow() {
        close();
        if (mParent != null) mParent.removeView(mView);
        mParent = null;
    }

    private void close() {
        mHandler.removeCallbacks(mTick);
        mOpen = false;
        mPlayback = false;
        mPaused = false;
    }
}
