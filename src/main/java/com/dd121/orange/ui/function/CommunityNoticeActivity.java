/*
 * Shows a pull-to-refresh, paged list of community notices for the current house's community and
 * opens a notice's detail screen when a row is tapped. Pull-down resets the offset to 0 and
 * reloads, while pull-up adds 15 to the offset and asks for the next page. Both go through
 * getCommunityNotice, whose response callbacks clear or extend the adapter, toggle the empty view
 * and mark the list as fully loaded. mStartIndex and mIsLoaded are the state shared between the
 * refresh listeners and those callbacks.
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

public class CommunityNoticeActivity extends BaseActivity {

  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.sr_refresh)
  SmartRefreshLayout mSrRefresh;
  @BindView(R.id.lv_notice)
  ListView mLvNotice;
  @BindView(R.id.view_no_data)
  View mViewNoData;

  private CommunityNoticeAdapter mAdapter;

  /**
   * 是否已经加载完成
   */
  private boolean mIsLoaded;
  /**
   * Offset of the page last asked for, stepping 0, 15, 30 and so on; a refresh sets it to 0 and a
   * failed load-more takes 15 off again.
   */
  private int mStartIndex = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_community_notice);
    ButterKnife.bind(this);

    initView();
    // Runs after initView because its callbacks write to mAdapter, which initView creates.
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


    mAdapter = new CommunityNoticeAdapter(this, true);
    mLvNotice.setAdapter(mAdapter);
    // The tapped row's bean is read from the adapter by position and handed on to the detail
    // screen.
    mLvNotice.setOnItemClickListener(((parent, view, position, id) -> {
      UIHelper.showCommunityNoticeDetailActivity(this, (CommunityNoticeWrapperBean.CommunityNoticeBean) mAdapter.getItem(position), true);
    }));
  }

  private void refreshAndLoad() {
    mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
    mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
    // Allows pull-up paging even when the first page does not fill the screen.
    mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);

    mSrRefresh.setOnRefreshListener(refreshLayout -> {
      // Reset before the request so the response callbacks, which test mStartIndex against 0,
      // treat this as the first page.
      mStartIndex = 0;
      mIsLoaded = false;
      getCommunityNotice(mStartIndex, true);
      // Re-enables pull-up after an earlier short page or a 1015 response switched it off.
      refreshLayout.setLoadmoreFinished(false);
    });

    mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
      // Each pull-up asks for the next 15 rows, so offsets go 0, 15, 30.
      mStartIndex += 15;
      getCommunityNotice(mStartIndex, false);
      // mIsLoaded is read right after the request is sent, so it reflects earlier responses, not
      // this one.
      refreshLayout.setLoadmoreFinished(mIsLoaded);
      // The footer is closed here rather than in onFinish, which only closes the refresh header.
      refreshLayout.finishLoadmore();
    });

    // Starts a refresh at once, which fires the refresh listener above and loads the first page.
    mSrRefresh.autoRefresh(0);
  }

  private void getCommunityNotice(int startIndex, boolean isRefresh) {
    // The page size of 15 must match the step in the load-more listener and the short-page test
    // below.
    SmartHomeAPI.getCommunityNotices(AppConfig.mHouse.getCommunityId(), 0,
            startIndex, 15, new AsyncHttpResponseHandler() {

              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                // new String(byte[]) decodes the body with the platform default charset.
                String result = new String(responseBody);
                LogUtil.i("CommunityNoticeActivity.class->onSuccess:" + result);

                JSONObject jsonObject = JSONObject.parseObject(result);
                // getIntValue gives 0 when rstCode is absent, which matches neither branch below.
                int rstCode = jsonObject.getIntValue("rstCode");

                // Only 1000 fills the list. 1015 ends the list and shows the empty view on the
                // first page only, and any other code leaves the list as it is.
                if (rstCode == 1000) {
                  CommunityNoticeWrapperBean bean = JSON.parseObject(result, CommunityNoticeWrapperBean.class);
                  if (bean != null) {
                    List<CommunityNoticeWrapperBean.CommunityNoticeBean> notices = bean.getNotices();

                    if (isRefresh) {
                      // Only a refresh empties the adapter; load-more pages are passed to setData
                      // without clearing.
                      mAdapter.clearData();
                    }

                    if (notices.size() == 0) {
                      // An empty page past the first one leaves the empty view as it was.
                      if (mStartIndex == 0) {
                        mViewNoData.setVisibility(View.VISIBLE);
                      }
                    } else {
                      mViewNoData.setVisibility(View.GONE);

                      // A short page marks the end: 9 rows at offset 30 means nothing at 45, so
                      // pull-up is switched off.
                      if (notices.size() < 15) {
                        mIsLoaded = true;
                        mSrRefresh.setLoadmoreFinished(true);
                      }
                    }

                    mAdapter.setData(notices);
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
                MyApplication.showToast(R.string.request_timed_out);
                // A failed load-more steps the offset back so the same page is asked for again.
                if (!isRefresh && mStartIndex == startIndex) {
                  // The equality check skips the step back when a refresh or newer load-more has
                  // moved the offset since; a refresh to 0 while offset 30 was pending leaves 0.
                  mStartIndex -= 15;
                }
              }

              @Override
              public void onFinish() {
                // onFinish follows both success and failure, so the refresh header is always
                // closed; a load-more's footer was already closed when it was requested.
                if (isRefresh) {
                  mSrRefresh.finishRefresh();
                }
              }
            });
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      // The toolbar's home arrow closes the screen.
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
