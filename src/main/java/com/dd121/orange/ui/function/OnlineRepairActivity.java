/*
 * Shows the repair records for the user id and house community id held in AppConfig, as a paged
 * list that requests 15 records at a time. Pull-to-refresh resets the offset to 0 and reloads, and
 * load-more moves the offset on by 15. Each successful response appends to mData (cleared first
 * when the offset-0 page returns records) and passes the list to the adapter. A short page or the
 * end-of-records code closes loading, and a failed load-more moves the offset back so the same
 * page is asked for again.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.RepairRecordWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.RepairRecordAdapter;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * function: 在线报修
 */
public class OnlineRepairActivity extends BaseActivity {

    @BindView(R.id.lv_record)
    ListView mLvRecord;
    @BindView(R.id.tb_title)
    Toolbar mTbTitle;
    @BindView(R.id.srl_repair_record)
    SmartRefreshLayout mSrlRepairRecord;
    @BindView(R.id.view_no_data)
    View mEmptyDataView;

    /**
     * Records from all loaded pages. The adapter receives this same list after each append.
     */
    private List<RepairRecordWrapperBean.RepairRecordBean> mData = new ArrayList<>();
    RepairRecordAdapter mAdapter;
    /**
     * Offset of the latest requested page, always a multiple of 15 (0, 15, 30, and so on).
     */
    private int mLoadIndex = 0;
    /**
     * Set true when a page shorter than 15 or an empty later page arrives, which marks the list
     * as finished.
     */
    private boolean mHaveMoreData;
    private static String TAG = OnlineRepairActivity.class.getSimpleName();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_repair_online);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        setSupportActionBar(mTbTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    public void initData() {
        mAdapter = new RepairRecordAdapter(this);
        mLvRecord.setAdapter(mAdapter);
        mLvRecord.setOnItemClickListener((parent, view, position, id) -> {
            // Ignores a tap when the adapter has no data or the record in that row is null.
            if (mAdapter.getData().size() == 0 || mAdapter.getData().get(position) == null){
                return;
            }
            UIHelper.showRepairRecordDetailActivity(OnlineRepairActivity.this, mAdapter.getData().get(position));
        });
        refreshAndLoad();
    }

    @OnClick({R.id.iv_add_repair})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_repair:
                UIHelper.showAddRepairActivity(this);
                break;
            default:
                break;
        }
    }

    /**
     * 初始化刷新加载更多控件
     */
    private void refreshAndLoad() {
        mSrlRepairRecord.setRefreshHeader(new ClassicsHeader(MyApplication.getContext()).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrlRepairRecord.setRefreshFooter(new ClassicsFooter(MyApplication.getContext()).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        // 设置刷新监听事件
        mSrlRepairRecord.setOnRefreshListener(refreshLayout -> {
            // A refresh starts over at offset 0, and the response clears mData before adding the
            // new first page.
            mLoadIndex = 0;
            mHaveMoreData = false;
            getUserRepairRecord(mLoadIndex);
            // Loading is re-enabled; the refresh ends in onFinish once the response arrives.
            refreshLayout.setLoadmoreFinished(false);
        });
        // 设置加载更多监听事件
        mSrlRepairRecord.setOnLoadmoreListener(refreshLayout -> {
            // Moves to the next page before requesting it, for example from 15 to 30. onFailure
            // undoes this if the request fails.
            mLoadIndex += 15;
            getUserRepairRecord(mLoadIndex);
            // The response marks the end itself; mHaveMoreData here only keeps the footer as it
            // stands.
            refreshLayout.setLoadmoreFinished(mHaveMoreData);
            refreshLayout.finishLoadmore();
        });
        // Triggers the refresh listener, which makes the first request at offset 0.
        mSrlRepairRecord.autoRefresh();
    }

    /**
     * 获取报修信息
     *
     * @param offset 偏移
     */
    private void getUserRepairRecord(int offset) {
        // Asks for up to 15 records starting at offset. Each callback keeps its own offset, so it
        // knows which page it belongs to even after mLoadIndex has moved on.
        SmartHomeAPI.getRepairRecord(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getCommunityId())
                , String.valueOf(offset), String.valueOf(15), new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                        String response = new String(responseBody);
                        Log.i(TAG, "getUserRepairRecord()->onSuccess:" + response);
                        // A literal "null" body is ignored, and then only onFinish acts, ending
                        // the refresh when offset is 0.
                        if (response.equals("null")) return;
                        int rstCode = JSONObject.parseObject(new String(responseBody)).getIntValue("rstCode");
                        if (rstCode == 1000) { // 正确获得了对应数据
                            List<RepairRecordWrapperBean.RepairRecordBean> repairRecords = JSON
                                    .parseObject(response, RepairRecordWrapperBean.class).getRepairRecords();
                            Log.i(TAG, "getUserRepairRecord()->offset:" + offset + ",callRecords:" + repairRecords.size());
                            // Fewer than 15 records means the last page. For example, 7 records at
                            // offset 30 close loading with 37 rows in the list.
                            if (repairRecords.size() < 15) {
                                mHaveMoreData = true;
                                mSrlRepairRecord.setLoadmoreFinished(true);
                            }
                            // Only the page at offset 0 replaces the list; later pages are
                            // appended to it.
                            if (mData.size() > 0 && offset == 0) {
                                mData.clear();
                            }
                            Log.i(TAG, "getUserRepairRecord()->mData:" + mData.size());
                            mData.addAll(repairRecords);
                            mAdapter.setData(mData);
                            mEmptyDataView.setVisibility(View.GONE);
                        } else if (rstCode == 1015) { // 用户没有提交过报修
                            // Checks mLoadIndex rather than offset. At 0 the user has no records,
                            // so the empty view is shown; past 0 the code only means there are no
                            // more pages.
                            if (mLoadIndex == 0) {
                                mEmptyDataView.setVisibility(View.VISIBLE);
                            } else {
                                mHaveMoreData = true;
                                mSrlRepairRecord.setLoadmoreFinished(true);
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                        MyApplication.showToast(R.string.no_net_work);
                        // Steps back only if this failed page is still the latest. For example, a
                        // failure at 30 returns mLoadIndex to 15, so the next load-more asks for
                        // 30 again. A failed refresh at 0 is left as it is.
                        if (offset > 0 && offset == mLoadIndex) {
                            mLoadIndex -= 15;
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Only the offset-0 request ends the refresh animation; load-more closes
                        // its footer in its own listener.
                        if (offset == 0) {
                            mSrlRepairRecord.finishRefresh();
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes the screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
