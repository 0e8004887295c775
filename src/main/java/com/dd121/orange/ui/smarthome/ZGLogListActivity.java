/*
 * Shows two paged record lists in a ViewPager with tabs: operation logs on page 0 and alarm
 * records on page 1. One SmartRefreshLayout serves both tabs, and its refresh and load-more
 * listeners check the current page to choose which list to reset or extend. Operation logs come
 * from ZGManager.getLogList on an RxJava single-thread scheduler and are appended to a locked
 * shared list. Alarm records come from SmartHomeAPI by record offset, 15 at a time. After each
 * reply the whole accumulated list is regrouped by day, sorted newest day first and handed to the
 * tab's adapter, while per-tab page counters and "loaded" flags control load-more and are rolled
 * back on failure.
 */
package com.dd121.orange.ui.smarthome;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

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
import com.dd121.orange.ui.smarthome.adapter.ZGLogAdapter;
import com.dd121.orange.ui.smarthome.adapter.ZGLogListAdapter;
import com.dd121.orange.ui.smarthome.bean.LogGroupEntity;
import com.dd121.orange.ui.smarthome.utils.ZGManager;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.TimeFormat;
import com.google.android.material.tabs.TabLayout;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.lanrebex.iot.api.pojo.OptionLog;
import com.lanrebex.iot.api.response.other.OptionLogListResponse;

import cz.msebera.android.httpclient.Header;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class ZGLogListActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.tl_log_status)
    TabLayout mTlLogStatus;
    @BindView(R.id.vp_log)
    ViewPager mVpLog;

    private RecyclerView mRvOperateList, mRvAlarmList;
    private ZGLogAdapter mOperateAdapter;  //操作记录
    private AlarmRecordAdapter mAlarmAdapter;   //报警记录
    private View mNoLogView, mNoAlarmView;
    /**
     * mAlarmPage is a record offset that moves in steps of 15 (0, 15, 30...), while mOperatePage
     * is a 1-based page number; both are read back in the reply handlers to decide rollbacks and
     * empty views.
     */
    private int mAlarmPage = 0, mOperatePage = 1;
    /**
     * Each flag turns true once its tab has no more data, and is reset only by a pull-to-refresh
     * on that tab; onPageSelected copies the visible tab's flag into the shared refresh layout.
     */
    private boolean alarmIsLoaded = false, operateIsLoaded = false;

    /**
     * Appended on the Schedulers.single thread inside subscribe and copied on the main thread, so
     * every access is synchronized on the list itself.
     */
    private ArrayList<OptionLog> mOperateGroupList = new ArrayList<>(); //onNext回调里面执行的代码是在主线程的
    /**
     * Holds every alarm record fetched since the last refresh; each reply regroups the whole list,
     * not just the new page.
     */
    private ArrayList<AlarmRecordWrapperBean.AlarmRecord> mAlarmGroupList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_log_list);

        ButterKnife.bind(this);

        initView();
        // The alarm tab's first page is requested directly here, while the operation tab's first
        // page comes from the autoRefresh at the end of refreshAndLoad.
        getAlarmRecord(0);
        refreshAndLoad();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white); // 将向左箭头设置为主页图
            actionBar.setDisplayHomeAsUpEnabled(true); // 给左上角图标的左边加上一个返回的图标
            actionBar.setTitle("");
        }

        List<View> mViewList = new ArrayList<>();
        View view1 = LayoutInflater.from(this).inflate(R.layout.zg_log_record1, null);
        View view2 = LayoutInflater.from(this).inflate(R.layout.zg_log_record2, null);
        // Both page layouts use the same ids, so each lookup must run on its own inflated root
        // rather than on the activity.
        mRvOperateList = view1.findViewById(R.id.rcv_zg_log_list);
        mNoLogView = view1.findViewById(R.id.view_no_data);
        mRvAlarmList = view2.findViewById(R.id.rcv_zg_log_list);
        mNoAlarmView = view2.findViewById(R.id.view_no_data);
        mViewList.add(view1);
        mViewList.add(view2);

        mRvAlarmList.setLayoutManager(new LinearLayoutManager(this));
        mAlarmAdapter = new AlarmRecordAdapter(this, null);
        mRvAlarmList.setAdapter(mAlarmAdapter);

        mRvOperateList.setLayoutManager(new LinearLayoutManager(this));
        mOperateAdapter = new ZGLogAdapter(this, null);
        mRvOperateList.setAdapter(mOperateAdapter);

        // 设置ViewPager显示的内容
        ZGLogListAdapter mPagerAdapter = new ZGLogListAdapter(mViewList);
        mVpLog.setAdapter(mPagerAdapter);
        //显示顶部TabLayout内容
        mTlLogStatus.setupWithViewPager(mVpLog);
        // 设置 ViewPager 滑页面时上拉加载是否启用
        mVpLog.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                // Because the refresh layout is shared, switching tabs must restore the new tab's
                // own "no more data" state; any page other than 0 counts as the alarm tab.
                if (i != 0) {
                    mSrRefresh.setLoadmoreFinished(alarmIsLoaded);
                } else {
                    mSrRefresh.setLoadmoreFinished(operateIsLoaded);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void refreshAndLoad() {
        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);
        mSrRefresh.setOnRefreshListener(refreshLayout -> {

            // A refresh affects only the visible tab, resetting its counter, flag and accumulated
            // list before refetching the first page.
            if (mVpLog.getCurrentItem() != 0) {
                mAlarmPage = 0;
                alarmIsLoaded = false;
                mAlarmGroupList.clear();
                getAlarmRecord(mAlarmPage);
            } else {
                mOperatePage = 1;
                operateIsLoaded = false;
                // The clear takes the same lock as the background append, so it cannot interleave
                // with one that is still running.
                synchronized (mOperateGroupList) {
                    mOperateGroupList.clear();
                }
                getLogList(mOperatePage);
            }
            // The refresh finishes when its reply arrives.
            refreshLayout.setLoadmoreFinished(false);
        });
        mSrRefresh.setOnLoadmoreListener(refreshLayout -> {

            if (mVpLog.getCurrentItem() != 0) {
                // For example, a second load-more moves the offset from 15 to 30. The flag is read
                // before the reply arrives, so a handler that finds the end later sets load-more
                // finished itself.
                mAlarmPage += 15;
                getAlarmRecord(mAlarmPage);
                refreshLayout.setLoadmoreFinished(alarmIsLoaded);
            } else {
                getLogList(++mOperatePage);
                refreshLayout.setLoadmoreFinished(operateIsLoaded);
            }
            // The footer animation stops at once instead of waiting for the asynchronous reply.
            refreshLayout.finishLoadmore();
        });
        // At start the current page is 0, so this automatic refresh fetches operation log page 1.
        mSrRefresh.autoRefresh(); //第一次进入触发自动刷新
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();

            return true;  // 表示返回
        }
        return super.onOptionsItemSelected(item);   // 调用事件发生的view
    }

    /**
     * Orders LogGroupEntity headers in reverse string order. For the fixed-width "yyyy-MM-dd "
     * keys this puts a later day before an earlier one, and any other element type fails the cast.
     */
    class SortByTime implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            LogGroupEntity group1 = (LogGroupEntity) o1;
            LogGroupEntity group2 = (LogGroupEntity) o2;

            return group2.getHeader().compareTo(group1.getHeader());
        }
    }

    /**
     * Emits exactly one integer: -1 when the call returns null, the server's next page number when
     * the result is 0, and otherwise the result code itself; onNext accepts only 0 and 1 as
     * success.
     */
    private void getLogList(final int page) {
        Observable.create(new ObservableOnSubscribe<Integer>() {
            @Override
            public void subscribe(@NonNull ObservableEmitter<Integer> emitter) {
                // This blocking call runs on Schedulers.single(), so overlapping requests run one
                // after another in subscription order.
                OptionLogListResponse res = ZGManager.getLogList(page);

                if (res == null) {
                    emitter.onNext(-1);
                } else {
                    int result = res.getResult();
                    Log.e("leer", "01-subscribe result:" + result);
                    if (result == 0) {
                        synchronized (mOperateGroupList) {
                            mOperateGroupList.addAll(res.getData());
                        }
                        // If the next-page text is not a number, parseInt throws inside subscribe,
                        // and Observable.create routes that to onError, which rolls the page back.
                        int num = Integer.parseInt(res.getNextPage());
                        emitter.onNext(num);
                    } else {
                        emitter.onNext(res.getResult());
                    }
                }
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Integer>() {
                    @Override
                    public void onNext(Integer nextPage) {
                        Log.i("leer", "11-onNext getLogList getNextPage:" + nextPage);
                        // Only a first-page request ends the refresh animation, because load-more
                        // stops its own footer right away.
                        if (page == 1) {
                            mSrRefresh.finishRefresh();
                        }

                        // 0 means the server has no further page: the empty view is shown only
                        // while on page 1, and load-more is disabled only if the operation tab is
                        // visible, otherwise onPageSelected applies the flag later.
                        if (nextPage == 0) {

                            if (mOperatePage == 1) {
                                mNoLogView.setVisibility(View.VISIBLE);
                            }

                            operateIsLoaded = true;
                            if (mVpLog.getCurrentItem() == 0) {
                                mSrRefresh.setLoadmoreFinished(true);
                            }
                        }
                        if (nextPage == 0 || nextPage == 1) {
                            List<OptionLog> snapshot;
                            synchronized (mOperateGroupList) {
                                // Grouping works on a copy taken under the lock, so a concurrent
                                // append on the background thread cannot change the list mid-loop.
                                snapshot = new ArrayList<>(mOperateGroupList);
                            }
                            if (!snapshot.isEmpty()) {
                                mNoLogView.setVisibility(View.GONE);
                            }
                            Log.e("leer", "12-onNext...mGroupList.size:" + snapshot.size() + ",mPage:" + mOperatePage);

                            Map<String, List<OptionLog>> tmp = new HashMap<>();
                            for (int i = 0; i < snapshot.size(); i++) {
                                OptionLog alog = snapshot.get(i);
                                // The log date is turned into epoch seconds text with the
                                // "yyyy-MM-dd" pattern, scaled to milliseconds and formatted back.
                                // Each key is therefore a day string with a trailing space, and
                                // logs of the same day share one key.
                                String time = TimeFormat.date2TimeStamp(alog.getDate(), "yyyy-MM-dd");
                                SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd ", Locale.getDefault());
                                long lt = Long.valueOf(time) * 1000L;
                                String res = format.format(new Date(lt));

                                // Records keep their accumulated order within a day, and each day
                                // gets one list that is created on its first record.
                                if (!tmp.containsKey(res)) { //map集合中没有res的键，就添加
                                    List<OptionLog> list = new ArrayList<>();
                                    list.add(alog);
                                    tmp.put(res, list);
                                } else {
                                    List<OptionLog> list = tmp.get(res);
                                    list.add(alog);
                                }
                            }
                            List<LogGroupEntity> groups = new ArrayList<>();
                            for (Map.Entry<String, List<OptionLog>> entry : tmp.entrySet()) {
                                // The day string is both header and key, and the cast holds
                                // because every value list was created as an ArrayList above.
                                groups.add(new LogGroupEntity(entry.getKey(), entry.getKey(), (ArrayList<OptionLog>) entry.getValue()));
                                LogUtil.i("ZGLogListActivity  entry.getKey():" + entry.getKey() + ", entry.getValue():" + entry.getValue());
                            }
                            // HashMap iteration order is unspecified, so this sort is what fixes
                            // the newest-first order of days.
                            Collections.sort(groups, new SortByTime());
                            // The adapter gets every group built from all pages so far, replacing
                            // its previous data.
                            mOperateAdapter.setNewData(groups);
                        } else {
                            // The counter is rolled back only if no later request or refresh has
                            // moved it. For example, a failed page 3 with mOperatePage still 3
                            // returns it to 2, so the next load-more retries page 3.
                            if (page > 1 && page == mOperatePage) {
                                mOperatePage--;
                            }
                            MyApplication.showToast(R.string.execution_fail);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same cleanup as the failure branch of onNext: end the first-page
                        // refresh, roll back the page if it is still current, and show the failure
                        // toast.
                        if (page == 1) {
                            mSrRefresh.finishRefresh();
                        }
                        if (page > 1 && page == mOperatePage) {
                            mOperatePage--;
                        }
                        MyApplication.showToast(R.string.execution_fail);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same reverse header order as SortByTime, applied to GroupAlarm groups keyed by the date part
     * of each record's time.
     */
    class AlarmSortByTime implements Comparator {

        @Override
        public int compare(Object o1, Object o2) {
            GroupAlarm group1 = (GroupAlarm) o1;
            GroupAlarm group2 = (GroupAlarm) o2;

            return group2.getHeader().compareTo(group1.getHeader());
        }
    }

    private void getAlarmRecord(final int page) {
        // page is a record offset, and 15 is the page size that the "short page" check below
        // relies on.
        SmartHomeAPI.getAlarmRecord(AppConfig.mUser.getId(), AppConfig.mHouse.getRoomId(), page, 15, new AsyncHttpResponseHandler() {

            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] bodyBytes) {
                String rstJson = new String(bodyBytes);
                LogUtil.i("ZGLogListActivity.class->onSuccess:" + rstJson);
                // 1000 is handled as success and 1015 as "no records"; any other code changes no
                // state and shows no toast, though onFinish still ends a first-page refresh.
                int rstCode = JSONObject.parseObject(rstJson).getIntValue("rstCode");
                if (rstCode == 1000) {
                    AlarmRecordWrapperBean res = JSON.parseObject(rstJson, AlarmRecordWrapperBean.class);
                    List<AlarmRecordWrapperBean.AlarmRecord> records = res.getAlarmRecords();
                    if (records == null || records.isEmpty()) {
                        // This tests the current offset rather than the request's, so the empty
                        // view appears only while the tab is still on its first page.
                        if (mAlarmPage == 0) {
                            mNoAlarmView.setVisibility(View.VISIBLE);
                        }
                        alarmIsLoaded = true;
                        if (mVpLog.getCurrentItem() != 0) {
                            mSrRefresh.setLoadmoreFinished(true);
                        }
                    } else {
                        mNoAlarmView.setVisibility(View.GONE);

                        // A short page (fewer than 15 records) is taken to be the last one; an
                        // empty page sets the flag above.
                        if (records.size() < 15) {
                            alarmIsLoaded = true;
                            if (mVpLog.getCurrentItem() != 0) {
                                mSrRefresh.setLoadmoreFinished(true);
                            }
                        }
                    }
                    int nowPosition = mAlarmGroupList.size();
                    if (records != null) {
                        // The null guard is needed because the empty case above falls through to
                        // this point instead of returning.
                        mAlarmGroupList.addAll(records);
                    }

                    Map<String, List<AlarmRecordWrapperBean.AlarmRecord>> tmp = new HashMap<>();
                    for (int i = 0; i < mAlarmGroupList.size(); i++) {
                        AlarmRecordWrapperBean.AlarmRecord record = mAlarmGroupList.get(i);

                        // The day key is the text before the first space of the record time, so
                        // records sharing that prefix fall into one group.
                        String time = record.getTime().split(" ")[0];

                        if (!tmp.containsKey(time)) { //map集合中没有该日期的键，就添加
                            List<AlarmRecordWrapperBean.AlarmRecord> list = new ArrayList<>();
                            list.add(record);
                            tmp.put(time, list);
                        } else {
                            List<AlarmRecordWrapperBean.AlarmRecord> list = tmp.get(time);
                            list.add(record);
                        }
                    }

                    List<GroupAlarm> groups = new ArrayList<>();
                    for (Map.Entry<String, List<AlarmRecordWrapperBean.AlarmRecord>> entry : tmp.entrySet()) {
                        groups.add(new GroupAlarm(entry.getKey(), entry.getKey(), (ArrayList<AlarmRecordWrapperBean.AlarmRecord>) entry.getValue()));
                    }
                    int verticalScrollbarPosition = mRvAlarmList.getVerticalScrollbarPosition();
                    int lastPosition = mRvAlarmList.getLayoutManager().getItemCount() - 1;
                    LogUtil.e("groups.size:" + groups.size() + ",tmp:" + tmp.size() + ",nowPosition:" + nowPosition
                            + ",lastPosition:" + lastPosition + ",verticalScrollbarPosition:" + verticalScrollbarPosition);
                    Collections.sort(groups, new AlarmSortByTime());
                    // As with operation logs, the adapter receives groups built from every
                    // accumulated record, newest day first.
                    mAlarmAdapter.setNewData(groups);
                } else if (rstCode == 1015) {
                    if (mAlarmPage == 0) {
                        mNoAlarmView.setVisibility(View.VISIBLE);
                    }
                    alarmIsLoaded = true;
                    if (mVpLog.getCurrentItem() != 0) {
                        mSrRefresh.setLoadmoreFinished(true);
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bodyBytes, Throwable error) {
                // The offset is undone only if it still matches this request. For example, a
                // failed offset 30 resets mAlarmPage to 15, so the next load-more asks for 30
                // again.
                if (page > 0 && page == mAlarmPage) {
                    mAlarmPage -= 15;
                }
                MyApplication.showToast(R.string.execution_fail);
            }

            @Override
            public void onFinish() {
                // onFinish follows both success and failure, so a first-page request always ends
                // the refresh animation.
                if (page == 0) {
                    mSrRefresh.finishRefresh();
                }
            }
        });
    }
}
