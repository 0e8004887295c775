/*
 * Shows the current house's alarm records in a sticky-header list grouped by day, fetched 15 at a
 * time by offset. Pull-to-refresh clears mGroupList and asks for offset 0, while load-more adds 15
 * to mLoadIndex and asks for that offset. Each successful reply appends its records to mGroupList,
 * rebuilds every day group from the whole list, sorts the groups and hands them to the adapter,
 * which replaces what it showed. mHaveMoreData becomes true once a reply marks the end of the
 * data, and only a refresh clears it.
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
import com.dd121.orange.bean.AlarmRecordWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.record.adapter.AlarmRecordAdapter;
import com.dd121.orange.ui.record.adapter.GroupAlarm;
import com.dd121.orange.util.LogUtil;
import com.donkingliang.groupedadapter.widget.StickyHeaderLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

public class AlarmRecordActivity extends BaseActivity {
    /**
     * Created with no data in initView; each successful reply gives it the full, rebuilt group
     * list.
     */
    private AlarmRecordAdapter mAdapter;
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.sticky_layout)
    StickyHeaderLayout mStickyLayout;
    @BindView(R.id.rcv_alarm_record)
    RecyclerView mRvAlarm;
    @BindView(R.id.sr_alarm)
    SmartRefreshLayout mSrAlarm;
    @BindView(R.id.view_no_data)
    View mViewNoData;
    /**
     * Every record fetched since the last refresh, in arrival order; all groups are rebuilt from
     * this list.
     */
    private ArrayList<AlarmRecordWrapperBean.AlarmRecord> mGroupList = new ArrayList<>();
    /**
     * Offset of the latest page asked for; it moves in steps of 15 to match the page size sent at
     * the request.
     */
    private int mLoadIndex = 0;
    /**
     * True once a reply shows there are no further pages; the load-more listener passes it to the
     * footer.
     */
    private boolean mHaveMoreData;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_alarm_record);
        // Must run before initView, which uses the bound toolbar and list.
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
        mRvAlarm.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new AlarmRecordAdapter(this, null);
        mRvAlarm.setAdapter(mAdapter);
    }

    /**
     * 设置上拉下拉刷新
     */
    private void refreshAndLoad() {
        mSrAlarm.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrAlarm.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrAlarm.setOnRefreshListener(refreshLayout -> {
            // Reset the offset, end flag and accumulated records so the reply rebuilds the list
            // from scratch.
            mLoadIndex = 0;
            mHaveMoreData = false;
            mGroupList.clear();
            getAlarmRecord(0);
            // The spinner stops in onFinish once the request answers.
            refreshLayout.setLoadmoreFinished(false);
        });
        mSrAlarm.setOnLoadmoreListener(refreshLayout -> {
            // The offset advances before the request is sent, and onFailure steps it back if that
            // page fails; e.g. with pages 0 and 15 loaded, the next swipe asks for 30.
            mLoadIndex += 15;
            getAlarmRecord(mLoadIndex);
            // mHaveMoreData is set true, and the footer marked finished, by the reply to a page
            // with fewer than 15 records or none, which stops further load-more.
            refreshLayout.setLoadmoreFinished(mHaveMoreData);
            // The footer spinner stops at once, without waiting for the reply.
            refreshLayout.finishLoadmore();
        });
        // Fires the refresh listener at start, so the first page loads through the same path as a
        // pull.
        mSrAlarm.autoRefresh();
    }

    /**
     * 获取告警记录
     */
    private void getAlarmRecord(int index) {
        // index is the record offset and 15 the page size; the callbacks below update the shared
        // fields and views.
        SmartHomeAPI.getAlarmRecord(AppConfig.mUser.getId(), AppConfig.mHouse.getRoomId(), index, 15, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String result = new String(responseBody);
                LogUtil.i("AlarmRecordActivity.class->onSuccess:" + result);
                // Only rstCode is read first: 1000 carries records, 1015 is handled as the end of
                // data, and any other code changes nothing.
                int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");
                if (rstCode == 1000) {
                    AlarmRecordWrapperBean wrapperBean = JSON.parseObject(result, AlarmRecordWrapperBean.class);
                    List<AlarmRecordWrapperBean.AlarmRecord> records = wrapperBean.getAlarmRecords();
                    // A page shorter than 15, including an empty or null one, marks the end.
                    if (records == null || records.size() < 15) {
                        mHaveMoreData = true;
                        mSrAlarm.setLoadmoreFinished(true);
                    }
                    int i = mGroupList.size();
                    if (records != null) {
                        mGroupList.addAll(records);
                    }
                    Map<String, List<AlarmRecordWrapperBean.AlarmRecord>> tmp = new HashMap<>();
                    String header = "";
                    // Groups are rebuilt from the whole list, not just the new page, so a day
                    // split across two pages ends up in one group. The key is the text of time
                    // before its first space, e.g. "D T" gives "D".
                    for (int position = 0; position < mGroupList.size(); position++) {
                        AlarmRecordWrapperBean.AlarmRecord alarmRecord = mGroupList.get(position);
                        String time = alarmRecord.getTime();
                        String[] tmps = time.split(" ");
                        header = tmps[0];
                        if (!tmp.containsKey(header)) {
                            List<AlarmRecordWrapperBean.AlarmRecord> list = new ArrayList<>();
                            list.add(alarmRecord);
                            tmp.put(header, list);
                        } else {
                            List<AlarmRecordWrapperBean.AlarmRecord> list = tmp.get(header);
                            list.add(alarmRecord);
                        }
                    }
                    ArrayList<GroupAlarm> groups = new ArrayList<>();
                    for (Map.Entry<String, List<AlarmRecordWrapperBean.AlarmRecord>> entry : tmp.entrySet()) {
                        // The cast holds because every list placed in tmp is an ArrayList built
                        // above; the day key is passed as both of the first two arguments.
                        GroupAlarm group = new GroupAlarm(entry.getKey(), entry.getKey(), (ArrayList<AlarmRecordWrapperBean.AlarmRecord>) entry.getValue());
                        groups.add(group);
                    }
                    int tmpFirstCompletelyVisibleItemPosition = mRvAlarm.getVerticalScrollbarPosition();
                    int position = Objects.requireNonNull(mRvAlarm.getLayoutManager()).getItemCount() - 1;
                    LogUtil.e("groups.size:" + groups.size() + ",tmp:" + tmp.size() + ",nowPosition:" + i + ",lastPosition:" + position + ",verticalScrollbarPosition:" + tmpFirstCompletelyVisibleItemPosition);
                    // HashMap iteration order is arbitrary, so the groups are sorted before
                    // display.
                    Collections.sort(groups, new SortByTime());

                    mAdapter.setNewData(groups);
                    // The empty view appears only when nothing is loaded at offset 0; a later page
                    // with no records keeps the list visible.
                    if (mGroupList == null || mGroupList.size() == 0) {
                        if (mLoadIndex == 0) {
                            mViewNoData.setVisibility(View.VISIBLE);
                            mStickyLayout.setVisibility(View.GONE);
                        }
                    } else {
                        mViewNoData.setVisibility(View.GONE);
                        mStickyLayout.setVisibility(View.VISIBLE);
                    }
                } else if (rstCode == 1015) {
                    mHaveMoreData = true;
                    mSrAlarm.setLoadmoreFinished(true);
                    if (mLoadIndex == 0) {
                        mViewNoData.setVisibility(View.VISIBLE);
                        mStickyLayout.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                MyApplication.showToast(R.string.request_timed_out);
                // Undo the offset step only for a load-more that is still the latest. E.g. index
                // 30 with mLoadIndex 30 drops to 15, so the next swipe asks for 30 again; a
                // refresh (index 0) leaves the offset alone.
                if (index > 0 && mLoadIndex == index) {
                    mLoadIndex -= 15;
                }
            }

            @Override
            public void onFinish() {
                // Only the refresh request stops the header spinner; the load-more listener
                // already stopped the footer.
                if (index == 0) {
                    mSrAlarm.finishRefresh();
                }
            }
        });
    }

    /**
     * Compares group headers as plain strings in reverse, so groups come out in descending lexical
     * order of their day text.
     */
    static class SortByTime implements Comparator {
        // 按日期倒序
        @Override
        public int compare(Object object, Object object1) {
            GroupAlarm entity = (GroupAlarm) object;
            GroupAlarm entity1 = (GroupAlarm) object1;
            return (entity1.getHeader()).compareTo(entity.getHeader());
        }
    }


    /**
     * 菜单点击
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow enabled in initView closes the screen.
        if (id == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
