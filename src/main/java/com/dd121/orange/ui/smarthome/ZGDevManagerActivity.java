/*
 * Shows the gateway's smart-home devices as a three-column grid, filtered by a category list
 * beside it, and reloads when a device has been edited. getZGDevList fetches the list for the
 * current house's gateway on a background scheduler and parses the JSON body. On the main thread
 * it fills the grid for the selected category and binds the click handlers to that fetched list.
 * Tapping a device opens ZGEditDevActivity with the device as an extra. A later sticky
 * MessageEvent with action 4 sets mHadEdit and fetches again, and leaving with mHadEdit set posts
 * a sticky MessageEvent with action 2.
 */
package com.dd121.orange.ui.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.smarthome.adapter.ZGDevListAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGDevListGroupAdapter;
import com.dd121.orange.ui.smarthome.bean.MessageEvent;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.ui.smarthome.utils.ZGUtil;
import com.lanrebex.iot.api.UiotClient;
import com.lanrebex.iot.api.request.device.DevListRequest;
import com.lanrebex.iot.api.response.device.DevListResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ZGDevManagerActivity extends BaseActivity {

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.lv_zg_device_type)
    ListView mLvDeviceType;
    @BindView(R.id.rv_zg_device_list)
    RecyclerView mRcvDevList;

    /**
     * Set once any edit has been reported, so that leaving the screen tells other subscribers to
     * refresh.
     */
    private boolean mHadEdit = false;
    /**
     * Selected category row; it is kept across reloads so a new fetch shows the same category
     * rather than the first.
     */
    private int mSelectPosition = 0;
    private final CompositeDisposable mDisposables = new CompositeDisposable();
    private ZGDevListAdapter mDevListAdapter;
    private ZGDevListGroupAdapter mDevGroupAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_dev_manager);
        ButterKnife.bind(this);

        initView();
        mLoadingView.setText(R.string.loading);
        mLoadingView.showLoading();
        // Passing null still makes the view clickable, so the loading overlay takes taps meant for
        // the views beneath it while loading.
        mLoadingView.setOnClickListener(null);

        getZGDevList();
        // Registration comes after the first fetch, and the subscriber is sticky, so a stored
        // MessageEvent is delivered at once; one with action 4 starts a second fetch and marks the
        // screen as edited.
        EventBus.getDefault().register(this);
    }


    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Disposing pending fetches here keeps their callbacks from touching the views of a
        // destroyed activity.
        mDisposables.clear();
        super.onDestroy();
    }

    /**
     * Action 4 is what ZGEditDevActivity posts after a successful rename; any other action is only
     * logged.
     */
    @Subscribe(sticky = true)
    public void receiveEventBus(MessageEvent event) {
        if (event.action == 4) {
            mHadEdit = true;
            getZGDevList();
        }
        Log.e("leer", "ZGDevManagerActivity receiveEventBus event:"+ event);
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,3);
        mRcvDevList.setLayoutManager(gridLayoutManager);
        mDevListAdapter = new ZGDevListAdapter();
        mRcvDevList.setAdapter(mDevListAdapter);

        mDevGroupAdapter = new ZGDevListGroupAdapter(this);
        mLvDeviceType.setAdapter(mDevGroupAdapter);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // Up navigation and the back key both post action 2 only when an edit happened, then
            // finish.
            if (mHadEdit) {
                EventBus.getDefault().postSticky(new MessageEvent(2));
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mHadEdit) {
            EventBus.getDefault().postSticky(new MessageEvent(2));
        }
        finish();
    }


    public void getZGDevList() {
        // Schedulers.single() runs fetches one after another on one shared thread; results are
        // observed on the main thread.
        Disposable disposable = Observable.<List<ZGDevListBean.DataResponseBean.DevBean>>create(emitter -> {
            UiotClient client = ZGManager.getClient();
            DevListRequest request = new DevListRequest();
            // The request uses the gateway serial of AppConfig.mHouse, which must be set before
            // this screen opens.
            request.setHostSn(AppConfig.mHouse.getGatewaySn());
            DevListResponse response = client.execute(request);
            // A result of 0 means success; any other result becomes an error carrying the response
            // message, and the user sees the timeout toast in either failure case.
            if (response.getResult() == 0) {
                ZGDevListBean zgDevListBean = JSON.parseObject(response.getBody(), ZGDevListBean.class);
                List<ZGDevListBean.DataResponseBean.DevBean> devList = zgDevListBean.getDataResponse().getData();
                emitter.onNext(devList);
            } else {
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ZGDevListBean.DataResponseBean.DevBean>>() {
                    @Override
                    public void onNext(List<ZGDevListBean.DataResponseBean.DevBean> devList) {
                        mLoadingView.setVisibility(View.GONE);
                        // The grid uses the selected tab's types; the first tab on the initial load.
                        mDevListAdapter.setNewData(getDevListByType(mSelectPosition, devList));
                        // The position indexes the adapter's current data, which is the filtered
                        // list, so the bean matches the cell that was tapped.
                        mDevListAdapter.setOnItemClickListener((adapter, view, position) -> {
                            ZGDevListBean.DataResponseBean.DevBean bean =
                                    mDevListAdapter.getData().get(position);
                            Intent intent = new Intent(ZGDevManagerActivity.this, ZGEditDevActivity.class);
                            intent.putExtra("dev_bean",bean);
                            startActivity(intent);
                        });

                        // Set again on every load, so category taps filter the newest fetched list
                        // rather than one captured by an earlier load.
                        mLvDeviceType.setOnItemClickListener((parent, view, position, id) -> {
                            mSelectPosition = position;
                            mDevGroupAdapter.setSelectPosition(position);
                            mDevListAdapter.setNewData(getDevListByType(position,devList));
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the grid keeps whatever it held before.
                        mLoadingView.setVisibility(View.GONE);
                        MyApplication.showToast(R.string.get_device_list_timed_out);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
        mDisposables.add(disposable);
    }

    // Maps the selected tab position to the device types shown under it
    private List<ZGDevListBean.DataResponseBean.DevBean> getDevListByType(int type,
                                                                          List<ZGDevListBean.DataResponseBean.DevBean> devList) {
        List<ZGDevListBean.DataResponseBean.DevBean> resultList = new ArrayList<>();
        // Positions 0, 1 and 5 pass straight through, 2 uses ZGUtil type 7, 3 uses 9 and 6 uses
        // 10, while 4 merges types 2, 3, 4, 6 and 8 in that order; any other position yields an
        // empty list. For example, tapping the third category row (position 2) shows the devices
        // ZGUtil returns for type 7.
        switch (type) {
            case 0:
                resultList.addAll(ZGUtil.getDevList(0, devList));
                break;
            case 1:
                resultList.addAll(ZGUtil.getDevList(1, devList));
                break;
            case 2:
                resultList.addAll(ZGUtil.getDevList(7, devList));
                break;
            case 3:
                resultList.addAll(ZGUtil.getDevList(9, devList));
                break;
            case 4:
                resultList.addAll(ZGUtil.getDevList(2, devList));
                resultList.addAll(ZGUtil.getDevList(3, devList));
                resultList.addAll(ZGUtil.getDevList(4, devList));
                resultList.addAll(ZGUtil.getDevList(6, devList));
                resultList.addAll(ZGUtil.getDevList(8, devList));
                break;
            case 5:
                resultList.addAll(ZGUtil.getDevList(5, devList));
                break;
            case 6:
                resultList.addAll(ZGUtil.getDevList(10, devList));
                break;
            default:
                break;
        }

        return resultList;
    }
}
