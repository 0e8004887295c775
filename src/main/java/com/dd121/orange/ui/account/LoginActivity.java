/*
 * Drives the login screen: it checks the typed account, password and agreement choice, then sends
 * a login request and, on success, fills the shared AppConfig user state and stores the
 * credentials. After a successful login it fetches SIP settings through getSipAccount, which posts
 * to mHandler, which then starts SmartHomeService through openService. It also refreshes the
 * cached start-up ad images when the server's ad index differs from the stored one. A first-launch
 * consent dialog, a saved agreement checkbox and a header that shrinks while the soft keyboard is
 * open complete the screen, and the back key goes through a double-press exit helper.
 */
package com.dd121.orange.ui.account;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AlertDialog;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.PicWrapperBean;
import com.dd121.orange.bean.UserWrapper;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.util.DoubleClickExitHelper;
import com.dd121.orange.util.FileUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.SoftKeyBoardListener;
import com.dd121.orange.widget.WidgetUtil;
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

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

/**
 * @describe 登录页
 */
public class LoginActivity extends BaseActivity {
    private static String TAG = LoginActivity.class.getSimpleName();
    /**
     * Starts true and flips on each tv_auto_login tap; only a successful login saves it, under
     * AUTO_LOGIN.
     */
    private boolean mAutoLogin = true;
    /**
     * False means the password field is masked; the iv_pwd_visible branch reads it and then
     * inverts it.
     */
    private boolean mPwdIsVisible = false;

    @BindView(R.id.rl_bg)
    RelativeLayout mRlBg;
    @BindView(R.id.tv_head)
    TextView mTvHead;


    @BindView(R.id.et_userName)
    EditText mEtUserName;
    @BindView(R.id.et_identity_code)
    EditText mEtIdentityCode;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_pwd_visible)
    ImageView mIvPwdVisible;
    @BindView(R.id.rl_identity_code)
    RelativeLayout mRlIdentityCode;
    @BindView(R.id.btn_login)
    Button mBtnLogin;
    @BindView(R.id.tv_auto_login)
    TextView mTvAutoLogin;

    @BindView(R.id.tv_register)
    TextView mTvRegister;
    private DoubleClickExitHelper mDoubleClickExit;

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.btn_identity_code)
    Button mBtnIdentityCode;
    @BindView(R.id.iv_load)
    ImageView mIvLoad;
    /**
     * Loaded from ACCEPT_AGREE in initView and saved again on each iv_load tap; login is refused
     * while it is false.
     */
    private boolean mIsAgree = false;

    /**
     * Full header height, taken the first time the keyboard opens and kept as the target when it
     * closes; zero until then.
     */
    private int mHeadHeight;
    @BindView(R.id.rl_head)
    RelativeLayout mRlHead;
    @BindView(R.id.rl_password)
    RelativeLayout mRlPassword;

    /**
     * ButterKnife.bind must run before initView and initData, because both use the bound views.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        ButterKnife.bind(this);
        mDoubleClickExit = new DoubleClickExitHelper(this);
        initView();
        initData();
    }

    private void initView() {
        // The two tip strings sit on two lines; the same format is reused when the keyboard
        // closes.
        mTvHead.setText(String.format("%s\n%s", getResources().getString(R.string.login_tip_s), getResources().getString(R.string.login_tip_e)));
        // FIRST_OPEN defaults to true, so the consent dialog appears until the user taps agree in
        // it.
        if ((boolean) SPUtils.getParam("FIRST_OPEN", true)) {
            startDialog();
        }
        // The stored choice sets both the flag and the checkbox image, so a user who agreed
        // earlier does not need to tick it again.
        mIsAgree = (boolean) SPUtils.getParam("ACCEPT_AGREE", false);//判断是否同意相关协议
        mIvLoad.setBackgroundResource(mIsAgree ? R.mipmap.eagle_eye_unauthorized_device_checked : R.mipmap.eagle_eye_unauthorized_device_unchecked);// 同意相关协议

        // Each keyboard change animates the header height over 500 ms by rewriting its
        // LinearLayout params on each frame.
        SoftKeyBoardListener softKeyBoardListener = new SoftKeyBoardListener(this);
        softKeyBoardListener.setOnSoftKeyBoardChangeListener(new SoftKeyBoardListener.OnSoftKeyBoardChangeListener() {
            @Override
            public void keyBoardShow(int height) {
                // Captured only once, so later opens that start from a shrunk header still restore
                // the full height, e.g. 600 px shrinks to 300.
                if (mHeadHeight == 0) {
                    mHeadHeight = mRlBg.getHeight();
                }
                // Animates from the current height rather than the full one, so a close that is
                // still running hands over without a jump.
                ValueAnimator animator = ValueAnimator.ofInt(mRlBg.getHeight(), mHeadHeight / 2);
                animator.addUpdateListener((animation -> {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlBg.getLayoutParams();
                    params.height = (int) animation.getAnimatedValue();
                    mRlBg.requestLayout();
                }));
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Once shrunk, the header shows the app name in place of the two-line tip.
                        mTvHead.setText(R.string.app_name);
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.setDuration(500);
                animator.start();
            }

            @Override
            public void keyBoardHide(int height) {
                // Animates back toward the saved full height from wherever the header currently
                // is.
                ValueAnimator animator = ValueAnimator.ofInt(mRlBg.getHeight(), mHeadHeight);
                animator.addUpdateListener((animation -> {
                    LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) mRlBg.getLayoutParams();
                    params.height = (int) animation.getAnimatedValue();
                    mRlBg.requestLayout();
                }));
                animator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {

                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        Log.i(TAG, "keyBoardHide onAnimationEnd mRlBg:" + mRlBg.getHeight() + ",mHeadHeight:" + mHeadHeight);
                        // The tip comes back only when the header ended within 10 px of full
                        // height; a reopened keyboard that cut the animation short leaves the app
                        // name.
                        if (mHeadHeight - mRlBg.getHeight() < 10) {
                            mTvHead.setText(String.format("%s\n%s", getResources().getString(R.string.login_tip_s), getResources().getString(R.string.login_tip_e)));
                        }

                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                animator.setDuration(500);
                animator.start();
            }
        });
    }

    private void initData() {
        // A LOGIN_OTHER_TIME extra in the launching intent makes the screen open with a notice
        // that includes that time.
        String loginOtherTime = getIntent().getStringExtra("LOGIN_OTHER_TIME");
        if (!TextUtil.isEmpty(loginOtherTime)) {
            // The dialog cannot be cancelled by back or outside taps; the null button listener
            // still closes it, since AlertDialog buttons dismiss by default.
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(R.string.login_other_place_tip)
                    .setMessage(String.format(getString(R.string.login_other_place_content), loginOtherTime))
                    .setCancelable(false)
                    .setPositiveButton(R.string.sure, null).create();
            alertDialog.show();
        }
    }

    /**
     * Runs on the main thread; message 0 is sent by getSipAccount after the SIP values have been
     * written.
     */
    Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // Reads back the values getSipAccount just stored, so the write must come
                    // before sendEmptyMessage(0).
                    String sipAccount = (String) SPUtils.getParam(LoginActivity.this, "ixdavo_yunduijiang", "ixdavo_share_app_sip_account", "");
                    String sipPassword = (String) SPUtils.getParam(LoginActivity.this, "ixdavo_yunduijiang", "ixdavo_share_app_sip_password", "");
                    LogUtil.i("LoginActivity.class->sipAccount:" + sipAccount);
                    openService(sipAccount, sipPassword);
                    break;
            }
        }
    };

    /**
     * Needs AppConfig.mUser and the stored PASSWORD, so login sets both before calling it.
     */
    private void getSipAccount() {
        String rid = "";
        int type = 0;
        // Picks the push registration id saved for the ROM that the checks detect and a matching
        // type code, 2, 3 or 1, sent as a string.
        if (AndtoidRomUtil.isEMUI()) {
            rid = (String) SPUtils.getParam("huawei_token", "");
            type = 2;
        } else if (AndtoidRomUtil.isMIUI()) {
            rid = (String) SPUtils.getParam("xiaomi_regid", "");
            type = 3;
        } else {
            rid = (String) SPUtils.getParam("jiguang_regid", "");
            type = 1;
        }
        LogUtil.i("LoginActivity.class->rid:" + rid);
        HttpResultBack.getLoginSuccessInfo(this, AppConfig.mUser.getMobile(), (String) SPUtils.getParam("PASSWORD", ""), rid, type + "", new HttpTaskListener() {
            @Override
            public void onSuccess(String result) {
                if (!TextUtils.isEmpty(result)) {
                    // Each login-info field is copied into the separate ixdavo_yunduijiang
                    // preferences file, where the handler reads the SIP pair.
                    LoginInfoBean loginInfoBean = JSON.parseObject(result, LoginInfoBean.class);
                    //存入appUserId、uuid、sipSwitch、sipAccount和sipPassword值到xml文件中
                    SPUtils.setParam(LoginActivity.this, "ixdavo_yunduijiang", "ixdavo_share_app_user_id", loginInfoBean.getAppUserId());
                    SPUtils.setParam(LoginActivity.this, "ixdavo_yunduijiang", "ixdavo_share_app_uuid", loginInfoBean.getUuid());
                    SPUtils.setParam(LoginActivity.this, "ixdavo_yunduijiang", "ixdavo_share_app_sip_switch", loginInfoBean.getSipSwitch());
                    SPUtils.setParam(LoginActivity.this, "ixdavo_yunduijiang", "ixdavo_share_app_sip_account", loginInfoBean.getSipAccount());
                    SPUtils.setParam(LoginActivity.this, "ixdavo_yunduijiang", "ixdavo_share_app_sip_password", loginInfoBean.getSipPassword());
                    // Only a non-empty result reaches the service start; failures and no-network
                    // results are ignored.
                    mHandler.sendEmptyMessage(0);
                }
            }

            @Override
            public void NotNet() {

            }

            @Override
            public void fail() {

            }
        });
    }

    /**
     * Starts SmartHomeService with the SIP account as name and the SIP password as psw, but only
     * when the service is not already running, so a second login does not pass new values.
     */
    private void openService(String sipAccount, String sipPassword) {
        //如果smartHomeService服务未启动，则打开smartHomeService
        boolean serviceRunning = CommonUtils.isServiceRunning(LoginActivity.this, "com.ixdavo.evertalk.service.SmartHomeService");
        if (!serviceRunning) {
            Intent intentService = new Intent(LoginActivity.this, SmartHomeService.class);
            Bundle bundle = new Bundle();
            bundle.putString("name", sipAccount);
            bundle.putString("psw", sipPassword);
            intentService.putExtras(bundle);
            startService(intentService);
        }
    }

    /**
     * One handler for every bound click; each case is picked by view id.
     */
    @OnClick({R.id.iv_load, R.id.btn_login, R.id.tv_auto_login, R.id.tv_register, R.id.tv_question, R.id.iv_pwd_visible, R.id.tv_service_agreement, R.id.tv_private_agreement})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_pwd_visible:
                if (mPwdIsVisible) {
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdVisible.setImageResource(R.mipmap.pwd_invisible);
                } else {
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdVisible.setImageResource(R.mipmap.pwd_visible);
                }
                // Puts the cursor back at the end of the text after the transformation method
                // changes.
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
                mPwdIsVisible = !mPwdIsVisible;
                break;
            case R.id.btn_login:
                // Checks run in order: network, non-empty account, account of at least 10
                // characters after trim, non-empty password, agreement; the first failure shows a
                // toast and stops.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    MyApplication.showToast(R.string.no_net_work);
                    return;
                }
                String username = mEtUserName.getText().toString().trim();
                String password = mEtPassword.getText().toString().trim();

                if (TextUtil.isEmpty(username)) {
                    MyApplication.showToast(R.string.empty_account);
                    return;
                } else if (username.length() < 10) {
                    MyApplication.showToast(R.string.error_account_format);
                    return;
                }
                if (TextUtil.isEmpty(password)) {
                    MyApplication.showToast(R.string.empty_pwd);
                    return;
                }
                if (!mIsAgree) {
                    MyApplication.showToast("请先阅读并同意相关协议");
                    return;
                }

                // The loading view gets a null click listener and stays up until login's callbacks
                // hide it.
                mLoadingView.setVisibility(View.VISIBLE);
                mLoadingView.setOnClickListener(null);
                mLoadingView.setText(R.string.logging);
                mLoadingView.showLoading();
                login(username, password);
                break;
            // Changes only the icon and the flag here; the choice is saved when a login succeeds.
            case R.id.tv_auto_login: // 自动登录
                mAutoLogin = !mAutoLogin;
                WidgetUtil.setTextViewDrawable(mTvAutoLogin, 2, mAutoLogin ? R.mipmap.switch_check : R.mipmap.switch_uncheck);
                break;
            case R.id.tv_register:
                UIHelper.showRegisterActivity(this);
                break;
            case R.id.tv_question:
                UIHelper.showQuestionActivity(this);
                break;
            // Saved at once, so the choice survives even when no login follows.
            case R.id.iv_load:
                mIsAgree = !mIsAgree;
                SPUtils.setParam("ACCEPT_AGREE", mIsAgree);//记录是否同意相关协议
                mIvLoad.setBackgroundResource(mIsAgree ? R.mipmap.eagle_eye_unauthorized_device_checked : R.mipmap.eagle_eye_unauthorized_device_unchecked);// 同意相关协议
                break;
            case R.id.tv_service_agreement:
                UIHelper.showAgreementActivity(this, "用户协议");
                break;
            case R.id.tv_private_agreement:
                UIHelper.showAgreementActivity(this, "隐私协议");
                break;
        }
    }

    /**
     * Consent dialog shown on first launch; its agree and cancel buttons decide whether it appears
     * again.
     */
    private void startDialog() {

        AlertDialog alertDialog = new AlertDialog.Builder(this).create();
        // show() comes before the window content is set, because AlertDialog installs its own
        // layout when it is first created and would replace earlier content.
        alertDialog.show();
        alertDialog.setCancelable(false);

        Window window = alertDialog.getWindow();
        if (window == null) {
            return;
        }
        window.setContentView(R.layout.agree_dialog);
        window.setGravity(Gravity.CENTER);
        TextView contentTV = window.findViewById(R.id.tv_content);
        TextView cancelTV = window.findViewById(R.id.tv_cancel);
        TextView agreeTV = window.findViewById(R.id.tv_agree);

        SpannableStringBuilder style = new SpannableStringBuilder();
        String str = "    感谢您使用橙云小区APP!本公司非常重视您的个人信息和隐私保护。为了更好地保障您的个人权益，在您使用我们的产品前，请务必审慎阅读《隐私协议》和《用户协议》内的所有条款，尤其是:\n 1.我们对您的个人信息的收集/保存/使用/对外提供/保护等规则条款，以及您的用户权利等条款;\n 2.约定我们的限制责任、免责条款;\n 3.其他以颜色或加粗进行标识的重要条款。\n如您同意以上协议内容，请点击“同意”，开始使用我们的产品和服务!";
        // The two clickable spans use fixed character offsets, 68 to 74 and 75 to 81 with
        // exclusive ends, into this literal text, so any edit to the text means recomputing them.
        style.append(str);
        // 《隐私协议》 可点击
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UIHelper.showAgreementActivity(LoginActivity.this, "隐私协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.orange));
                ds.setUnderlineText(false);//设置无下划线效果
            }
        }, 68, 74, 0);

        // 《用户协议》 可点击
        style.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                UIHelper.showAgreementActivity(LoginActivity.this, "用户协议");
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.orange));
                ds.setUnderlineText(false);//设置无下划线效果
            }
        }, 75, 81, 0);
        // LinkMovementMethod is needed for ClickableSpan onClick to receive taps in a TextView.
        contentTV.setMovementMethod(LinkMovementMethod.getInstance());
        contentTV.setText(style, TextView.BufferType.SPANNABLE);
        // Cancel keeps FIRST_OPEN true, so the dialog shows again on the next launch.
        cancelTV.setOnClickListener((v) -> {
            SPUtils.setParam("FIRST_OPEN", true);
            alertDialog.cancel();
        });
        // Agreeing clears FIRST_OPEN and starts push setup and the call notification channel only
        // after consent.
        agreeTV.setOnClickListener((v) -> {
            SPUtils.setParam("FIRST_OPEN", false);
            //初始化推送平台
            DongPushMsgManager.initPush();
            //注册通知通道
            createNotificationChannel();
            alertDialog.cancel();
        });
    }

    private void createNotificationChannel() {
        NotificationManager mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Notification channels exist from Android O on; on older versions nothing is created.
        // Creating an id that already exists does not add a duplicate.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel("call_channel", "呼叫通知", NotificationManager.IMPORTANCE_HIGH);
            mNotificationManager.createNotificationChannel(notificationChannel);
        }
    }


    /**
     * 登录
     */
    private void login(String username, String password) {
        // Sends the credentials through SmartHomeAPI; the callbacks hide the loading view on every
        // path.
        SmartHomeAPI.login(username, password, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);

                LogUtil.i("LoginActivity.class->login()->onSuccess:" + result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                int rstCode = jsonObject.getIntValue("rstCode");
                // Only rstCode 1000 is handled as success; any other code shows the
                // wrong-username-or-password toast.
                if (rstCode == 1000) {
                    mLoadingView.setVisibility(View.GONE);
                    UserWrapper.UserBean user = JSON.parseObject(jsonObject.getString("users"), UserWrapper.UserBean.class);
                    UserWrapper.CfigBean cfigBean = JSON.parseObject(jsonObject.getString("cfig"), UserWrapper.CfigBean.class);

                    // The Dong SDK account proxy is set up before its own login with the same
                    // credentials.
                    DongSDKProxy.initDongAccount(MyApplication.mDongAccountProxy);
                    DongSDKProxy.login(username, password);
                    // Saved credentials and the auto-login choice are written here; getSipAccount
                    // reads PASSWORD back, so these writes must come first.
                    SPUtils.setParam("USERNAME", username);
                    SPUtils.setParam("PASSWORD", password);
                    SPUtils.setParam("AUTO_LOGIN", mAutoLogin);
                    AppConfig.mUser = user;
                    AppConfig.mCfigBean = cfigBean;
                    // Sets off the SIP fetch, which later starts the service after this activity
                    // has moved on.
                    getSipAccount();
                    // Ad pictures are fetched only when the stored index differs from the
                    // server's; with a stored 0 and a server 3, the download runs.
                    int advPicIndex = (int) SPUtils.getParam("AD_PIC_INDEX", 0);
                    Log.i(TAG, "advPicIndex:" + advPicIndex + ",cfigAdPicIndex:" + cfigBean.getAdPicIndex());
                    if (advPicIndex != cfigBean.getAdPicIndex()) {
                        getAdvPictures();

                    }

                    // Opens the main screen and closes this one without waiting for the SIP or ad
                    // requests.
                    UIHelper.showMainActivity(LoginActivity.this);
                    finish();
                } else {
                    mLoadingView.setVisibility(View.GONE);
                    MyApplication.showToast(R.string.error_username_or_password, Gravity.TOP);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any transport failure is shown as a connection time-out, whatever the status
                // code.
                mLoadingView.setVisibility(View.GONE);
                MyApplication.showToast(R.string.net_connection_timed_out, Gravity.TOP);
            }
        });
    }

    /**
     * 获取图片
     */
    private void getAdvPictures() {
        // Refreshes the cached ad images; the stored AD_PIC_INDEX is updated only after a file is
        // written or on code 1015.
        SmartHomeAPI.getPictures(6, 0, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                Log.i(TAG, "getAdvPictures->result:" + result);
                int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");

                if (rstCode == 1000) {
                    List<PicWrapperBean.PicInfo> picInfos = JSON.parseObject(result, PicWrapperBean.class).getPictures();
                    // The old AdvImage folder is emptied before new downloads start, so only the
                    // current set stays on disk.
                    FileUtil.deleteAllFile(new File(MyApplication.mSaveFileRootPath + "/AdvImage"));
                    for (PicWrapperBean.PicInfo picInfo : picInfos) {
                        // The base URL comes from mIsFormal; with index 2 and format .jpg the file
                        // name is 6-StartAD-2.jpg.
                        String baseUrl = AppConfig.mIsFormal ? AppConfig.QN_FORMAL_URL : AppConfig.QN_TEST_URL;
                        String url = "6-StartAD-" + picInfo.getIndex() + picInfo.getFormat();
                        // The timestamp query makes each request URL distinct, so a cached copy of
                        // an older image at the same path is not reused.
                        String picUrl = baseUrl + url + "?v=" + System.currentTimeMillis();
                        Log.i(TAG, "picUrl:" + picUrl);
                        String onClkUrl = picInfo.getOnClickURL();
                        String picName = url;
                        // The click URL for each image is stored under its name without the
                        // format, e.g. 6-StartAD-2.
                        SPUtils.setParam("6-StartAD-" + picInfo.getIndex(), onClkUrl);
                        // Glide decodes the image and re-encodes it to bytes on load; each
                        // finished image is written by saveBitmap.
                        Glide.with(MyApplication.getContext()).load(picUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                            @Override
                            public void onResourceReady(byte[] resource, GlideAnimation<? super byte[]> glideAnimation) {
                                try {
                                    Log.i(TAG, "saveBitmap");
                                    saveBitmap(picName, resource);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                } else if (rstCode == 1015) {
                    // For code 1015 the folder is cleared and the server index recorded with no
                    // download.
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
     * Writes one downloaded image into AdvImage, and only when external storage is mounted.
     */
    private void saveBitmap(String picName, byte[] bitmap) {
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            FileOutputStream fos = null;
            try {
                String path = MyApplication.mSaveFileRootPath + "/AdvImage";
                File dir1 = new File(path);
                if (!dir1.exists()) {
                    dir1.mkdirs();
                }
                File dir = new File(path + "/" + picName);
                // Skips any name whose canonical path falls outside the AdvImage folder, such as
                // one holding ../ parts.
                if (!dir.getCanonicalPath().startsWith(dir1.getCanonicalPath() + File.separator)) {
                    Log.i(TAG, "saveBitmap skip picName:" + picName);
                    return;
                }
                fos = new FileOutputStream(dir);
                fos.write(bitmap);
                Log.i(TAG, "saveBitmap adPicIndex:" + AppConfig.mCfigBean.getAdPicIndex());
                // Recorded after each successful write, so a later login with the same server
                // index skips the download.
                SPUtils.setParam("AD_PIC_INDEX", AppConfig.mCfigBean.getAdPicIndex());

            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The stream is closed in finally, so it is released whether or not the write
                // threw.
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key goes to DoubleClickExitHelper, which decides whether the press is consumed;
        // every other key keeps the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return mDoubleClickExit.onKeyDown(keyCode, event);
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }
}
