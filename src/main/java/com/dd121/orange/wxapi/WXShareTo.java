/*
 * Saves the bitmap to a file through ImageKit and wraps the file in a content URI from the app's
 * FileProvider authority. It then offers the URI, as a JPEG, to the apps listed in a chooser.
 */
package com.dd121.orange.wxapi;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;

import androidx.core.content.FileProvider;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.util.ImageKit;

import java.io.File;

/**
 * Shares the QR code picture through the system share sheet.
 */
public class WXShareTo {

    private final Context mContext;

    public WXShareTo(Context context) {
        mContext = context;
    }

    public void shareQrCodeToWX(Bitmap bitmap) {
        String path = ImageKit.saveBitmap(mContext, bitmap);
        // An empty path is taken as a failed save; the user gets a toast and nothing is shared.
        if (path.isEmpty()) {
            MyApplication.showToast(R.string.share_fail);
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("image/jpeg");
        intent.putExtra(Intent.EXTRA_STREAM,
                FileProvider.getUriForFile(mContext, "com.dd121.orange.fileProvider", new File(path)));
        // Without this grant the receiving app could not open the content URI.
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        Intent chooser = Intent.createChooser(intent, mContext.getString(R.string.share_qr_code));
        // NEW_TASK lets the chooser start from a context that is not an activity.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(chooser);
    }
}
