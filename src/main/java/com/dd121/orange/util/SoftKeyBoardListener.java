/*
 * Reports the soft keyboard opening or closing in an activity by checking the window's visible
 * height on every global layout of its decor view. The first layout records a baseline. A later
 * drop of more than 200 pixels counts as shown, and a rise of more than 200 counts as hidden. Each
 * one passes the change in height to the listener and moves the baseline.
 */
package com.dd121.orange.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;

/**
 * 软键盘状态显示监听
 */
public class SoftKeyBoardListener {

    /**
     * 0 means no baseline yet. After that it changes only when a jump over 200 is reported, so
     * smaller changes never move it.
     */
    int rootViewVisibleHeight;
    private View rootView;
    private OnSoftKeyBoardChangeListener onSoftKeyBoardChangeListener;

    //传入Activity对象，监听软键盘的弹出与隐藏
    public SoftKeyBoardListener(Activity activity) {

        //获取根视图
        rootView = activity.getWindow().getDecorView();

        //观察着视图树的变化，监听视图树重定布局，设置焦点的监听用的也是这个全局的监听
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            //目前可用显示高度
            Rect currentVisibleRect = new Rect();

            //获取整个布局的大小改变可视化高度大小 可以将左上角作为坐标原点（0，0）也可以将左下角(0, height)作为原点坐标
            rootView.getWindowVisibleDisplayFrame(currentVisibleRect);

            int visibleHeight = currentVisibleRect.height();
            //初始化可视化高度
            if (rootViewVisibleHeight == 0) {
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //根视图显示高度没有变化,不进行处理
            if (rootViewVisibleHeight == visibleHeight) {
                return;
            }
            //根视图显示高度变小超过200，可以看作软键盘显示了
            if (rootViewVisibleHeight - visibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    // Example: baseline 1920, visible 1100 after the keyboard opens: 1920 - 1100 =
                    // 820 > 200, so keyBoardShow(820) is called and the baseline becomes 1100.
                    onSoftKeyBoardChangeListener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                }
                // The baseline moves even when no listener is set, so a listener added later
                // compares against the current height.
                rootViewVisibleHeight = visibleHeight;
                return;
            }
            //根视图显示高度变大超过200，可以看作软键盘隐藏了
            if (visibleHeight - rootViewVisibleHeight > 200) {
                if (onSoftKeyBoardChangeListener != null) {
                    onSoftKeyBoardChangeListener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                }
                rootViewVisibleHeight = visibleHeight;
            }
        });
    }

    public void setOnSoftKeyBoardChangeListener(OnSoftKeyBoardChangeListener listener) {
        this.onSoftKeyBoardChangeListener = listener;
    }

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }
}
