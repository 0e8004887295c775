// Stand-in for SmartRefreshLayout 1.x: holds one content view, pull down to refresh, pull up at the end to load more.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Lays out one content view with a header above it and a footer below it, all shifted by one
 * offset. A finger moving past the touch slop toward an edge the content cannot scroll starts a
 * pull at half the finger's distance. Releasing past the header's or footer's height starts a
 * refresh or load-more, and finishRefresh or finishLoadmore puts the offset back to 0.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {

    private static final int STATE_NONE = 0;
    private static final int STATE_PULL_DOWN = 1;
    private static final int STATE_PULL_UP = 2;
    private static final int STATE_REFRESHING = 3;
    private static final int STATE_LOADING = 4;

    private ClassicsHeader mHeader;
    private ClassicsFooter mFooter;
    private OnRefreshListener mRefreshListener;
    private OnLoadmoreListener mLoadmoreListener;
    private boolean mEnableLoadmoreWhenContentNotFull = false;
    private boolean mLoadmoreFinished = false;

    private int mState = STATE_NONE;
    /** How far the content is moved: down (> 0) shows the header, up (< 0) shows the footer. */
    private int mOffset = 0;
    private float mDownY;
    private final int mTouchSlop;

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mHeader = new ClassicsHeader(context);
        mFooter = new ClassicsFooter(context);
        addView(mHeader);
        addView(mFooter);
    }

    public void setRefreshHeader(ClassicsHeader header) {
        removeView(mHeader);
        mHeader = header;
        addView(header);
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        removeView(mFooter);
        mFooter = footer;
        addView(footer);
        if (mLoadmoreFinished) {
            mFooter.showNoMoreData();
        }
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        mRefreshListener = listener;
    }

    public void setOnLoadmoreListener(OnLoadmoreListener listener) {
        mLoadmoreListener = listener;
    }

    public void setEnableLoadmoreWhenContentNotFull(boolean enable) {
        mEnableLoadmoreWhenContentNotFull = enable;
    }

    @Override
    public void setLoadmoreFinished(boolean finished) {
        mLoadmoreFinished = finished;
        if (finished) {
            mFooter.showNoMoreData();
        } else if (mState != STATE_LOADING) {
            mFooter.showPulling(false);
        }
    }

    public void autoRefresh() {
        autoRefresh(0);
    }

    /** Starts a refresh after the delay (ms), as a pull would, unless one is already running. */
    public void autoRefresh(int delayed) {
        postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mState == STATE_NONE) {
                    startRefresh();
                }
            }
        }, delayed);
    }

    @Override
    public void finishRefresh() {
        if (mState == STATE_REFRESHING) {
            mState = STATE_NONE;
            mHeader.showPulling(false);
            moveContent(0);
        }
    }

    @Override
    public void finishLoadmore() {
        if (mState == STATE_LOADING) {
            mState = STATE_NONE;
            if (mLoadmoreFinished) {
                mFooter.showNoMoreData();
            } else {
                mFooter.showPulling(false);
            }
            moveContent(0);
        }
    }

    private void startRefresh() {
        mState = STATE_REFRESHING;
        mHeader.showRefreshing();
        moveContent(mHeader.getMeasuredHeight());
        if (mRefreshListener != null) {
            mRefreshListener.onRefresh(this);
        } else {
            finishRefresh();
        }
    }

    private void startLoadmore() {
        mState = STATE_LOADING;
        mFooter.showLoading();
        moveContent(-mFooter.getMeasuredHeight());
        mLoadmoreListener.onLoadmore(this);
    }

    /**
     * The offset jumps in a single layout pass with no animation, unlike the library, which
     * animates the header and footer into place.
     */
    private void moveContent(int offset) {
        mOffset = offset;
        requestLayout();
        invalidate();
    }

    private View getContent() {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child != mHeader && child != mFooter) {
                return child;
            }
        }
        return null;
    }

    private boolean canLoadmore(View content) {
        if (mLoadmoreListener == null || mLoadmoreFinished) {
            return false;
        }
        boolean contentFull = content.canScrollVertically(-1) || content.canScrollVertically(1);
        return mEnableLoadmoreWhenContentNotFull || contentFull;
    }

    /** Starts a pull when the finger has moved past the slop in a direction the content cannot scroll. */
    private boolean startPull(float y) {
        View content = getContent();
        if (mState != STATE_NONE || content == null) {
            return false;
        }
        float dy = y - mDownY;
        if (dy > mTouchSlop && !content.canScrollVertically(-1)) {
            mState = STATE_PULL_DOWN;
            return true;
        }
        if (dy < -mTouchSlop && !content.canScrollVertically(1) && canLoadmore(content)) {
            mState = STATE_PULL_UP;
            return true;
        }
        return false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return false;
            case MotionEvent.ACTION_MOVE:
                return startPull(ev.getY());
            default:
                return mState == STATE_PULL_DOWN || mState == STATE_PULL_UP;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (mState == STATE_NONE) {
                    startPull(ev.getY());
                }
                int pulled = (int) ((ev.getY() - mDownY) / 2);
                if (mState == STATE_PULL_DOWN) {
                    mHeader.showPulling(pulled >= mHeader.getMeasuredHeight());
                    moveContent(Math.max(0, pulled));
                } else if (mState == STATE_PULL_UP) {
                    mFooter.showPulling(-pulled >= mFooter.getMeasuredHeight());
                    moveContent(Math.min(0, pulled));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                boolean released = ev.getActionMasked() == MotionEvent.ACTION_UP;
                if (mState == STATE_PULL_DOWN) {
                    if (released && mOffset >= mHeader.getMeasuredHeight()) {
                        startRefresh();
                    } else {
                        mState = STATE_NONE;
                        mHeader.showPulling(false);
                        moveContent(0);
                    }
                } else if (mState == STATE_PULL_UP) {
                    if (released && -mOffset >= mFooter.getMeasuredHeight()) {
                        startLoadmore();
                    } else {
                        mState = STATE_NONE;
                        mFooter.showPulling(false);
                        moveContent(0);
                    }
                }
                return true;
            default:
                return true;
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        int padV = getPaddingTop() + getPaddingBottom();
        View content = getContent();
        int contentW = 0;
        int contentH = 0;
        if (content != null) {
            LayoutParams lp = content.getLayoutParams();
            content.measure(getChildMeasureSpec(widthMeasureSpec, padH, lp.width),
                    getChildMeasureSpec(heightMeasureSpec, padV, lp.height));
            contentW = content.getMeasuredWidth();
            contentH = content.getMeasuredHeight();
        }
        int width = resolveSize(contentW + padH, widthMeasureSpec);
        int height = resolveSize(contentH + padV, heightMeasureSpec);
        setMeasuredDimension(width, height);
        // The content always fills the layout.
        int innerW = Math.max(0, width - padH);
        if (content != null) {
            content.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(Math.max(0, height - padV), MeasureSpec.EXACTLY));
        }
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        mHeader.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), unspecified);
        mFooter.measure(MeasureSpec.makeMeasureSpec(innerW, MeasureSpec.EXACTLY), unspecified);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int right = r - l - getPaddingRight();
        int top = getPaddingTop() + mOffset;
        int bottom = b - t - getPaddingBottom() + mOffset;
        View content = getContent();
        if (content != null) {
            content.layout(left, top, right, bottom);
        }
        mHeader.layout(left, top - mHeader.getMeasuredHeight(), right, top);
        mFooter.layout(left, bottom, right, bottom + mFooter.getMeasuredHeight());
    }

    @Override
    public boolean shouldDelayChildPressedState() {
        return false;
    }
}
