/*
 * Paints a translucent black layer over the whole view with an oval left clear at its center.
 * setParam stores the oval's size and redraws, and onDraw rebuilds the path from the current view
 * size each time, so the hole stays centered after a resize.
 */
package com.dd121.orange.widget.face;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * Dims everything under it except an oval hole in the middle, sized by setParam, where the face is
 * to be placed.
 */
public class FrameLayoutWithHole extends FrameLayout {

    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path mPath = new Path();
    private int mHoleWidth;
    private int mHoleHeight;

    public FrameLayoutWithHole(Context context) {
        this(context, null);
    }

    public FrameLayoutWithHole(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default, so without this the dim layer would never be
        // painted.
        setWillNotDraw(false);
        mPaint.setColor(0x99000000);
    }

    public void setParam(int holeWidth, int holeHeight) {
        mHoleWidth = holeWidth;
        mHoleHeight = holeHeight;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        mPath.reset();
        // With even-odd filling, the area inside both the rectangle and the oval is left
        // unpainted; a 0 by 0 hole dims the whole view.
        mPath.setFillType(Path.FillType.EVEN_ODD);
        mPath.addRect(0, 0, getWidth(), getHeight(), Path.Direction.CW);
        mPath.addOval(cx - mHoleWidth / 2f, cy - mHoleHeight / 2f, cx + mHoleWidth / 2f, cy + mHoleHeight / 2f, Path.Direction.CW);
        canvas.drawPath(mPath, mPaint);
    }
}
