/*
 * Shows and edits the signed-in user's profile, reading every value from the shared
 * AppConfig.mUser. Tapping a row opens an edit screen, shows a gender picker that saves through
 * SmartHomeAPI, or starts the avatar flow. The avatar flow runs in order: choose album or camera,
 * check or request the permission, open the picker or camera, hand the picture to
 * ClipImageActivity for cropping, then upload the crop through QiniuWrapper and store its path
 * locally. Request codes tie each result in onActivityResult to the step that started it, and
 * tempFile carries the camera output between gotoCamera and that callback.
 */
package com.dd121.orange.ui.mine;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.FileProvider;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.FileUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.MPermissionUtils;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.util.qiniu.QiniuWrapper;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;

public class PersonalInfoActivity extends BaseActivity {


    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.ll_personal_info)
    LinearLayout mLlPersonalInfo;
    @BindView(R.id.tv_personal_ysh_number)
    TextView mTvPersonalYshNumber;
    @BindView(R.id.iv_personal_img)
    ImageView mIvPersonalImg;
    @BindView(R.id.tv_personal_name)
    TextView mTvPersonalName;
    @BindView(R.id.tv_personal_sex)
    TextView mTvPersonalSex;
    @BindView(R.id.tv_personal_phone)
    TextView mTvPersonalPhone;
    @BindView(R.id.tv_personal_id_card)
    TextView mTvPersonalIdCard;
    /**
     * These request codes tell apart the three activity results handled in onActivityResult, so
     * they must stay distinct from each other.
     */
    private static final int REQUEST_PICK = 101;
    private static final int REQUEST_CAPTURE = 100;
    private static final int REQUEST_CROP_PHOTO = 102;
    /**
     * Camera output file created in the cache directory by gotoCamera. It is read back when
     * REQUEST_CAPTURE returns and is deleted when a later successful upload clears the cache.
     */
    private File tempFile;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info);
        ButterKnife.bind(this);
        initView();
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keeps the camera output path across recreation while the camera app is in front.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-read on every resume, so the screen shows whatever AppConfig.mUser holds on return
        // from another screen; with no user set, the views keep their previous text.
        if (AppConfig.mUser != null) {
            mTvPersonalName.setText(AppConfig.mUser.getName());
            mTvPersonalYshNumber.setText(AppConfig.mUser.getAccount());
            // Gender 0 shows the man label and any other value shows the woman label.
            mTvPersonalSex.setText(AppConfig.mUser.getGender() == 0 ? R.string.man : R.string.woman);
            // Only an 11-character number is masked and shown. The regex keeps the first three and
            // last four digits, e.g. 13812345678 becomes 138****5678; other lengths leave the
            // field unchanged.
            if (AppConfig.mUser.getMobile() != null && AppConfig.mUser.getMobile().length() == 11) {
                mTvPersonalPhone.setText(AppConfig.mUser.getMobile()
                        .replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
            // For an 18-character ID, indices 6 to 13 (eight characters) are replaced by eight
            // asterisks, e.g. 123456789012345678 becomes 123456********5678; IDs of other lengths
            // are not shown.
            if (AppConfig.mUser.getIdnumber() != null && AppConfig.mUser.getIdnumber().length() == 18) {
                StringBuilder idCardNumber = new StringBuilder(AppConfig.mUser.getIdnumber());
                mTvPersonalIdCard.setText(idCardNumber.replace(6, 14, "********"));
            }
        }
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("");
        }
        // The avatar source comes from the launching intent's USER_ICON extra and is drawn as a 64
        // by 64 circle.
        ImageLoader.loadWithCircle(getIntent()
                .getStringExtra("USER_ICON"), mIvPersonalImg, 64, 64);
    }

    @OnClick({R.id.rl_personal_img, R.id.rl_personal_ysh_number,
            R.id.rl_personal_name, R.id.rl_personal_sex,
            R.id.rl_personal_phone, R.id.rl_personal_id_card})
    public void OnClick(View view) {
        // The account, name and ID rows pass the current value and a different integer to
        // UIHelper.showPersonalInfoEditActivity. Gender is edited in place, and the image row
        // starts the avatar flow.
        switch (view.getId()) {
            case R.id.rl_personal_img:
                uploadHeadImage();
                break;
            case R.id.rl_personal_ysh_number:
                UIHelper.showPersonalInfoEditActivity(this, 1, AppConfig.mUser.getAccount());
                break;
            case R.id.rl_personal_name:
                UIHelper.showPersonalInfoEditActivity(this, 0, AppConfig.mUser.getName());
                break;
            case R.id.rl_personal_sex:
                showSelectSex();
                break;
            case R.id.rl_personal_id_card:
                UIHelper.showPersonalInfoEditActivity(this, 3, AppConfig.mUser.getIdnumber());
                break;
        }
    }


    // ******************* 处理提交用户头像数据 ***************************

    private void uploadHeadImage() {
        // Offers the album (index 0) or the camera (index 1). On API 23 and above, each path
        // checks its permission first and opens the source directly if it is already granted.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final String[] items = new String[]{getString(R.string.local_photo),
                getString(R.string.take_photo)};
        builder.setItems(items, (dialogInterface, i) -> {
            switch (i) {
                case 0:
                    if (Build.VERSION.SDK_INT >= 23) {
                        //判断是否已经得到存储权限
                        int photoPermissionCheck = MyApplication.getContext()
                                .checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE);
                        // When the permission is missing, an explanation dialog appears first, and
                        // the system request happens only if the user taps the positive button;
                        // cancelling ends the flow.
                        if (photoPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
                            builder2.setTitle("权限申请").setMessage("访问相册需要【存储】权限")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("授权",
                                            (dialog, which) -> requestPhotoPermission()).show();
                        } else {
                            gotoPhoto();
                        }
                    } else {
                        // Below API 23 the request goes straight through MPermissionUtils, and its
                        // granted callback opens the album.
                        requestPhotoPermission();
                    }
                    break;
                case 1:
                    if (Build.VERSION.SDK_INT >= 23) {
                        //判断是否已经得到相机权限
                        int cameraPermissionCheck = MyApplication.getContext()
                                .checkSelfPermission(Manifest.permission.CAMERA);
                        if (cameraPermissionCheck != PackageManager.PERMISSION_GRANTED) {
                            AlertDialog.Builder builder1 = new AlertDialog.Builder(this);
                            builder1.setTitle("权限申请")
                                    .setMessage("拍照功能需要【相机】权限")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("授权",
                                            (dialogInterface1, i1) -> requestCameraPermission())
                                    .show();
                        } else {
                            gotoCamera();
                        }
                    } else {
                        requestCameraPermission();
                    }
                    break;
            }
        });
        builder.create().show();
    }

    private void requestPhotoPermission() {
        // The grant or denial arrives through onRequestPermissionsResult, which forwards it to
        // MPermissionUtils so that this listener runs.
        MPermissionUtils.requestPermissionsResult(this, 100,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        gotoPhoto();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(PersonalInfoActivity.this, 4);
                    }
                });
    }

    private void requestCameraPermission() {
        //调用相机的权限
        MPermissionUtils.requestPermissionsResult(this, 100,
                new String[]{Manifest.permission.CAMERA},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        gotoCamera();
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(PersonalInfoActivity.this, 1);
                    }
                });
    }

    private void gotoPhoto() {
        Log.d("evan", "*****************打开图库********************");
        // 打开本地图库
        Intent pickIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // The chooser lets the user pick among gallery apps; the chosen content Uri comes back in
        // onActivityResult under REQUEST_PICK.
        startActivityForResult(Intent.createChooser(pickIntent, getString(R.string.please_select_photo)), REQUEST_PICK);
    }

    private void gotoCamera() {
        Log.d("evan", "*****************打开相机********************");
        try {
            // A timestamp-named file in the cache directory receives the photo. If it cannot be
            // created, the IOException is rethrown unchecked and is not handled here.
            tempFile = File.createTempFile(
                    String.valueOf(System.currentTimeMillis()), ".jpg", getCacheDir());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // On API 24 and above, the camera app gets a content Uri from the FileProvider, whose
        // authority must match the one declared in the manifest, along with write permission on
        // it; older versions pass a plain file Uri.
        if (Build.VERSION.SDK_INT >= 24) {
            // 7.0 起需通过 FileProvider 向相机提供输出文件的 Uri
            cameraIntent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT,
                    FileProvider.getUriForFile(this,
                            "com.dd121.orange.fileProvider",
                            tempFile));
        } else {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes the photo into tempFile rather than returning it in the result intent,
        // so onActivityResult reads tempFile instead of the intent.
        startActivityForResult(cameraIntent, REQUEST_CAPTURE);
    }

    public void showSelectSex() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String[] sexs = new String[]{getString(R.string.man), getString(R.string.woman)};
        // The item index maps directly to the gender code sent to the server: 0 for man, 1 for
        // woman.
        builder.setTitle(R.string.please_select_sex).setItems(sexs, (dialog, which) -> {
            switch (which) {
                case 0:
                    editUsers("0");
                    break;
                case 1:
                    editUsers("1");
                    break;
            }
        });
        builder.create().show();
    }

    private void editUsers(final String str) {
        // Only the user id and the gender are filled in; the other fields are sent as empty
        // strings.
        SmartHomeAPI.editUsers(String.valueOf(AppConfig.mUser.getId()), "", str, "", "", "", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                LogUtil.i("PersonalInfoEditActivity.class->editUsers()->onSuccess:" + new String(responseBody));
                JSONObject responseData = JSONObject.parseObject(new String(responseBody));
                int rstCode = responseData.getIntValue("rstCode");
                // A save counts as successful only when rstCode is 1000 and result is true; only
                // then is the local gender updated. With rstCode 1000 the label is refreshed
                // either way, and any other code changes nothing on screen.
                if (rstCode == 1000) {
                    if (responseData.getBooleanValue("result")) {
                        MyApplication.showToast(R.string.save_success);
                        // str is always "0" or "1" when called from showSelectSex, so parseInt
                        // receives a single digit here.
                        if (!TextUtil.isEmpty(str)) {
                            AppConfig.mUser.setGender(Integer.parseInt(str));
                        }
                    } else {
                        MyApplication.showToast(R.string.save_fail);
                    }
                    mTvPersonalSex.setText(AppConfig.mUser.getGender() == 0 ? R.string.man : R.string.woman);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.save_fail);
            }
        });
    }


    // 在Activity的onRequestPermissionsResult中进行回调
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions,
                                           int[] grantResults) {
        // Forwarding lets MPermissionUtils match the result to the listener registered in
        // requestPhotoPermission or requestCameraPermission.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case REQUEST_CAPTURE: // 拍照，如果正常
                if (resultCode == Activity.RESULT_OK) {
                    // Both the capture and the pick results feed gotoClipActivity, so cropping is
                    // the single path to the upload.
                    if (tempFile != null) { // 如果临时拍照文件建立成功，开始进行裁切
                        gotoClipActivity(Uri.fromFile(tempFile));
                    }
                }
                break;
            case REQUEST_PICK: // 从图库选择图片，如果正常
                if (resultCode == RESULT_OK) {
                    Uri newUri = data.getData();
                    // 开始对图片进行裁切操作
                    gotoClipActivity(newUri);
                }
                break;
            case REQUEST_CROP_PHOTO:
                if (resultCode == RESULT_OK) {
                    Uri uri = data.getData();
                    if (uri == null) {
                        return;
                    }
                    // The crop's Uri is converted to a file path, which is both uploaded and saved
                    // as the user's icon.
                    final String cropImagePath = FileUtil.getRealFilePathFromUri(this, uri);
                    // 上传头像图片
                    String fileName = "5-" + AppConfig.mUser.getId() + ".jpg";
                    QiniuWrapper qiniuWrapper = new QiniuWrapper();
                    qiniuWrapper.uploadPic(cropImagePath, fileName, new QiniuWrapper.OnUploadSuccess() {
                        @Override
                        public void onUploadSuccess() {
                            // The upload callbacks switch to the UI thread before touching views
                            // or showing toasts.
                            runOnUiThread(() -> {
                                // mUpdatePic marks that the avatar changed, and the new path is
                                // saved under USER_ICON, keyed by the user id.
                                AppConfig.mUpdatePic = true;
                                SPUtils.setParam("USER_ICON",
                                        String.valueOf(AppConfig.mUser.getId()), cropImagePath);
                                // Skips drawing into the image view if the activity is already
                                // closing.
                                if (!isFinishing()) {
                                    ImageLoader.loadWithCircle(cropImagePath, mIvPersonalImg, 64, 64);
                                }
                                MyApplication.showToast(R.string.avatar_upload_success);
                                // 删除头像裁剪缓存文件
                                FileUtil.deleteAllFile(PersonalInfoActivity.this.getCacheDir());
                            });
                        }

                        @Override
                        public void onUploadFailed() {
                            runOnUiThread(() -> MyApplication.showToast(R.string.avatar_upload_fail));
                        }
                    });
                }
                break;
        }
    }

    /**
     * 开始裁切图片
     */
    public void gotoClipActivity(Uri uri) {
        // A null Uri, such as a pick result without data, ends the flow silently.
        if (uri == null) {
            return;
        }
        // ClipImageActivity receives the source image as the intent data, and its result comes
        // back under REQUEST_CROP_PHOTO with the cropped image's Uri.
        Intent intent = new Intent();
        intent.setClass(this, ClipImageActivity.class);
        intent.putExtra("type", 2);
        intent.setData(uri);
        startActivityForResult(intent, REQUEST_CROP_PHOTO);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, set in initView, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
