/*
 * Builds an encrypted pass string from the logged-in user and current house, draws it as a QR code
 * sized to the screen, and shows its expiry 90 days ahead along with the community name. onCreate
 * binds the views and then runs initView, which does all of this: create2DCode encodes the string,
 * and deleteWhite crops the encoded matrix before it is turned into a bitmap. A long press on the
 * QR layout saves a snapshot of it once storage permission is held, either directly or through
 * requestPermission. initView dereferences AppConfig.mUser and AppConfig.mHouse without checks, so
 * both must be set before this screen opens.
 */
package com.dd121.orange.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.AESUtils;
import com.dd121.orange.util.FileUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.MPermissionUtils;
import com.dd121.orange.util.TimeFormat;
import com.dd121.orange.util.ViewUtil;
import com.dd121.orange.widget.ScreenUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Hashtable;

import org.linphone.ms2.Log;

public class QrCodeActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.ll_qr_code)
    LinearLayout mLlQrCode;
    @BindView(R.id.tv_village_name)
    TextView mTvVillageName;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_deadline)
    TextView mTvDeadline;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_qr_code);
        // Binding has to happen before initView, because every view field it touches is null until
        // then.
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

        // Formatting only to the minute and then appending ":00" zeroes the seconds, so a clock
        // reading of 14:37:52 becomes "... 14:37:00". The payload timestamp and the deadline both
        // start from this value.
        SimpleDateFormat mDateSdf = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Calendar calendar = Calendar.getInstance();
        String nowString = mDateSdf.format(calendar.getTime()) + ":00";
        // The start time is parsed back to a timestamp, 3600 * 24 * 90 = 7,776,000 is added, and
        // the result is formatted again; this matches the validity length sent in the payload.
        String deadlineString = TimeFormat.timeStamp2Date(
                String.valueOf(Long.parseLong(TimeFormat.date2TimeStamp(nowString, "yyyy-MM-dd HH:mm:ss")) + 3600 * 24 * 90),
                "yyyy-MM-dd HH:mm:ss");//三个月后
        LogUtil.i("currentTime:" + nowString + ",deadline:" + deadlineString);

        // The payload is comma separated: name with spaces removed, a literal 1, user id, room id,
        // start timestamp, and validity in seconds, for example "name,1,12,345,<start>,7776000".
        StringBuilder sb = new StringBuilder(AppConfig.mUser.getName().replace(" ", ""))
                .append(",1").append(",")
                .append(AppConfig.mUser.getId()).append(",")
                .append(AppConfig.mHouse.getRoomId()).append(",")
                .append(TimeFormat.date2TimeStamp(nowString, "yyyy-MM-dd HH:mm:ss")).append(",")
                .append(24 * 3600 * 90);//有效时长（秒）
        String aes_before = sb.toString();
        LogUtil.i("AES加密前:" + aes_before);
        AESUtils aesUtils = AESUtils.getInstance("PLACEHOLDER_KEY_");
        try {
            // If encryption throws, aes_before keeps the plain payload, and that plain text is
            // what gets encoded into the QR code.
            aes_before = aesUtils.encrypt(aes_before);
        } catch (Exception e) {
            e.printStackTrace();
        }
        LogUtil.i("AES加密后:" + aes_before);

        create2DCode(aes_before);
        mTvDeadline.setText(String.format(getString(R.string.qr_code_deadline_to) + "\n%s", deadlineString));
        mTvVillageName.setText(String.format("-%s-", AppConfig.mHouse.getCommunityName()));

        // On API 23 and up, the runtime permission is checked first and a dialog is shown if it is
        // missing. Below 23 the handler goes straight to requestPermission. Returning false leaves
        // the long click unconsumed.
        mLlQrCode.setOnLongClickListener(v -> {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (MyApplication.getContext()
                        .checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(this).setTitle("权限申请")
                            .setMessage("访问相册需要【存储】权限")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("授权", (dialog, which) -> requestPermission()).show();
                } else {
                    FileUtil.saveBitmap(ViewUtil.getViewBitmap(mLlQrCode));
                }
            } else {
                requestPermission();
            }
            return false;
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    /**
     * Uses request code 0. When granted, the same QR layout is snapshotted and saved as in the
     * long-press path; when denied, tip dialog type 4 is shown.
     */
    private void requestPermission() {
        MPermissionUtils.requestPermissionsResult(this, 0,
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        FileUtil.saveBitmap(ViewUtil.getViewBitmap(mLlQrCode));
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(getApplicationContext(), 4);
                    }
                });
    }

    /**
     * Encodes a square matrix as wide as the screen, crops it, fills an opaque black and white
     * ARGB bitmap, and sets it as the ImageView background at 5/6 of the screen width. Any
     * exception is printed and leaves the image unchanged.
     */
    private void create2DCode(String aes) {

        int qrcode_width = ScreenUtils.getScreenW();
        Log.i("QrCodeActivity", "qrcode width:" + qrcode_width);

        try {
            Hashtable<EncodeHintType, Object> hashtable = new Hashtable<>();
            hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");//字符转码格式支持中文
            hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);//容错级别
            hashtable.put(EncodeHintType.MARGIN, 1);//二维码边距
            BitMatrix matrix = new QRCodeWriter().encode(aes, BarcodeFormat.QR_CODE, qrcode_width, qrcode_width);
            // Cropping to the dark modules means the bitmap holds only code content, which is then
            // stretched to fill the view.
            matrix = deleteWhite(matrix);
            int width = matrix.getWidth();
            int height = matrix.getHeight();
            Log.i("QrCodeActivity", "matrix width:" + width + ",height:" + height);

            // Pixels are stored row by row at index y * width + x: set bits become opaque black
            // and clear bits opaque white.
            int[] data = new int[width * height];
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (matrix.get(x, y)) {
                        data[y * width + x] = 0xff000000;
                    } else {
                        data[y * width + x] = 0xffffffff;
                    }
                }
            }
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(data, 0, width, 0, 0, width, height);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvQrCode.getLayoutParams();
            // Integer division happens first, so a 1080 px screen gives 1080 / 6 * 5 = 900, and a
            // 1085 px screen also gives 180 * 5 = 900.
            layoutParams.width = layoutParams.height = ScreenUtils.getScreenW() / 6 * 5;
            mIvQrCode.setLayoutParams(layoutParams);
            // Setting the bitmap as a background scales it to the 900 px square view rather than
            // drawing it at its own pixel size.
            mIvQrCode.setBackground(new BitmapDrawable(bitmap));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除二维码四周多余的白边
     */
    private static BitMatrix deleteWhite(BitMatrix matrix) {
        // The returned array is {left, top, width, height} of the set bits.
        int[] rec = matrix.getEnclosingRectangle();
        // Adding 1 makes the copy one column wider and one row taller than the rectangle, so it
        // also takes the column to the right and the row below from the source matrix.
        int resWidth = rec[2] + 1;
        int resHeight = rec[3] + 1;

        BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
        resMatrix.clear();
        for (int i = 0; i < resWidth; i++) {
            for (int j = 0; j < resHeight; j++) {
                // Each target cell (i, j) reads source cell (i + left, j + top), which shifts the
                // code to the origin.
                if (matrix.get(i + rec[0], j + rec[1]))
                    resMatrix.set(i, j);
            }
        }
        return resMatrix;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen instead of navigating to a parent.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
