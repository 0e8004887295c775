/*
 * Handles back key presses for one activity. The first press shows a toast and opens a two-second
 * window. A second press inside that window finishes every activity that AppManager tracks, and
 * this one too. A Runnable posted on the main looper closes the window.
 */
package com.dd121.orange.util;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.KeyEvent;
import android.widget.Toast;

/**
 * Back pressed twice within two seconds closes the app; the first press only tells so.
 */
public class DoubleClickExitHelper {

    private final Activity mActivity;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private boolean mIsOnKeyBacking;
    private Toast mBackToast;

    private final Runnable onBackTimeRunnable = new Runnable() {
        @Override
        public void run() {
            mIsOnKeyBacking = false;
            if (mBackToast != null) {
                mBackToast.cancel();
            }
        }
    };

    public DoubleClickExitHelper(Activity activity) {
        mActivity = activity;
    }

    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode != KeyEvent.KEYCODE_BACK) {
            // Returns false so that the caller handles every key other than back itself.
            return false;
        }
        if (mIsOnKeyBacking) {
            // The pending reset is cancelled so that it cannot run after the app has started
            // closing.
            mHandler.removeCallbacks(onBackTimeRunnable);
            if (mBackToast != null) {
                mBackToast.cancel();
            }
            AppManager.getAppManager().finishAllActivity();
            mActivity.finish();
            return true;
        }
        mIsOnKeyBacking = true;
        mBackToast = Toast.makeText(mActivity, "再按一次退出程序", Toast.LENGTH_SHORT);
        mBackToast.show();
        mHandler.postDelayed(onBackTimeRunnable, 2000);
        return true;
    }
}
