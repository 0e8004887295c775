/*
 * Shows the smart-home screen for the current house: a horizontal scene strip, a tabbed pager with
 * one device list per type, and a header with temperature, humidity and PM readings. Loading
 * starts in initStatus, which checks the network, the house and its gateway serial, restarts two
 * polling loops and then asks the gateway for scenes. A scene reply triggers the device-list
 * request, and a device reply triggers the air-box request. Gateway calls run through RxJava on
 * one shared background scheduler and deliver results on the main thread, and every subscription
 * is kept in mDisposables so the view can drop it. EventBus events and broadcasts also trigger
 * refreshes and drive the scene-execution overlay.
 */
package com.dd121.orange.ui.fragment;

import android.annotation.SuppressLint;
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
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.dd121.orange.ui.base.BaseFragment;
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
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * desc：智能家居界面
 */
public class SmartHomeFragment extends BaseFragment {

    /**
     * Device-status polling loop; it is non-null only while polling runs. initStatus replaces it,
     * and onPause or hiding the fragment shuts it down and clears it.
     */
    private MyDevStatusTime mDevStatusTime;

    /**
     * Maps three broadcast actions onto the loading overlay. Only "ACTION_LOADING" makes the
     * overlay visible first; the success and fail actions only change its text and icon, then hide
     * it after one second. The receiver is registered on the activity in initView and unregistered
     * in onDestroyView, so it listens only while the view exists.
     */
    class LoadingStatusChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("HomeFragment.class->DataChangeReceiver");
            // A missing intent or action would make the string switch throw, so it is dropped
            // here.
            if (intent == null || intent.getAction() == null) {
                return;
            }
            String action = intent.getAction();
            switch (action) {
                case "ACTION_LOADING":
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

    /**
     * Polls the gateway device list. Each loop() call adds one tick and sleeps one second, and the
     * refresh fires when the counter passes 30. So if loop() is called back to back, the list
     * reloads on the 31st call, about every 31 seconds.
     */
    private class MyDevStatusTime extends AbsLoop {

        private int TTL = 0;

        @Override
        public void setup() {

        }

        @Override
        public void loop() {
            // The counter restarts at 0 after each refresh, so the interval stays fixed and the
            // int cannot grow without bound.
            TTL++;
            if (TTL > 30) {
                Log.e("leer", "SmartHomeFragment loop.......TTL:" + TTL);
                TTL = 0;
                // This runs on the loop's own thread; getZGDevList only builds a subscription, and
                // the request and its result still go through the Rx schedulers.
                getZGDevList();
            }

            try {
                // The one-second sleep sets the tick length; without it the counter would pass 30
                // almost at once and requests would flood the gateway.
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
     * Air-box polling loop, with the same lifetime rules as mDevStatusTime.
     */
    private MyTimer mAirBoxTimer;

    /**
     * Reloads the air-box readings on the same tick scheme with a threshold of 60, so with
     * back-to-back loop() calls it refreshes on the 61st call, about once a minute. getZGDevList
     * also requests these readings whenever a device list arrives.
     */
    private class MyTimer extends AbsLoop {

        private int TTL = 0;

        @Override
        public void setup() {

        }

        @Override
        public void loop() {
            TTL++;
            if (TTL > 60) {
                Log.e("leer", "SmartHomeFragment loop.......TTL:" + TTL);
                TTL = 0;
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

    private LoadingStatusChangeReceiver mLoadingReceiver;

    @BindView(R.id.iv_zg_select_entrance)
    ImageView mIvSelectEntrance;

    @BindView(R.id.tv_zg_temperature)
    TextView mTvTemperature;
    @BindView(R.id.tv_zg_humidity_and_pm)
    TextView mTvHumidityAndPm;

    @BindView(R.id.rv_zg_scene)
    RecyclerView mRcvScene;
    @BindView(R.id.tl_zg_dev_type)
    TabLayout mTlZGDevType;
    @BindView(R.id.vp_zg_dev_panel)
    ViewPager mVpZGDevPanel;

    /**
     * Scene strip adapter. It is replaced wholesale by each scene reply and emptied only when the
     * header is cleared too.
     */
    private ZGSceneListAdapter mSceneModeAdapter;

    /**
     * One adapter per pager page. initView creates them in the same order as the pages, and
     * getZGDevList fills each one from the device type code passed to ZGUtil.getDevList.
     */
    private ZGLightPanelAdapter mLightPanelAdapter;
    private ZGCurtainPanelAdapter mCurtainPanelAdapter;
    private ZGAirConPanelAdapter mAirConPanelAdapter;
    private ZGNewWindPanelAdapter mNewWindPanelAdapter;
    private ZGFloorHeatPanelAdapter mFloorHeatPanelAdapter;
    private ZGMediaPanelAdapter mMediaPanelAdapter;
    private ZGAirCleanerPanelAdapter mAirCleanPanelAdapter;

    /**
     * Backs the last pager page. It is filled only by getRoomDevices, not by the gateway device
     * list.
     */
    private RoomDevicesAdapter mRoomDevicesAdapter;

    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    @BindView(R.id.tv_tip)
    TextView mTvTip;

    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    /**
     * Entrance popup. It is rebuilt on every click, and the item listener dismisses the current
     * instance.
     */
    private PopupWindow mPopupWindow;

    /**
     * Holds every gateway subscription. clear() in onDestroyView disposes them all, so no late
     * result touches views that ButterKnife bound to the old layout, and the container can still
     * take new subscriptions afterwards.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * EventBus registration is tied to the fragment instance, not to its view, so events keep
     * arriving while the view is torn down and rebuilt.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Log.e("leer", "onCreate register...");
        // The guard stops a double register, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            Log.e("leer", "onCreate register...22");
            EventBus.getDefault().register(this);
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_smarthome, container, false);
        // The @BindView fields are null until this bind, so initView and every later view access
        // depend on onCreateView having run first.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initView needs the bound views, so it must run after binding. It also calls initStatus,
        // and onResume calls it again right after; the timer restart in initStatus keeps this
        // second call from leaving duplicate loops running.
        initView();
    }

    @Override
    public void onDestroy() {
        Log.i("leer", "onDestroy unregister ");
        // This pairs with the register in onCreate, so the instance stops receiving events before
        // it is destroyed.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // The receiver and the requests belong to this view; a new view registers its own.
        mDisposables.clear();
        // This must match the registration made in initView for this view; unregistering a
        // receiver that is not registered throws.
        Objects.requireNonNull(getActivity()).unregisterReceiver(mLoadingReceiver);
        super.onDestroyView();
    }

    /**
     * Because the subscription is sticky, the last posted MessageEvent is delivered as soon as
     * onCreate registers. Action 1 or 3 reloads scenes, which then reloads devices. Action 2
     * reloads devices only. Any other action only logs.
     */
    @Subscribe(sticky = true)
    public void receiveEventBus(MessageEvent event) {
        // These calls read AppConfig.mHouse on the background thread, so they assume a house with
        // a gateway is already set.
        if (event.action == 1 || event.action == 3) {
            getZGSceneList();
        } else if (event.action == 2) {
            getZGDevList();
        }
        Log.e("leer", "SmartHomeFragment receiveEventBus event:" + event);
    }

    @OnClick({R.id.iv_zg_select_entrance, R.id.iv_house_hold_message})
    public void OnClick(View view) {
        // The entrance icon opens the popup menu, and the message icon opens the log list.
        switch (view.getId()) {
            case R.id.iv_zg_select_entrance:
                showPopupWindow();
                break;
            case R.id.iv_house_hold_message:
                UIHelper.showZGLogListActivity(getContext());
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // The no-data layer is reset first, so a tip from an earlier state disappears unless
        // initStatus shows it again.
        mLlNoData.setVisibility(View.GONE);
        initStatus();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Both loops are stopped and cleared on pause, so no polling runs while the screen is in
        // the background. initStatus starts fresh ones on resume.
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
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Showing and hiding a fragment does not call onPause or onResume, so this handler repeats
        // the same stop and restart steps for that case.
        if (hidden) {
            if (mAirBoxTimer != null) {
                mAirBoxTimer.shutdown();
                mAirBoxTimer = null;
            }
            if (mDevStatusTime != null) {
                mDevStatusTime.shutdown();
                mDevStatusTime = null;
            }
        } else {
            mLlNoData.setVisibility(View.GONE);
            initStatus();
        }
    }

    /**
     * Builds one RecyclerView page per device type from the same wrapper layout, hands the pages
     * to the pager and binds the tabs. It then registers the loading receiver and starts the first
     * load.
     */
    private void initView() {

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
        linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
        mRcvScene.setLayoutManager(linearLayoutManager);
        mSceneModeAdapter = new ZGSceneListAdapter();
        mRcvScene.setAdapter(mSceneModeAdapter);

        // 每个设备类型一页，每页是一个独立的列表
        @SuppressLint("InflateParams") View viewLight = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        // Each wrapper is inflated separately, so every page owns its own RecyclerView and adapter
        // even though they share a resource id.
        RecyclerView mRcvLight = viewLight.findViewById(R.id.rcv_smart_home);
        mRcvLight.setLayoutManager(new LinearLayoutManager(getContext()));
        mLightPanelAdapter = new ZGLightPanelAdapter();
        mRcvLight.setAdapter(mLightPanelAdapter);

        @SuppressLint("InflateParams") View viewCurtain = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvCurtain = viewCurtain.findViewById(R.id.rcv_smart_home);
        mRcvCurtain.setLayoutManager(new LinearLayoutManager(getContext()));
        mCurtainPanelAdapter = new ZGCurtainPanelAdapter();
        mRcvCurtain.setAdapter(mCurtainPanelAdapter);

        @SuppressLint("InflateParams") View viewAirCon = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvAirCon = viewAirCon.findViewById(R.id.rcv_smart_home);
        mRcvAirCon.setLayoutManager(new LinearLayoutManager(getContext()));
        mAirConPanelAdapter = new ZGAirConPanelAdapter();
        mRcvAirCon.setAdapter(mAirConPanelAdapter);

        @SuppressLint("InflateParams") View viewNewWind = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvNewWind = viewNewWind.findViewById(R.id.rcv_smart_home);
        mRcvNewWind.setLayoutManager(new LinearLayoutManager(getContext()));
        mNewWindPanelAdapter = new ZGNewWindPanelAdapter();
        mRcvNewWind.setAdapter(mNewWindPanelAdapter);

        @SuppressLint("InflateParams") View viewFloorHeat = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvFloorHeat = viewFloorHeat.findViewById(R.id.rcv_smart_home);
        mRcvFloorHeat.setLayoutManager(new LinearLayoutManager(getContext()));
        mFloorHeatPanelAdapter = new ZGFloorHeatPanelAdapter();
        mRcvFloorHeat.setAdapter(mFloorHeatPanelAdapter);

        @SuppressLint("InflateParams") View viewMedia = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvMedia = viewMedia.findViewById(R.id.rcv_smart_home);
        mRcvMedia.setLayoutManager(new LinearLayoutManager(getContext()));
        mMediaPanelAdapter = new ZGMediaPanelAdapter();
        mRcvMedia.setAdapter(mMediaPanelAdapter);

        @SuppressLint("InflateParams") View viewAirCleaner = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvAirCleaner = viewAirCleaner.findViewById(R.id.rcv_smart_home);
        mRcvAirCleaner.setLayoutManager(new LinearLayoutManager(getContext()));
        mAirCleanPanelAdapter = new ZGAirCleanerPanelAdapter();
        mRcvAirCleaner.setAdapter(mAirCleanPanelAdapter);

        @SuppressLint("InflateParams") View viewRoom = LayoutInflater.from(MyApplication.getContext()).inflate(R.layout.rcv_wrapper, null);
        RecyclerView mRcvRoom = viewRoom.findViewById(R.id.rcv_smart_home);
        mRcvRoom.setLayoutManager(new LinearLayoutManager(getContext()));
        mRoomDevicesAdapter = new RoomDevicesAdapter();
        mRcvRoom.setAdapter(mRoomDevicesAdapter);

        // Page order is light, curtain, air conditioner, new wind, floor heat, media, air cleaner,
        // room. The tab index follows this list, so any change here moves what each tab shows.
        List<View> views = new ArrayList<>();
        views.add(viewLight);
        views.add(viewCurtain);
        views.add(viewAirCon);
        views.add(viewNewWind);
        views.add(viewFloorHeat);
        views.add(viewMedia);
        views.add(viewAirCleaner);
        views.add(viewRoom);

        mVpZGDevPanel.setAdapter(new ZGDevPanelAdapter(views));
        mTlZGDevType.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_title_bar_color));
        // setupWithViewPager builds the tabs from the pager adapter, so the adapter must be set
        // first.
        mTlZGDevType.setupWithViewPager(mVpZGDevPanel);

        // 创建广播接收器实例
        IntentFilter filter = new IntentFilter();
        filter.addAction("ACTION_LOADING");
        filter.addAction("ACTION_LOADING_SUCCESS");
        filter.addAction("ACTION_LOADING_FAIL");
        mLoadingReceiver = new LoadingStatusChangeReceiver();
        // 注册广播
        Objects.requireNonNull(getActivity()).registerReceiver(mLoadingReceiver, filter);

        // The first load runs here, and onResume calls initStatus again later.
        initStatus();
    }

    /**
     * The checks run in order, and the first failing one shows its tip and stops. No network shows
     * the network tip. No house, or a house without a gateway serial, shows the gateway tip. Only
     * the missing-serial case also clears the panels and header, because earlier data may belong
     * to a different house. Past these checks, both loops restart and the data loads.
     */
    private void initStatus() {
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            mLlNoData.setVisibility(View.VISIBLE);
            mTvTip.setText(R.string.no_net_work);
            return;
        }
        if (AppConfig.mHouse == null) {
            mLlNoData.setVisibility(View.VISIBLE);
            // The listener is cleared so tapping the tip does nothing.
            mLlNoData.setOnClickListener(null);
            mTvTip.setText(R.string.no_gateway);
            return;
        }
        if (TextUtil.isEmpty(AppConfig.mHouse.getGatewaySn())) {
            mLlNoData.setVisibility(View.VISIBLE);
            mLlNoData.setOnClickListener(null);
            mTvTip.setText(R.string.no_gateway);
            clearAllData(false);

            mTvTemperature.setText("--℃");
            mTvHumidityAndPm.setText(String.format("%s--%%   %s--", getString(R.string.humidity), getString(R.string.pm)));
            return;
        }
        // Any running loop is shut down before a new one starts, so repeated calls from
        // onViewCreated, onResume and onHiddenChanged leave exactly one loop of each kind.
        if (mAirBoxTimer != null) {
            mAirBoxTimer.shutdown();
        }
        mAirBoxTimer = new MyTimer();
        mAirBoxTimer.start();
        if (mDevStatusTime != null) {
            mDevStatusTime.shutdown();
        }
        mDevStatusTime = new MyDevStatusTime();
        mDevStatusTime.start();

        // The device panels are emptied, but the header and scenes stay until fresh data replaces
        // them, so the header does not flash dashes on every resume.
        clearAllData(true);
        getZGSceneList();
        // The room page is loaded by REST here and is not refreshed by the polling loops.
        getRoomDevices(AppConfig.mHouse.getRoomId(), 4);
    }

    /**
     * With keepHeader false it also resets the temperature and humidity text and the scene strip.
     * With true it empties only the device pages.
     */
    private void clearAllData(boolean keepHeader) {
        if (!keepHeader) {
            mTvTemperature.setText("--℃");
            // The doubled %% becomes a literal percent sign, so the header reads as the humidity
            // label, "--%", three spaces, then the PM label and "--".
            mTvHumidityAndPm.setText(String.format("%s--%%   %s--", getString(R.string.humidity), getString(R.string.pm)));
            mSceneModeAdapter.setNewData(null);
        }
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
     * Inflates the entrance menu into a focusable popup as wide as five entrance icons and anchors
     * it under the icon. Item 0 opens device management and any other item opens scene management;
     * both then dismiss the popup.
     */
    public void showPopupWindow() {
        View contentView = Objects.requireNonNull(getActivity()).getLayoutInflater().inflate(R.layout.zg_select_entrance, null);

        final int width = mIvSelectEntrance.getWidth();

        ListView listView = contentView.findViewById(R.id.list);
        listView.setAdapter(new ZGSelectEntranceAdapter());
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                UIHelper.showZGDevManagerActivity(getActivity());
            } else {
                UIHelper.showZGSceneManagerActivity(getActivity());
            }
            mPopupWindow.dismiss();
        });

        // With focusable set to true, the popup takes key and touch focus, so back or an outside
        // tap dismisses it.
        mPopupWindow = new PopupWindow(contentView, width * 5, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // While the popup is open, the no-data layer is shown with empty text and hidden again on
        // dismiss. As a side effect, any tip it showed before the popup is cleared.
        mPopupWindow.setOnDismissListener(() -> mLlNoData.setVisibility(View.GONE));

        // 设置背景颜色,为了点击外部消失
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // The x offset moves the popup left by four and a half icon widths. For a 40 px icon, the
        // popup is 200 px wide and shifted 180 px, so its right edge lands at the icon's
        // horizontal center. The y offset of -3 lifts it slightly onto the icon.
        mPopupWindow.showAsDropDown(mIvSelectEntrance,-(width * 4 + width / 2), -3);
        mLlNoData.setVisibility(View.VISIBLE);
        mTvTip.setText("");
    }

    /**
     * Fetches the room's devices over HTTP and fills the last pager page. Only a reply whose
     * rstCode is 1000 is parsed, from the "devices" array. Any other code, and any failure, leaves
     * the page as it was, which initStatus has already emptied.
     */
    private void getRoomDevices(int roomId, int devType) {
        SmartHomeAPI.getRoomDevices(roomId, devType, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // The body is decoded with the platform default charset before JSON parsing.
                String str = new String(responseBody);
                LogUtil.i("SmartHomeFragment.class->getRoomDevices()->onSuccess:" + str);
                JSONObject jsonObject = JSONObject.parseObject(str);
                if (jsonObject.getIntValue("rstCode") == 1000) {
                    String devices = jsonObject.getString("devices");
                    LogUtil.i("SmartHomeFragment.class->getRoomDevices()->onSuccess:" + devices);

                    List<RoomDevicesBean> list = JSON.parseArray(devices, RoomDevicesBean.class);
                    mRoomDevicesAdapter.setNewData(list);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {

            }
        });
    }

    /**
     * Asks the gateway for air-box data and shows the first environment entry of the first data
     * item in the header. A non-zero result becomes an error, and the empty onError leaves the
     * header showing its previous values.
     */
    private void getAirBoxData() {
        Disposable disposable = Observable.create((ObservableOnSubscribe<AirBoxBean.DataResponseBean.DataBean.EnvDataBean>) emitter -> {
            UiotClient client = ZGManager.getClient();
            AirBoxDataGetRequest airBoxDataGetRequest = new AirBoxDataGetRequest();
            airBoxDataGetRequest.setHostSn(AppConfig.mHouse.getGatewaySn());
            AirBoxDataResponse response = client.execute(airBoxDataGetRequest);
            int result = response.getResult();
            Log.i("leer", "getAirBoxData result:" + result);
            if (result == 0) {
                AirBoxBean airBoxBean = JSON.parseObject(response.getBody(), AirBoxBean.class);
                AirBoxBean.DataResponseBean.DataBean dataBean = airBoxBean.getDataResponse().getData().get(0);
                AirBoxBean.DataResponseBean.DataBean.EnvDataBean envDataBean = dataBean.getEnvData().get(0);
                emitter.onNext(envDataBean);
            } else {
                // tryOnError does not throw if the subscription was already disposed, so a request
                // that finishes after onDestroyView is dropped quietly.
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<AirBoxBean.DataResponseBean.DataBean.EnvDataBean>() {
            @Override
            public void onNext(AirBoxBean.DataResponseBean.DataBean.EnvDataBean envDataBean) {
                if (!TextUtil.isEmpty(envDataBean.getValue())) {
                    // The value is a comma-separated list of which indexes 0, 1 and 3 are shown.
                    // For "23,45,7,12", the header shows "23℃" and the humidity label with "45%",
                    // three spaces, then the PM label with "12"; index 2 is not used.
                    String[] values = envDataBean.getValue().split(",");
                    String temperature = values[0] + "℃";
                    String humidityAndPm = getString(R.string.humidity) + values[1] + "%   " + getString(R.string.pm) + values[3];
                    mTvTemperature.setText(temperature);
                    mTvHumidityAndPm.setText(humidityAndPm);
                } else {
                    // An empty value resets the header to dashes instead of keeping stale numbers.
                    mTvTemperature.setText("--℃");
                    mTvHumidityAndPm.setText(String.format("%s--%%   %s--", getString(R.string.humidity), getString(R.string.pm)));
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Loads the gateway's scene list. On success it hides the loading overlay, fills the scene
     * strip and chains to the device list. On error it clears everything, header included, and
     * shows the gateway-offline tip, so this request alone decides whether the gateway counts as
     * reachable.
     */
    private void getZGSceneList() {
        Disposable disposable = Observable.create((ObservableOnSubscribe<List<ZGSceneListBean.DataResponseBean.SceneBean>>) emitter -> {
            UiotClient client = ZGManager.getClient();
            SceneListRequest sceneListRequest = new SceneListRequest();
            sceneListRequest.setHostSn(AppConfig.mHouse.getGatewaySn());
            SceneListResponse response = client.execute(sceneListRequest);
            int result = response.getResult();
            Log.i("leer", "getZGSceneList result:" + result);
            if (result == 0) {
                ZGSceneListBean zgSceneListBean = JSON.parseObject(response.getBody(), ZGSceneListBean.class);
                emitter.onNext(zgSceneListBean.getDataResponse().getData());
            } else {
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<List<ZGSceneListBean.DataResponseBean.SceneBean>>() {
            @Override
            public void onNext(List<ZGSceneListBean.DataResponseBean.SceneBean> sceneBeans) {
                mLoadingView.setVisibility(View.GONE);
                // This chain is what first loads the device pages after initStatus; after that,
                // the polling loop and events refresh them.
                getZGDevList();
                mSceneModeAdapter.setNewData(sceneBeans);
                // The listener captures this reply's list, so a tap at a position runs that
                // scene's id from the list currently shown.
                mSceneModeAdapter.setOnItemClickListener((adapter, view, position) -> {
                    Log.i("leer", "onItemClick position:" + position);
                    executeScene(sceneBeans.get(position).getSceneId());
                });
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
                clearAllData(false);
                mLoadingView.setVisibility(View.GONE);
                mLlNoData.setVisibility(View.VISIBLE);
                mTvTip.setText(R.string.gateway_offline);
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Loads the gateway's devices, splits them by type code into the seven type pages and asks for
     * fresh air-box data. It is public and also called from the polling thread and EventBus. On
     * error the pages keep their last data.
     */
    public void getZGDevList() {
        Disposable disposable = Observable.create((ObservableOnSubscribe<List<ZGDevListBean.DataResponseBean.DevBean>>) emitter -> {
            UiotClient client = ZGManager.getClient();
            DevListRequest devListRequest = new DevListRequest();
            devListRequest.setHostSn(AppConfig.mHouse.getGatewaySn());
            DevListResponse response = client.execute(devListRequest);
            String errorCode = response.getErrorCode();
            int result = response.getResult();
            Log.i("leer", "getZGDevList result:" + result + ",errorCode:" + errorCode);
            if (result == 0) {
                ZGDevListBean zgDevListBean = JSON.parseObject(response.getBody(), ZGDevListBean.class);
                emitter.onNext(zgDevListBean.getDataResponse().getData());
            } else {
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<List<ZGDevListBean.DataResponseBean.DevBean>>() {
            @Override
            public void onNext(List<ZGDevListBean.DataResponseBean.DevBean> devBeans) {
                // The air-box request is chained here, so it refreshes whenever devices do,
                // besides its own minute loop.
                getAirBoxData();
                // The type codes are 0, 1, 2, 3, 4, 6 and 8, and each list goes to the adapter of
                // the matching page. Codes 5 and 7, or any other code, appear on no page.
                List<ZGDevListBean.DataResponseBean.DevBean> lightList = ZGUtil.getDevList(0, devBeans);
                List<ZGDevListBean.DataResponseBean.DevBean> curtainsList = ZGUtil.getDevList(1, devBeans);
                List<ZGDevListBean.DataResponseBean.DevBean> airConList = ZGUtil.getDevList(2, devBeans);
                List<ZGDevListBean.DataResponseBean.DevBean> newWindList = ZGUtil.getDevList(3, devBeans);
                List<ZGDevListBean.DataResponseBean.DevBean> mediaList = ZGUtil.getDevList(6, devBeans);
                List<ZGDevListBean.DataResponseBean.DevBean> floorHeatList = ZGUtil.getDevList(4, devBeans);
                List<ZGDevListBean.DataResponseBean.DevBean> airCleanerList = ZGUtil.getDevList(8, devBeans);
                mLightPanelAdapter.setNewData(lightList);
                mCurtainPanelAdapter.setNewData(curtainsList);
                mAirConPanelAdapter.setNewData(airConList);
                mNewWindPanelAdapter.setNewData(newWindList);
                mFloorHeatPanelAdapter.setNewData(floorHeatList);
                mMediaPanelAdapter.setNewData(mediaList);
                mAirCleanPanelAdapter.setNewData(airCleanerList);
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        mDisposables.add(disposable);
    }

    /**
     * Runs a scene and reports progress through two values: 100 first, emitted before the call to
     * mark it as running, then the scene's result code. The observer shows the overlay each time,
     * so the user sees it running and then the outcome.
     */
    private void executeScene(int sceneId) {
        Disposable disposable = Observable.create((ObservableOnSubscribe<Integer>) emitter -> {
            // 100 表示执行中
            emitter.onNext(100);
            // This call blocks on the shared single thread, which delays any queued device or
            // scene refreshes until it returns.
            int res = ZGManager.executeScene(sceneId);
            emitter.onNext(res);
        }).subscribeOn(Schedulers.single()).observeOn(AndroidSchedulers.mainThread()).subscribeWith(new DisposableObserver<Integer>() {
            @Override
            public void onNext(Integer errorCode) {
                Log.i("leer", "executeScene onClick result:" + errorCode);
                showLoadingView();
                // The device list is refreshed on both emissions: once as the scene starts and
                // once after it finishes, so panels show states the scene changed.
                getZGDevList();
                // 0 shows success, 100 keeps the spinner, and any other code shows failure.
                // Success and failure hide the overlay after one second.
                if (errorCode == 0) {
                    showLoadingSuccess();
                } else if (errorCode == 100) {
                    showLoading();
                } else {
                    showLoadingFail();
                }
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onError(Throwable e) {
            }
        });
        mDisposables.add(disposable);
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        // Clearing the click listener means a tap on the overlay runs no handler.
        mLoadingView.setOnClickListener(null);
    }

    private void showLoading() {
        mLoadingView.setText(R.string.in_execution);
        mLoadingView.showLoading();
    }

    private void showLoadingSuccess() {
        mLoadingView.setText(R.string.execution_success);
        mLoadingView.showSuccess();
        // The Handler is created on the main thread here, because callers run there through
        // observeOn or broadcast delivery, so the delayed hide also runs on the main thread.
        new Handler().postDelayed(() -> mLoadingView.setVisibility(View.GONE), 1000);
    }

    private void showLoadingFail() {
        mLoadingView.setText(R.string.execution_fail);
        mLoadingView.showFail();
        new Handler().postDelayed(() -> mLoadingView.setVisibility(View.GONE), 1000);
    }
}
