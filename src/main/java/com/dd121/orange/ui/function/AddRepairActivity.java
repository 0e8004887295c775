/*
 * Lets the user file a repair request by picking a repair type on another screen, typing a
 * description and attaching up to three photos from the gallery or camera. Submitting posts the
 * request with a photo count and a timestamp in seconds. Once the server confirms, the photos
 * collected in mUploadPicPath are uploaded under keys built from that same timestamp, and the
 * screen closes. The camera's temp file path is saved across recreation so a capture result can
 * still be found. Runtime permission checks gate both photo sources on Android 6.0 and newer.
 */
package com.dd121.orange.ui.function;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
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
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.FileUtil;
import com.dd121.orange.util.MPermissionUtils;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.util.qiniu.QiniuWrapper;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * 发表维修信息界面
 */

public class AddRepairActivity extends BaseActivity {
    private final static String TAG = "AddRepairActivity";
    private final static int WRITE_EXTERNAL_STORAGE_REQUEST_CODE = 104;
    private final static int READ_EXTERNAL_STORAGE_REQUEST_CODE = 103;
    /**
     * onActivityResult tells these request codes apart, and only capture and pick are handled
     * there.
     */
    private final static int REQUEST_CAPTURE = 100;
    private final static int REQUEST_PICK = 101;
    private final static int REQUEST_CROP_PHOTO = 102;
    /**
     * The camera's output file. goToCamera sets it, onCreate restores it, and onActivityResult
     * reads it when the capture result arrives, so it must survive recreation while the camera app
     * is in front.
     */
    private File tempFile;
    /**
     * Local paths of the attached photos in the order they were added. Index i becomes photo
     * number i+1 in the upload key.
     */
    private List<String> mUploadPicPath = new ArrayList<>();
    /**
     * Counts successful uploads so the cache is cleared only once all of them have succeeded.
     */
    private int mUploadPicSuccessCount = 0;

    @BindView(R.id.tb_title)
    Toolbar mTbTitle;
    @BindView(R.id.tv_repair_type)
    TextView mTvRepairType;
    @BindView(R.id.et_repair_content)
    EditText mEtRepairContent;
    @BindView(R.id.tv_content_count)
    TextView mTvContentCount;
    @BindView(R.id.iv_add_photo)
    ImageView mIvAddPhoto;
    @BindView(R.id.iv_photo_a)
    ImageView mIvPhotoA;
    @BindView(R.id.iv_photo_b)
    ImageView mIvPhotoB;
    @BindView(R.id.iv_photo_c)
    ImageView mIvPhotoC;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_repair);
        // Binding must come before initView and initData, since both use bound views.
        ButterKnife.bind(this);
        initView();
        initData();
        // Restores the temp file when the activity has been recreated, for example while the
        // camera app was open, so the capture result can still be shown.
        if (savedInstanceState != null && savedInstanceState.getString("tempFile") != null) {
            tempFile = new File(savedInstanceState.getString("tempFile"));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved only once a capture has been started; onCreate checks for the missing key.
        if (tempFile != null) {
            outState.putString("tempFile", tempFile.getAbsolutePath());
        }
    }

    public void initView() {
        setSupportActionBar(mTbTitle);
        // The title is blanked so the toolbar shows only the back arrow, which
        // onOptionsItemSelected handles.
        ActionBar actionBar = getSupportActionBar();
        if(actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);//设置导航栏图标
            actionBar.setDisplayHomeAsUpEnabled(true);//显示左侧箭头
            actionBar.setTitle("");//隐藏标题
        }
    }

    public void initData() {
        //编辑框输入文字监听
        mEtRepairContent.addTextChangedListener(new TextWatcher() {
            //输入文字时
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the trimmed text, so leading and trailing spaces are not counted, and
                // shows it as, for example, 12/100. The 100 is only display text in this method.
                int count1 = mEtRepairContent.getText().toString().trim().length();
                mTvContentCount.setText(String.format("%d/100", count1));
            }

            //输入文字前
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            //输入文字后
            @Override
            public void afterTextChanged(Editable s) { }
        });
    }

    //从不同的Activity返回数据
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        Log.i(TAG, "onNewIntent");
        //从SelectTpActivity输入数据
        String type = intent.getStringExtra("type");
        // A new intent carrying a non-empty type extra replaces the shown repair type; intents
        // without one change nothing.
        if(!TextUtils.isEmpty(type)) {
            mTvRepairType.setText(type);
        }
    }

    /**
     * 点击事件
     * @param v 单击的对象
     */
    @OnClick({R.id.iv_add_photo, R.id.tv_repair_type, R.id.tv_submit})
    public void OnClick(View v) {
        switch (v.getId()) {
            //添加图片
            case R.id.iv_add_photo:
                selectImage();
                break;
            //选择报修类型
            case R.id.tv_repair_type:
                UIHelper.showSelectTpActivity(this);
                break;
            //提交
            case R.id.tv_submit:
                // The repair type is read back from the label text, and ProcessType turns it into
                // a number.
                String typeStr = mTvRepairType.getText().toString().trim();
                String content = mEtRepairContent.getText().toString();
                int picCount = 0;
                // Photos fill slots A, B then C, so the highest visible slot gives the count: C
                // visible means 3.
                if (mIvPhotoC.getVisibility() == View.VISIBLE) {
                    picCount = 3;
                } else if (mIvPhotoB.getVisibility() == View.VISIBLE) {
                    picCount = 2;
                } else if (mIvPhotoA.getVisibility() == View.VISIBLE) {
                    picCount = 1;
                }
                // Only an empty description blocks submission; the type and photos may be left as
                // they are. Whitespace-only text passes this check.
                if (TextUtils.isEmpty(content)) {
                    MyApplication.showToast("未填写故障描述");
                    return;
                }
                Log.i(TAG, "type:" + ProcessType.getRepairIntType(typeStr) + ",content:" + content + ",picCount:" + picCount);
                // Needs a user and a current house in AppConfig. The seconds timestamp passed here
                // is reused by uploadPic to name the photos, which ties them to this request.
                onlineRepair(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getCommunityId()),
                        Integer.parseInt(ProcessType.getRepairIntType(typeStr)), content, picCount,
                        String.valueOf(System.currentTimeMillis() / 1000));
                break;
            default:break;
        }
    }

    /**
     * 选择图片并处理获取的图片。
     */
    private void selectImage() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Item 0 opens the gallery and item 1 the camera.
        builder.setItems(new String[]{getString(R.string.local_photo), getString(R.string.take_photo),}, (dialog, which) -> {
            switch (which) {
                case 0: //本地
                    //如果SDK版本大于6.0,需要动态申请存储权限
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (MyApplication.getContext().checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                            goToPhoto();
                        } else {
                            new AlertDialog.Builder(this)
                                    .setTitle("权限申请")
                                    .setMessage("访问相册需要【存储】权限")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("授权", (dialog12, which1) -> requestPhotoPermission()).show();
                        }
                    } else {
                        requestPhotoPermission();
                    }
                    break;
                case 1: //拍照
                    // Same flow for the camera permission, with the check written the other way
                    // round.
                    if (Build.VERSION.SDK_INT >= 23) {
                        if (MyApplication.getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {//没有拍照权限
                            new AlertDialog.Builder(this)
                                    .setTitle("权限申请")
                                    .setMessage("拍照功能需要【相机】权限")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("授权", (dialog1, which12) -> requestCameraPermission()).show();
                        } else {
                            goToCamera();
                        }
                    } else {
                        requestCameraPermission();
                    }

                    break;
            }
        });
        builder.create().show();
    }

    //请求存储权限
    private void requestPhotoPermission() {
        // The grant or denial comes back through this listener. A denial shows the helper's tip
        // dialog with code 4.
        MPermissionUtils.requestPermissionsResult(this, 100,
                new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        //具有存储的权限
                        goToPhoto();
                    }

                    @Override
                    public void onPermissionDenied() {
                        //权限被拒绝
                        MPermissionUtils.showTipsDialog(AddRepairActivity.this, 4);

                    }
                });
    }

    //请求相机权限
    private void requestCameraPermission() {
        // Same as the storage request, except a denial shows tip code 1.
        MPermissionUtils.requestPermissionsResult(this, 100, new String[]{Manifest.permission.CAMERA},
                new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        //具有相机权限
                        goToCamera();
                    }

                    @Override
                    public void onPermissionDenied() {
                        //权限被拒绝
                        MPermissionUtils.showTipsDialog(AddRepairActivity.this, 1);

                    }
                });
    }

    //执行相册的操作
    private void goToPhoto() {
        Log.i(TAG, "*****************打开图库********************");
        Intent innerIntent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // Wrapped in a chooser so the user picks which gallery app answers. The chosen image comes
        // back as a Uri in the result intent's data.
        innerIntent = Intent.createChooser(innerIntent, getString(R.string.please_select_photo));
        startActivityForResult(innerIntent, REQUEST_PICK);
    }

    //执行相机操作
    private void goToCamera() {
        Log.d(TAG, "*****************打开相机********************");
        try {
            // Creates a new file in the app cache directory, named from the current milliseconds.
            // If creation fails, the IOException is rethrown unchecked and ends the screen.
            tempFile = File.createTempFile(String.valueOf(System.currentTimeMillis()), ".jpg", getCacheDir());
        } catch (IOException e) {
            throw new RuntimeException(e);
        }
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // 7.0以上要通过FileProvider将File转化为Uri
        if (Build.VERSION.SDK_INT >= 24) {
            // The authority string must match a FileProvider declared for the app, or
            // getUriForFile throws.
            Uri fileUri = FileProvider.getUriForFile(this, "com.dd121.orange.fileProvider", tempFile);
            //增加写权限
            intent.setFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            //将文件输出在设置的Uri地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, fileUri);
        } else {
            // 7.0以下直接使用文件的Uri作为输出地址
            intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(tempFile));
        }
        // The camera writes the image into tempFile, so the capture result is read from that file
        // and not from the returned intent.
        startActivityForResult(intent, REQUEST_CAPTURE);

    }
    /**
     * 通过request code,区别相机和图片库操作
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled results and any other request code change nothing.
        switch (requestCode) {
            case REQUEST_CAPTURE:
                if (resultCode == RESULT_OK) {
                    // Uses the saved tempFile, since the camera wrote to the Uri it was given.
                    setLocalImagePath(Uri.fromFile(tempFile));
                }
                break;
            case REQUEST_PICK:
                if (resultCode == RESULT_OK) {
                    // The gallery returns the chosen image's Uri as the intent data.
                    setLocalImagePath(data.getData());
                }
                break;
            default:break;

        }
    }

    /**
     * 在线报修
     *
     * @param userId    用户ID
     * @param communityId   小区ID
     * @param type      报修类型
     * @param content   报修内容
     * @param picCount  图片数量
     * @param timeStamp 时间戳，用于图片文件
     */
    private void onlineRepair(String userId, String communityId, int type, String content, int picCount, final String timeStamp) {
        // Sends only the photo count here; the photos themselves go up later in uploadPic.
        SmartHomeAPI.onlineRepair(userId, communityId, type, content, picCount, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String result = new String(response);
                Log.i(TAG, "onlineRepair->onSuccess:" + result);
                // A literal NULL body ends handling without any message.
                if(result.equals("NULL")) {
                    return;
                }
                JSONObject jsonObject = JSONObject.parseObject(result);
                int rstCode = jsonObject.getIntValue("rstCode");
                // Any rstCode other than 1000 also ends without a message.
                if (rstCode == 1000) {
                    boolean operateResult = jsonObject.getBooleanValue("result");
                    if (operateResult) {
                        // uploadPic also finishes the activity, so a confirmed submit closes this
                        // screen. A false result keeps the screen open so the user can try again.
                        uploadPic(timeStamp);
                        MyApplication.showToast(R.string.repair_success);
                    } else {
                        MyApplication.showToast(R.string.repair_fail);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // A network failure keeps the screen and what was entered, so the user can submit
                // again.
                MyApplication.showToast(R.string.no_net_work);
            }
        });
    }

    /**
     * 获取图片的真实路径，获取所选图片的实际路径
     */
    private void setLocalImagePath(Uri uri) {
        //获取图片的实际路径
        String path = FileUtil.getRealFilePathFromUri(this, uri);
        //显示选取的图片
        if (mIvPhotoA.getVisibility() == View.GONE) {
            // Fills the first slot that is GONE, in the order A, B, C. Filling C also hides the
            // add button, so no further photos can be picked. Images load at 300x300.
            mIvPhotoA.setVisibility(View.VISIBLE);
            ImageLoader.load(path, mIvPhotoA, 300, 300);
        } else if (mIvPhotoB.getVisibility() == View.GONE) {
            mIvPhotoB.setVisibility(View.VISIBLE);
            ImageLoader.load(path, mIvPhotoB, 300, 300);
        } else if (mIvPhotoC.getVisibility() == View.GONE) {
            mIvPhotoC.setVisibility(View.VISIBLE);
            mIvAddPhoto.setVisibility(View.GONE);
            ImageLoader.load(path, mIvPhotoC, 300, 300);
        }
        // Upload order matches slot order, so slot A becomes photo 1.
        mUploadPicPath.add(path);
    }

    /**
     * 上传图片至七牛云
     * @param timeStamp 时间戳，用于图片名
     */
    private void uploadPic(String timeStamp) {
        // Reset because each submit uploads the whole list again.
        mUploadPicSuccessCount = 0;
        QiniuWrapper qiniuWrapper = new QiniuWrapper();
        // Each key follows 8-communityId-userId-timestamp-index.jpg. For example, community 5,
        // user 12, timestamp T and the second photo give 8-5-12-T-2.jpg.
        for (int i = 0; i < mUploadPicPath.size(); i++) {
            //图片名：8-社区ID-用户ID-时间戳-图片序号
            String key = "8-" + AppConfig.mHouse.getCommunityId() + "-" + AppConfig.mUser.getId()
                    + "-" + timeStamp + "-" + (i + 1) + ".jpg";
            qiniuWrapper.uploadPic(mUploadPicPath.get(i), key, new QiniuWrapper.OnUploadSuccess() {
                @Override
                public void onUploadSuccess() {
                    Log.i(TAG, "uploadPic()->onUploadSuccess");
                    mUploadPicSuccessCount++;
                    // The whole cache directory, which also holds camera temp files, is emptied
                    // only when every upload has succeeded. A single failure leaves the cache as
                    // it is.
                    if (mUploadPicSuccessCount == mUploadPicPath.size()) {
                        //清理缓存
                        FileUtil.deleteAllFile(getCacheDir());
                    }
                }

                @Override
                public void onUploadFailed() {
                    Log.i(TAG, "uploadPic()->onUploadFailed");
                }
            });
        }
        // Called once the loop has handed every photo to the uploader, whatever the callbacks
        // report.
        finish();
    }


    //点击返回箭头关闭界面
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen; other items get the default handling.
            case android.R.id.home:
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }
        return true;
    }

}
