package com.dd121.orange.widget.circlerecyclerview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A RecyclerView that hands each child to its view mode after every layout and scroll, so the
 * items follow the shape the mode gives them.
 */
public class CircleRecyclerView extends RecyclerView {

    private CircularHorizontalMode mViewMode;

    public CircleRecyclerView(Context context) {
        super(context);
    }

    public CircleRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewMode(CircularHorizontalMode viewMode) {
        mViewMode = viewMode;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        applyViewMode();
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        applyViewMode();
    }

    private void applyViewMode() {
        if (mViewMode == null) {
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            mViewMode.applyToView(getChildAt(i), this);
        }
    }
}
