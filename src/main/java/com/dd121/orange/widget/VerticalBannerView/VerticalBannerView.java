/*
 * Cycles through the adapter's items in a frame with two row views. The first row shows the
 * current item; the second, hidden, is filled with the next item and slid up from below while the
 * first slides out, and then the two swap roles. setAdapter must come before start, which
 * schedules a self-repeating runnable every GAP milliseconds. A data change resets the banner to
 * item 0.
 */
package com.dd121.orange.widget.VerticalBannerView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Shows one row of its adapter at a time; after start() it moves every few seconds to the next row
 * with an upward slide when there is more than one.
 */
public class VerticalBannerView extends FrameLayout implements BaseBannerAdapter.OnDataChangedListener {

    private static final long GAP = 4000;
    private static final long ANIM_DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mFirstView;
    private View mSecondView;
    private int mPosition;
    private boolean mIsStarted;

    private final Runnable mAnimRunnable = new Runnable() {
        @Override
        public void run() {
            showNext();
            // Reposts itself, so the slides continue every GAP ms for as long as the view's
            // message queue runs it.
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(BaseBannerAdapter adapter) {
        mAdapter = adapter;
        // Registers this view so that the adapter's setData calls onChanged here.
        mAdapter.setOnDataChangedListener(this);
        removeAllViews();
        mFirstView = mAdapter.getView(this);
        mSecondView = mAdapter.getView(this);
        addView(mFirstView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(mSecondView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        // Shows item 0 right away instead of waiting for the first tick.
        onChanged();
    }

    public void start() {
        // mIsStarted stops a second call from posting another runnable, which would double the
        // rate.
        if (mAdapter == null || mIsStarted) {
            return;
        }
        mIsStarted = true;
        postDelayed(mAnimRunnable, GAP);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onChanged() {
        mPosition = 0;
        // Hides the second row and clears the first row's offset, in case a slide had moved it.
        mSecondView.setVisibility(View.GONE);
        mFirstView.setTranslationY(0);
        if (mAdapter.getCount() > 0) {
            mAdapter.setItem(mFirstView, mAdapter.getItem(0));
        }
    }

    @SuppressWarnings("unchecked")
    private void showNext() {
        // With zero or one item there is nothing to slide to; the runnable keeps ticking and
        // starts sliding once more items arrive.
        if (mAdapter.getCount() < 2) {
            return;
        }
        // Wraps around; with 3 items the positions run 0, 1, 2, 0.
        mPosition = (mPosition + 1) % mAdapter.getCount();
        mAdapter.setItem(mSecondView, mAdapter.getItem(mPosition));
        // Uses the frame's current height, so before layout the height is 0 and the rows swap
        // without visible motion.
        int height = getHeight();
        mSecondView.setTranslationY(height);
        mSecondView.setVisibility(View.VISIBLE);
        mFirstView.animate().translationY(-height).setDuration(ANIM_DURATION);
        mSecondView.animate().translationY(0).setDuration(ANIM_DURATION).withEndAction(() -> {
            // The swap keeps mFirstView pointing at the visible row, and the old row is hidden and
            // reset to offset 0 for the next slide.
            View view = mFirstView;
            mFirstView = mSecondView;
            mSecondView = view;
            mSecondView.setVisibility(View.GONE);
            mSecondView.setTranslationY(0);
        });
    }
}
