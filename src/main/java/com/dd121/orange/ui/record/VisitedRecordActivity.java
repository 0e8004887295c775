/*
 * Shows a paged list of unlock records for the current house, keeping only those whose reason is
 * 15, and opens a detail screen when a row is tapped. onCreate binds the views and sets up the
 * toolbar and adapter. It then wires pull-to-refresh and load-more, and both listeners call
 * getOpenDoorRecord with an offset and a page size of 15. The offset and a no-more-data flag are
 * shared between those listeners and the asynchronous reply handler, which fills the adapter,
 * toggles the empty view and closes the refresh header.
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

import java.util.ArrayList;
import java.util.List;

/**
 * 已到的访客记录
 */
public class VisitedRecordActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.lv_visited)
    ListView mLvVisited;
    @BindView(R.id.view_no_data)
    View mNoVisitedView;
    /**
     * Put in visited mode before it is attached; each reply's filtered rows are passed to setData,
     * after clearData when the reply belongs to a refresh.
     */
    private OpenDoorRecordAdapter mAdapter;
    /**
     * Offset of the next page to request, moved in steps of 15 (0, 15, 30 and so on); set to 0 on
     * refresh and stepped back on a failed load-more.
     */
    private int mVisitedIndex = 0;
    /**
     * Set when a reply is a short non-empty page or has code 1015, and cleared on refresh; the
     * load-more listener copies it into the footer.
     */
    private boolean mVisitedNoMoreData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visited_record);
        // Binding has to follow setContentView, because the views are looked up in the content
        // just set; initView then relies on those bound fields.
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
        mAdapter.setVisited();
        mLvVisited.setAdapter(mAdapter);
        mLvVisited.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes the adapter's rows, which hold only the filtered records, so
            // the tapped row is the record sent to the detail screen.
            OpenDoorRecordWrapperBean.OpenDoorRecordBean record = (OpenDoorRecordWrapperBean.OpenDoorRecordBean) mAdapter.getItem(position);
            UIHelper.showDoorRecordDetailActivity(VisitedRecordActivity.this, record);
        });

    }

    private void refreshAndLoad() {

        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));

        // Lets load-more fire even when the rows don't fill the screen, which can happen because
        // filtering may leave fewer than 15 rows per page.
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);

        // Pull-to-refresh restarts paging at offset 0 and clears the list once the response
        // arrives; the header closes in onFinish once the request answers.
        mSrRefresh.setOnRefreshListener(refreshLayout -> {
            mVisitedNoMoreData = false;
            // The request is asynchronous and its reply is handled later on the main thread, so
            // setting mVisitedIndex to 0 after issuing it is still in time.
            getOpenDoorRecord(0, true);
            mVisitedIndex = 0;
            refreshLayout.setLoadmoreFinished(false);
        });

        // Each load-more advances the offset by one page of 15 records.
        mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
            mVisitedIndex += 15;
            getOpenDoorRecord(mVisitedIndex, false);
            // The footer takes the flag as earlier replies left it, since this request's reply has
            // not arrived yet; finishLoadmore closes the footer right away.
            refreshLayout.setLoadmoreFinished(mVisitedNoMoreData);
            refreshLayout.finishLoadmore();
        });
        // A zero delay starts a refresh at once, so the first page loads through the refresh
        // listener when the screen opens.
        mSrRefresh.autoRefresh(0);
    }

    /**
     * 获取开门记录
     */
    private void getOpenDoorRecord(int index, boolean isClear) {
        // Asks for up to 15 records from offset index for the current community and room; the
        // handler closes over index and isClear to tell refresh replies from load-more replies.
        SmartHomeAPI.getOpenDoorRecord(AppConfig.mHouse.getCommunityId(), AppConfig.mHouse.getRoomId(), index, 15, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("OpenDoorRecordActivity.class->onSuccess:" + result);
                // Only rstCode is read first, and the full bean is parsed only for code 1000; any
                // code other than 1000 or 1015 leaves the list and flags unchanged.
                int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");
                if (rstCode == 1000) {
                    OpenDoorRecordWrapperBean openDoorRecordWrapperBean = JSON.parseObject(result, OpenDoorRecordWrapperBean.class);
                    if (openDoorRecordWrapperBean != null) {
                        List<OpenDoorRecordWrapperBean.OpenDoorRecordBean> openDoorRecordBeans = openDoorRecordWrapperBean.getUnlockRecords();
                        if (isClear) {
                            // Clearing waits for the reply, so the old rows stay visible while a
                            // refresh is running.
                            mAdapter.clearData();
                        }
                        if (openDoorRecordBeans.size() != 0) {
                            mNoVisitedView.setVisibility(View.GONE);

                            // A page shorter than 15 means the server has no further records, so
                            // loading is marked finished now.
                            if (openDoorRecordBeans.size() < 15) {
                                mVisitedNoMoreData = true;
                                mSrRefresh.setLoadmoreFinished(true);
                            }
                        } else {
                            // An empty page shows the no-data view only at offset 0 and does not
                            // set the no-more flag; later empty pages leave the earlier rows
                            // shown.
                            if (mVisitedIndex == 0) {
                                mNoVisitedView.setVisibility(View.VISIBLE);
                            }
                        }

                        // keep only records whose reason is 15
                        List<OpenDoorRecordWrapperBean.OpenDoorRecordBean> tempOpenDoorRecord = new ArrayList<>();
                        for (OpenDoorRecordWrapperBean.OpenDoorRecordBean openDoorRecordBean : openDoorRecordBeans) {
                            if (openDoorRecordBean.getReason() == 15) {
                                tempOpenDoorRecord.add(openDoorRecordBean);
                            }
                        }
                        // The size checks above count every record on the page, but only the
                        // filtered ones reach the adapter, so a full page of 15 can still add
                        // fewer rows.
                        mAdapter.setData(tempOpenDoorRecord);
                    }

                } else if (rstCode == 1015) {
                    // Code 1015 ends paging the same way a short page does, and shows the empty
                    // view when the offset is 0.
                    mVisitedNoMoreData = true;
                    mSrRefresh.setLoadmoreFinished(true);
                    if (mVisitedIndex == 0) {
                        mNoVisitedView.setVisibility(View.VISIBLE);
                    }

                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any transport failure shows the same timeout toast; a failed load-more steps the
                // offset back.
                if (!isClear && mVisitedIndex == index) {
                    // Example: a load-more at offset 30 fails while mVisitedIndex is still 30, so
                    // it drops to 15 and the next load-more asks for 30 again.
                    mVisitedIndex -= 15;
                }
                MyApplication.showToast(R.string.request_timed_out);
            }

            @Override
            public void onFinish() {
                if (isClear) {
                    // onFinish runs after both success and failure, so the refresh header closes
                    // either way; load-more needs nothing here because its listener already
                    // finished the footer.
                    mSrRefresh.finishRefresh();
                }
            }
        });

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The toolbar's up arrow closes the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
