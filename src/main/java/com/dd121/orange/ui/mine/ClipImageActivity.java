/*
 * Decodes the picture in two passes, bounds first and then pixels at a power-of-two sample size,
 * and keeps the bitmap for the confirm tap. A picture that cannot be opened or decoded shows a
 * failure toast and closes the screen at once, so clip never runs without a bitmap. If writing the
 * crop fails, a toast is shown and the screen stays open, so the user can tap confirm again.
 */
package com.dd121.orange.ui.mine;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 裁剪头像: shows the picture given as the intent data; the confirm button cuts out its centre
 * square, saves it as a JPEG in the external cache directory (the caller clears the cache
 * directory after the upload and keeps showing this file) and returns RESULT_OK with the file's
 * Uri as the result data.
 */
public class ClipImageActivity extends BaseActivity {
    /**
     * Pictures are decoded at most this many pixels on the longer side.
     */
    private static final int MAX_SIDE = 1280;

    /**
     * Set once in onCreate; clip crops from it.
     */
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_clip_image);
        Toolbar toolbar = findViewById(R.id.tl_head);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        ImageView ivPicture = findViewById(R.id.iv_picture);
        TextView tvConfirm = findViewById(R.id.tv_confirm);
        mBitmap = decode(getIntent().getData());
        if (mBitmap == null) {
            MyApplication.showToast(R.string.clip_image_fail);
            finish();
            // Returning here keeps the rest of onCreate from showing a null bitmap.
            return;
        }
        ivPicture.setImageBitmap(mBitmap);
        tvConfirm.setOnClickListener(v -> clip());
    }

    private Bitmap decode(Uri uri) {
        if (uri == null) {
            return null;
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // In the bounds pass only outWidth and outHeight are filled; no pixels are allocated.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // The sample doubles until the longer side fits: for a 4000x3000 picture, 4000/2 =
            // 2000 is still over 1280 but 4000/4 = 1000 fits, so the sample is 4 and the decode is
            // about 1000x750. If the bounds pass failed, the sizes are -1 and the sample stays 1.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            // New options turn inJustDecodeBounds off again; the stream is reopened because the
            // bounds pass already read the first one.
            options = new BitmapFactory.Options();
            options.inSampleSize = sample;
            try (InputStream in = getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            e.printStackTrace();
            return null;
        }
    }

    private void clip() {
        // Centre square: for 1000x750 the side is 750, and the cut starts at x = (1000-750)/2 =
        // 125, y = 0.
        int side = Math.min(mBitmap.getWidth(), mBitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(mBitmap, (mBitmap.getWidth() - side) / 2,
                (mBitmap.getHeight() - side) / 2, side, side);
        // The timestamp gives each crop a new file name, so an earlier result is not written over.
        File file = new File(getExternalCacheDir(), "clip_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90 of 100; compress returns false when it cannot encode.
            if (!square.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                MyApplication.showToast(R.string.clip_image_fail);
                return;
            }
        } catch (IOException e) {
            e.printStackTrace();
            MyApplication.showToast(R.string.clip_image_fail);
            return;
        }
        Intent intent = new Intent();
        // A file Uri for the saved JPEG, which the caller reads from the result data.
        intent.setData(Uri.fromFile(file));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
