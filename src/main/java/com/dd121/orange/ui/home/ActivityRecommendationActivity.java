/*
 * Lists community notices for the current house's community, 15 at a time, with pull-to-refresh
 * and load-more. A refresh resets the offset to 0 and makes getCommunityNotice clear the adapter
 * before filling it. Each load-more adds 15 to the offset and passes the new page to the adapter
 * without clearing. The success handler chooses between the no-data view and the list, and sets
 * mIsLoaded when a page comes back short. Tapping a row opens the detail screen for that notice.
 */
package com.dd121.orange.ui.home;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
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
import com.dd121.orange.bean.CommunityNoticeWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.CommunityNoticeAdapter;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class ActivityRecommendationActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.lv_notice)
    ListView mLvNotice;
    @BindView(R.id.view_no_data)
    View mViewNoData;


    private CommunityNoticeAdapter mAdapter;
    /**
     * Offset of the page to request; always a multiple of 15 and reset to 0 by a refresh.
     */
    private int mStartIndex = 0;
    /**
     * Becomes true once the server returns fewer than 15 items, meaning no further page is
     * expected; a refresh clears it.
     */
    private boolean mIsLoaded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_notice);
        ButterKnife.bind(this);
        initView();
        refreshAndLoad();
    }

    private void initView() {
        mTvTitle.setText(R.string.activities_recommended);
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        mAdapter = new CommunityNoticeAdapter(this, false);
        mLvNotice.setAdapter(mAdapter);
        // The adapter item is cast to the notice bean, so the adapter must hold only
        // CommunityNoticeBean objects.
        mLvNotice.setOnItemClickListener((parent, view, position, id) -> UIHelper.showCommunityNoticeDetailActivity(this, (CommunityNoticeWrapperBean.CommunityNoticeBean) mAdapter.getItem(position), false));
    }

    private void refreshAndLoad() {
        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        // Lets load-more start even when the first page does not fill the screen.
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);
        mSrRefresh.setOnRefreshListener(refreshlayout -> {
            mStartIndex = 0;
            mIsLoaded = false;
            getCommunityNotice(0, true);
            // Turns load-more back on in case an earlier short page switched it off.
            refreshlayout.setLoadmoreFinished(false);
        });
        mSrRefresh.setOnLoadmoreListener(refreshlayout -> {
            // Example: after a refresh the offset is 0, so the first load-more requests items 15
            // to 29 and the next requests 30 to 44.
            mStartIndex += 15;
            getCommunityNotice(mStartIndex, false);
            refreshlayout.setLoadmoreFinished(mIsLoaded);
            refreshlayout.finishLoadmore();
        });
        // Starts a refresh with no delay, so the first page is loaded through the refresh listener
        // and not by a separate call.
        mSrRefresh.autoRefresh(0);
    }

    private void getCommunityNotice(int startIndex, boolean isRefresh) {
        // Passes the community id, a fixed 1, the start offset and a page size of 15, so
        // AppConfig.mHouse must be set before this screen opens; the handler runs once the request
        // completes, after this method has returned.
        SmartHomeAPI.getCommunityNotices(AppConfig.mHouse.getCommunityId(), 1, startIndex, 15, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                LogUtil.i("CommunityNoticeActivity.class->onSuccess:" + res);
                // Only rstCode is read at first, and the full bean is parsed only for the success
                // code 1000.
                int rstCode = JSONObject.parseObject(res).getIntValue("rstCode");
                if (rstCode == 1000) {
                    CommunityNoticeWrapperBean communityNoticeWrapperBean = JSON.parseObject(res, CommunityNoticeWrapperBean.class);
                    if (communityNoticeWrapperBean != null) {
                        List<CommunityNoticeWrapperBean.CommunityNoticeBean> list = communityNoticeWrapperBean.getNotices();
                        // The adapter is cleared only after a successful response, so a failed
                        // refresh leaves the old rows on screen.
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        if (list.size() == 0) {
                            // An empty page shows the no-data view only when it is the first page;
                            // an empty later page leaves the existing rows visible.
                            if (mStartIndex == 0) {
                                mViewNoData.setVisibility(View.VISIBLE);
                            }
                        } else {
                            mViewNoData.setVisibility(View.GONE);
                            // Example: a page of 9 items is under 15, so mIsLoaded becomes true; a
                            // page of exactly 15 leaves it false, and the next load-more may come
                            // back empty.
                            if (list.size() < 15) {
                                mIsLoaded = true;
                                mSrRefresh.setLoadmoreFinished(true);
                            }
                        }
                        mAdapter.setData(list);
                    }
                } else if (rstCode == 1015) { //无社区公告
                    mIsLoaded = true;
                    mSrRefresh.setLoadmoreFinished(true);
                    if (mStartIndex == 0) {
                        mViewNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                // Any failure shows the timed-out message, whatever its cause.
                MyApplication.showToast(R.string.request_timed_out);
                if (!isRefresh && mStartIndex == startIndex) {
                    mStartIndex -= 15;
                }
            }

            @Override
            public void onFinish() {
                if (isRefresh) {
                    mSrRefresh.finishRefresh();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow closes the screen.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
