/*
 * Shows a visitor pass: it reads the visitor's name, sex and start and end times from the
 * launching intent and fills the name, address and time labels from them and from the globally
 * held house and user. It builds a comma-separated payload, encrypts it and renders it as a
 * cropped QR code image. A long press on the pass saves a bitmap of the whole pass layout once the
 * storage permission is checked or requested. The share button opens a SharePopWindow whose items
 * send that same bitmap through QQShareTo or WXShareTo.
 */
package com.dd121.orange.ui.function;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.qqapi.QQShareTo;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.AESUtils;
import com.dd121.orange.util.FileUtil;
import com.dd121.orange.util.ImageKit;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.MPermissionUtils;
import com.dd121.orange.util.TimeFormat;
import com.dd121.orange.util.ViewUtil;
import com.dd121.orange.widget.ScreenUtils;
import com.dd121.orange.widget.SharePopWindow;
import com.dd121.orange.wxapi.WXShareTo;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.Hashtable;

public class IntelligentVisitorQrCodeActivity extends BaseActivity {

  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.ll_qr_code)
  LinearLayout mLlQrCode;
  @BindView(R.id.iv_qr_code)
  ImageView mIvQrCode;
  @BindView(R.id.tv_visitor_name)
  TextView mTvVisitorName;
  @BindView(R.id.tv_village_name)
  TextView mTvVillageName;
  @BindView(R.id.tv_time)
  TextView mTvTime;

  /**
   * Created anew on each share-button click; itemsOnClick dismisses it, so that listener relies on
   * the popup having been created before any item is tapped.
   */
  private SharePopWindow mPopWindow;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_intelligent_visitor_qr_code);
    // bind must follow setContentView because it looks up views in the inflated layout, and
    // initView and initData then use the fields it fills.
    ButterKnife.bind(this);
    initView();
    initData();
  }

  public void initView() {
    setSupportActionBar(mTlHead);
    ActionBar ab = getSupportActionBar();
    if (ab != null) {
      ab.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
      ab.setDisplayHomeAsUpEnabled(true);
      // Blank title leaves only the back arrow, which onOptionsItemSelected handles as
      // android.R.id.home.
      ab.setTitle("");
    }
  }

  public void initData() {
    Intent intent = getIntent();
    if (intent != null) {
      String visitorName = intent.getStringExtra("VISITOR_NAME");
      // Defaults to false, which the label below shows as the female string when the extra is
      // absent.
      boolean visitorSex = intent.getBooleanExtra("VISITOR_SEX", false);
      String startTime = intent.getStringExtra("START_TIME");
      String endTime = intent.getStringExtra("END_TIME");
      // Turns the "yyyy-MM-dd HH:mm:ss" strings into timestamp strings, which feed both the
      // displayed times through timeStampToDate and the payload below.
      String beginTiem = TimeFormat.date2TimeStamp(startTime, "yyyy-MM-dd HH:mm:ss");
      String overTime = TimeFormat.date2TimeStamp(endTime, "yyyy-MM-dd HH:mm:ss");
      mTvVisitorName.setText(String.format("%s %s", String.format(getString(R.string.visitor_name), visitorName),
              visitorSex ? getString(R.string.male) : getString(R.string.female)));
      // The address runs together the community, zone, building, unit and room names with no
      // separators, then the room string, all between two dashes.
      mTvVillageName.setText(String.format("-%s%s%s%s%s" + getString(R.string.room) + "-",
              AppConfig.mHouse.getCommunityName(), AppConfig.mHouse.getZoneName(),
              AppConfig.mHouse.getBuildingName(), AppConfig.mHouse.getUnitName(), AppConfig.mHouse.getRoomName()));
      mTvTime.setText(String.format("%s" + getString(R.string.to) + "\n%s     ",
              TimeFormat.timeStampToDate(beginTiem), TimeFormat.timeStampToDate(overTime)));
      // Payload fields in order: the name with spaces removed, a literal 0, user id, room id,
      // start timestamp and the duration end minus start; for example start "1000" and end "4600"
      // give a last field of 3600.
      String qrCodeStr = visitorName.replace(" ", "") + ",0," + AppConfig.mUser.getId() + "," + AppConfig.mHouse.getRoomId()
              + "," + beginTiem + "," + ((Integer.parseInt(overTime) - Integer.parseInt(beginTiem)));
      LogUtil.i("AES加密前:" + qrCodeStr);
      AESUtils aesUtils = AESUtils.getInstance("YOUR_AES_KEY_16B");
      try {
        // If encrypt throws, the exception is only printed and qrCodeStr keeps the plain payload,
        // which is then encoded as it is.
        qrCodeStr = aesUtils.encrypt(qrCodeStr);
      } catch (Exception e) {
        e.printStackTrace();
      }
      LogUtil.i("AES加密后:" + qrCodeStr);
      create2DCode(qrCodeStr);
    }

    // On API 23 and above the permission is checked first and a dialog asks before requesting it;
    // below that the request is made directly. Returning false reports the long click as not
    // consumed.
    mLlQrCode.setOnLongClickListener(view -> {
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        if (MyApplication.getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
          new AlertDialog.Builder(this).setTitle("权限申请").setMessage("访问相册需要【存储】权限")
                  .setNegativeButton("取消", null)
                  .setPositiveButton("授权", (dialogInterface, i) -> {
                    requestPermission();
                  }).show();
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
   * Request code 0; when granted, a bitmap of the whole pass layout is saved, and when denied a
   * tips dialog of type 4 is shown.
   */
  private void requestPermission() {
    MPermissionUtils.requestPermissionsResult(this, 0,
            new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
            new MPermissionUtils.OnPermissionListener() {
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

  private void create2DCode(String str) {
    Log.i("QR_CODE", "str:" + str + ",length:" + str.length());
    int screenW = ScreenUtils.getScreenW();
    try {
      Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
      hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
      hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
      hints.put(EncodeHintType.MARGIN, 1);
      QRCodeWriter writer = new QRCodeWriter();
      // Asks for a square of screenW by screenW; deleteWhite then crops the result to the dark
      // modules, so the bitmap size comes from the cropped matrix, not from screenW.
      BitMatrix bitMatrix = writer.encode(str, BarcodeFormat.QR_CODE, screenW, screenW);
      bitMatrix = deleteWhite(bitMatrix);
      int width = bitMatrix.getWidth();
      int height = bitMatrix.getHeight();
      // Pixels are row-major, indexed y * width + x; for example with width 300 the module at x 5,
      // y 2 goes to index 605.
      int[] pixels = new int[width * height];
      // 下面这里按照二维码的算法，逐个生成二维码的图片，
      // 两个for循环是图片横列扫描的结果
      for (int y = 0; y < height; y++) {
        for (int x = 0; x < width; x++) {
          if (bitMatrix.get(x, y)) {
            pixels[y * width + x] = Color.BLACK;
          } else {
            pixels[y * width + x] = Color.WHITE;
          }
        }
      }
      // 生成二维码图片的格式
      Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
      bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
      LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mIvQrCode.getLayoutParams();
      // The image view is forced to a square of five sixths of the screen width, for example 1080
      // becomes 180 * 5 = 900 px, and the bitmap is set as its background, so it stretches to fill
      // that square.
      params.width = params.height = (ScreenUtils.getScreenW() / 6) * 5;
      mIvQrCode.setLayoutParams(params);
      mIvQrCode.setBackground(new BitmapDrawable(bitmap));
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  /**
   * getEnclosingRectangle gives left, top, width and height of the set bits; the copy is one
   * larger on each axis, so a rectangle at 10,10 of 100 by 100 yields a 101 by 101 matrix copied
   * from source columns and rows 10 to 110.
   */
  private static BitMatrix deleteWhite(BitMatrix matrix) {
    int[] rec = matrix.getEnclosingRectangle();
    int resWidth = rec[2] + 1;
    int resHeight = rec[3] + 1;
    BitMatrix resMatrix = new BitMatrix(resWidth, resHeight);
    resMatrix.clear();
    for (int i = 0; i < resWidth; i++) {
      for (int j = 0; j < resHeight; j++) {
        if (matrix.get(i + rec[0], j + rec[1]))
          resMatrix.set(i, j);
      }
    }
    return resMatrix;
  }

  @OnClick(R.id.btn_share_qr_code)
  public void onClick(View view) {
    switch (view.getId()) {
      // The share button is the only view bound to this handler.
      case R.id.btn_share_qr_code:
        //实例化SharePopWindow
        mPopWindow = new SharePopWindow(IntelligentVisitorQrCodeActivity.this, itemsOnClick);
        //显示窗口
        mPopWindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
        break;
    }
  }

  private View.OnClickListener itemsOnClick = new View.OnClickListener() {
    public void onClick(View v) {
      // The bitmap is captured from the pass layout before the popup is dismissed, and
      // backgroundAlpha 1f resets the window's background alpha to fully opaque.
      Bitmap bitmap = ViewUtil.getViewBitmap(mLlQrCode);
      mPopWindow.dismiss();
      mPopWindow.backgroundAlpha(IntelligentVisitorQrCodeActivity.this, 1f);
      switch (v.getId()) {
        case R.id.ll_qq:
          // QQShareTo is given the file that ImageKit.saveBitmap writes, while WXShareTo takes the
          // bitmap itself.
          new QQShareTo(IntelligentVisitorQrCodeActivity.this).shareQrCodeToQQ(ImageKit.saveBitmap(IntelligentVisitorQrCodeActivity.this, bitmap));
          break;
        case R.id.ll_wx:
          new WXShareTo(IntelligentVisitorQrCodeActivity.this).shareQrCodeToWX(bitmap);
          break;
        default:
          break;
      }
    }
  };

  private void delQrCodeImage(String id) {
    SmartHomeAPI.delQrCodeImage(id, new AsyncHttpResponseHandler() {
      @Override
      public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
        LogUtil.i("IntelligentVisitorQrCodeActivity.class->delQrCodeImage()->onSuccess:" + new String(responseBody));
      }

      @Override
      public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

      }
    });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Home is the toolbar's up arrow set in initView; pressing it closes this screen.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
