/*
 * Lists community phone numbers in pages of 15 with pull-to-refresh and pull-up loading, and
 * places a call after the user confirms in a dialog. The refresh and load-more listeners move
 * mStartIndex and hand it to getCommunityPhone, whose callbacks clear or extend the adapter, show
 * or hide the empty view and switch off pull-up once a short page or a 1015 code arrives. Tapping
 * a row goes to callUser, which asks first and dials only when the call permission is already
 * held.
 */
package com.dd121.orange.ui.function;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ListView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.CommunityPhoneWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.CommunityPhoneAdapter;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.List;

public class CommunityPhoneActivity extends BaseActivity {


  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.sr_refresh)
  SmartRefreshLayout mSrRefresh;
  @BindView(R.id.lv_phone)
  ListView mLvPhone;
  @BindView(R.id.view_no_data)
  View mViewNoData;

  private CommunityPhoneAdapter mAdapter;

  /**
   * 是否已经加载完成
   */
  private boolean mIsLoaded;
  /**
   * Offset of the page last asked for: 0, 15, 30 and so on. A refresh resets it, and a failed
   * load-more takes 15 off.
   */
  private int mStartIndex = 0;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_community_phone);
    ButterKnife.bind(this);

    initView();
    // Runs after initView, since the paging callbacks use the adapter that initView creates.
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

    mAdapter = new CommunityPhoneAdapter(this);
    mLvPhone.setAdapter(mAdapter);
    // The tapped row's bean goes straight to callUser; nothing is dialled until the dialog is
    // confirmed.
    mLvPhone.setOnItemClickListener(((parent, view, position, id) -> callUser((CommunityPhoneWrapperBean.CommunityPhoneBean) mAdapter.getItem(position))));
  }


  private void refreshAndLoad() {
    mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
    mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
    // Lets pull-up work even when the first page is shorter than the screen.
    mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);

    mSrRefresh.setOnRefreshListener(refreshLayout -> {
      // Reset before the request so the callbacks, which test mStartIndex against 0, see a first
      // page.
      mStartIndex = 0;
      mIsLoaded = false;
      getCommunityPhone(mStartIndex, true);
      // Turns pull-up back on after an earlier end of list.
      refreshLayout.setLoadmoreFinished(false);
    });

    mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
      // Moves to the next page: offset 0 becomes 15, then 30.
      mStartIndex += 15;
      getCommunityPhone(mStartIndex, false);
      // Reads mIsLoaded before this request has answered, so only earlier responses decide it.
      refreshLayout.setLoadmoreFinished(mIsLoaded);
      refreshLayout.finishLoadmore();
    });

    // Fires the refresh listener at once to load the first page.
    mSrRefresh.autoRefresh(0);
  }

  private void getCommunityPhone(int startIndex, boolean isRefresh) {
    // The count of 15 must agree with the 15 used for the offset step and for the short-page test.
    SmartHomeAPI.getCommunityTelphones(AppConfig.mHouse.getCommunityId(), startIndex, 15,
            new AsyncHttpResponseHandler() {

              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("CommunityPhoneActivity.class->onSuccess:" + result);

                JSONObject jsonObject = JSONObject.parseObject(result);
                // A missing rstCode reads as 0 and matches neither branch.
                int rstCode = jsonObject.getIntValue("rstCode");

                // Only 1000 fills the list. 1015 ends the list and shows the empty view on the
                // first page only, and other codes change nothing.
                if (rstCode == 1000) {
                  CommunityPhoneWrapperBean bean = JSON.parseObject(result, CommunityPhoneWrapperBean.class);
                  if (bean != null) {
                    List<CommunityPhoneWrapperBean.CommunityPhoneBean> notices = bean.getTelPhones();

                    // Only a refresh empties the adapter first; load-more pages are passed to
                    // setData on top of the rows already shown.
                    if (isRefresh) {
                      mAdapter.clearData();
                    }

                    if (notices.size() == 0) {
                      // An empty page after the first one keeps the empty view as it was.
                      if (mStartIndex == 0) {
                        mViewNoData.setVisibility(View.VISIBLE);
                      }
                    } else {
                      mViewNoData.setVisibility(View.GONE);

                      // Fewer than 15 rows means this was the last page, for example 4 rows at
                      // offset 15, so pull-up stops.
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
                // The step back runs only if no refresh or newer load-more has moved the offset
                // since; a refresh to 0 while offset 30 was pending keeps 0.
                if (!isRefresh && mStartIndex == startIndex) {
                  // Step back so the next load-more asks for the same page again.
                  mStartIndex -= 15;
                }
              }

              @Override
              public void onFinish() {
                // onFinish follows both success and failure, so the refresh header is always
                // closed; load-more closes its footer in its own listener.
                if (isRefresh) {
                  mSrRefresh.finishRefresh();
                }
              }
            });
  }

  /**
   * 拨打电话
   */
  private void callUser(CommunityPhoneWrapperBean.CommunityPhoneBean notice) {
    // The dialog is built on the activity AppManager reports as current, and the department fills
    // the take_phone_tip format.
    new AlertDialog.Builder(AppManager.getAppManager().currentActivity())
            .setTitle(R.string.take_phone)
            .setMessage(String.format(getString(R.string.take_phone_tip), notice.getDepartment()))
            .setNegativeButton(R.string.cancel, null)
            .setPositiveButton(R.string.sure, (dialog, which) -> {
              // ACTION_CALL places the call straight away, unlike ACTION_DIAL, which only opens
              // the dialer.
              Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + notice.getPhoneNumber()));
              // Without CALL_PHONE already granted, the tap does nothing: no permission request is
              // made and no message is shown.
              if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                return;
              }
              startActivity(dialIntent);
            })
            .show();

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
