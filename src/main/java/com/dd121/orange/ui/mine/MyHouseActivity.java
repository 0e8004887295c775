/*
 * Shows the user's houses and the title of the current house. On every resume, judgeUpdate either
 * draws the house list cached in SPUtils under the user's ID or fetches it from the server. It
 * fetches when the cached room index differs from AppConfig.mCfigBean or when no list is cached.
 * getHouse stores the server's room index and house list, and showData then parses that cached
 * JSON into the adapter, so the list is always drawn from the cache. A receiver that lives from
 * onCreate to onDestroy redraws the title or refetches the list when a house broadcast arrives.
 */
package com.dd121.orange.ui.mine;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.WindowManager;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.HouseWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.mine.adapter.MyHouseAdapter;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;
import java.util.Objects;

/**
 * 我的房屋
 */
public class MyHouseActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.lv_house)
    ListView mLvHouse;
    @BindView(R.id.tv_current_house)
    TextView mTvCurrentHouse;

    private MyHouseAdapter mHouseAdapter;
    private BroadcastReceiver mHouseChangeReceiver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window pans instead of resizing when the soft keyboard opens.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        setContentView(R.layout.activity_my_house);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Running in onResume rechecks the cache each time the screen returns. By then initData
        // has created the adapter that showData writes into.
        judgeUpdate();
    }

    public void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        // With no current house, the title is left as laid out. The room label is appended to the
        // format string itself, giving community-zone-building-unit-room followed by that label.
        if (AppConfig.mHouse != null) {
            mTvCurrentHouse.setText(String.format("%s-%s-%s-%s-%s" + getString(R.string.room),
                    AppConfig.mHouse.getCommunityName(), AppConfig.mHouse.getZoneName(), AppConfig.mHouse.getBuildingName(),
                    AppConfig.mHouse.getUnitName(), AppConfig.mHouse.getRoomName()));
        }
    }

    public void initData() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_CURRENT_HOUSE_CHANGE");
        intentFilter.addAction("ACTION_HOUSE_CHANGE");
        // The receiver is registered here and unregistered only in onDestroy, so it lives as long
        // as the activity.
        mHouseChangeReceiver = new HouseChangeReceiver();
        registerReceiver(mHouseChangeReceiver, intentFilter);

        // The adapter must exist before judgeUpdate runs in onResume.
        mHouseAdapter = new MyHouseAdapter(MyHouseActivity.this);
        mLvHouse.setAdapter(mHouseAdapter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(mHouseChangeReceiver);
    }

    /**
     * 判断是否需要从服务器获取房屋数据
     */
    private void judgeUpdate() {
        // Both cached values are keyed by the user's ID. For example, a cached index of 2 and a
        // configured index of 3 differ, so the list is refetched. Equal indexes with a non-empty
        // cached list draw from the cache without a request.
        int spRoomIndex = (int) SPUtils.getParam("ROOM_INDEX", String.valueOf(AppConfig.mUser.getId()), 0);
        if (spRoomIndex != AppConfig.mCfigBean.getRoomIndex()) {
            getHouse(AppConfig.mUser.getId());
        } else {
            String spHouseList = (String) SPUtils.getParam("HOUSE_LIST", String.valueOf(AppConfig.mUser.getId()), "");
            if (!TextUtil.isEmpty(spHouseList)) {
                showData();
            } else {
                getHouse(AppConfig.mUser.getId());
            }
        }
    }

    private void getHouse(int userId) {
        SmartHomeAPI.getHouse(String.valueOf(userId), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtil.i("MyHouseActivity.class->getHouse()->onSuccess:" + response);
                int rstCode = JSONObject.parseObject(response).getIntValue("rstCode");
                if (rstCode == 1000) {
                    // The room index is saved to both SPUtils and AppConfig, so the next
                    // judgeUpdate finds them equal and uses the cache.
                    HouseWrapperBean houseWrapperBean = JSON.parseObject(response, HouseWrapperBean.class);
                    if (houseWrapperBean != null) {
                        SPUtils.setParam("ROOM_INDEX", String.valueOf(AppConfig.mUser.getId()), houseWrapperBean.getRoomIndex());
                        AppConfig.mCfigBean.setRoomIndex(houseWrapperBean.getRoomIndex());
                        // An empty houses list updates the room index but leaves the cached list
                        // and the adapter unchanged.
                        if (houseWrapperBean.getHouses().size() != 0) {
                            SPUtils.setParam("HOUSE_LIST", String.valueOf(AppConfig.mUser.getId()), JSON.toJSONString(houseWrapperBean.getHouses()));
                            showData();
                        }
                    }
                }else if (rstCode == 1015){
                    // Code 1015 clears the cached list and the current house, shows the no-house
                    // tip and redraws the list from the emptied cache.
                    SPUtils.setParam("HOUSE_LIST", String.valueOf(AppConfig.mUser.getId()), "");
                    AppConfig.mHouse=null;
                    mTvCurrentHouse.setText(R.string.no_house_tip);
                    showData();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The failure handler only shows a toast, so the list keeps whatever it last
                // showed.
                MyApplication.showToast(R.string.request_timed_out);
            }
        });
    }

    private void showData() {
        // The list is always read back from SPUtils, not taken from a server reply, so callers
        // must store it first.
        String spHouseList = (String) SPUtils.getParam("HOUSE_LIST", String.valueOf(AppConfig.mUser.getId()), "");
        List<HouseWrapperBean.House> houseList = JSON.parseArray(spHouseList, HouseWrapperBean.House.class);
        mHouseAdapter.setData(houseList);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    class HouseChangeReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("HouseChangeReceiver.class->houseChange");
            // requireNonNull throws for a broadcast with no action. Only the two actions in the
            // filter reach this switch.
            switch (Objects.requireNonNull(intent.getAction())) {
                case "ACTION_CURRENT_HOUSE_CHANGE":
                    // This reads AppConfig.mHouse without a null check, so it must be set before
                    // this broadcast arrives. The new room ID is saved under the user's ID and the
                    // title is rebuilt the same way as in initView.
                    SPUtils.setParam("ROOM_ID", String.valueOf(AppConfig.mUser.getId()), AppConfig.mHouse.getRoomId());
                    mTvCurrentHouse.setText(String.format("%s-%s-%s-%s-%s" + getString(R.string.room),
                            AppConfig.mHouse.getCommunityName(), AppConfig.mHouse.getZoneName(), AppConfig.mHouse.getBuildingName(),
                            AppConfig.mHouse.getUnitName(), AppConfig.mHouse.getRoomName()));
                    break;
                case "ACTION_HOUSE_CHANGE":
                    // Any change to the set of houses triggers a new server fetch.
                    getHouse(AppConfig.mUser.getId());
                    break;
            }
        }
    }

}
