/*
 * Shows a paged list of visitor pictures for the current house and opens a detail screen for a
 * tapped row. onCreate binds the views, sets up the toolbar and list, then wires the refresh
 * layout, whose automatic refresh fetches the first page. Each refresh or load-more calls
 * getVisitorPicture with a start index in steps of 15. The response fills the adapter, toggles the
 * empty view and may set mIsLoaded, which onFinish hands to the layout to stop further load-more.
 * mStartIndex and mIsLoaded are shared by the listeners and the response callbacks.
 */
package com.dd121.orange.ui.function;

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
import com.dd121.orange.bean.VisitorPictureWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.VisitorPictureAdapter;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class VisitorPictureActivity extends BaseActivity {
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.lv_visitor_picture)
    ListView mLvVisitorPicture;
    @BindView(R.id.view_no_data)
    View mViewNoData;
    private VisitorPictureAdapter mAdapter;
    /**
     * True once a page came back short or empty, meaning there are no more pages; a refresh resets
     * it, and the footer only picks it up after a load-more finishes.
     */
    private boolean mIsLoaded;
    /**
     * Offset of the last requested page, a multiple of 15: 0 for the first, then 15 and 30 for the
     * next two load-mores.
     */
    private int mStartIndex = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_picture);
        ButterKnife.bind(this);
        initView();
        refreshAndLoad();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        mAdapter = new VisitorPictureAdapter(this);
        mLvVisitorPicture.setAdapter(mAdapter);
        // Passes the bean behind the tapped row to the detail screen; the cast assumes the
        // adapter's items are VisitorPictureBean.
        mLvVisitorPicture.setOnItemClickListener((parent, view, position, id) -> {
            UIHelper.showVisitorPictureDetailActivity(VisitorPictureActivity.this, (VisitorPictureWrapperBean.VisitorPictureBean) mAdapter.getItem(position));
        });
    }

    private void refreshAndLoad() {
        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        // Lets load-more start even when the first page does not fill the screen.
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);
        mSrRefresh.setOnRefreshListener(refreshLayout -> {
            // A refresh restarts paging: offset back to 0 and the end flag cleared, then the first
            // page is fetched with isRefresh true so the adapter is cleared before the new rows
            // arrive.
            mStartIndex = 0;
            mIsLoaded = false;
            getVisitorPicture(0, true);
            // The spinner stops in onFinish once the request answers.
            refreshLayout.setLoadmoreFinished(false);
        });
        mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
            // Advances before the request, and onFailure steps back: if the request for offset 30
            // fails, the index returns to 15, and the next pull asks for 30 again.
            mStartIndex += 15;
            getVisitorPicture(mStartIndex, false);
        });
        // Starts a refresh with no delay, which runs the refresh listener and loads the first page
        // when the screen opens.
        mSrRefresh.autoRefresh(0);
    }

    private void getVisitorPicture(int startIndex, boolean isRefresh) {
        // AppConfig.mHouse must be non-null here; its community and room ids select which pictures
        // are fetched, 15 at a time from startIndex.
        LogUtil.i("VisitorPictureActivity.class->getVisitorPicture()->communityId:" + AppConfig.mHouse.getCommunityId() + ",roomId:" + AppConfig.mHouse.getRoomId());
        SmartHomeAPI.getVisitorPicture(AppConfig.mHouse.getCommunityId(), AppConfig.mHouse.getRoomId(), startIndex, 15, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String res = new String(responseBody);
                LogUtil.i("VisitorPictureActivity.class->onSuccess:" + res);
                // A literal null body is ignored; the list stays as it is and onFinish still stops
                // the indicator.
                if (res.equals("null")) {
                    return;
                }
                JSONObject object = JSONObject.parseObject(res);
                int rstCode = object.getIntValue("rstCode");
                // Only rstCode 1000 carries data; 1015 (an empty page) ends the list and, on the
                // first page, shows the empty view; any other code does nothing.
                if (rstCode == 1000) {
                    VisitorPictureWrapperBean wrapperBean = JSON.parseObject(res, VisitorPictureWrapperBean.class);
                    if (wrapperBean != null) {
                        List<VisitorPictureWrapperBean.VisitorPictureBean> visitorPictureBeans = wrapperBean.getVisitorPics();
                        if (isRefresh) {
                            mAdapter.clearData();
                        }
                        // A full page of 15 leaves more to load; a load-more page of 9 sets
                        // mIsLoaded, and its onFinish then marks the footer finished.
                        if (visitorPictureBeans.size() != 0) {
                            mViewNoData.setVisibility(View.GONE);
                            if (visitorPictureBeans.size() < 15) {
                                mIsLoaded = true;
                            }
                        } else {
                            mIsLoaded = true;
                            // Checks the field, not startIndex; the empty view appears only when
                            // the very first page is empty.
                            if (mStartIndex == 0) {
                                mViewNoData.setVisibility(View.VISIBLE);
                            }
                        }
                        mAdapter.setData(visitorPictureBeans);
                    }
                } else if (rstCode == 1015) {
                    mIsLoaded = true;
                    if (mStartIndex == 0) {
                        mViewNoData.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.request_timed_out);
                // Only load-more undoes its offset step; a refresh is already at 0.
                if (!isRefresh) {
                    mStartIndex -= 15;
                }
            }

            @Override
            public void onFinish() {
                // Runs after success or failure alike, so the indicator stops either way; only
                // load-more applies mIsLoaded, which disables further loading once the last page
                // is reached.
                if (isRefresh) {
                    mSrRefresh.finishRefresh();
                } else {
                    mSrRefresh.setLoadmoreFinished(mIsLoaded);
                    mSrRefresh.finishLoadmore();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
