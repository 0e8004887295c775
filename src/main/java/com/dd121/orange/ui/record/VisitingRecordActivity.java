/*
 * Shows a paged list of visitor records for the current user and room, loaded 15 at a time through
 * pull-to-refresh and load-more. onCreate binds the views and sets up the toolbar and adapter. It
 * then wires both listeners to getVisitorRecord with an offset and a clear flag. The offset and a
 * no-more-data flag are shared between those listeners and the asynchronous reply handler, which
 * fills the adapter, toggles the empty view and closes the refresh header. Rows have no click
 * handling here.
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
import com.dd121.orange.bean.VisitorRecordWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.mine.adapter.MyVisitorsListAdapter;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 待到访记录
 */
public class VisitingRecordActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.lv_visiting)
    ListView mLvVisiting;
    @BindView(R.id.view_no_data)
    View mNoVisitingView;
    /**
     * Receives each reply's list unfiltered, after clearData on refresh, with
     * setVisitorType(false) called before every setData.
     */
    MyVisitorsListAdapter mVisitingListAdapter;

    /**
     * Offset of the next page, stepped by 15 (0, 15, 30 and so on); set to 0 on refresh and
     * stepped back on a failed load-more.
     */
    private int mVisitingIndex = 0;
    /**
     * Set by an empty page, a page under 15 or code 1015, and cleared on refresh; the load-more
     * listener copies it into the footer.
     */
    private boolean mVisitingNoMoreData = false;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visiting_record);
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
        mVisitingListAdapter = new MyVisitorsListAdapter(this);
        mLvVisiting.setAdapter(mVisitingListAdapter);
    }

    private void refreshAndLoad() {

        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));

        // Allows load-more even when the rows shown don't fill the screen.
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);

        // Refresh resets the offset and the no-more-data flag, then requests page 0 with clearing;
        // the header closes in onFinish once the reply arrives.
        mSrRefresh.setOnRefreshListener(refreshLayout -> {
            mVisitingNoMoreData = false;
            getVisitorRecord(0, true);
            // The reply is handled later on the main thread, so resetting the offset after issuing
            // the request is still in time.
            mVisitingIndex = 0;
            refreshLayout.setLoadmoreFinished(false);
        });

        // Load-more advances by 15 records.
        mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
            mVisitingIndex += 15;
            getVisitorRecord(mVisitingIndex, false);
            // Uses the flag as earlier replies left it, since this request's reply has not arrived
            // yet; the footer is closed at once.
            refreshLayout.setLoadmoreFinished(mVisitingNoMoreData);
            refreshLayout.finishLoadmore();
        });
        // Starts the first refresh immediately, which runs the refresh listener above.
        mSrRefresh.autoRefresh(0);
    }

    /**
     * 获取访问记录
     */
    private void getVisitorRecord(int startIndex, boolean clearCache) {

        // All parameters are sent as strings: user id, room id, a fixed "0", the offset and the
        // page size 15.
        SmartHomeAPI.getVisitorRecord(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()), "0", String.valueOf(startIndex), String.valueOf(15), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("VisitingRecordActivity.class->getVisitorRecord()->onSuccess:" + result);
                int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");
                if (rstCode == 1000) {
                    VisitorRecordWrapperBean visitorRecordWrapperBean = JSON.parseObject(result, VisitorRecordWrapperBean.class);
                    // A null bean returns before clearData, so a refresh whose parse yields null
                    // keeps the old rows.
                    if (visitorRecordWrapperBean == null) {
                        return;
                    }
                    List visitorRecordsBeans = visitorRecordWrapperBean.getVisitors();
                    LogUtil.i("VisitingRecordActivity.class->recordCount:" + visitorRecordsBeans.size());
                    if (clearCache) {
                        // Clearing waits for the reply, so the old rows stay visible while
                        // refreshing.
                        mVisitingListAdapter.clearData();
                    }
                    if (visitorRecordsBeans.size() != 0) {
                        mNoVisitingView.setVisibility(View.GONE);
                        // Example: a page of 9 records is under 15, so paging ends; a page of
                        // exactly 15 leaves load-more open, and the next request asks for the
                        // offset plus 15.
                        if (visitorRecordsBeans.size() < 15) {
                            mVisitingNoMoreData = true;
                            mSrRefresh.setLoadmoreFinished(true);
                        }

                    } else {
                        // Unlike the visited list, an empty page here also ends paging; the
                        // no-data view appears only when the offset is 0.
                        mVisitingNoMoreData = true;
                        mSrRefresh.setLoadmoreFinished(true);
                        if (mVisitingIndex == 0) {
                            mNoVisitingView.setVisibility(View.VISIBLE);
                        }
                    }

                    mVisitingListAdapter.setVisitorType(false);
                    mVisitingListAdapter.setData(visitorRecordsBeans);

                } else if (rstCode == 1015) {
                    // Code 1015 ends paging as well; any other code leaves the list and flags
                    // unchanged.
                    mVisitingNoMoreData = true;
                    mSrRefresh.setLoadmoreFinished(true);
                    if (mVisitingIndex == 0) {
                        mNoVisitingView.setVisibility(View.VISIBLE);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Every failure gives the same timeout toast; a failed load-more steps the offset back.
                if (!clearCache && mVisitingIndex == startIndex) {
                    // Example: a failed load-more for 30 with the offset still 30 returns it to
                    // 15, so the next load-more asks for 30 again; a failed refresh changes
                    // nothing, since its offset is already 0.
                    mVisitingIndex -= 15;
                }
                MyApplication.showToast(R.string.request_timed_out);
            }

            @Override
            public void onFinish() {
                if (clearCache) {
                    // onFinish follows both success and failure, so the header always closes after
                    // a refresh request.
                    mSrRefresh.finishRefresh();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The up arrow closes the screen.
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
