/*
 * Builds its whole view tree in code: a dimmed frame with a darker box in its centre, holding a
 * ProgressBar above a white TextView. Text comes only from a string resource through setText. The
 * show methods change nothing but the progress bar's visibility, so the overlay itself stays on
 * screen until the caller hides or removes it.
 */
package com.dd121.orange.ui.loading;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A dimmed overlay with a progress circle and a line of text. showLoading shows the circle;
 * showSuccess and showFail hide it and leave only the text the caller set.
 */
public class LoadingView extends FrameLayout {

    private ProgressBar mProgressBar;
    private TextView mTvText;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Alpha 0x66 over black is about 40% dimming of what lies beneath.
        setBackgroundColor(0x66000000);

        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER);
        // 16 dp converted to pixels, for example 48 px at density 3.0.
        int padding = (int) (16 * getResources().getDisplayMetrics().density);
        box.setPadding(padding, padding, padding, padding);
        box.setBackgroundColor(0xCC000000);

        mProgressBar = new ProgressBar(context);
        box.addView(mProgressBar, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        mTvText = new TextView(context);
        mTvText.setTextColor(Color.WHITE);
        mTvText.setGravity(Gravity.CENTER);
        box.addView(mTvText, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));

        // Only the box is wrap-sized and centred; the frame itself takes whatever size its parent
        // gives it.
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setText(int resId) {
        mTvText.setText(resId);
    }

    public void showLoading() {
        mProgressBar.setVisibility(View.VISIBLE);
    }

    public void showSuccess() {
        mProgressBar.setVisibility(View.GONE);
    }

    public void showFail() {
        mProgressBar.setVisibility(View.GONE);
    }
}
