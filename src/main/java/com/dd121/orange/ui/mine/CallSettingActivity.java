/*
 * Shows the members of the current room as a reorderable list and saves which two of them are
 * called first. After the views are bound, the list gets a drag helper and the room's households
 * are fetched. The response fills mData, which the adapter displays and the drag callback reorders
 * in place. Saving reads the first two entries of mData in their current order, so the order on
 * screen after any drags is the order sent. Both requests read the user and room ids from
 * AppConfig.
 */
package com.dd121.orange.ui.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.bean.PhoneOrder;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.mine.adapter.CallSettingAdapter;
import com.dd121.orange.ui.mine.adapter.callDrageListener;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 呼叫设置
 */
public class CallSettingActivity extends BaseActivity implements callDrageListener {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_current_house)
    TextView mTvCurrentHouse;
    @BindView(R.id.rcv_phone)
    RecyclerView mRcvPhone;
    @BindView(R.id.btn_save)
    Button mBtnSave;

    private CallSettingAdapter adapter;
    /**
     * Shared list behind the adapter: getRoomUsers fills it, onMove reorders it and the save click
     * reads it, so its order is the call order.
     */
    private List<MemberWrapperBean.HouseholdsBean> mData = new ArrayList<>();
    /**
     * Built in initView from callback; startDragItem hands it the row to drag.
     */
    private ItemTouchHelper itemTouchHelper;
    /**
     * Allows vertical drags only. No swipe directions are given, so the helper never reports a
     * swipe.
     */
    ItemTouchHelper.Callback callback = new ItemTouchHelper.Callback() {

        @Override
        public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
            return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN, 0);
        }

        @Override
        public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
            // Updates the view first, then swaps the same two positions in mData so the list read
            // on save follows what the user sees. Returning true tells the helper the move was
            // accepted.
            adapter.notifyItemMoved(viewHolder.getAdapterPosition(), target.getAdapterPosition());
            Collections.swap(mData, viewHolder.getAdapterPosition(), target.getAdapterPosition());
            return true;
        }

        //是否可以拖拽目标item到此viewHolder的位置
        @Override
        public boolean canDropOver(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder current, @NonNull RecyclerView.ViewHolder target) {
            return true;
        }

        // Left empty because the swipe flags are zero.
        @Override
        public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

        }

        // A long press does not start a drag; drags begin only when the adapter calls
        // startDragItem through the drag listener.
        @Override
        public boolean isLongPressDragEnabled() {
            return false;
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_call_setting);
        // Views must be bound before initView and initData use them. The touch helper is attached
        // before initData sets the adapter and starts the request.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        //创建默认的线性LayoutManager
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        mRcvPhone.setLayoutManager(layoutManager);

        itemTouchHelper = new ItemTouchHelper(callback);
        itemTouchHelper.attachToRecyclerView(mRcvPhone);

    }

    private void initData() {
        if (AppConfig.mHouse != null) {
            // Joins community, zone, building, unit and room with hyphens and appends the room
            // string, e.g. A-B-C-D-101 followed by that string.
            mTvCurrentHouse.setText(String.format("%s-%s-%s-%s-%s" + getString(R.string.room), AppConfig.mHouse.getCommunityName(), AppConfig.mHouse.getZoneName(), AppConfig.mHouse.getBuildingName(), AppConfig.mHouse.getUnitName(), AppConfig.mHouse.getRoomName()));
        }

        adapter = new CallSettingAdapter();
        // Lets the adapter start drags through startDragItem.
        adapter.setDragListener(this);
        mRcvPhone.setAdapter(adapter);

        getRoomUsers();
    }

    private void getRoomUsers() {
        // Requests the room's members with the user id, the room id and the fixed arguments "0"
        // and "10"; on success the handler fills mData.
        SmartHomeAPI.getRoomUsers(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()), "0", "10", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                // called when response HTTP status is "200 OK"
                String result = new String(response);
                LogUtil.i("MyMemberActivity.class->getRoomUsers()->onSuccess:" + result);
                JSONObject jsonObject = JSONObject.parseObject(result);
                int rstCode = jsonObject.getIntValue("rstCode");
                // Only rstCode 1000 is handled. Any other code leaves the list as it was, and so
                // does an HTTP failure, whose handler is empty.
                if (rstCode == 1000) {
                    MemberWrapperBean wrapperBean = JSON.parseObject(result, MemberWrapperBean.class);
                    if (wrapperBean.getHouseholds() != null) {
                        for (MemberWrapperBean.HouseholdsBean householdsBean : wrapperBean.getHouseholds()) {
                            // Shows the save button when the current user's own entry has type 1.
                            // uid and type arrive as strings and are parsed as integers.
                            if (Integer.parseInt(householdsBean.getUid()) == AppConfig.mUser.getId() && Integer.parseInt(householdsBean.getType()) == 1) {
                                mBtnSave.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    List<MemberWrapperBean.HouseholdsBean> li = wrapperBean.getHouseholds();
                    List<MemberWrapperBean.HouseholdsBean> level0 = new ArrayList<>();
                    if (li != null && !li.isEmpty()) {
                        for (MemberWrapperBean.HouseholdsBean households : li) {
                            // Entries of type 2 never join the list.
                            if (Integer.parseInt(households.getType()) == 2) {
                                continue;
                            }
                            // Entries with a non-zero level go to the front in server order, and
                            // level-0 entries are appended after them, e.g. [X level 0, Y level 2,
                            // Z level 1] becomes [Y, Z, X].
                            if (households.getLevel() != 0) {
                                mData.add(households);
                            } else {
                                level0.add(households);
                            }
                        }
                        mData.addAll(level0);
                        LogUtil.i("mData.size:" + mData.size());
                        // Passes mData itself, the same list that the drag callback and the save
                        // click use.
                        adapter.setData(mData);
                    }

                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                // called when response HTTP status is "4XX" (eg. 401, 403, 404)
            }
        });
    }

    /**
     * Sends the chosen order as a JSON array of PhoneOrder objects, together with the user and
     * room ids.
     */
    private void setPhoneOrder(List<PhoneOrder> phoneOrders) {
        SmartHomeAPI.setPhoneOrder(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()), JSON.toJSONString(phoneOrders),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                        // called when response HTTP status is "200 OK"
                        String result = new String(response);
                        LogUtil.i("MyMemberActivity.class->setPhoneOrder()->onSuccess:" + result);
                        JSONObject jsonObject = JSONObject.parseObject(result);
                        int rstCode = jsonObject.getIntValue("rstCode");
                        // Save result is shown only when rstCode is 1000; otherwise nothing is
                        // shown. HTTP or network failure shows the save failure message.
                        if (rstCode == 1000) {
                            boolean bool = jsonObject.getBooleanValue("result");
                            if (bool)
                                MyApplication.showToast(R.string.save_success);
                            else
                                MyApplication.showToast(R.string.save_fail);

                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] errorResponse, Throwable e) {
                        // called when response HTTP status is "4XX" (eg. 401, 403, 404)
                        LogUtil.i("MyMemberActivity.class->setPhoneOrder()->onFailure:" + statusCode);
                        MyApplication.showToast(R.string.save_fail);
                    }
                });
    }


    @OnClick({R.id.btn_save})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.btn_save:
                List<PhoneOrder> phoneOrders = new ArrayList<>();
                // With fewer than two members a prompt is shown and nothing is sent. Otherwise the
                // first two entries become orders: with [A, B, C], A gets level "1", B gets level
                // "2" and C is not sent.
                if (mData.size() < 2) {
                    MyApplication.showToast(R.string.at_least_two);
                } else {
                    for (int i = 0; i < 2; i++) {
                        PhoneOrder order = new PhoneOrder();
                        order.setPhoneUserId(mData.get(i).getUid());
                        order.setLevel(String.valueOf(i + 1));
                        phoneOrders.add(order);
                    }
                    setPhoneOrder(phoneOrders);
                }
                break;
        }
    }

    @Override
    public void startDragItem(RecyclerView.ViewHolder viewHolder) {
        // The adapter calls this to drag a row, since long-press dragging is turned off.
        itemTouchHelper.startDrag(viewHolder);
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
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
