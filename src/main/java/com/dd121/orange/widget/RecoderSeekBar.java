/*
 * A SeekBar whose touch handling can be switched off with setCanTouchAble(false); progress can
 * still be set from code while touches are ignored.
 */
package com.dd121.orange.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.SeekBar;

/**
 * Playback seek bar whose touch dragging can be switched off.
 */
public class RecoderSeekBar extends SeekBar {

    private boolean mCanTouchAble = true;

    public RecoderSeekBar(Context context) {
        super(context);
    }

    public RecoderSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCanTouchAble(boolean canTouchAble) {
        mCanTouchAble = canTouchAble;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mCanTouchAble) {
            // Returning false declines the gesture, so the thumb does not move and the touch goes
            // on to the views beneath.
            return false;
        }
        return super.onTouchEvent(event);
    }
}
