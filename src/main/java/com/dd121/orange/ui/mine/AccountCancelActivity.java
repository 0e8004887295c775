/*
 * Runs the account deletion screen: a checkbox image records agreement, a link opens the
 * cancellation agreement, and a button sends the delete request for the logged-in user. The button
 * checks the network first, then agreement, then that AppConfig.mUser exists, and only then calls
 * delUserAccount. The outcome is reported only by toasts. The screen stays open and no local user
 * state is changed here.
 */
package com.dd121.orange.ui.mine;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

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
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

/**
 * 注销账号
 */
public class AccountCancelActivity extends BaseActivity {

    private static String TAG = AccountCancelActivity.class.getSimpleName();
    @BindView(R.id.tb_title)
    Toolbar mTbTitle;
    @BindView(R.id.iv_agree)
    ImageView mIvAgree;
    /**
     * Starts false, so the button is refused until the checkbox image has been tapped an odd
     * number of times. Only the iv_agree click changes it.
     */
    private boolean mIsAgree = false;

     @Override
     protected void onCreate(Bundle savedInstanceState) {
         super.onCreate(savedInstanceState);
         setContentView(R.layout.activity_account_cancel);
         ButterKnife.bind(this);
         initView();
     }

     public void initView(){
         setSupportActionBar(mTbTitle);
         ActionBar actionBar = getSupportActionBar();
         if (actionBar != null) {
             actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
             actionBar.setDisplayHomeAsUpEnabled(true);
             actionBar.setTitle("");
         }
     }

     @OnClick({R.id.tv_cancel_agree,R.id.btn_account_cancel,R.id.iv_agree})
     public void OnClick(View view){
         switch (view.getId()){
             case R.id.tv_cancel_agree:
                 //注销协议
                 String cancel_agree = "注销协议";
                 // The title passed is a fixed string here, not read from the link's displayed
                 // text as on the about page.
                 UIHelper.showAgreementActivity(this,cancel_agree);
                 break;
             case R.id.btn_account_cancel:
                 //执行注销流程
                 if (!NetWorkUtils.isNetworkConnected(this)){
                     MyApplication.showToast(R.string.no_net_work);
                     return;
                 }
                 // This runs after the network check, so with no network the user sees the network
                 // message even if agreement is also missing.
                 if (!mIsAgree){
                     MyApplication.showToast("请先阅读并同意相关协议");
                     return;
                 }
                 // With no logged-in user, the click does nothing and shows no message.
                 if (AppConfig.mUser != null) {
                     delUserAccount(AppConfig.mUser.getId(), AppConfig.mUser.getMobile());
                 }
                 break;

             case R.id.iv_agree:
                 mIsAgree = !mIsAgree;
                 // The checked and unchecked images are swapped on every tap, so the icon keeps
                 // matching mIsAgree.
                 mIvAgree.setBackgroundResource(mIsAgree?R.mipmap.eagle_eye_unauthorized_device_checked:R.mipmap.eagle_eye_unauthorized_device_unchecked);
                 break;
         }
     }

     /**
      * Sends the user id and mobile number to the server and turns the reply into a toast. A body
      * of the text null gives failure. Code 1000 with a true result field gives success. Code 1000
      * with a false or absent result, or any other code, gives failure. A transport error gives
      * the exception message.
      */
     private void delUserAccount(int userid, String mobile) {
         SmartHomeAPI.delUserAccount(String.valueOf(userid), mobile, new AsyncHttpResponseHandler() {
             @Override
             public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                 final String result = new String(responseBody);
                 Log.i(TAG, "delUserAccount()->onSuccess:" + result);
                 if (result.equals("null")) {
                     MyApplication.showToast("帐号注销失败");
                     return;
                 }
                 JSONObject jsonObject = JSONObject.parseObject(new String(responseBody));
                 int rstCode = jsonObject.getIntValue("rstCode");
                 if (rstCode == 1000) {
                     // getBooleanValue yields false when the result field is missing, which is
                     // reported as failure.
                     boolean result2 = jsonObject.getBooleanValue("result");
                     if (result2){
                         MyApplication.showToast("帐号注销成功");
                     }else {
                         MyApplication.showToast("帐号注销失败");
                     }
                 } else {
                     MyApplication.showToast("帐号注销失败");
                 }
             }

             @Override
             public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                 MyApplication.showToast("帐号注销异常");
             }
         });
     }

     @Override
    public boolean onOptionsItemSelected(MenuItem item) {
         switch (item.getItemId()) {
             case android.R.id.home:
                 finish();
                 return true;
         }
         return super.onOptionsItemSelected(item);
     }

}
