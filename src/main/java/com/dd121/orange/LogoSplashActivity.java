/*
 * Acts as the app's launch screen. After a one-second delay it sends a first-time user to the
 * guide pages. Otherwise it shows a randomly chosen cached advertisement image with a three-second
 * skip countdown, or goes straight on. showActivity is the shared exit for the countdown, the skip
 * button, the return from an ad link and the no-ad case; it either opens the login screen or logs
 * in with stored credentials. A successful login fills AppConfig, fetches SIP credentials to start
 * the calling service, and refreshes the ad image cache when the server's ad index differs from
 * the stored one.
 */
package com.dd121.orange;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.PicWrapperBean;
import com.dd121.orange.bean.UserWrapper;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.FileUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.dongsdk.DongSDKProxy;
import com.melsatra.util.AndtoidRomUtil;
import com.ixdavo.evertalk.bean.LoginInfoBean;
import com.ixdavo.evertalk.service.SmartHomeService;
import com.ixdavo.evertalk.util.CommonUtils;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.ixdavo.evertalk.util.net.HttpResultBack;
import com.ixdavo.evertalk.util.net.HttpTaskListener;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.melvirex.DongPushMsgManager;
import com.xiaomi.mipush.sdk.MiPushMessage;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;
import java.util.Map;
import java.util.Random;

public class LogoSplashActivity extends BaseActivity {
    private static String TAG = LogoSplashActivity.class.getSimpleName();

    @BindView(R.id.rl_logo)
    RelativeLayout mRlLogo;
    @BindView(R.id.iv_picture)
    ImageView mIvPicture;
    @BindView(R.id.btn_jump_tip)
    Button mBtnJumpTip;

    /**
     * Countdown for the ad screen, null until an ad image is shown. It is cancelled on skip, on an
     * ad click and in onDestroy, so that onFinish cannot call showActivity again afterwards.
     */
    private TimeCount mTime;
    /**
     * Set only when an ad tap opened its link page. onResume uses it to continue the normal flow
     * once the user comes back, because the countdown was cancelled by the tap.
     */
    private boolean mIsClick = false;
    /**
     * Stays empty unless the chosen ad image has a stored click URL; while it is empty, taps on
     * the picture are ignored.
     */
    private String mAdvClickUrl = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_logo_splash);
        ButterKnife.bind(this);

        // Push setup and the notification channel happen only after the agreement flag is stored.
        // The default of false means a fresh install skips both.
        boolean acceptAgree = (boolean) SPUtils.getParam("ACCEPT_AGREE", false);
        if (acceptAgree) {
            DongPushMsgManager.initPush();
            createNotificationChannel();
        }

        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // Push data can arrive as plain string extras. It is forwarded only when all three fields
        // are non-empty.
        if (bundle != null) {
            String deviceId = bundle.getString("deviceId");
            String pushTime = bundle.getString("pushTime");
            String pushState = bundle.getString("pushState");
            Log.e(TAG, "push deviceId:" + deviceId + ",pushTime:" + pushTime + ",pushState:" + pushState);
            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(pushTime) && !TextUtils.isEmpty(pushState)) {
                DongPushMsgManager.pushMessageChange(this, deviceId, pushTime, pushState);
            }
        }

        // The same three fields may instead come in the extra map of a serialized push message
        // under "key_message". Both sources are checked, so when both carry full data
        // pushMessageChange runs twice.
        MiPushMessage miPushMessage = (MiPushMessage) intent.getSerializableExtra("key_message");
        if (miPushMessage != null) {
            Map<String, String> msg = miPushMessage.getExtra();
            String deviceId = msg.get("deviceId");
            String pushTime = msg.get("pushTime");
            String pushState = msg.get("pushState");
            Log.e(TAG, "XM deviceId:" + deviceId + ",pushTime:" + pushTime + ",pushState:" + pushState);
            if (!TextUtils.isEmpty(deviceId) && !TextUtils.isEmpty(pushTime) && !TextUtils.isEmpty(pushState)) {
                DongPushMsgManager.pushMessageChange(this, deviceId, pushTime, pushState);
            }
        }

        // Routing is scheduled here rather than done at once; see selectLauncherActivity.
        selectLauncherActivity();
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The first resume after onCreate sees false and does nothing, so the flow only resumes
        // here after returning from the ad link page.
        if (mIsClick) {
            showActivity();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        if (mTime != null) {
            mTime.cancel();
        }
    }

    private void createNotificationChannel() {
        NotificationManager systemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        NotificationChannel callChannel;
        // Notification channels exist only from API 26. Below that nothing is created and the
        // manager lookup goes unused.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            callChannel = new NotificationChannel("call_channel", "call_channel", NotificationManager.IMPORTANCE_HIGH);
            systemService.createNotificationChannel(callChannel);
        }
    }

    private void showActivity() {
        // SPUtils defaults are used when nothing is stored, so missing credentials read as empty
        // strings and a missing auto-login flag reads as false.
        final String username = String.valueOf(SPUtils.getParam("USERNAME", ""));
        final String password = String.valueOf(SPUtils.getParam("PASSWORD", ""));
        final boolean autoLogin = (boolean) SPUtils.getParam("AUTO_LOGIN", false);
        // Without a network the login screen always opens, whatever the auto-login flag says. With
        // auto-login on but an empty username or password, neither branch navigates and this
        // screen stays open.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyApplication.showToast(R.string.no_net_work);
            UIHelper.showLoginActivity(this);
            finish();
        } else {
            if (autoLogin) {
                if (!TextUtils.isEmpty(username) && !TextUtils.isEmpty(password)) {
                    login(username, password);
                }
            } else {
                UIHelper.showLoginActivity(this);
                finish();
            }
        }
    }

    @OnClick({R.id.btn_jump_tip})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_jump_tip:
                if (mTime != null) {
                    mTime.cancel();
                }
                showActivity();
                break;
            default:
                break;
        }
    }


    private void login(final String username, final String password) {
        // In onSuccess only rstCode 1000 (success) and 1001 (wrong credentials) navigate; any
        // other code leaves this screen as it is. A transport failure always falls back to the
        // login screen.
        SmartHomeAPI.login(username, password, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Log.i(TAG, "login()->onSuccess:" + result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                int rstCode = jsonObject.getIntValue("rstCode");
                if (rstCode == 1000) {
                    UserWrapper.UserBean user = JSON.parseObject(jsonObject.getString("users"), UserWrapper.UserBean.class);
                    UserWrapper.CfigBean cfigBean = JSON.parseObject(jsonObject.getString("cfig"), UserWrapper.CfigBean.class);
                    // The SDK account gets the same credentials, and the credentials are saved
                    // again so that later reads match what the server accepted.
                    DongSDKProxy.initDongAccount(MyApplication.mDongAccountProxy);
                    DongSDKProxy.login(username, password);
                    SPUtils.setParam("USERNAME", username);
                    SPUtils.setParam("PASSWORD", password);
                    AppConfig.mUser = user;
                    AppConfig.mCfigBean = cfigBean;
                    // Must come after the assignments above, because getSipAccount reads
                    // AppConfig.mUser and the saved PASSWORD.
                    getSipAccount();

                    int advPicIndex = (int) SPUtils.getParam("AD_PIC_INDEX", 0);
                    Log.i(TAG, "advPicIndex:" + advPicIndex + ",cfigAdPicIndex:" + cfigBean.getAdPicIndex());
                    // The ad cache is refreshed only on a mismatch. For example, stored 3 against
                    // server 4 triggers one download; saveBitmap or the 1015 branch then stores 4,
                    // so the next login skips the download.
                    if (advPicIndex != cfigBean.getAdPicIndex()) {
                        getAdvPictures();
                    }

                    Log.i(TAG, "login()->mDeviceId:" + AppConfig.mDeviceId);
                    // A pending device id from AppConfig is passed on so that the main screen can
                    // open on that device.
                    if (TextUtil.isEmpty(AppConfig.mDeviceId)) {
                        UIHelper.showMainActivity(LogoSplashActivity.this);
                    } else {
                        UIHelper.showMainActivity(LogoSplashActivity.this, AppConfig.mDeviceId);
                    }
                    finish();
                } else if (rstCode == 1001) {
                    Toast.makeText(LogoSplashActivity.this, getString(R.string.error_username_or_password), Toast.LENGTH_SHORT).show();
                    UIHelper.showLoginActivity(LogoSplashActivity.this);
                    finish();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(LogoSplashActivity.this, getString(R.string.net_connection_timed_out), Toast.LENGTH_SHORT).show();
                UIHelper.showLoginActivity(LogoSplashActivity.this);
                finish();
            }
        });
    }

    private void selectLauncherActivity() {
        // The Handler is created on the thread running onCreate, so the lambda runs on that thread
        // one second later and can touch views.
        new Handler().postDelayed(() -> {
            // The default of true means a missing flag is treated as a first launch.
            boolean first_open = (boolean) SPUtils.getParam("FIRST_OPEN", true);
            if (first_open) {
                UIHelper.showGuidePageActivity(LogoSplashActivity.this);
                finish();
            } else {
                String advImagePath = MyApplication.mSaveFileRootPath + "/AdvImage";
                List<String> filesName = FileUtil.getAllFilesName(advImagePath);
                // An ad is shown only when the AdvImage directory holds at least one file;
                // otherwise the flow continues at once.
                if (!filesName.isEmpty()) {
                    mRlLogo.setVisibility(View.GONE);
                    mBtnJumpTip.setVisibility(View.VISIBLE);

                    // The index is uniform in [0, size), so with three cached files it picks 0, 1
                    // or 2.
                    int index = new Random().nextInt(filesName.size());
                    // The click URL was stored under the file name without its extension, so
                    // "6-StartAD-2.jpg" is looked up as "6-StartAD-2", whatever the suffix.
                    int dot = filesName.get(index).lastIndexOf('.');
                    mAdvClickUrl = (String) SPUtils.getParam(dot >= 0 ? filesName.get(index).substring(0, dot) : filesName.get(index), "");
                    String imagePath = advImagePath + "/" + filesName.get(index);
                    ImageLoader.loadAll(imagePath, mIvPicture);
                    // Runs for 3000 ms, ticking about every 1000 ms to update the skip label; when
                    // it finishes, onFinish continues the flow.
                    mTime = new TimeCount(3000, 1000);
                    mTime.start();
                } else {
                    showActivity();
                }
                // The listener is set in both branches. In the no-ad branch mAdvClickUrl stays
                // empty, so taps have no effect.
                mIvPicture.setOnClickListener(v -> {
                    if (!NetWorkUtils.isNetworkConnected(LogoSplashActivity.this)) {
                        MyApplication.showToast(R.string.no_net_work);
                        return;
                    }

                    // The countdown is stopped before opening the link so the timer cannot
                    // navigate away while the link page is shown.
                    if (!TextUtil.isEmpty(mAdvClickUrl)) {
                        mIsClick = true;
                        if (mTime != null) {
                            mTime.cancel();
                        }
                        UIHelper.showPicJumpActivity(LogoSplashActivity.this, mAdvClickUrl);
                    }
                });
            }
        }, 1000);
    }

    private void cancelAllNotify() {
        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancelAll();
    }

    /**
     * Inner class so that its callbacks can reach showActivity and the skip button of this
     * activity.
     */
    private class TimeCount extends CountDownTimer {

        private TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            showActivity();
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 2400 ms left shows "2S", followed on the next line by
            // the skip text.
            mBtnJumpTip.setText(String.format("%s", (millisUntilFinished / 1000) + "S") + "\n" + getString(R.string.skip));
        }
    }


    private void getSipAccount() {
        int deviceType;
        String regid;

        // The app type sent with the token depends on the push channel of the ROM
        if (AndtoidRomUtil.isEMUI()) {
            regid = (String) SPUtils.getParam("huawei_token", "");
            deviceType = 2;
        } else if (AndtoidRomUtil.isMIUI()) {
            regid = (String) SPUtils.getParam("xiaomi_regid", "");
            deviceType = 3;
        } else {
            regid = (String) SPUtils.getParam("jiguang_regid", "");
            deviceType = 1;
        }
        LogUtil.i("LoginActivity.class->getSipCount()->token:" + regid);
        // Sends the user's mobile number, the stored password, the ROM-specific token and the type
        // code as a string. A missing token is sent as an empty string.
        HttpResultBack.getLoginSuccessInfo(this, AppConfig.mUser.getMobile(), (String) SPUtils.getParam("PASSWORD", ""), regid, "" + deviceType, new HttpTaskListener() {
            // No-network and failure callbacks do nothing, so the stored SIP settings stay as they
            // were and the service is not started.
            @Override
            public void NotNet() {

            }

            @Override
            public void onSuccess(String result) {
                // An empty result is ignored. Otherwise the five login fields are written to the
                // "ixdavo_yunduijiang" preference file, and the SIP account and password start the
                // service.
                if (!TextUtils.isEmpty(result)) {
                    LoginInfoBean loginInfo = JSON.parseObject(result, LoginInfoBean.class);
                    SPUtils.setParam(LogoSplashActivity.this, "ixdavo_yunduijiang",
                            "ixdavo_share_app_user_id", loginInfo.getAppUserId());
                    SPUtils.setParam(LogoSplashActivity.this, "ixdavo_yunduijiang",
                            "ixdavo_share_app_uuid", loginInfo.getUuid());
                    SPUtils.setParam(LogoSplashActivity.this, "ixdavo_yunduijiang",
                            "ixdavo_share_app_sip_switch", loginInfo.getSipSwitch());
                    SPUtils.setParam(LogoSplashActivity.this, "ixdavo_yunduijiang",
                            "ixdavo_share_app_sip_account", loginInfo.getSipAccount());
                    SPUtils.setParam(LogoSplashActivity.this, "ixdavo_yunduijiang",
                            "ixdavo_share_app_sip_password", loginInfo.getSipPassword());
                    openService(loginInfo.getSipAccount(), loginInfo.getSipPassword());
                }
            }

            @Override
            public void fail() {

            }
        });
    }

    private void openService(String account, String sipPassword) {
        // The service is started only when it is not already running, so a running instance is not
        // handed the new account and password.
        boolean isServiceRunning_ = CommonUtils.isServiceRunning(this, "com.ixdavo.evertalk.service.SmartHomeService");
        if (!isServiceRunning_) {
            Intent intent = new Intent(this, SmartHomeService.class);
            Bundle mbundle = new Bundle();
            mbundle.putString("name", account);
            mbundle.putString("psw", sipPassword);
            intent.putExtras(mbundle);
            startService(intent);
        }
    }

    private void getAdvPictures() {
        SmartHomeAPI.getPictures(6, 0, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Log.i(TAG, "getAdvPictures->result:" + result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                int rstCode = jsonObject.getIntValue("rstCode");
                // On 1000, the cache directory is emptied before the downloads start, so only the
                // server's current pictures remain afterwards.
                if (rstCode == 1000) {
                    List<PicWrapperBean.PicInfo> pictures = JSON.parseObject(result, PicWrapperBean.class).getPictures();
                    FileUtil.deleteAllFile(new File(MyApplication.mSaveFileRootPath + "/AdvImage"));
                    for (PicWrapperBean.PicInfo picInfo : pictures) {
                        // The base URL depends on AppConfig.mIsFormal. The timestamp query makes
                        // each request URL unique, so a response cached under an earlier URL is
                        // not reused.
                        String picUrl = (AppConfig.mIsFormal ? AppConfig.QN_FORMAL_URL : AppConfig.QN_TEST_URL) +
                                "6-StartAD-" + picInfo.getIndex() + picInfo.getFormat() + "?v=" + System.currentTimeMillis();
                        Log.i(TAG, "picUrl:" + picUrl);
                        final String picName = "6-StartAD-" + picInfo.getIndex() + picInfo.getFormat();
                        // The click URL is keyed by the file name without its format suffix, which
                        // is exactly the key rebuilt from the file name in selectLauncherActivity.
                        SPUtils.setParam("6-StartAD-" + picInfo.getIndex(), picInfo.getOnClickURL());
                        // Uses the application context because this activity usually finishes
                        // right after login, while the downloads continue afterwards.
                        Glide.with(MyApplication.getContext())
                                .load(picUrl)
                                .asBitmap()
                                .toBytes()
                                .into(new SimpleTarget<byte[]>() {
                                    @Override
                                    public void onResourceReady(byte[] bytes, GlideAnimation<? super byte[]> glideAnimation) {
                                        try {
                                            saveBitmap(picName, bytes);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                    }
                } else if (rstCode == 1015) {
                    FileUtil.deleteAllFile(new File(MyApplication.mSaveFileRootPath + "/AdvImage"));
                    SPUtils.setParam("AD_PIC_INDEX", AppConfig.mCfigBean.getAdPicIndex());
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
            }
        });
    }

    /**
     * Called once per downloaded picture. It creates the AdvImage directory on first use and
     * overwrites any file with the same name.
     */
    private void saveBitmap(String picName, byte[] bytes) {
        FileOutputStream fileOutputStream = null;
        try {
            String advImagePath = MyApplication.mSaveFileRootPath + "/AdvImage";
            File file = new File(advImagePath);
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = advImagePath + "/" + picName;
            File imageFile = new File(path);
            fileOutputStream = new FileOutputStream(imageFile);
            fileOutputStream.write(bytes);
            Log.i(TAG, "saveBitmap adPicIndex:" + AppConfig.mCfigBean.getAdPicIndex());
            // The index is stored after each successful write, so it is recorded once the first
            // picture is saved even if the others fail. If no write succeeds, the index stays old
            // and the next login retries the download.
            SPUtils.setParam("AD_PIC_INDEX", AppConfig.mCfigBean.getAdPicIndex());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The stream is closed in finally so the file handle is released whether or not write
            // threw.
            if (fileOutputStream != null) {
                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
