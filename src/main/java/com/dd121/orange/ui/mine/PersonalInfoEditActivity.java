/*
 * Shows one of six edit forms for the signed-in user's profile, chosen by the int extra
 * PERSONAL_INFO_EDIT_TYPE and prefilled from PERSONAL_EDIT_CONTENT. The save button runs
 * clickInDifferentType, which checks the input for the current type. An unchanged value closes the
 * screen at once; otherwise the value is sent on. Name, number and ID card go to editUsers, the
 * room password goes to editRoomPwd, and the login password goes to DongSDKProxy.requestSetSecret,
 * whose answer arrives later in DongRegisterProxy.onSetSecret. On success the shared
 * AppConfig.mUser or the PASSWORD preference is updated before the screen finishes. Only type 4
 * ties the SDK callback to the lifecycle: it is set up in onCreate, registered in onResume and
 * unregistered in onPause.
 */
package com.dd121.orange.ui.mine;

import android.os.Bundle;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.dd121.orange.api.SmartHomeUtil;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.DataCheckUtil;
import com.dd121.orange.util.EmojiFilter;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.StringUtil;
import com.dd121.orange.widget.WidgetUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.melsatra.dongsdk.AbstractDongCallbackProxy;
import com.melsatra.dongsdk.DongSDKProxy;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 个人信息编辑页面
 */
public class PersonalInfoEditActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_personal_name)
    LinearLayout mLlPersonalName;
    @BindView(R.id.ll_personal_ysh_number)
    LinearLayout mLlPersonalYshNumber;
    @BindView(R.id.ll_personal_phone)
    LinearLayout mLlPersonalPhone;
    @BindView(R.id.ll_personal_update_pwd)
    LinearLayout mLlUpdatePwd;
    @BindView(R.id.ll_personal_id_card)
    LinearLayout mLlIdCard;
    @BindView(R.id.rl_room_password)
    RelativeLayout mRlRoomPwd;
    @BindView(R.id.et_personal_name)
    EditText mEtPersonalName;
    @BindView(R.id.et_personal_ysh_number)
    EditText mEtPersonalYshNumber;
    @BindView(R.id.et_personal_mobile)
    EditText mEtPersonalMobile;
    @BindView(R.id.et_phone_identity_code)
    EditText mEtPhoneIdentityCode;
    @BindView(R.id.btn_phone_identity_code)
    Button mBtnPhoneIdentityCode;
    @BindView(R.id.et_id_card)
    EditText mEtIdCard;
    @BindView(R.id.et_old_password)
    EditText mEtOldPassword;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;
    @BindView(R.id.iv_pwd_visible)
    ImageView mIvPwdVisible;
    @BindView(R.id.et_room_password)
    EditText mEtRoomPwd;

    /**
     * Selects the form. 0 is name, 1 number, 2 phone, 3 ID card, 4 login password and 5 room
     * password; other values show no form. It is read inside initView, so it holds 0 until then.
     */
    private int mOperationType;
    /**
     * Whether the three login-password fields show plain text. It starts false, matching masked
     * fields, and flips after each tap on the eye icon.
     */
    private boolean mPwdIsVisible = false;
    /**
     * Compared with the trimmed input so that an unchanged value closes the screen with a success
     * toast and sends no request. It is null when the extra is absent, and then equals is false
     * for any input.
     */
    private String mContent;    //从上页过来前的编辑内容

    /**
     * A single instance serves as both the SDK init argument and the registered callback, so
     * onResume and onPause register and unregister the same object.
     */
    private DongRegisterProxy mDongRegisterProxy = new DongRegisterProxy();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal_info_edit);
        ButterKnife.bind(this);
        initView();
        // mOperationType is assigned inside initView, so this check must come after that call;
        // placed earlier, it would still read 0 and the SDK would not be set up for the password
        // form.
        if (mOperationType == 4) {
            DongSDKProxy.intDongRegister(mDongRegisterProxy);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The callback is registered only while the screen is in the foreground, paired with the
        // unregister in onPause.
        if (mOperationType == 4) {
            DongSDKProxy.registerDongRegisterCallback(mDongRegisterProxy);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (mOperationType == 4) {
            DongSDKProxy.unRegisterDongRegisterCallback(mDongRegisterProxy);
        }
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);  //设置toolbar的返回箭头为白色
            actionBar.setDisplayHomeAsUpEnabled(true);  //显示回退按钮
            actionBar.setTitle("");
        }
        // Defaults to 0, so a launch without this extra opens the name form.
        mOperationType = getIntent().getIntExtra("PERSONAL_INFO_EDIT_TYPE", 0);
        mContent = getIntent().getStringExtra("PERSONAL_EDIT_CONTENT");

        WidgetUtil.setEditTextInputSpace(mEtPersonalName);
        // Must run after both extras are read, because displayContent uses mOperationType and
        // mContent.
        displayContent();
    }

    // 根据类型不同显示不同的内容
    private void displayContent() {
        // Each case makes only its own group visible; the other groups keep the visibility set in
        // the layout. Only types 0, 1 and 3 prefill from mContent, and types 4 and 5 share the
        // update_pwd title.
        switch (mOperationType) {
            case 0:
                // 修改姓名
                mTvTitle.setText(R.string.personal_name);
                mLlPersonalName.setVisibility(View.VISIBLE);
                mEtPersonalName.setText(mContent);
                break;
            case 1:
                // 修改云收货编号
                mTvTitle.setText(R.string.personal_number);
                mLlPersonalYshNumber.setVisibility(View.VISIBLE);
                mEtPersonalYshNumber.setText(mContent);
                break;
            case 2:
                // 修改手机号
                mLlPersonalPhone.setVisibility(View.VISIBLE);
                break;
            case 3:
                // 修改身份证号
                mTvTitle.setText(R.string.personal_id_card);
                mLlIdCard.setVisibility(View.VISIBLE);
                mEtIdCard.setText(mContent);
                break;
            case 4:
                // 修改用户登录密码
                mTvTitle.setText(R.string.update_pwd);
                mLlUpdatePwd.setVisibility(View.VISIBLE);
                break;
            case 5:
                // 修改房间密码
                mTvTitle.setText(R.string.update_pwd);
                mRlRoomPwd.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {   //处理点击事件
        if (item.getItemId() == android.R.id.home) {    //点击了返回按钮
            finish();   //销毁当前界面
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Wired to these three ids by the binding class. The save button dispatches by type, and the
     * eye icon switches all three login-password fields together.
     */
    @OnClick({R.id.btn_save, R.id.btn_phone_identity_code, R.id.iv_pwd_visible})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                clickInDifferentType();
                break;
            case R.id.btn_phone_identity_code:
                mEtPersonalMobile.getText().toString().trim();
                break;
            case R.id.iv_pwd_visible:
                // When the fields are visible, they are masked again and the pwd_invisible icon is
                // shown; otherwise HideReturnsTransformationMethod reveals the text and
                // pwd_visible is shown.
                if (mPwdIsVisible) {
                    mEtOldPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mEtConfirmPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
                    mIvPwdVisible.setImageResource(R.mipmap.pwd_invisible);
                } else {
                    mEtOldPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mEtConfirmPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                    mIvPwdVisible.setImageResource(R.mipmap.pwd_visible);
                }
                // Puts each cursor after the last character, because swapping the transformation
                // method can move it. For example, a field holding 8 characters gets selection 8.
                mEtOldPassword.setSelection(mEtOldPassword.getText().toString().length());
                mEtPassword.setSelection(mEtPassword.getText().toString().length());
                mEtConfirmPassword.setSelection(mEtConfirmPassword.getText().toString().length());
                // Flipped after the change is applied, so the flag always describes what is on
                // screen now.
                mPwdIsVisible = !mPwdIsVisible;
                break;
            default:
                break;
        }
    }

    // 保存按钮根据类型不同做不同的操作
    private void clickInDifferentType() {
        // Each branch stops at the first failed check and shows its toast. A request goes out only
        // when every check for that type passes.
        switch (mOperationType) {
            case 0:
                String name = mEtPersonalName.getText().toString().trim();
                if (TextUtil.isEmpty(name)) {
                    MyApplication.showToast(R.string.empty_personal_name);
                } else {
                    // 姓名不可包含特殊字符
                    if (StringUtil.isContainSpecial(name)) {
                        MyApplication.showToast(R.string.error_personal_name_content);
                    } else {
                        // An unchanged value skips the request. For example, mContent "abc" and
                        // input " abc " are equal after trimming, so the screen closes with
                        // save_success.
                        if (name.equals(mContent)) {
                            MyApplication.showToast(R.string.save_success);
                            finish();   //销毁当前界面
                        } else {
                            // Only the edited argument is non-empty; editUsers relies on this to
                            // choose which AppConfig.mUser field to update.
                            editUsers(name, "", "");
                        }
                    }
                }

                break;
            case 1:
                String number = mEtPersonalYshNumber.getText().toString().trim();
                if (TextUtil.isEmpty(number)) {
                    MyApplication.showToast(R.string.empty_personal_number);
                } else {
                    // Length is checked before content. A 9-character number fails here even if
                    // its characters are acceptable. Failing isContainAll reuses the name content
                    // error text.
                    if (number.length() < 10) {
                        MyApplication.showToast(R.string.error_personal_number_length);
                    } else {
                        if (!StringUtil.isContainAll(number)) {
                            MyApplication.showToast(R.string.error_personal_name_content);
                        } else {
                            if (number.equals(mContent)) {
                                MyApplication.showToast(R.string.save_success);
                                finish();   //销毁当前界面
                            } else {
                                editUsers("", number, "");
                            }
                        }
                    }
                }
                break;
            case 3:
                String idCard = mEtIdCard.getText().toString().trim();
                if (TextUtil.isEmpty(idCard)) {
                    MyApplication.showToast(R.string.empty_id_card);
                } else {
                    // The length must be exactly 18 before DataCheckUtil.CheckIdCard runs. Because
                    // of short-circuit evaluation, a 15-character input never reaches that check.
                    if (idCard.length() != 18 || !DataCheckUtil.CheckIdCard(idCard)) {
                        MyApplication.showToast(R.string.error_id_card_format);
                    } else {
                        if (idCard.equals(mContent)) {
                            MyApplication.showToast(R.string.save_success);
                            finish();   //销毁当前界面
                        } else {
                            editUsers("", "", idCard);
                        }

                    }
                }
                break;
            case 4:

                // The login password kept in preferences is the reference for the old-password
                // check. onSetSecret rewrites it after a successful change.
                String savedPwd = (String) SPUtils.getParam("PASSWORD", "");

                String oldPwd = mEtOldPassword.getText().toString().trim();
                String pwd = mEtPassword.getText().toString().trim();
                String confirmPwd = mEtConfirmPassword.getText().toString().trim();
                // Checks run in this order: old password entered, old password matches the stored
                // one, new password entered, no emoji or Chinese, at least 6 characters,
                // confirmation entered, confirmation equal. For example, a 5-character new
                // password stops at error_pwd_length before the confirmation is looked at.
                if (TextUtil.isEmpty(oldPwd)) {
                    MyApplication.showToast(R.string.empty_old_pwd);
                } else {
                    if (!savedPwd.equals(oldPwd)) {
                        MyApplication.showToast(R.string.error_old_pwd);
                    } else {
                        if (TextUtil.isEmpty(pwd)) {
                            MyApplication.showToast(R.string.empty_pwd);
                        } else {
                            // 密码不可包含表情或中文
                            if (EmojiFilter.containsEmoji(pwd) || StringUtil.isContainChinese(pwd)) {
                                MyApplication.showToast(R.string.error_pwd_content);
                            } else {
                                if (pwd.length() < 6) {
                                    MyApplication.showToast(R.string.error_pwd_length);
                                } else {
                                    // 修改用户登录密码的请求
                                    if (TextUtil.isEmpty(confirmPwd)) {
                                        MyApplication.showToast(R.string.empty_confirm_pwd);
                                    } else {
                                        if (!pwd.equals(confirmPwd)) {
                                            MyApplication.showToast(R.string.error_pwd_same);
                                        } else {
                                            // The result is asynchronous. The toast, the
                                            // preference update and closing the screen all happen
                                            // in DongRegisterProxy.onSetSecret, not here.
                                            DongSDKProxy.requestSetSecret(pwd, AppConfig.mUser.getMobile());
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
                break;
            case 5:
                String roomPwd = mEtRoomPwd.getText().toString().trim();
                if (TextUtil.isEmpty(roomPwd)) {
                    MyApplication.showToast(R.string.empty_pwd);
                } else {
                    // Only lengths 4 and 6 pass; for example, 5 characters shows pwd_length_error.
                    if (roomPwd.length() != 4 && roomPwd.length() != 6) {
                        MyApplication.showToast(R.string.pwd_length_error);
                    } else {
                        // 请求修改房间密码
                        editRoomPwd(AppConfig.mUser.getId(), AppConfig.mHouse.getRoomId(), roomPwd);
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * 用户编辑请求
     */
    private void editUsers(final String userName, final String account, final String idNumber) {
        // 根据修改类型把不需要修改的传空字符串
        SmartHomeAPI.editUsers(String.valueOf(AppConfig.mUser.getId()), userName, "",
                idNumber, account, "", new AsyncHttpResponseHandler() {
                    // The response body is parsed as JSON. rstCode 1000 means the request was
                    // handled, and "result" tells whether the save succeeded; 1024 means the
                    // number is already in use. Any other code shows nothing and leaves the form
                    // open.
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        String result = new String(bytes);
                        LogUtil.i("PersonalInfoEditActivity.class->editUsers()->onSuccess:" + result);
                        JSONObject publicObject = JSONObject.parseObject(result);

                        int rstCode = publicObject.getIntValue("rstCode");
                        if (rstCode == 1000) {
                            boolean success = publicObject.getBooleanValue("result");
                            if (success) {
                                MyApplication.showToast(R.string.save_success);
                                // The field to update is inferred from which argument is
                                // non-empty, checked in the order name, account, ID number. The
                                // callers in clickInDifferentType each pass exactly one non-empty
                                // value.
                                if (!TextUtil.isEmpty(userName)) {
                                    AppConfig.mUser.setName(userName);
                                } else if(!TextUtil.isEmpty(account)){
                                    AppConfig.mUser.setAccount(account);
                                } else {
                                    AppConfig.mUser.setIdnumber(idNumber);
                                }
                                // Closes only on confirmed success, so a failed save leaves the
                                // form open for another try.
                                finish();   //销毁当前界面
                            } else {
                                MyApplication.showToast(R.string.save_fail);
                            }
                        } else if (rstCode == 1024) { //返回码为当前云收货编号已被使用
                            MyApplication.showToast(R.string.used_personal_number);
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        // Any transport-level failure is reported to the user as a timeout.
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    /**
     * 请求修改房间密码
     */
    private void editRoomPwd(int userId, int roomId, String pwd) {
        // The ids are sent as strings, and the password is passed through SmartHomeUtil.getMd5
        // before sending rather than sent as typed.
        SmartHomeAPI.editRoomPwd(String.valueOf(userId), String.valueOf(roomId), SmartHomeUtil.getMd5(pwd),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int i, Header[] headers, byte[] bytes) {
                        String result = new String(bytes);
                        LogUtil.i("MyHouseActivity.class->editRoomPwd()->onSuccess:" + result);
                        JSONObject object = JSONObject.parseObject(result);
                        int rstCode = object.getIntValue("rstCode");
                        // Codes other than 1000 show nothing and keep the screen open.
                        if (rstCode == 1000) {
                            if (object.getBooleanValue("result")) {
                                MyApplication.showToast(R.string.update_pwd_success);
                                finish();   //销毁当前界面
                            } else {
                                MyApplication.showToast(R.string.update_pwd_fail);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                        MyApplication.showToast(R.string.request_timed_out);
                    }
                });
    }

    /**
     * 注册ddsdk通知
     */
    private class DongRegisterProxy extends AbstractDongCallbackProxy.DongRegisterCallbackImp {
        //注册
        @Override
        public int onRegisterError(int nReason) {
            // Registration errors are only logged. Both callbacks return 0 whatever the outcome.
            LogUtil.i("PersonalInfoEditActivity.class->OnRegisterError()->nReason:" + nReason);
            return 0;
        }

        @Override
        public int onSetSecret(int nResult) {
            // nResult 0 means the new secret was accepted. The new password is read again from
            // mEtPassword, trimmed as during validation, and stored under PASSWORD so the next
            // old-password check compares against it.
            if (0 == nResult) {
                MyApplication.showToast(R.string.update_pwd_success);
                SPUtils.setParam("PASSWORD", mEtPassword.getText().toString().trim());
                PersonalInfoEditActivity.this.finish();
            } else {
                MyApplication.showToast(R.string.update_pwd_fail);
            }
            return 0;
        }
    }
}
