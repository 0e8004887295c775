/*
 * Shows the scenes stored on the current house's gateway in a swipeable list, lets the user delete
 * one with a right-side Delete button, and opens the scene editor for a new or tapped scene. Each
 * onResume reloads the list through the Uiot client on a background scheduler and installs a fresh
 * adapter. A delete runs ZGManager.delScene off the main thread and reports progress and outcome
 * through the same LoadingView. A successful delete sets the static mHadEdit flag, which the back
 * and home paths turn into a sticky MessageEvent(1) before finishing.
 */
package com.dd121.orange.ui.smarthome;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.loading.LoadingView;
import com.dd121.orange.ui.smarthome.adapter.ZGSceneManagerAdapter;
import com.dd121.orange.ui.smarthome.bean.MessageEvent;
import com.dd121.orange.ui.smarthome.bean.ZGSceneListBean;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.lanrebex.iot.api.UiotClient;
import com.lanrebex.iot.api.request.scene.SceneListRequest;
import com.lanrebex.iot.api.response.scene.SceneListResponse;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuBridge;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItem;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuItemClickListener;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class ZGSceneManagerActivity extends BaseActivity {
    /**
     * Static, so it is shared across instances; within this class it turns true only after a
     * successful delete and returns to false in onDestroy.
     */
    public static boolean mHadEdit = false;

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.loadingView)
    LoadingView mLoadingView;
    @BindView(R.id.recycler_scene)
    SwipeMenuRecyclerView mRecyclerView;

    /**
     * Replaced by a new adapter on every successful load, so the swipe and click handlers always
     * index the latest list; null until the first load succeeds.
     */
    private ZGSceneManagerAdapter mAdapter;

    /**
     * Holds the list-load subscriptions; clearing it in onDestroy keeps a late response from
     * touching the released views.
     */
    private final CompositeDisposable mDisposables = new CompositeDisposable();

    /**
     * Adds a single red Delete item, 150 wide and as tall as the row, to the right menu only; the
     * left menu stays empty.
     */
    private SwipeMenuCreator mSwipeMenuCreator = (swipeLeftMenu, swipeRightMenu, viewType) -> {
        SwipeMenuItem deleteItem = new SwipeMenuItem(ZGSceneManagerActivity.this)
                .setBackground(R.color.red)
                .setText(R.string.delete)
                .setTextColor(Color.WHITE)
                .setWidth(150)
                .setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        swipeRightMenu.addMenuItem(deleteItem); // 在Item右侧添加一个菜单
    };
    private SwipeMenuItemClickListener mMenuItemClickListener = new SwipeMenuItemClickListener() {
        /**
         * RecyclerView的Item的Menu点击监听。
         */
        @Override
        public void onItemClick(SwipeMenuBridge menuBridge) {

            // 任何操作必须先关闭菜单，否则可能出现Item菜单打开状态错乱。
            menuBridge.closeMenu();

            // 左侧还是右侧菜单：
            int direction = menuBridge.getDirection();
            // Item在Adapter中的Position：
            int position = menuBridge.getAdapterPosition();
            menuBridge.getPosition();

            Log.i("leer", "onClick adapterPosition:" + position);
            // The direction check keeps anything but the right menu from deleting; the adapter
            // position picks the scene id from the current data.
            if (direction == SwipeMenuRecyclerView.RIGHT_DIRECTION) {
                int sceneId = mAdapter.getData().get(position).getSceneId();
                // The position is passed on so a successful delete can remove that same row
                // without refetching the list.
                delScene(sceneId, position);
            }
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_scene_manager);
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The load indicator is shown before the request, and hidden in onNext. A failed load
        // shows the failure state, which hides itself after a delay.
        showLoadingView();
        mLoadingView.setText(R.string.loading);
        mLoadingView.showLoading();
        getZGSceneList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mHadEdit = false;
        mDisposables.clear();
    }

    private void initView() {
        setSupportActionBar(mTlHead); //代替原ActionBar
        ActionBar actionBar = getSupportActionBar(); //获取ActionBar的实例
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);//设置ActionBar左侧最左侧图标
            actionBar.setDisplayHomeAsUpEnabled(true); //显示ActionBar左侧图标
            actionBar.setTitle(""); //去除ActionBar上原有的App名称
        }
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        mRecyclerView.setLayoutManager(linearLayoutManager);
        mRecyclerView.setSwipeMenuCreator(mSwipeMenuCreator);
        mRecyclerView.setSwipeMenuItemClickListener(mMenuItemClickListener);
    }

    @OnClick(R.id.tv_scene_add)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_scene_add:
                // A null scene opens the editor for a new scene, while row taps pass the tapped
                // scene instead.
                UIHelper.showZGEditSceneActivity(this, null);
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int mid = item.getItemId();
        if (mid == android.R.id.home) {
            if (mHadEdit) {
                // Sticky, so a subscriber that registers after this screen closes still receives
                // it; posted only while mHadEdit is set.
                EventBus.getDefault().postSticky(new MessageEvent(1));
            }
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        if (mHadEdit) {
            EventBus.getDefault().postSticky(new MessageEvent(1));
        }
        finish();
    }

    private void getZGSceneList() {
        // Runs the blocking client call on the single-thread scheduler, then delivers on the main
        // thread. The disposable is added to mDisposables, so the request is cancelled when the
        // activity is destroyed.
        Disposable disposable = Observable.<List<ZGSceneListBean.DataResponseBean.SceneBean>>create(emitter -> {
            UiotClient client = ZGManager.getClient();
            SceneListRequest sceneRequest = new SceneListRequest();
            // Reads AppConfig.mHouse when the request runs, so a house must be selected first; the
            // gateway serial limits the list to that gateway.
            sceneRequest.setHostSn(AppConfig.mHouse.getGatewaySn());
            SceneListResponse response = client.execute(sceneRequest);
            // Any result other than 0 becomes an error carrying the response message; tryOnError
            // does not raise it as undeliverable if the request was already disposed.
            if (response.getResult() == 0) {
                ZGSceneListBean zgSceneListBean = JSON.parseObject(response.getBody(), ZGSceneListBean.class);
                // Parses the raw body with fastjson and emits the inner scene list; an exception
                // thrown here, such as a missing dataResponse, reaches onError.
                emitter.onNext(zgSceneListBean.getDataResponse().getData());
            } else {
                emitter.tryOnError(new Throwable(response.getMsg()));
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<List<ZGSceneListBean.DataResponseBean.SceneBean>>() {
                    @Override
                    public void onNext(List<ZGSceneListBean.DataResponseBean.SceneBean> scene) {
                        Log.i("leer", "getZGSceneList scene :" + scene);
                        mLoadingView.setVisibility(View.GONE);
                        mAdapter = new ZGSceneManagerAdapter();
                        mRecyclerView.setAdapter(mAdapter);
                        mAdapter.setNewData(scene);
                        // A click on a row's registered child view opens the editor with that
                        // row's scene.
                        mAdapter.setOnItemChildClickListener((adapter, view, position) -> UIHelper.showZGEditSceneActivity(ZGSceneManagerActivity.this, mAdapter.getItem(position)));
                    }

                    @Override
                    public void onError(Throwable e) {
                        showLoadingFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
        mDisposables.add(disposable);
    }

    private void delScene(int sceneId, int position) {
        // Emits 100 first as a signal so the observer shows the progress state on the main thread
        // before the blocking delete runs; the delete result follows as the second item.
        Disposable disposable = Observable.<Integer>create(emitter -> {
            emitter.onNext(100); //showLoadingView
            Log.i("leer", "subscribe will delete sceneId:" + sceneId + ",position:" + position);
            emitter.onNext(ZGManager.delScene(sceneId));
            emitter.onComplete();
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer result) {
                        Log.i("leer", "onClick result:" + result + ",position:" + position);
                        // For example, a result of 0 after swiping row 2 removes item 2 locally,
                        // and the list is not fetched again; 100 is the signal from above, and any
                        // other value shows failure.
                        if (result == 0) {
                            showLoadingSuccess();
                            // Marks a change so that leaving the screen posts MessageEvent(1).
                            mHadEdit = true;
                            mAdapter.remove(position);
                            mAdapter.notifyDataSetChanged();
                        } else if (result == 100) {
                            showLoadingView();
                            showLoading();
                        } else {
                            showLoadingFail();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An exception from the delete call shows the same failure state as a
                        // nonzero result.
                        showLoadingFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void showLoadingView() {
        mLoadingView.setVisibility(View.VISIBLE);
        // Clearing the click listener leaves the overlay without a tap action while it shows
        // progress or a result.
        mLoadingView.setOnClickListener(null);
    }

    private void showLoading() {
        mLoadingView.setText(R.string.in_execution);
        mLoadingView.showLoading();
    }

    private void showLoadingSuccess() {
        mLoadingView.setText(R.string.execution_success);
        mLoadingView.showSuccess();
        // Hides the overlay 1000 ms later through a Handler created on the main thread, which is
        // where the observers call this.
        new Handler().postDelayed(() -> mLoadingView.setVisibility(View.GONE), 1000);
    }

    private void showLoadingFail() {
        mLoadingView.setText(R.string.execution_fail);
        mLoadingView.showFail();
        // Uses the same one-second auto-hide, so the list shows again after a failed load or
        // delete.
        new Handler().postDelayed(() -> mLoadingView.setVisibility(View.GONE), 1000);
    }
}
