/*
 * Sets up a toolbar with a back arrow and an empty title. It then uses ZXing's QRCodeWriter to
 * draw a QR code of the download address at half the screen width, taking the formal or the test
 * address by AppConfig.mIsFormal. If encoding fails, the image view is left as it was.
 * ButterKnife.bind fills the views and must run after setContentView and before initView.
 */
package com.dd121.orange.ui.mine;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

/**
 * 分享APP: shows a QR code of the app's download address with a tip to scan it.
 */
public class AppShareActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.rl_share_content)
    RelativeLayout mRlShareContent;
    @BindView(R.id.iv_download_code)
    ImageView mIvDownloadCode;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_app_share);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        String url = AppConfig.mIsFormal ? AppConfig.APP_DOWNLOAD_FORMAL_URL : AppConfig.APP_DOWNLOAD_TEST_URL;
        // Half the screen width, e.g. 540 px on a 1080 px wide screen.
        int size = getResources().getDisplayMetrics().widthPixels / 2;
        Bitmap code = createQrCode(url, size);
        if (code != null) {
            mIvDownloadCode.setImageBitmap(code);
        }
        // The app name fills the placeholder in the app_share_tip format.
        mTvTip.setText(String.format(getString(R.string.app_share_tip), getString(R.string.app_name)));
    }

    /**
     * Encodes the text as a black-on-white QR code of size by size pixels; null if it cannot be
     * encoded.
     */
    private Bitmap createQrCode(String text, int size) {
        try {
            // Width and height are read from the matrix because it can be larger than the
            // requested size when that size is too small for the code.
            BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, size, size);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            int[] pixels = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    // Row-major layout: with width 540, pixel (3, 2) is at index 2*540+3 = 1083.
                    // Set cells are opaque black and the rest opaque white.
                    pixels[y * width + x] = matrix.get(x, y) ? 0xff000000 : 0xffffffff;
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            // The stride equals the width because the rows are packed with no gap.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
            // Null tells initView to leave the image empty.
            return null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
