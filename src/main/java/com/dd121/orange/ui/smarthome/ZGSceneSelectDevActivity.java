/*
 * Lets the user choose smart-home devices for a scene and returns the choices to the activity that
 * started it. onCreate reads earlier choices from the "dev_list" extra and builds seven tabbed
 * RecyclerView pages. getZGDevList then fetches the gateway's devices off the main thread and
 * passes them to showDevice, which splits them by category into the page adapters. Choices live in
 * tmpMap, keyed by a global index: the row position plus the sizes of the lists on the pages
 * before it. showDevice seeds that map and its click listeners edit it; tv_finish sends the map's
 * values back in the "check_list" extra with result code 2.
 */
package com.dd121.orange.ui.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.smarthome.adapter.ZGDevPanelAdapter;
import com.dd121.orange.ui.smarthome.bean.AddDevActionBean;
import com.dd121.orange.ui.smarthome.bean.AddSceneDeviceActionAdapter;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.ui.smarthome.utils.ZGUtil;
import com.google.android.material.tabs.TabLayout;
import com.lanrebex.iot.api.UiotClient;
import com.lanrebex.iot.api.request.device.DevListRequest;
import com.lanrebex.iot.api.response.device.DevListResponse;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds one adapter per device page plus tmpMap, which is the single record of what is picked; the
 * adapters' own selected flags are only kept in step with it for drawing.
 */
public class ZGSceneSelectDevActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tl_zg_dev_type)
    TabLayout mTlFurnitureType;
    @BindView(R.id.vp_zg_dev_panel)
    ViewPager mVpFurnitureControl;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;

    /**
     * Each RecyclerView lives in its own inflated page view and has its own LinearLayoutManager,
     * because one layout manager cannot be attached to two RecyclerViews.
     */
    private RecyclerView mLvLight;
    private RecyclerView mLvCurtain;
    private RecyclerView mLvAirConditioner;
    private RecyclerView mLvNewWind;
    private RecyclerView mLvFloorHeat;
    private RecyclerView mLvMedia;
    private RecyclerView mRcvAirCleaner;
    /**
     * Filled by showDevice; their getData() sizes, in light, curtain, air conditioner, new wind,
     * floor heat, media, air cleaner order, make up the tmpMap key offsets.
     */
    private AddSceneDeviceActionAdapter mLightAdapter;
    private AddSceneDeviceActionAdapter mCurtainAdapter;
    private AddSceneDeviceActionAdapter mAirConAdapter;
    private AddSceneDeviceActionAdapter mNewWindAdapter;
    private AddSceneDeviceActionAdapter mFloorHeatAdapter;
    private AddSceneDeviceActionAdapter mAirCleanerAdapter;
    private AddSceneDeviceActionAdapter mMediaAdapter;
    /**
     * Choices passed in by the caller; null when the extra is absent, in which case nothing starts
     * selected and the seeding loops in showDevice are skipped.
     */
    private List<AddDevActionBean> mSelectedDevList;
    /**
     * Maps a global row index to the picked bean. For example, with 3 light rows and 2 curtain
     * rows, curtain row 1 is stored under 3 + 1 = 4. A key is present only while its row is
     * selected.
     */
    private HashMap<Integer,AddDevActionBean > tmpMap = new HashMap<>();
    /**
     * Kept so onDestroy can cancel the fetch and stop its callbacks from touching views that are
     * gone.
     */
    private Disposable mDevListDisposable;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read before the fetch starts, because onNext compares each fetched device against this
        // list by uuid.
        mSelectedDevList = (List<AddDevActionBean>) getIntent().getSerializableExtra("dev_list");
        setContentView(R.layout.activity_zg_scene_select_dev);
        Log.i("leer","mSelectedDevList:"+mSelectedDevList);
        // Must run after setContentView so the @BindView fields can be found, and before initView,
        // which uses them.
        ButterKnife.bind(this);
        initView();
        mLoadingView.setVisibility(View.VISIBLE);
        // Passing a null listener still makes the overlay clickable, so it takes touches and
        // blocks the pages underneath until onNext or onError hides it.
        mLoadingView.setOnClickListener(null);
        mLoadingView.setText(R.string.loading);
        mLoadingView.showLoading();
        // The request runs asynchronously, and the loading overlay stays up until one of the
        // observer callbacks hides it.
        getZGDevList();
    }

    @Override
    protected void onDestroy() {
        // Null only if onCreate did not reach getZGDevList; disposing ends the subscription so no
        // onNext or onError runs after the activity is torn down.
        if (mDevListDisposable != null) {
            mDevListDisposable.dispose();
        }
        super.onDestroy();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        // Each page inflates the same wrapper layout and pulls out its RecyclerView; the six
        // blocks after this one repeat the same steps for the other device groups.
        View lightView = LayoutInflater.from(this).inflate(R.layout.rcv_wrapper, null);
        mLvLight = lightView.findViewById(R.id.rcv_smart_home);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mLvLight.setLayoutManager(linearLayoutManager);
        mLightAdapter = new AddSceneDeviceActionAdapter();
        mLvLight.setAdapter(mLightAdapter);
        View curtainView = LayoutInflater.from(this).inflate(R.layout.rcv_wrapper, null);
        mLvCurtain = curtainView.findViewById(R.id.rcv_smart_home);
        LinearLayoutManager curtainLinearLayoutManage = new LinearLayoutManager(this);
        mLvCurtain.setLayoutManager(curtainLinearLayoutManage);
        mCurtainAdapter = new AddSceneDeviceActionAdapter();
        mLvCurtain.setAdapter(mCurtainAdapter);
        View acView = LayoutInflater.from(this).inflate(R.layout.rcv_wrapper, null);
        mLvAirConditioner = acView.findViewById(R.id.rcv_smart_home);
        LinearLayoutManager acLinearLayoutManage = new LinearLayoutManager(this);
        mLvAirConditioner.setLayoutManager(acLinearLayoutManage);
        mAirConAdapter = new AddSceneDeviceActionAdapter();
        mLvAirConditioner.setAdapter(mAirConAdapter);

        View wind = LayoutInflater.from(this).inflate(R.layout.rcv_wrapper, null);
        mLvNewWind = wind.findViewById(R.id.rcv_smart_home);
        LinearLayoutManager windLayoutManage = new LinearLayoutManager(this);
        mLvNewWind.setLayoutManager(windLayoutManage);
        mNewWindAdapter = new AddSceneDeviceActionAdapter();
        mLvNewWind.setAdapter(mNewWindAdapter);

        View floorHeat = LayoutInflater.from(this).inflate(R.layout.rcv_wrapper, null);
        mLvFloorHeat = floorHeat.findViewById(R.id.rcv_smart_home);
        LinearLayoutManager floorLayoutManage = new LinearLayoutManager(this);
        mLvFloorHeat.setLayoutManager(floorLayoutManage);
        mFloorHeatAdapter = new AddSceneDeviceActionAdapter();
        mLvFloorHeat.setAdapter(mFloorHeatAdapter);

        View mediaView = LayoutInflater.from(this).inflate(R.layout.rcv_wrapper, null);
        mLvMedia = mediaView.findViewById(R.id.rcv_smart_home);
        LinearLayoutManager mediaLayoutManage = new LinearLayoutManager(this);
        mLvMedia.setLayoutManager(mediaLayoutManage);
        mMediaAdapter = new AddSceneDeviceActionAdapter();
        mLvMedia.setAdapter(mMediaAdapter);

        View airCleaner = LayoutInflater.from(this).inflate(R.layout.rcv_wrapper, null);
        mRcvAirCleaner = airCleaner.findViewById(R.id.rcv_smart_home);
        LinearLayoutManager airCleanerLayoutManage = new LinearLayoutManager(this);
        mRcvAirCleaner.setLayoutManager(airCleanerLayoutManage);
        mAirCleanerAdapter = new AddSceneDeviceActionAdapter();
        mRcvAirCleaner.setAdapter(mAirCleanerAdapter);

        // The order of this list sets the tab order, and it matches the order the adapters are
        // chained in for the tmpMap offsets.
        List<View> views = new ArrayList<>();
        views.add(lightView);
        views.add(curtainView);
        views.add(acView);
        views.add(wind);
        views.add(floorHeat);
        views.add(mediaView);
        views.add(airCleaner);
        ZGDevPanelAdapter adapter = new ZGDevPanelAdapter(views);
        mVpFurnitureControl.setAdapter(adapter);
        mTlFurnitureType.setSelectedTabIndicatorColor(getResources().getColor(R.color.main_title_bar_color));
        // Links the tabs to the pager so that choosing a tab changes the page and swiping a page
        // moves the tab.
        mTlFurnitureType.setupWithViewPager(mVpFurnitureControl);

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen without setting a result, so the caller
            // gets the default canceled result and its previous choices stay unchanged.
            case android.R.id.home:
                finish();
                return true;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @OnClick(R.id.tv_finish)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_finish:
                // The result is rebuilt from tmpMap alone, so only rows still selected when this
                // is tapped are returned; HashMap iteration sets their order, not the page order.
                List<AddDevActionBean> allSelectedDev = new ArrayList<>();
                Log.i("leer","OnClick all data:"+tmpMap);
                for (Integer key : tmpMap.keySet()) {
                    allSelectedDev.add(tmpMap.get(key));
                }
                Intent intent = new Intent(this, ZGEditSceneActivity.class);
                intent.putExtra("check_list", (Serializable) allSelectedDev);
                // The intent is delivered to whichever activity started this one for a result; the
                // caller checks for code 2 to tell this result apart.
                setResult(2, intent);
                finish();
                break;
            default:
                break;
        }
    }

    public void getZGDevList() {
        // Emits one device list or one error; onComplete is never signalled, so onNext is the only
        // success path.
        mDevListDisposable = Observable.create(new ObservableOnSubscribe<List<ZGDevListBean.DataResponseBean.DevBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ZGDevListBean.DataResponseBean.DevBean>> emitter) throws Exception {
                // Runs on RxJava's single shared background thread, so the blocking client.execute
                // call never holds up the UI thread.
                UiotClient client = ZGManager.getClient();
                //绑定场景中家居设备列表查询
                DevListRequest devListRequest = new DevListRequest();
                // The request is scoped to the gateway serial of the current house held in
                // AppConfig.
                devListRequest.setHostSn(AppConfig.mHouse.getGatewaySn());
                DevListResponse devListResponse = client.execute(devListRequest);
                // A result of 0 counts as success; any other value becomes an error carrying the
                // response's message, which leads to the toast in onError.
                if (devListResponse.getResult() == 0) {
                    // fastjson maps the raw response body into ZGDevListBean, and the device list
                    // is read from its dataResponse.data.
                    ZGDevListBean zgDevListBean = JSON.parseObject(devListResponse.getBody(), ZGDevListBean.class);
                    List<ZGDevListBean.DataResponseBean.DevBean> devBeans = zgDevListBean.getDataResponse().getData();
                    emitter.onNext(devBeans);
                } else {
                    // tryOnError is used because it does nothing once the observer is disposed,
                    // whereas onError would route the Throwable to the global RxJava handler.
                    emitter.tryOnError(new Throwable(devListResponse.getMsg()));
                }
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ZGDevListBean.DataResponseBean.DevBean>>() {
                    @Override
                    public void onNext(List<ZGDevListBean.DataResponseBean.DevBean> devBeans) {
                        Log.i("leer","onNext devBeans.size:"+devBeans.size());
                        // The overlay is hidden before the empty check, so an empty list leaves
                        // every page blank without showing an error.
                        mLoadingView.setVisibility(View.GONE);
                        if (devBeans.isEmpty()) {
                            return;
                        }
                        List<AddDevActionBean> addDevActionBeans = new ArrayList<>();
                        // Copies each server device into a row bean so it can carry the selection
                        // state, open state and link id that the scene editor needs.
                        for (ZGDevListBean.DataResponseBean.DevBean bean : devBeans) {
                            AddDevActionBean actionBean = new AddDevActionBean();
                            actionBean.setDevName(bean.getDevName());
                            actionBean.setCategory(bean.getCategory());
                            actionBean.setModel(bean.getModel());
                            actionBean.setChannel(bean.getChannel());
                            actionBean.setUuid(bean.getUuid());
                            actionBean.setVal(bean.getVal());
                            // A fetched device counts as already chosen when its uuid matches an
                            // entry passed in; its open state and link id are carried over, so
                            // re-opening the screen keeps earlier settings.
                            if (mSelectedDevList != null) {
                                for (AddDevActionBean actionBean1 : mSelectedDevList) {
                                    if (actionBean1.getUuid() == bean.getUuid()) {
                                        actionBean.setSelected(true);
                                        actionBean.setDevOpen(actionBean1.isDevOpen());
                                        actionBean.setLinkId(actionBean1.getLinkId());
                                    }
                                }
                            }
                            addDevActionBeans.add(actionBean);
                        }
                        // Called on the main thread, because observeOn moved the emission there.
                        showDevice(addDevActionBeans);
                    }

                    @Override
                    public void onError(Throwable e) {
                        mLoadingView.setVisibility(View.GONE);
                        MyApplication.showToast(R.string.get_device_list_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void showDevice(List<AddDevActionBean> addDevActionBeans) {
        // Each call filters the full list by one category code; codes 0 to 4, 8 and 6 fill the
        // seven pages, so a device whose code is not among these appears on no page.
        List<AddDevActionBean> lightBean = ZGUtil.getDevListByAddDev(0, addDevActionBeans);
        List<AddDevActionBean> curtainBean = ZGUtil.getDevListByAddDev(1, addDevActionBeans);
        List<AddDevActionBean> acBean = ZGUtil.getDevListByAddDev(2, addDevActionBeans);
        List<AddDevActionBean> newWindBean = ZGUtil.getDevListByAddDev(3, addDevActionBeans);
        List<AddDevActionBean> floorHeatBean = ZGUtil.getDevListByAddDev(4, addDevActionBeans);
        List<AddDevActionBean> airCleanerBean = ZGUtil.getDevListByAddDev(8, addDevActionBeans);
        List<AddDevActionBean> mediaBean = ZGUtil.getDevListByAddDev(6, addDevActionBeans);

        // Every setNewData must come before the next page's seeding loop, because that loop reads
        // this adapter's size to build its key offset.
        mLightAdapter.setNewData(lightBean);
        // Copies rows already flagged selected in onNext into tmpMap, so tv_finish returns them
        // even if the user never touches them.
        if (mSelectedDevList != null) {
            for (int i = 0; i < lightBean.size(); i++) {
                AddDevActionBean actionBean = mLightAdapter.getData().get(i);
                if (actionBean.isSelected()) {
                    tmpMap.put(i,actionBean);
                }
            }
        }

        // Handles taps on a row's child views; light rows use the position as the key directly
        // because the light page comes first and has no offset.
        mLightAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Null when the row is not selected, since tmpMap holds only selected rows.
            AddDevActionBean addDevActionBean = tmpMap.get(position);
            switch (view.getId()) {
                // Toggles the open state of the stored bean; this case relies on the row already
                // having an entry in tmpMap.
                case R.id.btn_turn:
                    addDevActionBean.setDevOpen(!addDevActionBean.isDevOpen());
                    mLightAdapter.notifyDataSetChanged();
                    break;
                // Works as a toggle: an existing entry is removed and its flags cleared, while a
                // missing one is added from the adapter row, starting closed.
                case R.id.iv_select:
                    if (addDevActionBean != null){
                        tmpMap.remove(position);
                        addDevActionBean.setDevOpen(false);
                        addDevActionBean.setSelected(false);
                    }else {
                        // The adapter takes the local position, which is the same as the key for
                        // the light page; the other pages subtract their offset here.
                        AddDevActionBean addDevActionBean1 = mLightAdapter.getItem(position);
                        addDevActionBean1.setDevOpen(false);
                        addDevActionBean1.setSelected(true);
                        tmpMap.put(position,addDevActionBean1);
                    }
                    // Redraws the whole list so the checkbox and switch show the updated flags on
                    // the shared bean object.
                    mLightAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });


        // Curtain keys start after all light rows. With 3 lights, curtain row 0 is stored under
        // key 3.
        mCurtainAdapter.setNewData(curtainBean);
        if (mSelectedDevList != null) {
            for (int i = 0; i < curtainBean.size(); i++) {
                AddDevActionBean actionBean = mCurtainAdapter.getData().get(i);
                if (actionBean.isSelected()) {
                    tmpMap.put(mLightAdapter.getData().size()+i,actionBean);
                }
            }
        }

        // The offset is read again on each tap, so it follows the current light adapter size
        // instead of a value saved earlier.
        mCurtainAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int lightSize = mLightAdapter.getData().size();
            // Turns the local row position into the global key; the local value is recovered later
            // as position - lightSize to read the adapter.
            position = lightSize+position;
            AddDevActionBean addDevActionBean = tmpMap.get(position);
            switch (view.getId()) {
                case R.id.btn_turn:
                    addDevActionBean.setDevOpen(!addDevActionBean.isDevOpen());
                    mCurtainAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv_select:
                    if (addDevActionBean != null){
                        tmpMap.remove(position);
                        addDevActionBean.setDevOpen(false);
                        addDevActionBean.setSelected(false);
                    }else {
                        AddDevActionBean addDevActionBean1 = mCurtainAdapter.getItem(position-lightSize);
                        addDevActionBean1.setDevOpen(false);
                        addDevActionBean1.setSelected(true);
                        tmpMap.put(position,addDevActionBean1);
                    }
                    mCurtainAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

        // Air conditioner keys start after the light and curtain rows. With 3 and 2, air
        // conditioner row 1 is key 6.
        mAirConAdapter.setNewData(acBean);
        if (mSelectedDevList != null) {
            for (int i = 0; i < acBean.size(); i++) {
                AddDevActionBean actionBean = mAirConAdapter.getData().get(i);
                if (actionBean.isSelected()) {
                    tmpMap.put(mLightAdapter.getData().size()+mCurtainAdapter.getData().size()+i,actionBean);
                }
            }
        }

        mAirConAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // The same offset as the seeding loop above; the two must stay in step or a tap would
            // read or write another row's entry.
            int total = mLightAdapter.getData().size()+ mCurtainAdapter.getData().size();
            position = total + position;
            AddDevActionBean addDevActionBean = tmpMap.get(position);
            switch (view.getId()) {
                case R.id.btn_turn:
                    addDevActionBean.setDevOpen(!addDevActionBean.isDevOpen());
                    mAirConAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv_select:
                    if (addDevActionBean != null){
                        tmpMap.remove(position);
                        addDevActionBean.setDevOpen(false);
                        addDevActionBean.setSelected(false);
                    }else {
                        AddDevActionBean addDevActionBean1 = mAirConAdapter.getItem(position-total);
                        addDevActionBean1.setDevOpen(false);
                        addDevActionBean1.setSelected(true);
                        tmpMap.put(position,addDevActionBean1);
                    }
                    mAirConAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

        // New wind keys are offset by the light, curtain and air conditioner sizes, following the
        // same key scheme.
        mNewWindAdapter.setNewData(newWindBean);
        if (mSelectedDevList != null) {
            for (int i = 0; i < newWindBean.size(); i++) {
                AddDevActionBean actionBean = mNewWindAdapter.getData().get(i);
                if (actionBean.isSelected()) {
                    tmpMap.put(mLightAdapter.getData().size()+mCurtainAdapter.getData().size()+ mAirConAdapter.getData().size()+i,actionBean);
                }
            }
        }

        mNewWindAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Adds the first three page sizes. Changing the page order means updating this sum,
            // its seeding counterpart and every later page.
            int total = mLightAdapter.getData().size()+ mCurtainAdapter.getData().size()+mAirConAdapter.getData().size();
            position = total + position;
            AddDevActionBean addDevActionBean = tmpMap.get(position);
            switch (view.getId()) {
                case R.id.btn_turn:
                    addDevActionBean.setDevOpen(!addDevActionBean.isDevOpen());
                    mNewWindAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv_select:
                    if (addDevActionBean != null){
                        tmpMap.remove(position);
                        addDevActionBean.setDevOpen(false);
                        addDevActionBean.setSelected(false);
                    }else {
                        AddDevActionBean addDevActionBean1 = mNewWindAdapter.getItem(position-total);
                        addDevActionBean1.setDevOpen(false);
                        addDevActionBean1.setSelected(true);
                        tmpMap.put(position,addDevActionBean1);
                    }

                    mNewWindAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

        // Floor heat keys are offset by the sizes of the four pages before it in the chain.
        mFloorHeatAdapter.setNewData(floorHeatBean);
        if (mSelectedDevList != null) {
            for (int i = 0; i < floorHeatBean.size(); i++) {
                AddDevActionBean actionBean = mFloorHeatAdapter.getData().get(i);
                if (actionBean.isSelected()) {
                    tmpMap.put(mLightAdapter.getData().size()+mCurtainAdapter.getData().size()+mAirConAdapter.getData().size()+
                            mNewWindAdapter.getData().size()+i,actionBean);
                }
            }
        }

        // The offset covers four adapters and must match the floor heat seeding loop just above.
        mFloorHeatAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int total = mLightAdapter.getData().size()+ mCurtainAdapter.getData().size()+
                    mAirConAdapter.getData().size()+ mNewWindAdapter.getData().size();
            position = total + position;
            AddDevActionBean addDevActionBean = tmpMap.get(position);
            switch (view.getId()) {
                case R.id.btn_turn:
                    addDevActionBean.setDevOpen(!addDevActionBean.isDevOpen());
                    mFloorHeatAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv_select:
                    if (addDevActionBean != null){
                        tmpMap.remove(position);
                        addDevActionBean.setDevOpen(false);
                        addDevActionBean.setSelected(false);
                    }else {
                        AddDevActionBean addDevActionBean1 = mFloorHeatAdapter.getItem(position-total);
                        addDevActionBean1.setDevOpen(false);
                        addDevActionBean1.setSelected(true);
                        tmpMap.put(position,addDevActionBean1);
                    }
                    mFloorHeatAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

        // Media keys are offset by the five pages before it; the air cleaner page is not included
        // because it comes after media in the key chain.
        mMediaAdapter.setNewData(mediaBean);
        if (mSelectedDevList != null){
            for (int i = 0; i < mediaBean.size(); i++) {
                AddDevActionBean actionBean = mMediaAdapter.getData().get(i);
                if (actionBean.isSelected()) {
                    tmpMap.put(mLightAdapter.getData().size()+mCurtainAdapter.getData().size()+mAirConAdapter.getData().size()+
                            mNewWindAdapter.getData().size()+mFloorHeatAdapter.getData().size()+i,actionBean);
                }
            }
        }

        // Adds five sizes, excluding the air cleaner adapter, which comes last in the key order.
        mMediaAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            int total = mLightAdapter.getData().size()+ mCurtainAdapter.getData().size()+
                    mAirConAdapter.getData().size()+ mNewWindAdapter.getData().size()+
                    mFloorHeatAdapter.getData().size();
            position = total + position;
            AddDevActionBean addDevActionBean = tmpMap.get(position);
            switch (view.getId()) {
                case R.id.btn_turn:
                    addDevActionBean.setDevOpen(!addDevActionBean.isDevOpen());
                    mMediaAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv_select:
                    if (addDevActionBean != null){
                        tmpMap.remove(position);
                        addDevActionBean.setDevOpen(false);
                        addDevActionBean.setSelected(false);
                    }else {
                        AddDevActionBean addDevActionBean1 = mMediaAdapter.getItem(position-total);
                        addDevActionBean1.setDevOpen(false);
                        addDevActionBean1.setSelected(true);
                        tmpMap.put(position,addDevActionBean1);
                    }
                    mMediaAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

        // Air cleaner comes last in the key chain, so its keys are offset by all six other pages,
        // although category code 8 is filtered before media's code 6.
        mAirCleanerAdapter.setNewData(airCleanerBean);
        if (mSelectedDevList != null){
            for (int i = 0; i < airCleanerBean.size(); i++) {
                AddDevActionBean actionBean = mAirCleanerAdapter.getData().get(i);
                if (actionBean.isSelected()) {
                    // For example, with page sizes 3, 2, 1, 0, 2 and 4, air cleaner row 0 is
                    // stored under key 12.
                    tmpMap.put(mLightAdapter.getData().size()+mCurtainAdapter.getData().size()+mAirConAdapter.getData().size()+
                            mNewWindAdapter.getData().size()+mFloorHeatAdapter.getData().size()+mMediaAdapter.getData().size()+i,actionBean);
                }
            }

        }

        mAirCleanerAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            // Sums all six earlier pages; this total plus the local position gives the largest
            // keys in tmpMap.
            int total = mLightAdapter.getData().size()+ mCurtainAdapter.getData().size()+
                    mAirConAdapter.getData().size()+ mNewWindAdapter.getData().size()+
                    mFloorHeatAdapter.getData().size()+mMediaAdapter.getData().size();
            // The local position is recovered below as position - total when a new row is added to
            // the map.
            position = total + position;
            AddDevActionBean addDevActionBean = tmpMap.get(position);
            switch (view.getId()) {
                case R.id.btn_turn:
                    addDevActionBean.setDevOpen(!addDevActionBean.isDevOpen());
                    mAirCleanerAdapter.notifyDataSetChanged();
                    break;
                case R.id.iv_select:
                    if (addDevActionBean != null){
                        tmpMap.remove(position);
                        addDevActionBean.setDevOpen(false);
                        addDevActionBean.setSelected(false);
                    }else {
                        AddDevActionBean addDevActionBean1 = mAirCleanerAdapter.getItem(position-total);
                        addDevActionBean1.setDevOpen(false);
                        addDevActionBean1.setSelected(true);
                        tmpMap.put(position,addDevActionBean1);
                    }
                    mAirCleanerAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
            }
        });

    }
}
