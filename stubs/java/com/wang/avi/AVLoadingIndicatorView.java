// Stand-in for AVLoadingIndicatorView: a spinning busy indicator (the platform's indeterminate progress bar) that can be shown and hidden.
package com.wang.avi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ProgressBar;

public class AVLoadingIndicatorView extends ProgressBar {

    private static final long FADE_MS = 300;

    public AVLoadingIndicatorView(Context context) {
        super(context);
    }

    public AVLoadingIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows at once; the library delays show() and keeps a shown indicator up for a minimum time.
     */
    public void show() {
        animate().cancel();
        setAlpha(1f);
        setVisibility(View.VISIBLE);
    }

    public void hide() {
        animate().cancel();
        setVisibility(View.GONE);
    }

    public void smoothToShow() {
        animate().cancel();
        setAlpha(0f);
        setVisibility(View.VISIBLE);
        animate().alpha(1f).setDuration(FADE_MS);
    }

    public void smoothToHide() {
        animate().cancel();
        animate().alpha(0f).setDuration(FADE_MS).withEndAction(new Runnable() {
            @Override
            public void run() {
                setVisibility(View.GONE);
            }
        });
    }
}
