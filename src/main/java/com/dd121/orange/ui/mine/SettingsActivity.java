/*
 * Settings hub that sends taps on each row to a target screen, the system app settings page, an
 * update check, or logout. Rows that need the server check network connectivity first, and some
 * also check that a house is selected. On Android O and up, the update check requires the
 * install-unknown-apps permission and otherwise offers to open its settings page. Logout tears
 * down the SDK session, service and global state before returning to login.
 */
package com.dd121.orange.ui.mine;

import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.DownloadUtil;
import com.dd121.orange.util.SPUtils;
import com.melsatra.dongsdk.DongSDKProxy;
import com.ixdavo.evertalk.service.SmartHomeService;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.melvirex.DongPushMsgManager;

public class SettingsActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.btn_login_out)
    Button mBtnLoginOut;
    /**
     * Created once in initView and used only for the update check.
     */
    DownloadUtil mDownload;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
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
        mDownload = new DownloadUtil(this, true);
    }

    @OnClick({R.id.rl_account_password, R.id.rl_check_update, R.id.btn_login_out, R.id.rl_share,
            R.id.rl_about, R.id.rl_call_notify, R.id.rl_room_password, R.id.rl_message_free, R.id.rl_call_setting,
            R.id.rl_account_and_security})
    public void OnClick(View view) {

        // One handler serves every row listed in @OnClick, so each new row id must be added to
        // both the annotation and this switch.
        switch (view.getId()) {
            case R.id.rl_account_password:
                // Both password rows open the same edit screen and differ only by the mode value,
                // 4 or 5.
                UIHelper.showPersonalInfoEditActivity(this, 4, "");
                break;
            case R.id.rl_room_password:
                UIHelper.showPersonalInfoEditActivity(this, 5, "");
                break;
            case R.id.rl_message_free:
                // Network is checked before the house, so an offline user sees the no-network
                // toast even when no house is set.
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    MyApplication.showToast(R.string.no_net_work);
                } else {
                    if (AppConfig.mHouse == null) {
                        MyApplication.showToast(R.string.no_house);
                    } else {
                        UIHelper.showMessageFreeActivity(this);
                    }
                }
                break;
            case R.id.rl_call_setting:
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    MyApplication.showToast(R.string.no_net_work);
                } else {
                    if (AppConfig.mHouse == null) {
                        MyApplication.showToast(R.string.no_house);
                    } else {
                        UIHelper.showCallSettingActivity(this);
                    }
                }
                break;
            case R.id.rl_share:
                UIHelper.showAppShareActivity(this);
                break;
            case R.id.rl_about:
                UIHelper.showAboutActivity(this);
                break;
            case R.id.btn_login_out:
                logout();
                break;
            case R.id.rl_account_and_security:
                UIHelper.showAccountSecurityActivity(this);
                break;
            case R.id.rl_call_notify:
                //跳转到当前应用的设置界面
                Intent intent = new Intent(android.provider.Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                Uri uri = Uri.parse("package:" + getPackageName());
                intent.setData(uri);
                startActivity(intent);
                break;
            case R.id.rl_check_update:
                if (!NetWorkUtils.isNetworkConnected(this)) {
                    MyApplication.showToast(R.string.no_net_work);
                } else {
                    // canRequestPackageInstalls exists only from API 26 on, so older versions go
                    // straight to checkUpdate.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        boolean haveInstallPermission = getPackageManager().canRequestPackageInstalls();
                        Log.i("SettingsActivity", "install package permission:" + haveInstallPermission);
                        if (!haveInstallPermission) {//没有安装外部APP权限，需要先申请
                            new AlertDialog.Builder(this)
                                    .setTitle("提示信息")
                                    .setMessage("检查更新需要【安装外部来源应用】权限，检测到您未授权，请单击“确定”按钮前往设置中心进行权限授权")
                                    .setNegativeButton("取消", null)
                                    .setPositiveButton("确定", (dialog, which) -> {
                                        // Opens the unknown-sources page for this package with
                                        // request code 1; this branch does not start the update
                                        // check itself.
                                        Intent intent2 = new Intent(android.provider.Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES,
                                                Uri.parse("package:" + getPackageName()));
                                        startActivityForResult(intent2, 1);
                                    }).show();
                        } else {
                            mDownload.checkUpdate();
                        }
                    } else {
                        mDownload.checkUpdate();
                    }
                }
                break;
        }
    }

    /**
     * After confirmation the steps run in order: push info is reset with 0, the SDK logs out,
     * SmartHomeService is stopped, auto-login is turned off, and the user, house and device list
     * are cleared. The login screen is started before the other activities are finished. Cancel
     * does nothing.
     */
    public void logout() {
        new AlertDialog.Builder(this).setMessage(R.string.login_out_tip)
                .setPositiveButton(R.string.sure, (dialog, i) -> {
                    DongSDKProxy.requestSetPushInfo(0, DongPushMsgManager.getPushInfoList());
                    DongSDKProxy.loginOut();
                    stopService(new Intent(SettingsActivity.this, SmartHomeService.class));
                    SPUtils.setParam("AUTO_LOGIN", false);
                    AppConfig.mUser = null;
                    AppConfig.mHouse = null;
                    // clear() is called on the device list, so AppConfig.mDeviceInfoLIst must not
                    // be null here.
                    AppConfig.mDeviceInfoLIst.clear();
                    UIHelper.showLoginActivity(SettingsActivity.this);
                    AppManager.getAppManager().finishNOTLoginActivity();
                })
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
