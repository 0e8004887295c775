/*
 * Shows a paged list of door unlock records for the current house and opens a detail screen for a
 * tapped record. onCreate binds the views and sets up the list adapter, then wires the refresh
 * layout, whose automatic first refresh sends the first request. Each request asks the server for
 * 15 records from an offset. A refresh resets the offset to 0 and clears the adapter before
 * filling it; a load-more raises the offset by 15 and passes the page on without clearing.
 * mStartIndex and mIsLoaded are shared by the listeners and the response handler, which ends
 * paging when a page comes back short or the server answers with code 1015.
 */
package com.dd121.orange.ui.record;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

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
import com.dd121.orange.bean.OpenDoorRecordWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.record.adapter.OpenDoorRecordAdapter;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class OpenDoorRecordActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.lv_open_door_record)
    ListView mLvOpenDoorRecord;
    @BindView(R.id.view_no_data)
    View mViewNoData;
    private OpenDoorRecordAdapter mAdapter;
    /**
     * Offset of the latest requested page: 0, 15, 30 and so on. onFailure steps it back when a
     * load-more fails.
     */
    private int mStartIndex = 0;
    /**
     * Set once a short page or code 1015 shows that no more records remain; a refresh clears it.
     */
    private boolean mIsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_open_door_record);
        // Views must be bound before initView and refreshAndLoad touch these fields.
        ButterKnife.bind(this);
        initView();
        refreshAndLoad();
    }

    public void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        mAdapter = new OpenDoorRecordAdapter(this);
        mLvOpenDoorRecord.setAdapter(mAdapter);
        // The tapped row's bean is taken from the adapter and handed to the detail screen; the
        // cast expects the adapter to hold OpenDoorRecordBean items.
        mLvOpenDoorRecord.setOnItemClickListener((parent, view, position, id) -> UIHelper.showDoorRecordDetailActivity(this, (OpenDoorRecordWrapperBean.OpenDoorRecordBean) mAdapter.getItem(position)));
    }

    private void refreshAndLoad() {
        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);//在内容不满一页的时候，是否可以上拉加载更多
        mSrRefresh.setOnRefreshListener(refreshLayout -> {
            // A pull-to-refresh restarts paging from offset 0 and turns load-more back on; the old
            // rows are cleared only when the response arrives.
            mStartIndex = 0;
            mIsLoaded = false;
            getOpenDoorRecord(0, true);
            // The spinner stops in onFinish once the request answers.
            refreshLayout.setLoadmoreFinished(false);
        });
        mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
            // The offset rises before the request is sent, so the second page asks for records 15
            // to 29. The footer is closed at once rather than after the response.
            getOpenDoorRecord(mStartIndex += 15, false);
            refreshLayout.setLoadmoreFinished(mIsLoaded);
            refreshLayout.finishLoadmore();
        });
        mSrRefresh.autoRefresh(0);//第一次进入触发自动刷新
    }

    private void getOpenDoorRecord(int startIndex, boolean isRefresh) {
        SmartHomeAPI.getOpenDoorRecord(AppConfig.mHouse.getCommunityId(), AppConfig.mHouse.getRoomId(), startIndex, 15, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtil.i("OpenDoorRecordActivity.class->onSuccess:" + response);
                JSONObject jsonObject = JSONObject.parseObject(response);
                // Only codes 1000 and 1015 change the list or its paging state; any other code
                // leaves both as they were.
                int rstCode = jsonObject.getIntValue("rstCode");
                if (rstCode == 1000) {
                    OpenDoorRecordWrapperBean openDataBean = JSON.parseObject(response, OpenDoorRecordWrapperBean.class);
                    if (openDataBean != null) {
                        List<OpenDoorRecordWrapperBean.OpenDoorRecordBean> openDoorRecordBeans = openDataBean.getUnlockRecords();
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        // Example: a page of 7 records is under 15, so it is taken as the last
                        // page and load-more is switched off. A full page of 15 leaves load-more
                        // on.
                        if (openDoorRecordBeans.size() != 0) {
                            mViewNoData.setVisibility(View.GONE);
                            if (openDoorRecordBeans.size() < 15) {
                                mIsLoaded = true;
                                mSrRefresh.setLoadmoreFinished(true);
                            }
                        } else if (mStartIndex == 0) {
                            mViewNoData.setVisibility(View.VISIBLE);
                        }
                        mAdapter.setData(openDoorRecordBeans);
                    }
                } else if (rstCode == 1015) {
                    mIsLoaded = true;
                    mSrRefresh.setLoadmoreFinished(true);
                    if (mStartIndex == 0) {
                        mViewNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // The rollback happens only when the failed offset is still current, so the same
                // page is asked for again. For example, a failed request at 30 sets mStartIndex
                // back to 15, and the next load-more asks for 30 again. If a newer request has
                // already moved the offset, it is left alone.
                if (!isRefresh && mStartIndex == startIndex) {
                    mStartIndex -= 15;
                }
                MyApplication.showToast(R.string.request_timed_out);
            }

            @Override
            public void onFinish() {
                // Only refresh requests stop the header spinner; the load-more footer was already
                // closed in its listener.
                if (isRefresh) {
                    mSrRefresh.finishRefresh();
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
