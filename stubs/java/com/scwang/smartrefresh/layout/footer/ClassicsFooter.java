// Stand-in for SmartRefreshLayout 1.x ClassicsFooter: a text line below the content that tells the load-more state.
package com.scwang.smartrefresh.layout.footer;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

/**
 * A bare centred TextView; the library's footer is a layout with arrow, progress icon and title
 * text.
 */
public class ClassicsFooter extends TextView {

    public ClassicsFooter(Context context) {
        this(context, null);
    }

    public ClassicsFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        int pad = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 18, getResources().getDisplayMetrics());
        setPadding(0, pad, 0, pad);
        showPulling(false);
    }

    public ClassicsFooter setPrimaryColor(int color) {
        setBackgroundColor(color);
        return this;
    }

    public void showPulling(boolean releaseToLoad) {
        setText(releaseToLoad ? "释放立即加载" : "上拉加载更多");
    }

    public void showLoading() {
        setText("正在加载...");
    }

    public void showNoMoreData() {
        setText("没有更多数据了");
    }
}
