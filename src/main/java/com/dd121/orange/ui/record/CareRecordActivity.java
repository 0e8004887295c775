/*
 * Shows the house's care records in a sticky-header list grouped by local day, fetched 15 at a
 * time from the offset in mStartIndex. Refresh resets the offset, the end flag and the accumulated
 * list, while load-more advances the offset before calling getLog, which reads the shared field
 * when it sends. Each non-empty reply appends to mGroupList, rebuilds the day groups from the
 * whole list, sorts them newest first and replaces the adapter's data. Unhandled codes and
 * failures step the offset back so the same page is asked for again.
 */
package com.dd121.orange.ui.record;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.CareRecordWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.function.adapter.CareRecordAdapterRecord;
import com.dd121.orange.ui.function.adapter.RecordGroupEntity;
import com.dd121.orange.util.LogUtil;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class CareRecordActivity extends BaseActivity {
  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.sticky_layout)
  StickyHeaderLayout mStickyLayout;
  @BindView(R.id.rcv_care_record)
  RecyclerView mRcv;
  @BindView(R.id.sr_refresh)
  SmartRefreshLayout mSrRefresh;
  @BindView(R.id.view_no_data)
  View mViewNoData;
  /**
   * Offset of the page being asked for; getLog sends whatever value it holds when called.
   */
  private int mStartIndex = 0;
  /**
   * Set when a page is empty or has fewer than 15 records; only reset by refresh.
   */
  private boolean mIsLoaded;
  private CareRecordAdapterRecord mAdapter;
  /**
   * All records since the last refresh; every grouping pass starts from this list.
   */
  private ArrayList<CareRecordWrapperBean.CareRecordBean> mGroupList = new ArrayList<>();

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_care_record);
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
    mRcv.setLayoutManager(new LinearLayoutManager(this));
    mAdapter = new CareRecordAdapterRecord(this, null);
    mRcv.setAdapter(mAdapter);
  }

  /**设置上拉下拉刷新*/
  private void refreshAndLoad() {
    mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
    mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
    // Lets the footer load more even when the list is shorter than the screen, so a short first
    // page can still pull the next one.
    mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);
    mSrRefresh.setOnRefreshListener(refreshLayout -> {
      mStartIndex = 0;
      mIsLoaded = false;
      mGroupList.clear();
      getLog();
      // The spinner stops in onFinish once the request answers.
      refreshLayout.setLoadmoreFinished(false);
    });
    mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
      // Advanced before getLog reads it; e.g. after page 0, one swipe asks for offset 15.
      mStartIndex += 15;
      getLog();
      refreshLayout.finishLoadmore();
      // mIsLoaded here reflects earlier replies, since the request just sent has not answered yet.
      if (mIsLoaded) refreshLayout.setLoadmoreFinished(true);
    });
    mSrRefresh.autoRefresh();
  }

  /**获取 护理记录*/
  private void getLog() {
    LogUtil.e("CareRecordActivity.class->getLog mStartIndex:" + mStartIndex);
    // All ids and paging values are sent as strings; 15 is the page size and matches the offset
    // step.
    SmartHomeAPI.getCareRecord(String.valueOf(AppConfig.mUser.getId()),
            String.valueOf(AppConfig.mHouse.getRoomId()),
            String.valueOf(AppConfig.mHouse.getCommunityId()),
            String.valueOf(mStartIndex), String.valueOf(15),
            new AsyncHttpResponseHandler() {
              @Override
              public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("CareRecordActivity.class->onSuccess:" + result);
                int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");
                if (rstCode == 1000) {
                  CareRecordWrapperBean careRecordBean = JSON.parseObject(result, CareRecordWrapperBean.class);
                  List<CareRecordWrapperBean.CareRecordBean> careLists = careRecordBean.getCareLists();
                  if (careLists != null && !careLists.isEmpty()) {
                    LogUtil.e("CareRecordActivity.class->careLists.size:" + careLists.size());
                    // A short page ends paging but is still added and shown.
                    if (careLists.size() < 15) { mIsLoaded = true; mSrRefresh.setLoadmoreFinished(true); }
                    int i = mGroupList.size();
                    mGroupList.addAll(careLists);
                    Map<String, List<CareRecordWrapperBean.CareRecordBean>> tmp = new HashMap<>();
                    String header;
                    for (int position = 0; position < mGroupList.size(); position++) {
                      CareRecordWrapperBean.CareRecordBean alarmRecord = mGroupList.get(position);
                      // The timestamp is in seconds and must parse as a long; multiplying by 1000
                      // gives the milliseconds Date takes, e.g. 90 becomes 90000.
                      String timeStamp = alarmRecord.getTimestamp();
                      SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());
                      long timeStampLong = Long.valueOf(timeStamp) * 1000; // 秒级时间戳转毫秒
                      // The pattern ends with a space and uses the default locale and time zone,
                      // so records from the same local day share one header.
                      header = format.format(new Date(timeStampLong));
                      if (!tmp.containsKey(header)) {
                        List<CareRecordWrapperBean.CareRecordBean> list = new ArrayList<>();
                        list.add(alarmRecord);
                        tmp.put(header, list);
                      } else {
                        List<CareRecordWrapperBean.CareRecordBean> list = tmp.get(header);
                        list.add(alarmRecord);
                      }
                    }
                    ArrayList<RecordGroupEntity> groups = new ArrayList<>();
                    for (Map.Entry<String, List<CareRecordWrapperBean.CareRecordBean>> entry : tmp.entrySet()) {
                      // The cast holds because each list in tmp is created as an ArrayList above.
                      RecordGroupEntity group = new RecordGroupEntity(entry.getKey(), entry.getKey(), (ArrayList<CareRecordWrapperBean.CareRecordBean>) entry.getValue());
                      groups.add(group);
                      LogUtil.i("CareRecordActivity  entry.getKey():" + entry.getKey() + ", entry.getValue():" + entry.getValue());
                    }
                    int tmpFirstCompletelyVisibleItemPosition = mRcv.getVerticalScrollbarPosition();
                    int position = mRcv.getLayoutManager().getItemCount() - 1;
                    LogUtil.e("groups.size:" + groups.size() + ",tmp:" + tmp.size() + ",nowPosition:" + i
                            + ",lastPosition:" + position + ",verticalScrollbarPosition:" + tmpFirstCompletelyVisibleItemPosition);
                    // HashMap order is arbitrary; reverse header order puts yyyy-MM-dd text newest
                    // day first.
                    Collections.sort(groups, new SortByTime());
                    mAdapter.setNewData(groups);
                  } else {
                    // An empty or null list ends paging and leaves the adapter's current groups
                    // untouched.
                    mIsLoaded = true;
                    mSrRefresh.setLoadmoreFinished(true);
                  }
                  // The empty view shows only when nothing is loaded at offset 0.
                  if (mGroupList == null || mGroupList.size() == 0) {
                    if (mStartIndex == 0) {
                      mViewNoData.setVisibility(View.VISIBLE);
                      mStickyLayout.setVisibility(View.GONE);
                    }
                  } else {
                    mViewNoData.setVisibility(View.GONE);
                    mStickyLayout.setVisibility(View.VISIBLE);
                  }
                } else if (rstCode == 1015 || rstCode == 1025) {
                  mIsLoaded = true;
                  mSrRefresh.setLoadmoreFinished(true);
                  if (mStartIndex == 0) {
                    mViewNoData.setVisibility(View.VISIBLE);
                    mStickyLayout.setVisibility(View.GONE);
                  }
                } else if (mStartIndex > 0) {
                  mStartIndex -= 15;
                }
              }

              @Override
              public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.request_timed_out);
                // Same rollback as for an unhandled code; a refresh stays at 0.
                if (mStartIndex > 0) mStartIndex -= 15;
              }

              @Override
              public void onFinish() {
                // Read after any rollback, so a failed load-more that brings the offset back to 0
                // (15 minus 15) also calls finishRefresh.
                if (mStartIndex == 0) {
                  mSrRefresh.finishRefresh();
                }
              }
            });
  }

  /**
   * Inner comparator, created once per reply; it compares headers in reverse string order.
   */
  class SortByTime implements Comparator {
    // 按日期倒序
    @Override
    public int compare(Object object, Object object1) {
      RecordGroupEntity entity = (RecordGroupEntity) object;
      RecordGroupEntity entity1 = (RecordGroupEntity) object1;
      return (entity1.getHeader()).compareTo(entity.getHeader());
    }
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int id = item.getItemId();
    // The up arrow set in initView closes the screen.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
