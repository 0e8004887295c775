/*
 * Shows one house's gateway-linked smart home: a horizontal scene strip, a temperature, humidity
 * and PM readout, and a tabbed pager of eight device panels. onCreate binds views, builds the
 * panels, and registers for EventBus events and a loading-status broadcast. Each resume checks the
 * network and the current house's gateway serial, then starts two polling loops and loads scenes
 * and room devices. Gateway calls run on RxJava's single scheduler and report on the main thread,
 * and a successful scene load chains into the device list, which chains into the air box reading.
 * mIsOffline, set by these outcomes, gates the header buttons, and onDestroy disposes every
 * subscription and the receiver.
 */
package com.dd121.orange.ui.function;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.RoomDevicesBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.fragment.adapter.RoomDevicesAdapter;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.smarthome.adapter.ZGAirCleanerPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGAirConPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGCurtainPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGDevPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGFloorHeatPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGLightPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGMediaPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGNewWindPanelAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGSceneListAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGSelectEntranceAdapter;
import com.dd121.orange.ui.smarthome.bean.AirBoxBean;
import com.dd121.orange.ui.smarthome.bean.MessageEvent;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.bean.ZGSceneListBean;
import com.dd121.orange.ui.smarthome.utils.AbsLoop;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.ui.smarthome.utils.ZGUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.lanrebex.iot.api.UiotClient;
import com.lanrebex.iot.api.request.device.DevListRequest;
import com.lanrebex.iot.api.request.other.AirBoxDataGetRequest;
import com.lanrebex.iot.api.request.scene.SceneListRequest;
import com.lanrebex.iot.api.response.device.DevListResponse;
import com.lanrebex.iot.api.response.other.AirBoxDataResponse;
import com.lanrebex.iot.api.response.scene.SceneListResponse;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class SmartHomeActivity extends BaseActivity {
    @BindView(R.id.tl_head)
    Toolbar mTlHead;

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    /**
     * Temperature text, filled by getAirBoxData from the first comma-separated field, or set to
     * the "--℃" placeholder when there is no gateway or no reading.
     */
    @BindView(R.id.tv_zg_temperature)
    TextView mTvTemperature;
    /**
     * Humidity and PM line, built from fields 1 and 3 of the air box value, or from the "--"
     * placeholder.
     */
    @BindView(R.id.tv_zg_humidity_and_pm)
    TextView mTvHumidityAndPm;
    @BindView(R.id.rv_zg_scene)
    RecyclerView mRcvScene;
    /**
     * Tab strip bound to mVpZGDevPanel in initView, so it takes one tab per page of the pager
     * adapter.
     */
    @BindView(R.id.tl_zg_dev_type)
    TabLayout mTlZGDevType;
    @BindView(R.id.vp_zg_dev_panel)
    ViewPager mVpZGDevPanel;

    @BindView(R.id.iv_zg_select_entrance)
    ImageView mIvSelectEntrance;

    /**
     * Dimming overlay that is visible only while the entrance popup is open; the popup's dismiss
     * listener hides it again.
     */
    @BindView(R.id.rl_shade)
    RelativeLayout mRlShade;

    /**
     * Overlay for the no-network, no-gateway and gateway-offline states; its text goes into
     * mTvTip, and onResume hides it before initStatus decides again.
     */
    @BindView(R.id.rl_no_data)
    RelativeLayout mRlNoData;
    @BindView(R.id.tv_tip)
    TextView mTvTip;

    /**
     * Registered in initView and unregistered in onDestroy; it is nulled there so a second
     * unregister cannot happen.
     */
    private LoadingStatusChangeReceiver mLoadingReceiver;

    /**
     * Both polling loops are created together in initStatus and shut down together in onPause, so
     * they only run while the activity is resumed.
     */
    private MyTimer mAirBoxTimer;
    private MyDevStatusTime mDevStatusTime;

    /**
     * One adapter per device panel, in the same order as the pages in initView; clearAllData and
     * getZGDevList address them by field, not by page index.
     */
    private ZGSceneListAdapter mSceneModeAdapter;
    private ZGLightPanelAdapter mLightPanelAdapter;
    private ZGCurtainPanelAdapter mCurtainPanelAdapter;
    private ZGAirConPanelAdapter mAirConPanelAdapter;
    private ZGNewWindPanelAdapter mNewWindPanelAdapter;
    private ZGFloorHeatPanelAdapter mFloorHeatPanelAdapter;
    private ZGMediaPanelAdapter mMediaPanelAdapter;
    private ZGAirCleanerPanelAdapter mAirCleanPanelAdapter;
    private RoomDevicesAdapter mRoomDevicesAdapter;

    private PopupWindow mPopupWindow;

    /**
     * Set true when no gateway is configured or the scene request fails, and false after a
     * successful scene load; while true, OnClick shows a toast and ignores both header buttons.
     */
    private boolean mIsOffline = false;

    /**
     * Collects every gateway subscription so onDestroy can cancel them all at once; a disposable
     * added after dispose() is disposed at once.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_smart_home);
        // Checked first because EventBus throws if the same subscriber registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Must run before initView, which reads the bound views.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    public void onDestroy() {
        Log.i("leer", "onDestroy unregister ");
        EventBus.getDefault().unregister(this);
        // Cancels pending gateway calls so their main-thread callbacks cannot touch views after
        // the activity is gone.
        mDisposables.dispose();
        if (mLoadingReceiver != null) {
            unregisterReceiver(mLoadingReceiver);
            mLoadingReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * As a sticky subscriber, this also receives the last posted sticky MessageEvent at
     * registration time. Actions 1 and 3 reload scenes, which in turn reload devices and the air
     * box reading; action 2 reloads only devices; other actions are only logged.
     */
    @Subscribe(sticky = true)
    public void receiveEventBus(MessageEvent event) {
        if (event.action == 1 || event.action == 3) {
            getZGSceneList();
        } else if (event.action == 2) {
            getZGDevList();
        }
        Log.e("leer", "SmartHomeFragment receiveEventBus event:" + event);
    }

    @OnClick({R.id.iv_zg_select_entrance, R.id.iv_house_hold_message})
    public void OnClick(View view) {
        // Both the entrance menu and the log list need a reachable gateway, so neither opens while
        // offline.
        if (mIsOffline) {
            MyApplication.showToast(R.string.error_gateway_status);
            return;
        }
        switch (view.getId()) {
            case R.id.iv_zg_select_entrance:
                showPopupWindow();
                break;
            case R.id.iv_house_hold_message:
                UIHelper.showZGLogListActivity(this);
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The overlay is hidden first; initStatus shows it again if the network or gateway check
        // fails.
        mRlNoData.setVisibility(View.GONE);
        // On first launch this runs right after the call in initView; initStatus shuts down any
        // running loops before starting new ones, so the second call replaces the loops rather
        // than doubling them.
        initStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Loops are stopped and nulled here so no polling runs in the background; onResume starts
        // fresh ones through initStatus.
        if (mAirBoxTimer != null) {
            mAirBoxTimer.shutdown();
            mAirBoxTimer = null;
        }

        if (mDevStatusTime != null) {
            mDevStatusTime.shutdown();
            mDevStatusTime = null;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow simply closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar supportActionBar = getSupportActionBar();
        if (supportActionBar != null) {
            supportActionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            supportActionBar.setDisplayHomeAsUpEnabled(true);
            supportActionBar.setTitle("");
        }

        // Scenes scroll horizontally in a single row.
        LinearLayoutManager mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        mRcvScene.setLayoutManager(mLayoutManager);
        mSceneModeAdapter = new ZGSceneListAdapter();
        mRcvScene.setAdapter(mSceneModeAdapter);


        // Every panel inflates the same wrapper layout with a null parent; the ViewPager adapter
        // attaches it later. Only the adapter differs from panel to panel.
        View lightPanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvLight = lightPanelView.findViewById(R.id.rcv_smart_home);
        mRcvLight.setLayoutManager(new LinearLayoutManager(this));
        mLightPanelAdapter = new ZGLightPanelAdapter();
        mRcvLight.setAdapter(mLightPanelAdapter);

        View curtainPanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvCurtain = curtainPanelView.findViewById(R.id.rcv_smart_home);
        mRcvCurtain.setLayoutManager(new LinearLayoutManager(this));
        mCurtainPanelAdapter = new ZGCurtainPanelAdapter();
        mRcvCurtain.setAdapter(mCurtainPanelAdapter);

        View airConPanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvAirCon = airConPanelView.findViewById(R.id.rcv_smart_home);
        mRcvAirCon.setLayoutManager(new LinearLayoutManager(this));
        mAirConPanelAdapter = new ZGAirConPanelAdapter();
        mRcvAirCon.setAdapter(mAirConPanelAdapter);

        View newWindPanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvNewWind = newWindPanelView.findViewById(R.id.rcv_smart_home);
        mRcvNewWind.setLayoutManager(new LinearLayoutManager(this));
        mNewWindPanelAdapter = new ZGNewWindPanelAdapter();
        mRcvNewWind.setAdapter(mNewWindPanelAdapter);

        View floorHeatPanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvFloorHeat = floorHeatPanelView.findViewById(R.id.rcv_smart_home);
        mRcvFloorHeat.setLayoutManager(new LinearLayoutManager(this));
        mFloorHeatPanelAdapter = new ZGFloorHeatPanelAdapter();
        mRcvFloorHeat.setAdapter(mFloorHeatPanelAdapter);

        View mediaPanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvMedia = mediaPanelView.findViewById(R.id.rcv_smart_home);
        mRcvMedia.setLayoutManager(new LinearLayoutManager(this));
        mMediaPanelAdapter = new ZGMediaPanelAdapter();
        mRcvMedia.setAdapter(mMediaPanelAdapter);

        View airCleanPanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvAirClean = airCleanPanelView.findViewById(R.id.rcv_smart_home);
        mRcvAirClean.setLayoutManager(new LinearLayoutManager(this));
        mAirCleanPanelAdapter = new ZGAirCleanerPanelAdapter();
        mRcvAirClean.setAdapter(mAirCleanPanelAdapter);

        View roomDevicePanelView = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvRoomDevices = roomDevicePanelView.findViewById(R.id.rcv_smart_home);
        mRcvRoomDevices.setLayoutManager(new LinearLayoutManager(this));
        mRoomDevicesAdapter = new RoomDevicesAdapter();
        mRcvRoomDevices.setAdapter(mRoomDevicesAdapter);

        // The order of this list is the page order and so the tab order: light, curtain, air
        // conditioning, fresh air, floor heating, media, air cleaner, then room devices.
        List<View> viewList = new ArrayList<>();
        viewList.add(lightPanelView);
        viewList.add(curtainPanelView);
        viewList.add(airConPanelView);
        viewList.add(newWindPanelView);
        viewList.add(floorHeatPanelView);
        viewList.add(mediaPanelView);
        viewList.add(airCleanPanelView);
        viewList.add(roomDevicePanelView);

        ZGDevPanelAdapter devPanelAdapter = new ZGDevPanelAdapter(viewList);
        mVpZGDevPanel.setAdapter(devPanelAdapter);
        mTlZGDevType.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_title_bar_color));
        // setupWithViewPager rebuilds the tabs from the pager adapter, so tab titles come from
        // ZGDevPanelAdapter, not from this activity.
        mTlZGDevType.setupWithViewPager(mVpZGDevPanel);

        // These three plain action strings let other screens drive the shared loading view through
        // LoadingStatusChangeReceiver.
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_LOADING");
        intentFilter.addAction("ACTION_LOADING_SUCCESS");
        intentFilter.addAction("ACTION_LOADING_FAIL");
        mLoadingReceiver = new LoadingStatusChangeReceiver();
        registerReceiver(mLoadingReceiver, intentFilter);

        initStatus();
    }

    private void initStatus() {
        // Without a network only the tip is shown; mIsOffline and the panels keep their previous
        // values.
        if (!NetWorkUtils.isNetworkConnected(this)) {
            mRlNoData.setVisibility(View.VISIBLE);
            mTvTip.setText(R.string.no_net_work);
            return;
        }

        // A house with a non-empty gateway serial gets polling and data loads; a missing house or
        // an empty serial falls through to the not-added-gateway tip and marks the screen offline.
        if (AppConfig.mHouse != null) {
            if (!TextUtil.isEmpty(AppConfig.mHouse.getGatewaySn())) {
                // 先停止已在运行的轮询，避免重复启动
                if (mAirBoxTimer != null) {
                    mAirBoxTimer.shutdown();
                }
                if (mDevStatusTime != null) {
                    mDevStatusTime.shutdown();
                }

                // The air box loop refreshes the environment readout and the device loop refreshes
                // the panels, each on its own cycle.
                mAirBoxTimer = new MyTimer();
                mAirBoxTimer.start();

                mDevStatusTime = new MyDevStatusTime();
                mDevStatusTime.start();
                // Device panels are cleared, but scenes and the environment text stay visible
                // until the new results arrive.
                clearAllData(true);
                getZGSceneList();
                // Room devices come from the HTTP API keyed by roomId, not from the gateway
                // client, and fill the last panel only; the 4 is passed through unchanged as the
                // housing type.
                getRoomDevices(AppConfig.mHouse.getRoomId(), 4);
            } else {
                mRlNoData.setVisibility(View.VISIBLE);
                mRlNoData.setOnClickListener(null);
                mTvTip.setText(R.string.not_added_gateway);
                // Clears scenes as well and writes the placeholders; the two placeholder lines
                // that follow write the same text again.
                clearAllData(false);
                mTvTemperature.setText("--℃");
                mTvHumidityAndPm.setText(String.format("%s--%%   %s--", getString(R.string.humidity), getString(R.string.pm)));
                mIsOffline = true;
            }
        } else {
            // With no house at all, the tip and the offline flag change, but the panels and
            // readout keep whatever they showed.
            mRlNoData.setVisibility(View.VISIBLE);
            mRlNoData.setOnClickListener(null);
            mTvTip.setText(R.string.not_added_gateway);
            mIsOffline = true;
        }
    }

    /**
     * With excludeScene true only the device panels are emptied; with false the readout is reset
     * to placeholders and the scene strip is emptied too. The format "%s--%%   %s--" turns %% into
     * a literal percent, so with labels "H" and "PM" it gives "H--%   PM--".
     */
    private void clearAllData(boolean excludeScene) {
        if (!excludeScene) {
            mTvTemperature.setText("--℃");
            mTvHumidityAndPm.setText(String.format("%s--%%   %s--", getString(R.string.humidity), getString(R.string.pm)));
            mSceneModeAdapter.setNewData(null);
        }

        // setNewData(null) is how each adapter is emptied; the room devices panel is cleared here
        // too, although only getRoomDevices refills it.
        mAirCleanPanelAdapter.setNewData(null);
        mLightPanelAdapter.setNewData(null);
        mCurtainPanelAdapter.setNewData(null);
        mAirConPanelAdapter.setNewData(null);
        mNewWindPanelAdapter.setNewData(null);
        mFloorHeatPanelAdapter.setNewData(null);
        mMediaPanelAdapter.setNewData(null);
        mAirCleanPanelAdapter.setNewData(null);
        mRoomDevicesAdapter.setNewData(null);
    }

    /**
     * Builds a new popup on every call and keeps it in mPopupWindow so the item click listener can
     * dismiss it.
     */
    public void showPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.zg_select_entrance, null);
        // The popup's size and offset are both multiples of this icon width, read at click time
        // after layout.
        int entranceWidth = mIvSelectEntrance.getWidth();

        ListView mList = contentView.findViewById(R.id.list);
        ZGSelectEntranceAdapter mEntranceAdapter = new ZGSelectEntranceAdapter();
        mList.setAdapter(mEntranceAdapter);

        // Row 0 opens device management; any other row opens scene management.
        mList.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                UIHelper.showZGDevManagerActivity(this);
            } else {
                UIHelper.showZGSceneManagerActivity(this);
            }
            mPopupWindow.dismiss();
        });

        // Focusable popup six icon-widths wide, so a back press or an outside touch closes it.
        mPopupWindow = new PopupWindow(contentView, entranceWidth * 6, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // 设置窗口可触摸
        mPopupWindow.setTouchable(true);
        // 设置外部可点击
        mPopupWindow.setOutsideTouchable(true);
        // 关闭时隐藏遮罩
        mPopupWindow.setOnDismissListener(() -> mRlShade.setVisibility(View.GONE));
        // An empty bitmap drawable gives the window a transparent, non-null background.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The x offset shifts the popup left by five and a half icon widths. For a 40 px icon the
        // popup is 240 px wide and moves 220 px left, so its right edge ends 20 px past the icon's
        // left edge, which is the icon's horizontal center.
        mPopupWindow.showAsDropDown(mIvSelectEntrance, -(entranceWidth * 5 + (entranceWidth / 2)), 0);
        mRlShade.setVisibility(View.VISIBLE);
    }

    /**
     * The loopj handler is created on the main thread, so its callbacks run there and may update
     * the adapter directly.
     */
    private void getRoomDevices(int roomId, int housingType) {
        SmartHomeAPI.getRoomDevices(roomId, housingType, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtil.i("SmartHomeActivity.class->getRoomDevices()->onSuccess:" + response);
                // The body is parsed as a JSON object; the device array is read only when rstCode
                // is 1000.
                JSONObject resultJsonObject = JSONObject.parseObject(response);
                int rstCode = resultJsonObject.getIntValue("rstCode");
                if (rstCode == 1000) {
                    List<RoomDevicesBean> array = JSON.parseArray(resultJsonObject.getString("devices"), RoomDevicesBean.class);
                    mRoomDevicesAdapter.setNewData(array);
                }
            }

            // On HTTP failure, and on any other rstCode, the room devices panel stays as
            // clearAllData left it.
            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * 获取当前室内的温度，湿度，PM2.5数据
     */
    private void getAirBoxData() {
        // Runs the blocking client.execute on the single scheduler and emits only the first
        // environment entry of the first data item; a non-zero result becomes an error that
        // carries the gateway's message.
        Disposable disposable = Observable.create((ObservableEmitter<AirBoxBean.DataResponseBean.DataBean.EnvDataBean> emitter) -> {
            UiotClient client = ZGManager.getClient();
            AirBoxDataGetRequest request = new AirBoxDataGetRequest();
            request.setHostSn(AppConfig.mHouse.getGatewaySn());
            AirBoxDataResponse response = client.execute(request);

            int result = response.getResult();
            Log.i("leer", "getAirBoxData result:" + result);
            if (result == 0) {
                AirBoxBean airBoxBean = JSON.parseObject(response.getBody(), AirBoxBean.class);
                emitter.onNext(airBoxBean.getDataResponse().getData().get(0).getEnvData().get(0));
            } else {
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<AirBoxBean.DataResponseBean.DataBean.EnvDataBean>() {

                    @Override
                    public void onNext(AirBoxBean.DataResponseBean.DataBean.EnvDataBean envDataBean) {
                        // The value is one comma-separated string. For "23,45,7,12" the readout
                        // becomes "23℃" and the humidity label + "45%   " + the PM label + "12";
                        // the third field is not shown.
                        if (!TextUtil.isEmpty(envDataBean.getValue())) {
                            String[] data = envDataBean.getValue().split(",");
                            String temperature = data[0] + "℃";
                            String humidityAndPm = getString(R.string.humidity) + data[1] + "%   " + getString(R.string.pm) + data[3];
                            mTvTemperature.setText(temperature);
                            mTvHumidityAndPm.setText(humidityAndPm);
                        } else {
                            mTvTemperature.setText("--℃");
                            mTvHumidityAndPm.setText(String.format("%s--%%   %s--", getString(R.string.humidity), getString(R.string.pm)));
                        }
                    }

                    // Errors are dropped, so the last good reading stays on screen until the next
                    // successful poll.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * 获取所有場景
     */
    private void getZGSceneList() {
        // Runs on the same single scheduler as the other gateway calls, so these requests run one
        // at a time in the order they were subscribed.
        Disposable disposable = Observable.create((ObservableEmitter<List<ZGSceneListBean.DataResponseBean.SceneBean>> emitter) -> {
            UiotClient client = ZGManager.getClient();
            SceneListRequest request = new SceneListRequest();
            request.setHostSn(AppConfig.mHouse.getGatewaySn());
            SceneListResponse response = client.execute(request);

            int result = response.getResult();
            Log.i("leer", "getZGSceneList result:" + result);
            if (result == 0) {
                ZGSceneListBean sceneListBean = JSON.parseObject(response.getBody(), ZGSceneListBean.class);
                // Emits the scene list once; a non-zero result goes to onError, which is what puts
                // the screen into the offline state.
                emitter.onNext(sceneListBean.getDataResponse().getData());
            } else {
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ZGSceneListBean.DataResponseBean.SceneBean>>() {

                    @Override
                    public void onNext(List<ZGSceneListBean.DataResponseBean.SceneBean> sceneList) {
                        // A successful scene load is the only point that hides the loading view in
                        // this flow, and it also starts the device-list request.
                        mLoadingView.setVisibility(View.GONE);
                        getZGDevList();
                        mSceneModeAdapter.setNewData(sceneList);
                        // The listener captures this sceneList, so positions map to the scenes
                        // from the same response that filled the adapter.
                        mSceneModeAdapter.setOnItemClickListener((adapter, view, position) -> {
                            Log.i("leer", "onItemClick position:" + position);
                            executeScene(sceneList.get(position).getSceneId());
                        });

                        // Scene success is what counts as the gateway being back online,
                        // re-enabling the header buttons and hiding the tip.
                        mIsOffline = false;
                        mRlNoData.setVisibility(View.GONE);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failure clears everything, scenes included, shows the gateway-offline
                        // tip, and blocks the header buttons through mIsOffline.
                        clearAllData(false);
                        mLoadingView.setVisibility(View.GONE);
                        mRlNoData.setVisibility(View.VISIBLE);
                        mTvTip.setText(R.string.gateway_offline);
                        mIsOffline = true;
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * 获取燈，窗簾等設備列表
     */
    public void getZGDevList() {
        // Public because other code may refresh the panels; it is also called by the device loop,
        // by scene execution and by EventBus action 2.
        Disposable disposable = Observable.create((ObservableEmitter<List<ZGDevListBean.DataResponseBean.DevBean>> emitter) -> {
            UiotClient client = ZGManager.getClient();
            DevListRequest request = new DevListRequest();
            request.setHostSn(AppConfig.mHouse.getGatewaySn());
            DevListResponse response = client.execute(request);

            // The error code is read only for the log line; success is decided by result alone.
            String errorCode = response.getErrorCode();
            int result = response.getResult();
            Log.i("leer", "getZGDevList result:" + result + ",errorCode:" + errorCode);
            if (result == 0) {
                ZGDevListBean deviceListBean = JSON.parseObject(response.getBody(), ZGDevListBean.class);
                emitter.onNext(deviceListBean.getDataResponse().getData());
            } else {
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ZGDevListBean.DataResponseBean.DevBean>>() {

                    @Override
                    public void onNext(List<ZGDevListBean.DataResponseBean.DevBean> devList) {
                        // Each device refresh also re-reads the air box, so scene loads, device
                        // polls and scene executions all update the readout.
                        getAirBoxData();

                        // ZGUtil.getDevList picks the devices for a numeric code; codes 0, 1, 2,
                        // 3, 4, 6 and 8 feed the seven gateway panels, while the room devices
                        // panel is filled only by getRoomDevices.
                        List<ZGDevListBean.DataResponseBean.DevBean> lightList = ZGUtil.getDevList(0, devList);
                        List<ZGDevListBean.DataResponseBean.DevBean> curtainList = ZGUtil.getDevList(1, devList);
                        List<ZGDevListBean.DataResponseBean.DevBean> airConList = ZGUtil.getDevList(2, devList);
                        List<ZGDevListBean.DataResponseBean.DevBean> newWindList = ZGUtil.getDevList(3, devList);
                        List<ZGDevListBean.DataResponseBean.DevBean> floorHeatList = ZGUtil.getDevList(4, devList);
                        List<ZGDevListBean.DataResponseBean.DevBean> mediaList = ZGUtil.getDevList(6, devList);
                        List<ZGDevListBean.DataResponseBean.DevBean> airCleanList = ZGUtil.getDevList(8, devList);
                        mLightPanelAdapter.setNewData(lightList);
                        mCurtainPanelAdapter.setNewData(curtainList);
                        mAirConPanelAdapter.setNewData(airConList);
                        mNewWindPanelAdapter.setNewData(newWindList);
                        mFloorHeatPanelAdapter.setNewData(floorHeatList);
                        mMediaPanelAdapter.setNewData(mediaList);
                        mAirCleanPanelAdapter.setNewData(airCleanList);
                    }

                    // Errors are dropped, leaving the previous panel contents in place.
                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * 执行场景
     */
    private void executeScene(int sceneId) {
        // Emits twice: first the value 100 before the blocking call, then the call's own result,
        // so the UI can show progress while the scene runs.
        Disposable disposable = Observable.create((ObservableEmitter<Integer> emitter) -> {
            // 100 表示执行中
            emitter.onNext(100);
            int result = ZGManager.executeScene(sceneId);
            emitter.onNext(result);
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {

                    @Override
                    public void onNext(Integer result) {
                        Log.i("leer", "executeScene onClick result:" + result);
                        // Runs for each emission, so one scene execution refreshes the device list
                        // twice, once when it starts and once when the result arrives.
                        showLoadingView();
                        getZGDevList();

                        // A result of 0 shows success, 100 shows the in-progress spinner, and any
                        // other value shows failure; the last two states hide the view after one
                        // second.
                        if (result == 0) {
                            showLoadingSuccess();
                        } else if (result == 100) {
                            showLoading();
                        } else {
                            showLoadingFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposables.add(disposable);
    }

    /**
     * Clearing the click listener keeps taps on the overlay from triggering anything during
     * execution.
     */
    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        mLoadingView.setOnClickListener(null);
    }

    private void showLoading() {
        mLoadingView.setText(R.string.in_execution);
        mLoadingView.showLoading();
    }

    private void showLoadingSuccess() {
        mLoadingView.setText(R.string.execution_success);
        mLoadingView.showSuccess();
        // The Handler is created on the main thread, so the hide runs there about 1000 ms later,
        // even if another state was shown in between.
        new Handler().postDelayed(() -> mLoadingView.setVisibility(View.GONE), 1000);
    }

    private void showLoadingFail() {
        mLoadingView.setText(R.string.execution_fail);
        mLoadingView.showFail();
        new Handler().postDelayed(() -> mLoadingView.setVisibility(View.GONE), 1000);
    }

    /**
     * 约每分钟更新一次室内的温度，湿度，PM2.5数据
     */
    private class MyTimer extends AbsLoop {
        private int TTL = 0;

        @Override
        public void setup() {

        }

        @Override
        public void loop() {
            // The pre-increment makes the 61st call the first with TTL above 60; TTL then returns
            // to 0, so the next fetch is again 61 passes later.
            if (++TTL > 60) {
                Log.e("leer", "SmartHomeFragment loop.......TTL:" + TTL);
                TTL = 0;
                // Subscribing here only queues the request; its result still reaches the views on
                // the main thread through observeOn.
                getAirBoxData();
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void over() {

        }
    }

    /**
     * 约每30秒更新一次设备状态
     */
    private class MyDevStatusTime extends AbsLoop {
        private int TTL = 0;

        @Override
        public void setup() {

        }

        @Override
        public void loop() {
            if (++TTL > 30) {
                Log.e("leer", "SmartHomeFragment loop.......TTL:" + TTL);
                TTL = 0;
                // Because getZGDevList also fetches the air box, this loop refreshes the readout
                // about every 31 seconds as well.
                getZGDevList();
            }

            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }

        @Override
        public void over() {

        }
    }

    /**
     * Maps the three loading broadcasts onto the same loading-view helpers that executeScene uses,
     * so other screens can show execution progress here.
     */
    class LoadingStatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("HomeFragment.class->DataChangeReceiver");

            // Intents with no action are ignored, and so are actions other than the three
            // registered ones.
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {
                    case "ACTION_LOADING":
                        // Only the loading case makes the view visible; the success and fail cases
                        // change a view that is already showing and hide it one second later.
                        showLoadingView();
                        showLoading();
                        break;
                    case "ACTION_LOADING_SUCCESS":
                        showLoadingSuccess();
                        break;
                    case "ACTION_LOADING_FAIL":
                        showLoadingFail();
                        break;
                }
            }
        }
    }
}
