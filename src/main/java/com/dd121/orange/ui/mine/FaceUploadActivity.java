/*
 * Captures a face photo from the camera preview after a countdown, shows it for review and uploads
 * it. onCreate prepares the window and views and waits for layout, because initCamera sizes the
 * preview from the TextureView's measured size; initView starts a one-second countdown on
 * mHandler. When the count runs out, mIsTake is raised. The next preview frame is then turned into
 * a rotated bitmap, shown, and written to the external cache as 4-<community id>-<user id>-0.jpg.
 * Upload sends that same file through QiniuWrapper and then reports it to the server, which closes
 * the screen if it answers true. count and mIsTake link the countdown, the buttons and the camera
 * listener.
 */
package com.dd121.orange.ui.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.ImageFormat;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.view.MenuItem;
import android.view.TextureView;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.ImageKit;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.camera.CameraHelper;
import com.dd121.orange.util.camera.CameraListener;
import com.dd121.orange.util.qiniu.QiniuWrapper;
import com.dd121.orange.widget.face.FrameLayoutWithHole;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;

public class FaceUploadActivity extends BaseActivity implements ViewTreeObserver.OnGlobalLayoutListener {
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tev_camera)
    TextureView mTevCamera;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_take_photo)
    TextView mTvTake;
    @BindView(R.id.iv_picture)
    ImageView mIvShow;
    @BindView(R.id.tv_upload)
    TextView mTvUpload;
    @BindView(R.id.tv_cancel)
    TextView mTvCancel;
    @BindView(R.id.tv_take_time)
    TextView mTvTakeTime;
    @BindView(R.id.fw_face)
    FrameLayoutWithHole mFwFace;
    @BindView(R.id.rl_content)
    RelativeLayout mRlContent;
    private CameraHelper cameraHelper;
    /**
     * Set in onCameraOpened. getSnapshot reads it as the frame size, so it must be set before a
     * frame is captured.
     */
    private Camera.Size previewSize;
    /**
     * Camera id handed to the helper; the switch button toggles it between 0 and 1.
     */
    private Integer cameraID = 1;//Camera. CameraInfo.CAMERA_FACING_FRONT,Camera. CameraInfo.CAMERA_FACING_BACK;
    private static final int TYPE_CHANGE_TIME = 1;//倒计时
    private static final int TYPE_TAKE_PHOTO = 2;//拍照
    /**
     * Seconds left. It starts at 10, the take button sets it to 0 and cancel sets it back to 10.
     */
    private int count = 10;
    private Handler mHandler;
    private Runnable mRunnable;
    /**
     * Raised when the countdown ends. The camera listener clears it as it takes a frame, so each
     * countdown saves one photo.
     */
    private boolean mIsTake;
    /**
     * Read from the USER_ID extra, 0 when missing; used in the file name and in the server report.
     */
    private int mUserId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_face_upload);
        ButterKnife.bind(this);
        // Keeps the screen on during the countdown. On KitKat and later the navigation bar is
        // hidden with sticky immersive mode.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
            layoutParams.systemUiVisibility = View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;
            getWindow().setAttributes(layoutParams);
        }
        showOperation(true);
        // Raises the countdown, tip and take button above their sibling views so the camera and
        // overlay do not cover them.
        mTvTakeTime.bringToFront();
        mTvTip.bringToFront();
        mTvTake.bringToFront();

        DisplayMetrics metrics = mRlContent.getResources().getDisplayMetrics();
        // Passes half the screen width and a third of its height to the overlay, e.g. 540 and 640
        // on a 1080×1920 screen.
        mFwFace.setParam(metrics.widthPixels / 2, metrics.heightPixels / 3);
        mTvTip.setText(R.string.take_face_photo_tip);
        //监听layout完成的事件
        mTevCamera.getViewTreeObserver().addOnGlobalLayoutListener(this);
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

        mUserId = getIntent().getIntExtra("USER_ID", 0);
        LogUtil.i("FaceUploadActivity.class->initView()->mUserId:" + mUserId);
        if (cameraHelper != null) {
            cameraHelper.start();
        }

        // Created on the UI thread, so countdown messages update views there. TYPE_CHANGE_TIME
        // shows the new count in capture mode; TYPE_TAKE_PHOTO switches to review mode.
        mHandler = new Handler() {
            @Override
            public void handleMessage(@NonNull Message msg) {
                super.handleMessage(msg);
                switch (msg.what) {
                    case TYPE_CHANGE_TIME:
                        showOperation(true);
                        mTvTakeTime.setText(String.valueOf(count));
                        break;
                    case TYPE_TAKE_PHOTO:
                        showOperation(false);
                        break;
                }
            }
        };

        // Runs once a second. While count is above 0 it decrements it, shows it and reposts
        // itself; at 0 it raises mIsTake and stops. Starting from 10 the screen shows 10, 9, … 0,
        // and the photo is requested about 11 seconds after start.
        mRunnable = () -> {
            LogUtil.i("FaceUploadActivity.class->initView()->count:" + count);
            if (count != 0) {
                count--;
                Message msg = new Message();
                msg.what = TYPE_CHANGE_TIME;
                mHandler.sendMessage(msg);
                mHandler.postDelayed(mRunnable, 1000);
            } else {
                mIsTake = true;

                Message msg = new Message();
                msg.what = TYPE_TAKE_PHOTO;
                mHandler.sendMessage(msg);
            }
        };

        mTvTakeTime.setText(String.valueOf(count));
        mHandler.postDelayed(mRunnable, 1000);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Leaving the screen ends it, so onDestroy releases the camera and stops the countdown.
        finish();
    }

    @Override
    protected void onDestroy() {
        if (cameraHelper != null) {
            cameraHelper.release();
            cameraHelper = null;
        }
        if (mHandler != null) {
            // Callbacks are removed before mHandler is nulled; otherwise a pending run would call
            // sendMessage on null.
            mHandler.removeCallbacks(mRunnable);
            mHandler = null;
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_camera_change, R.id.tv_cancel, R.id.tv_take_photo, R.id.tv_upload})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_camera_change:
                // Takes the id actually in use from the helper and releases it. The id is then
                // flipped between 0 and 1, and a new helper is built and started.
                cameraID = cameraHelper.specificCameraId;
                cameraHelper.release();
                if (cameraID == 1) cameraID = 0;
                else cameraID = 1;
                initCamera();
                cameraHelper.start();
                break;
            case R.id.tv_take_photo:
                // Setting count to 0 makes the next scheduled run raise mIsTake, so the photo is
                // taken within about a second.
                count = 0;
                showOperation(false);
                break;
            case R.id.tv_cancel:
                showOperation(true);
                mIvShow.setVisibility(View.GONE);
                // Restarts the countdown from 10 at once. The pending run is removed first so that
                // two runnables never count down together.
                count = 10;
                mHandler.removeCallbacks(mRunnable);
                mHandler.postDelayed(mRunnable, 0);
                break;
            case R.id.tv_upload:
                // Without a network, only a toast is shown.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    MyApplication.showToast(R.string.no_net_work);
                    return;
                }
                // Uses the same name that getSnapshot wrote, so the last captured photo is the one
                // uploaded.
                qiNiuUpload(getExternalCacheDir() + "/", "4" + "-" + AppConfig.mHouse.getCommunityId() + "-" + mUserId + "-0.jpg");
                break;
        }
    }

    private void initCamera() {
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        final CameraListener cameraListener = new CameraListener() {
            @Override
            public void onCameraOpened(Camera camera, int cameraId, int displayOrientation, boolean isMirror) {
                LogUtil.i("FaceUploadActivity.class->onCameraOpened()->cameraId:" + cameraId);
                // Stores the preview size that getSnapshot needs to read the NV21 frames.
                previewSize = camera.getParameters().getPreviewSize();
                LogUtil.i("FaceUploadActivity.class->onCameraOpened()->cameraId:" + cameraId + ",previewSize w:" + previewSize.width + ",h:" + previewSize.height);
            }

            @Override
            public void onPreview(byte[] nv21, Camera camera) {
                // Clears the flag first so only one frame is saved per countdown.
                if (mIsTake) {
                    LogUtil.i("FaceUploadActivity.class->onPreview()");
                    mIsTake = false;
                    getSnapshot(nv21, "4" + "-" + AppConfig.mHouse.getCommunityId() + "-" + mUserId + "-0.jpg");
                }
            }

            @Override
            public void onCameraClosed() {

            }

            @Override
            public void onCameraError(Exception e) {
                e.printStackTrace();
            }

            @Override
            public void onCameraConfigurationChanged(int cameraID, int displayOrientation) {

            }
        };

        // Both the view size and the requested preview size come from the TextureView's measured
        // size, which is why this waits for layout. Mirroring is off and rotation follows the
        // display.
        cameraHelper = new CameraHelper.Builder()
                .previewViewSize(new Point(mTevCamera.getMeasuredWidth(), mTevCamera.getMeasuredHeight()))
                .rotation(getWindowManager().getDefaultDisplay().getRotation())
                .specificCameraId(cameraID)
                .previewSize(new Point(mTevCamera.getMeasuredWidth(), mTevCamera.getMeasuredHeight()))
                .isMirror(false)
                .previewOn(mTevCamera)
                .cameraListener(cameraListener)
                .build();
        cameraHelper.init();
    }

    /**
     * true gives capture mode: camera, overlay, tip, count and take button shown, upload and
     * cancel hidden. false gives the reverse. The photo view is not changed here.
     */
    private void showOperation(boolean isTake) {
        mTvTake.setVisibility(isTake ? View.VISIBLE : View.GONE);
        mTevCamera.setVisibility(isTake ? View.VISIBLE : View.GONE);
        mFwFace.setVisibility(isTake ? View.VISIBLE : View.GONE);
        mTvTip.setVisibility(isTake ? View.VISIBLE : View.GONE);
        mTvTakeTime.setVisibility(isTake ? View.VISIBLE : View.GONE);

        mTvUpload.setVisibility(isTake ? View.GONE : View.VISIBLE);
        mTvCancel.setVisibility(isTake ? View.GONE : View.VISIBLE);
    }

    /**
     * Treats the buffer as an NV21 frame of the camera's preview size; returns true only
     * once the file is written.
     */
    public boolean getSnapshot(byte[] imageBuffer, String fileName) {
        boolean finish = false;
        Bitmap showImage = null;

        // Wraps the frame with the stored preview size and compresses it to an in-memory JPEG at
        // quality 80. If that fails, false is returned before any view changes.
        YuvImage yuvImage = new YuvImage(imageBuffer, ImageFormat.NV21, previewSize.width, previewSize.height, null);
        ByteArrayOutputStream os = new ByteArrayOutputStream(imageBuffer.length);

        if (!yuvImage.compressToJpeg(new Rect(0, 0, previewSize.width, previewSize.height), 80, os)) {
            return false;
        }
        byte[] tmp = os.toByteArray();
        // Camera 0 is rotated by 90 with flag false; any other camera is rotated by -90 with flag
        // true.
        if (cameraHelper.specificCameraId == 0) {
            showImage = ImageKit.rotaingImageView(90, false, BitmapFactory.decodeByteArray(tmp, 0, tmp.length));
        } else {
            showImage = ImageKit.rotaingImageView(-90, true, BitmapFactory.decodeByteArray(tmp, 0, tmp.length));
        }
        LogUtil.i("getSnapshot showImage:" + showImage);
        // Hides the live preview and shows the captured image for review.
        mTevCamera.setVisibility(View.GONE);
        mFwFace.setVisibility(View.GONE);
        mIvShow.setImageBitmap(showImage);
        mIvShow.setVisibility(View.VISIBLE);
        try {
            FileOutputStream fos = new FileOutputStream(getExternalCacheDir() + "/" + fileName);
            // Saved at quality 50. finish takes the result of compress, and any exception leaves
            // it false.
            finish = showImage.compress(Bitmap.CompressFormat.JPEG, 50, fos);
            fos.flush();
            fos.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return finish;
    }

    @Override
    public void onGlobalLayout() {
        // Removes itself so the camera is built only on the first layout pass.
        mTevCamera.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        initCamera();
    }

    private void qiNiuUpload(String path, String name) {
        QiniuWrapper qiniu = new QiniuWrapper();
        qiniu.uploadPic(path + name, name, new QiniuWrapper.OnUploadSuccess() {
            @Override
            public void onUploadSuccess() {
                // Both outcomes are posted to the UI thread so the toast and the follow-up request
                // run there.
                runOnUiThread(() -> sendFaceUploadResult());
            }

            @Override
            public void onUploadFailed() {
                runOnUiThread(() -> MyApplication.showToast("人脸图片上传失败"));
            }
        });
    }

    private void sendFaceUploadResult() {
        SmartHomeAPI.sendFaceUploadResult(AppConfig.mHouse.getCommunityId(), mUserId, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // called when response HTTP status is "200 OK"
                String result = new String(responseBody);
                LogUtil.i("FaceUploadActivity.class->" + "onSuccess:" + result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                int rstCode = jsonObject.getIntValue("rstCode");
                // Only rstCode 1000 is acted on. Result true shows success and closes the screen,
                // false shows failure, and any other code shows nothing.
                if (rstCode == 1000) {
                    if (jsonObject.getBooleanValue("result")) {
                        MyApplication.showToast(R.string.face_upload_success);
                        FaceUploadActivity.this.finish();
                    } else MyApplication.showToast(R.string.face_upload_fail);
                }
            }

            // Any HTTP failure shows the timed-out message.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                MyApplication.showToast(R.string.request_timed_out);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

}
