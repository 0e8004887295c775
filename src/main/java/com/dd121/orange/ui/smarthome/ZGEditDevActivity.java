/*
 * Shows the details of one gateway device and lets the user rename it. The device arrives
 * serialized under "dev_bean" from ZGDevManagerActivity, and initView fills in the name field,
 * category, online status and control type. Saving a changed name sends the edit on a background
 * scheduler. On a zero result it posts a sticky MessageEvent with action 4, and the device list
 * responds by fetching again.
 */
package com.dd121.orange.ui.smarthome;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.smarthome.bean.MessageEvent;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.ui.smarthome.utils.ZGUtil;
import com.dd121.orange.widget.timepicker.TextUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;

public class ZGEditDevActivity extends BaseActivity {


    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.et_zg_dev_name)
    EditText mEtZGDevName;
    @BindView(R.id.tv_zg_dev_category)
    TextView mTvZGDevCategory;
    @BindView(R.id.tv_zg_dev_status)
    TextView mTvZGDevStatus;
    @BindView(R.id.tv_zg_dev_control_type)
    TextView mTvZGDevControlType;

    private ZGDevListBean.DataResponseBean.DevBean mDevBean;
    /**
     * The name shown when the screen opened; comparing it with the edited text lets an unchanged
     * save skip the request.
     */
    private String mRawName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the layout is bound; when the extra is absent it is null and the detail
        // fields stay empty.
        mDevBean = (ZGDevListBean.DataResponseBean.DevBean) getIntent().getSerializableExtra("dev_bean");
        setContentView(R.layout.activity_zg_edit_dev);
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

        if(mDevBean != null) {
            mRawName = mDevBean.getDevName();
            mEtZGDevName.setText(mRawName);
            mTvZGDevCategory.setText(ZGUtil.getDevCategory(mDevBean));
            mTvZGDevStatus.setText(getStatus(mDevBean.getVal()));
            mTvZGDevControlType.setText(getControlType(mDevBean.getControlType()));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_save)
    public void OnClick(View view) {
        if (view.getId() == R.id.tv_save) {
            String devName = mEtZGDevName.getText().toString();
            if(TextUtil.isEmpty(devName)) {
                MyApplication.showToast(R.string.empty_dev_name);
                return;
            }

            // An unchanged name reports success and closes without a request, so no action 4 event
            // is posted and the list does not fetch again.
            if(!TextUtils.equals(mRawName, devName)) {
                mLoadingView.setVisibility(View.VISIBLE);
                // As on the list screen, the null listener leaves the overlay clickable, so it
                // takes taps while saving.
                mLoadingView.setOnClickListener(null);
                // The uuid, area id and control type go with the new name as strings.
                editDev(String.valueOf(mDevBean.getUuid()),devName,String.valueOf(mDevBean.getAreaId()),String.valueOf(mDevBean.getControlType()));
            } else {
                MyApplication.showToast(R.string.save_success);
                finish();
            }

        }

    }

    // Emits 100 first to show the saving state, then the result code of the edit request
    private void editDev(String devUuid, String devName, String areaId, String controlType) {
        Disposable disposable = Observable.<Integer>create(emitter -> {
            // The first value switches the overlay to the saving text on the main thread; the
            // second carries the result of ZGManager.editDev, which runs on the single background
            // thread.
            emitter.onNext(100);
            emitter.onNext(ZGManager.editDev(devUuid, devName, areaId, controlType));
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        Log.e("leer","editDev onClick result:" + result);
                        // Success posts action 4 as a sticky event, so ZGDevManagerActivity's
                        // sticky subscriber receives it and fetches the list again.
                        if (result == 0) {
                            mLoadingView.setVisibility(View.GONE);
                            MyApplication.showToast(R.string.save_success);
                            EventBus.getDefault().postSticky(new MessageEvent(4));
                            finish();
                        } else if (result == 100){
                            mLoadingView.setText(R.string.saving);
                            mLoadingView.showLoading();
                        } else {
                            mLoadingView.setVisibility(View.GONE);
                            MyApplication.showToast(R.string.save_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingView.setVisibility(View.GONE);
                        MyApplication.showToast(R.string.save_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private String getControlType(int controlType) {
        // A control type of 1 maps to zb_control; every other value, 0 included, maps to
        // gateway_control.
        if(controlType == 1 ) {
            return getString(R.string.zb_control);
        }
        return getString(R.string.gateway_control);
    }

    private String getStatus(String val) {
        // The device counts as online if any comma-separated entry is "1" after trimming: "0, 1"
        // splits into "0" and " 1", and the second trims to "1". String.split drops trailing empty
        // entries, so only a value made up entirely of commas, such as ",,", gives length 0, while
        // an empty string gives one empty entry and ends as offline.
        String[] statusArray = val.split(",");
        if(statusArray.length == 0) {
            return getString(R.string.offline);
        }

        for (String status : statusArray) {
            if (status.trim().equals("1")) {
                return getString(R.string.online);
            }
        }

        return getString(R.string.offline);
    }

}
