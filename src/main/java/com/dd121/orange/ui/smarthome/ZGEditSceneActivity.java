/*
 * Creates a new scene or edits an existing one. The user sets a scene name, an icon index and a
 * list of device actions, and the screen sends them to the gateway through ZGManager. When the
 * screen is launched with a "scene_bean" extra, it first loads the gateway's device list and then
 * the scene's stored actions, matching them by uuid. This fills both the working list and a
 * snapshot of the original. Without the extra, the screen starts empty and save creates a new
 * scene. The icon and device pickers report back through onActivityResult with request codes 1 and
 * 2. Every remote call runs on Schedulers.single() and is observed on the main thread, and a
 * successful call finishes the screen.
 */
package com.dd121.orange.ui.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.smarthome.adapter.ZGAddSceneAdapter;
import com.dd121.orange.ui.smarthome.bean.AddDevActionBean;
import com.dd121.orange.ui.smarthome.bean.MessageEvent;
import com.dd121.orange.ui.smarthome.bean.SceneInfoWrapper;
import com.dd121.orange.ui.smarthome.bean.ZGDevListBean;
import com.dd121.orange.ui.smarthome.bean.ZGSceneListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.lanrebex.iot.api.UiotClient;
import com.lanrebex.iot.api.exception.ApiException;
import com.lanrebex.iot.api.pojo.DeviceOrder;
import com.lanrebex.iot.api.request.device.DevListRequest;
import com.lanrebex.iot.api.request.scene.SceneGetRequest;
import com.lanrebex.iot.api.response.device.DevListResponse;
import com.lanrebex.iot.api.response.scene.SceneGetResponse;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Whether mSceneBean is null decides between add mode and edit mode in onCreate, onResume and the
 * save branch.
 */
public class ZGEditSceneActivity extends BaseActivity {
  @BindView(R.id.tl_head) Toolbar mTlHead;
  @BindView(R.id.et_zg_dev_name) EditText mEtSceneName;
  @BindView(R.id.iv_zg_scene_icon) ImageView mIvSceneIcon;
  @BindView(R.id.lv_device_and_status) RecyclerView mRcvDevList;
  @BindView(R.id.tv_function_name) TextView mTvFunName;
  @BindView(R.id.loadingView) LoadingView mLoadingView;

  /**
   * Current icon index; it starts at 0 for a new scene, goes to the icon picker as "position" and
   * is replaced by the index the picker returns.
   */
  private int mIconId = 0;
  /**
   * Working list of device actions shown by the adapter; it is replaced by reference when the
   * device picker returns and is cleared and refilled when the scene info loads.
   */
  private List<AddDevActionBean> mSelectedDevList = new ArrayList<>();
  private ZGAddSceneAdapter mAdapter;
  private ZGSceneListBean.DataResponseBean.SceneBean mSceneBean;
  /**
   * mRawSceneName, mRawIconId and mRawDev hold the scene as loaded, so save can tell what changed;
   * mRawDev stays null until the scene info arrives.
   */
  private String mRawSceneName;
  private int mRawIconId;
  private List<AddDevActionBean> mRawDev;
  private final CompositeDisposable mDisposables = new CompositeDisposable();

  @Override protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Read before the layout is set; it is null when the screen is opened to add a scene.
    mSceneBean = getIntent().getParcelableExtra("scene_bean");
    setContentView(R.layout.activity_zg_edit_scene);
    ButterKnife.bind(this);
    initView();
    Log.i("leer", "mSceneBean:" + mSceneBean + ",mIconId:" + mIconId);
    if (mSceneBean != null) {
      mRawSceneName = mSceneBean.getSceneName();
      // The chained assignment makes the snapshot and the current icon equal, so an untouched icon
      // counts as unchanged on save.
      mRawIconId = mIconId = mSceneBean.getIconSign();
      Log.e("leer", "从编辑场景进来...mIconId:" + mIconId);
      // The overlay covers the form while the device list and then the scene info load; the
      // onError handlers of both loads hide it, and so does a completed scene info load.
      mLoadingView.setVisibility(View.VISIBLE);
      mLoadingView.setOnClickListener(null);
      mLoadingView.setText(R.string.loading);
      mLoadingView.showLoading();
      getZGDevList();
    }
  }

  @Override protected void onDestroy() {
    mDisposables.clear();
    super.onDestroy();
  }

  @Override protected void onResume() {
    super.onResume();
    // Only edit mode sets the heading text here; in add mode the heading keeps whatever the layout
    // gives it.
    if (mSceneBean != null) {
      mTvFunName.setText("编辑场景");
    }
  }

  /**
   * The toolbar gets an up arrow and an empty title, so mTvFunName carries the visible heading;
   * the adapter starts empty and gets data only through setNewData.
   */
  private void initView() {
    setSupportActionBar(mTlHead);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("");
    }
    mRcvDevList.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new ZGAddSceneAdapter();
    mRcvDevList.setAdapter(mAdapter);
  }

  /**
   * Routes three clicks: opening the device picker, opening the icon picker, and saving.
   */
  @OnClick({ R.id.tv_save_scene, R.id.iv_zg_scene_icon, R.id.iv_device_setting })
  public void OnClick(View view) {
    switch (view.getId()) {
      case R.id.iv_device_setting:
        Intent intent1 = new Intent(this, ZGSceneSelectDevActivity.class);
        Log.i("leer", "start select device action:" + mSelectedDevList);
        // The current selection goes along so the picker can start from it; the cast relies on the
        // list being serializable, which the initial ArrayList is.
        intent1.putExtra("dev_list", (Serializable) mSelectedDevList);
        startActivityForResult(intent1, 2);
        break;
      case R.id.iv_zg_scene_icon:
        Intent intent = new Intent(this, ZGSceneSelectIconActivity.class);
        // The current index goes along so the picker can mark it; the result returns under request
        // code 1.
        intent.putExtra("position", mIconId);
        startActivityForResult(intent, 1);
        break;
      case R.id.tv_save_scene:
        // The name is trimmed first, so a name of only spaces is rejected like an empty one.
        String sceneName = mEtSceneName.getText().toString().trim();
        if (TextUtil.isEmpty(sceneName)) {
          MyApplication.showToast(R.string.input_scene_name);
          return;
        } else if (mSelectedDevList.isEmpty()) {
          MyApplication.showToast(R.string.please_add_device);
          return;
        }
        if (mSceneBean != null) {
          Log.i("leer", "mSelectedDevList:"
              + mSelectedDevList
              + "mRawSceneName:"
              + mRawSceneName
              + ",sceneName:"
              + sceneName
              + ",mRawIconId:"
              + mRawIconId
              + ",mIconId:"
              + mIconId
              + ",mRawDev:"
              + mRawDev);
          // The static flag on the manager screen is set before any request starts, even when
          // nothing below finds a change.
          ZGSceneManagerActivity.mHadEdit = true;
          // Each kind of change is sent with its own request: a new name, a new icon and device
          // changes are all sent in the same save.
          if (!TextUtils.equals(mRawSceneName, sceneName)) {
            editSceneName(String.valueOf(mSceneBean.getSceneId()), sceneName);
          }
          if (mRawIconId != mIconId) {
            editSceneIcon(String.valueOf(mSceneBean.getSceneId()), String.valueOf(mIconId));
          }
          if (mRawDev != null) {
            // Three-way diff of the loaded actions against the current ones, matched by getUuid().
            // Example: old {A, B} and new {B', C}, where B' has B's uuid but a different open
            // state, give edit [B'], add [C] and delete [A].
            List<AddDevActionBean> needEditData = new ArrayList<>();
            List<AddDevActionBean> needAddData = new ArrayList<>();
            List<AddDevActionBean> needDelData = new ArrayList<>();
            // An action counts as edited when the same uuid is in both lists with a different open
            // state; the new bean is kept so its state is the one sent.
            for (AddDevActionBean devBeanO : mRawDev) {
              for (AddDevActionBean devBeanN : mSelectedDevList) {
                if (devBeanO.getUuid() == devBeanN.getUuid()) {
                  boolean oldDevOpen = devBeanO.isDevOpen();
                  boolean newDevOpen = devBeanN.isDevOpen();
                  Log.i("leer", "oldDevOpen:" + oldDevOpen + ",newDevOpen:" + newDevOpen);
                  if (oldDevOpen != newDevOpen) {
                    needEditData.add(devBeanN);
                  }
                }
              }
            }
            // An action counts as added when its uuid has no match among the loaded actions.
            for (AddDevActionBean newData : mSelectedDevList) {
              boolean flag = false;
              for (AddDevActionBean oldData : mRawDev) {
                if (oldData.getUuid() == newData.getUuid()) {
                  flag = true;
                }
              }
              if (!flag) {
                needAddData.add(newData);
              }
            }
            // An action counts as deleted when a loaded uuid is gone from the current list; the
            // old bean is kept because its linkId names the stored action.
            for (AddDevActionBean oldData : mRawDev) {
              boolean flag = false;
              for (AddDevActionBean newData : mSelectedDevList) {
                if (oldData.getUuid() == newData.getUuid()) {
                  flag = true;
                }
              }
              if (!flag) {
                needDelData.add(oldData);
              }
            }
            Log.i("leer", "needEditData:"
                + needEditData.size()
                + ",needAddData:"
                + needAddData.size()
                + ",needDelData:"
                + needDelData.size());
            // The edit, add and delete requests below start independently, and the success of any
            // one of them calls finish(), so the screen closes on whichever succeeds first.
            if (!needEditData.isEmpty()) {
              ArrayList<DeviceOrder> editOrderList = new ArrayList<>();
              for (int i = 0; i < needEditData.size(); i++) {
                AddDevActionBean devBean = needEditData.get(i);
                DeviceOrder deviceOrder = new DeviceOrder();
                deviceOrder.setUuid(String.valueOf(devBean.getUuid()));
                deviceOrder.setCategory(devBean.getCategory());
                deviceOrder.setModel(devBean.getModel());
                deviceOrder.setChannel(devBean.getChannel());
                // An open device is sent as "1" and a closed one as "-1"; the sort value is the
                // 1-based position within this batch, not within the whole scene.
                deviceOrder.setVal(devBean.isDevOpen() ? "1" : "-1");
                deviceOrder.setSort(String.valueOf(i + 1));
                // Edit orders carry the stored linkId so the gateway knows which existing action
                // to change.
                deviceOrder.setLinkId(String.valueOf(devBean.getLinkId()));
                editOrderList.add(deviceOrder);
                Log.e("leer", "devBean.getLinkId():" + devBean.getLinkId());
              }
              Log.e("leer", "editSceneDevAction start action scene editOrderList:" + editOrderList);
              editSceneDevAction(String.valueOf(mSceneBean.getSceneId()), editOrderList);
            }
            if (!needAddData.isEmpty()) {
              // Add orders carry no linkId because these actions are not stored yet.
              ArrayList<DeviceOrder> addOrderList = new ArrayList<>();
              for (int i = 0; i < needAddData.size(); i++) {
                AddDevActionBean devBean = needAddData.get(i);
                DeviceOrder deviceOrder = new DeviceOrder();
                deviceOrder.setUuid(String.valueOf(devBean.getUuid()));
                deviceOrder.setCategory(devBean.getCategory());
                deviceOrder.setModel(devBean.getModel());
                deviceOrder.setChannel(devBean.getChannel());
                deviceOrder.setVal(devBean.isDevOpen() ? "1" : "-1");
                deviceOrder.setSort(String.valueOf(i + 1));
                addOrderList.add(deviceOrder);
                Log.e("leer", "needAddData deviceOrder.getVal():" + deviceOrder.getVal());
              }
              Log.e("leer", "addSceneDevAction start action scene needAddData:" + needAddData);
              addSceneDevAction(String.valueOf(mSceneBean.getSceneId()), addOrderList);
            }
            if (!needDelData.isEmpty()) {
              // Deletion takes one request per removed action, each identified by the scene id and
              // the linkId.
              for (int i = 0; i < needDelData.size(); i++) {
                int linkId = needDelData.get(i).getLinkId();
                Log.e("leer", "delSceneDevAction start linkId：" + linkId + "， needDelData:" + needDelData);
                delSceneDevAction(String.valueOf(mSceneBean.getSceneId()), String.valueOf(linkId));
              }
            }
          } else {
            MyApplication.showToast(R.string.get_scene_detail_fail);
          }
        } else {
          //添加
          ArrayList<DeviceOrder> actions = new ArrayList<>();
          // Add mode sends every selected action, including the device name, sorted 1..n in list
          // order.
          for (int i = 0; i < mSelectedDevList.size(); i++) {
            AddDevActionBean devBean = mSelectedDevList.get(i);
            DeviceOrder deviceOrder = new DeviceOrder();
            deviceOrder.setUuid(String.valueOf(devBean.getUuid()));
            deviceOrder.setDevName(devBean.getDevName());
            deviceOrder.setCategory(devBean.getCategory());
            deviceOrder.setModel(devBean.getModel());
            deviceOrder.setChannel(devBean.getChannel());
            deviceOrder.setVal(devBean.isDevOpen() ? "1" : "-1");
            deviceOrder.setSort(String.valueOf(i + 1));
            actions.add(deviceOrder);
          }
          Log.e("leer", "addScene start action scene mSelectedDevList:" + mSelectedDevList);
          addScene(sceneName, mIconId, actions);
        }
        break;
    }
  }

  /**
   * Results are read only when an intent comes back, so a picker closed without one leaves the
   * state unchanged; resultCode is not checked.
   */
  @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    if (data != null) {
      switch (requestCode) {
        case 1:
          // If the extra is missing, the index falls back to 0.
          mIconId = data.getIntExtra("position", 0);
          mIvSceneIcon.setBackgroundResource(ProcessType.getHouseholdSceneIcon(mIconId));
          break;
        case 2:
          // The old list is emptied, then the field points at the list returned under
          // "check_list", and the adapter is given that list.
          mSelectedDevList.clear();
          mSelectedDevList = (List<AddDevActionBean>) data.getSerializableExtra("check_list");
          Log.e("leer", "onActivityResult:" + mSelectedDevList.size());
          mAdapter.setNewData(mSelectedDevList);
          break;
      }
    }
    super.onActivityResult(requestCode, resultCode, data);
  }

  @Override public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes the screen without saving.
    if (item.getItemId() == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }

  /**
   * Emits 100 first as a started marker, so the main-thread observer shows the saving overlay, and
   * then the real result from ZGManager. Example: emissions 100 then 0 show the overlay, then the
   * success toast, the event and finish(); 100 then any other number show the fail toast.
   */
  private void addScene(String sceneName, int iconId, ArrayList<DeviceOrder> actions) {
    Observable.<Integer>create(emitter -> {
      emitter.onNext(100);
      int result = ZGManager.addScene(sceneName, iconId, actions);
      emitter.onNext(result);
      emitter.onComplete();
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Integer>() {
          @Override public void onNext(Integer result) {
            Log.i("leer", "onClick result:" + result);
            if (result == 0) {
              mLoadingView.setVisibility(View.GONE);
              MyApplication.showToast(R.string.save_success);
              // Posted as sticky, so a subscriber that registers after this screen closes still
              // receives MessageEvent(3).
              EventBus.getDefault().postSticky(new MessageEvent(3));
              finish();
            } else if (result == 100) {
              showLoading();
            } else {
              mLoadingView.setVisibility(View.GONE);
              MyApplication.showToast(R.string.save_fail);
            }
          }

          // A thrown exception in the emitter arrives here, hides the overlay and shows the fail
          // toast.
          @Override public void onError(Throwable e) {
            mLoadingView.setVisibility(View.GONE);
            MyApplication.showToast(R.string.save_fail);
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Same two-step emission as addScene: a result of 0 posts the sticky event and finishes, the 100
   * marker is skipped, and any other result or an error shows the fail toast.
   */
  private void editSceneName(String sceneId, String sceneName) {
    Observable.<Integer>create(emitter -> {
      emitter.onNext(100);
      int result = ZGManager.editSceneName(sceneId, sceneName);
      emitter.onNext(result);
      emitter.onComplete();
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Integer>() {
          @Override public void onNext(Integer result) {
            Log.i("leer", "editSceneName onClick result:" + result);
            if (result == 0) {
              EventBus.getDefault().postSticky(new MessageEvent(3));
              finish();
            } else if (result != 100) {
              MyApplication.showToast(R.string.save_fail);
            }
          }

          @Override public void onError(Throwable e) {
            MyApplication.showToast(R.string.save_fail);
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Sends the new icon index as a string and handles the result like editSceneName: success posts
   * the sticky event and finishes, and anything else shows the fail toast.
   */
  private void editSceneIcon(String sceneId, String iconId) {
    Observable.<Integer>create(emitter -> {
      emitter.onNext(100);
      int result = ZGManager.editSceneIcon(sceneId, iconId);
      emitter.onNext(result);
      emitter.onComplete();
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Integer>() {
          @Override public void onNext(Integer result) {
            Log.i("leer", "editSceneIcon onClick result:" + result);
            if (result == 0) {
              EventBus.getDefault().postSticky(new MessageEvent(3));
              finish();
            } else if (result != 100) {
              MyApplication.showToast(R.string.save_fail);
            }
          }

          @Override public void onError(Throwable e) {
            MyApplication.showToast(R.string.save_fail);
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Adds new device actions to the stored scene, with the same result handling as editSceneName.
   */
  private void addSceneDevAction(String sceneId, ArrayList<DeviceOrder> actions) {
    Observable.<Integer>create(emitter -> {
      emitter.onNext(100);
      int result = ZGManager.addSceneDevAction(sceneId, actions);
      emitter.onNext(result);
      emitter.onComplete();
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Integer>() {
          @Override public void onNext(Integer result) {
            Log.i("leer", "addSceneDevAction onClick result:" + result);
            if (result == 0) {
              EventBus.getDefault().postSticky(new MessageEvent(3));
              finish();
            } else if (result != 100) {
              MyApplication.showToast(R.string.save_fail);
            }
          }

          @Override public void onError(Throwable e) {
            MyApplication.showToast(R.string.save_fail);
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Removes one stored action by linkId. When several deletes run, the first success finishes the
   * screen.
   */
  private void delSceneDevAction(String sceneId, String linkId) {
    Observable.<Integer>create(emitter -> {
      emitter.onNext(100);
      int result = ZGManager.delSceneDevAction(sceneId, linkId);
      emitter.onNext(result);
      emitter.onComplete();
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Integer>() {
          @Override public void onNext(Integer result) {
            Log.i("leer", "delSceneDevAction onClick result:" + result);
            if (result == 0) {
              EventBus.getDefault().postSticky(new MessageEvent(3));
              finish();
            } else if (result != 100) {
              MyApplication.showToast(R.string.save_fail);
            }
          }

          @Override public void onError(Throwable e) {
            MyApplication.showToast(R.string.save_fail);
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * Unlike the other edit calls, this shows toasts and posts no MessageEvent. The 100 marker is
   * skipped explicitly, 0 shows success and finishes, and any other result or an error shows the
   * fail toast.
   */
  private void editSceneDevAction(String sceneId, ArrayList<DeviceOrder> actions) {
    Observable.<Integer>create(emitter -> {
      emitter.onNext(100);
      int result = ZGManager.editSceneDevAction(sceneId, actions);
      emitter.onNext(result);
      emitter.onComplete();
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<Integer>() {
          @Override public void onNext(Integer result) {
            Log.i("leer", "editSceneDevAction onClick result:" + result);
            if (result == 0) {
              MyApplication.showToast(R.string.save_success);
              finish();
            } else if (result != 100) {
              MyApplication.showToast(R.string.save_fail);
            }
          }

          @Override public void onError(Throwable e) {
            MyApplication.showToast(R.string.save_fail);
          }

          @Override public void onComplete() {
          }
        });
  }

  /**
   * First stage of loading in edit mode: it fetches every device on the gateway whose serial comes
   * from AppConfig.mHouse, then hands the converted list to getZGSceneInfo.
   */
  public void getZGDevList() {
    mDisposables.add(Observable.<List<ZGDevListBean.DataResponseBean.DevBean>>create(emitter -> {
      UiotClient client = ZGManager.getClient();
      DevListRequest request = new DevListRequest();
      request.setHostSn(AppConfig.mHouse.getGatewaySn());
      // An exception thrown by execute inside create is passed by RxJava to onError, just like a
      // non-zero result.
      DevListResponse response = client.execute(request);
      if (response.getResult() == 0) {
        // The response body is parsed with fastjson into ZGDevListBean, and only the inner data
        // list is emitted.
        ZGDevListBean zgDevListBean = JSON.parseObject(response.getBody(), ZGDevListBean.class);
        List<ZGDevListBean.DataResponseBean.DevBean> devBeans =
            zgDevListBean.getDataResponse().getData();
        emitter.onNext(devBeans);
      } else {
        emitter.tryOnError(new Throwable(response.getMsg()));
      }
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(new DisposableObserver<List<ZGDevListBean.DataResponseBean.DevBean>>() {
          @Override public void onNext(List<ZGDevListBean.DataResponseBean.DevBean> devBeans) {
            Log.i("leer", "onNext devBeans.size:"
                + devBeans.size()
                + ",mSceneId:"
                + mSceneBean.getSceneId());
            // With no devices, the chain stops here, the overlay is hidden with a message and the
            // scene info is never requested.
            if (devBeans.isEmpty()) {
              mLoadingView.setVisibility(View.GONE);
              MyApplication.showToast(R.string.get_scene_detail_fail);
              return;
            }
            List<AddDevActionBean> addDevList = new ArrayList<>();
            for (ZGDevListBean.DataResponseBean.DevBean devBean : devBeans) {
              // Only the descriptive fields and the raw val are copied; linkId, selection and open
              // state are set later, and only for devices that belong to the scene.
              AddDevActionBean addDevActionBean = new AddDevActionBean();
              addDevActionBean.setDevName(devBean.getDevName());
              addDevActionBean.setCategory(devBean.getCategory());
              addDevActionBean.setModel(devBean.getModel());
              addDevActionBean.setChannel(devBean.getChannel());
              addDevActionBean.setUuid(devBean.getUuid());
              addDevActionBean.setVal(devBean.getVal());
              addDevList.add(addDevActionBean);
            }
            getZGSceneInfo(mSceneBean.getSceneId(), addDevList);
          }

          @Override public void onError(Throwable e) {
            mLoadingView.setVisibility(View.GONE);
            MyApplication.showToast(R.string.get_scene_detail_fail);
          }

          @Override public void onComplete() {

          }
        }));
  }

  /**
   * Second stage of loading: it fetches the scene's stored actions and matches each one to a
   * gateway device with the same uuid. The matched beans become both the snapshot and the working
   * list.
   */
  private void getZGSceneInfo(int sceneId, List<AddDevActionBean> addDevList) {
    //查询场景
    mDisposables.add(Observable.<List<SceneInfoWrapper.DataResponseBean.SceneDevInfo>>create(emitter -> {
      UiotClient client = ZGManager.getClient();
      SceneGetRequest request = new SceneGetRequest();
      request.setHostSn(AppConfig.mHouse.getGatewaySn());
      request.setSceneId(String.valueOf(sceneId));
      try {
        SceneGetResponse response = client.execute(request);
        if (response.getResult() == 0) {
          SceneInfoWrapper sceneBeans = JSON.parseObject(response.getBody(), SceneInfoWrapper.class);
          emitter.onNext(sceneBeans.getDataResponse().getData());
        } else {
          emitter.tryOnError(new Throwable("failed"));
        }
      } catch (ApiException e) {
        e.printStackTrace();
        emitter.tryOnError(e.getCause());
      }
    })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeWith(
            new DisposableObserver<List<SceneInfoWrapper.DataResponseBean.SceneDevInfo>>() {
              @Override public void onNext(List<SceneInfoWrapper.DataResponseBean.SceneDevInfo> dataList) {
                Log.i("leer", "getZGSceneInfo scene info list size:"
                    + dataList.size()
                    + ",addDevList size:"
                    + addDevList.size());
                // The name and icon appear only now, so the form is filled in one step after both
                // loads succeed.
                mEtSceneName.setText(mSceneBean.getSceneName());
                mIvSceneIcon.setBackgroundResource(ProcessType.getHouseholdSceneIcon(mIconId));
                mSelectedDevList.clear();
                // A fresh snapshot list; each matched bean is added to both it and
                // mSelectedDevList, so the two lists hold the same objects until the picker
                // replaces the working list.
                mRawDev = new ArrayList<>();
                for (SceneInfoWrapper.DataResponseBean.SceneDevInfo devInfo : dataList) {
                  for (AddDevActionBean addDevActionBean : addDevList) {
                    // If the scene stores two actions for one uuid, the same bean is added twice
                    // and keeps the linkId of the later action.
                    if (addDevActionBean.getUuid() == devInfo.getUuid()) {
                      addDevActionBean.setLinkId(devInfo.getLinkId());
                      addDevActionBean.setSelected(true);
                      String val = devInfo.getVal();
                      Log.i("leer", "bean.getLinkId():" + devInfo.getLinkId());
                      // The open state comes from the scene's stored val, or from its first
                      // field when it holds several: an empty val means closed.
                      if (TextUtil.isEmpty(val)) {
                        addDevActionBean.setDevOpen(false);
                      } else if (val.contains(",")) {
                        try {
                          if (val.contains(",")) {
                            String trim = val.trim();
                            String[] split = trim.split(",");
                            if (split.length > 1) {
                              String vals = split[0].trim();
                              if (TextUtils.equals(vals, "1")) {
                                addDevActionBean.setDevOpen(true);
                              } else {
                                addDevActionBean.setDevOpen(false);
                              }
                            }else{
                              addDevActionBean.setDevOpen(false);
                            }
                          }else{
                            addDevActionBean.setDevOpen(false);
                          }
                        } catch (Exception e) {
                          e.printStackTrace();
                          addDevActionBean.setDevOpen(false);
                        }
                      } else {
                        // A single val is trimmed, so " 1 " counts as open; "-1" and any other
                        // value count as closed.
                        val = val.trim();
                        if (TextUtils.equals(val, "-1")) {
                          addDevActionBean.setDevOpen(false);
                        } else if (TextUtils.equals(val, "1")) {
                          addDevActionBean.setDevOpen(true);
                        }else{
                          addDevActionBean.setDevOpen(false);
                        }
                      }
                      mRawDev.add(addDevActionBean);
                      mSelectedDevList.add(addDevActionBean);
                    }
                  }
                }
                Log.e("leer", "Edit Scene setNewData mSelectedDevList:" + mSelectedDevList.size());
                // The adapter now shows the scene's stored actions, and the loading overlay is
                // removed.
                mAdapter.setNewData(mSelectedDevList);
                mLoadingView.setVisibility(View.GONE);
              }

              @Override public void onError(Throwable e) {
                mLoadingView.setVisibility(View.GONE);
                MyApplication.showToast(R.string.get_scene_detail_fail);
              }

              @Override public void onComplete() {

              }
            }));
  }

  /**
   * Same overlay as the one used during loading, but with the saving text; only addScene's 100
   * marker calls it.
   */
  private void showLoading() {
    mLoadingView.setVisibility(View.VISIBLE);
    mLoadingView.setOnClickListener(null);
    mLoadingView.setText(R.string.saving);
    mLoadingView.showLoading();
  }
}
