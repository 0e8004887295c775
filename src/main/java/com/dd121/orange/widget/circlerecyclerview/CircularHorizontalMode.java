package com.dd121.orange.widget.circlerecyclerview;

import android.view.View;

/**
 * Lays the items of a horizontal list on an arc: the item in the middle is full size and on the
 * baseline, items towards the edges get smaller and move down.
 */
public class CircularHorizontalMode {

    private static final float MIN_SCALE = 0.6f;

    public void applyToView(View child, CircleRecyclerView parent) {
        float halfWidth = parent.getWidth() * 0.5f;
        if (halfWidth == 0) {
            return;
        }
        float childCenter = (child.getLeft() + child.getRight()) * 0.5f;
        float ratio = Math.min(1f, Math.abs(childCenter - halfWidth) / halfWidth);
        float scale = 1f - (1f - MIN_SCALE) * ratio;
        child.setScaleX(scale);
        child.setScaleY(scale);
        child.setTranslationY(child.getHeight() * 0.5f * ratio * ratio);
    }
}
