/*
 * Shares a single local image to QQ through the Tencent SDK and reports the result as a toast. The
 * constructor creates the Tencent instance for the activity. shareQrCodeToQQ checks that the QQ
 * client is installed, builds the share Bundle and passes a new BaseUiListener to the SDK, which
 * calls one of that listener's three methods when the share ends.
 */
package com.dd121.orange.qqapi;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

/**
 * QQ分享类
 */
public class QQShareTo
{
    private Tencent mTencent;

    private Activity mActivity;

    public QQShareTo(Activity activity)
    {
        mActivity = activity;
        mTencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity);
    }

    public void shareQrCodeToQQ(String imageUrl)
    {
        // If the QQ client is not installed, no share request is sent and the user only sees a
        // toast asking them to install it.
        if (mTencent.isQQInstalled(mActivity))
        {
            Bundle params = new Bundle();
            // 纯图片分享
            params.putInt("req_type", 5);
            Log.i("GT", "imageUrl:" + imageUrl);
            params.putString("imageLocalUrl", imageUrl);
            params.putInt("cflag", 2);
            mTencent.shareToQQ(mActivity, params, new BaseUiListener());
        } else
        {
            MyApplication.showToast(R.string.please_install_qq_client);
        }
    }

    /**
     * Each callback only shows a toast, one each for success, failure and cancellation.
     */
    private class BaseUiListener implements IUiListener
    {

        @Override
        public void onComplete(Object response)
        {
            MyApplication.showToast(R.string.share_success);
        }

        @Override
        public void onError(UiError e)
        {
            MyApplication.showToast(R.string.share_fail);
        }

        @Override
        public void onCancel()
        {
            MyApplication.showToast(R.string.cancel_share);
        }
    }
}
