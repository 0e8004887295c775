/*
 * Lists the members of the current room in pages through a pull-to-refresh layout and lets a
 * householder add members. A refresh resets mStartIndex to 0 and replaces the accumulated
 * mGroupList, while load-more advances mStartIndex by mSize and appends. Each reply also checks
 * whether the signed-in user is listed with type 1. If so, the add button is shown and isHouse is
 * passed to the member edit screen. The add button opens a popup whose first row leads to adding a
 * member and any other row to adding a virtual member.
 */
package com.dd121.orange.ui.mine;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.mine.adapter.AddMemberAdapter;
import com.dd121.orange.ui.mine.adapter.MyMemberAdapter;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

/**
 * 成员管理
 */
public class MyMemberActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_house_name)
    TextView mTvHouseName;
    @BindView(R.id.sr_refresh)
    SmartRefreshLayout mSrRefresh;
    @BindView(R.id.lv_member)
    ListView mLvMember;
    @BindView(R.id.iv_add_member)
    ImageView mIvAddMember;
    @BindView(R.id.ll_no_data)
    LinearLayout mLlNoData;

    private MyMemberAdapter mMyMemberAdapter;
    /**
     * Set true once a reply lists the current user with type 1, and never reset to false.
     */
    private boolean isHouse = false;
    private int mStartIndex = 0;
    /**
     * mSize is both the page size sent to the server and the threshold for the last page.
     * mIsLoaded turns true when a page returns fewer than mSize members.
     */
    private int mSize = 15;
    private boolean mIsLoaded;
    private PopupWindow mPopupWindow;
    private ArrayList<MemberWrapperBean.HouseholdsBean> mGroupList = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_member);
        ButterKnife.bind(this);
        initView();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }

        if (AppConfig.mHouse != null) {
            mTvHouseName.setText(String.format("%s-%s-%s-%s-%s" + getString(R.string.room),
                    AppConfig.mHouse.getCommunityName(), AppConfig.mHouse.getZoneName(), AppConfig.mHouse.getBuildingName(),
                    AppConfig.mHouse.getUnitName(), AppConfig.mHouse.getRoomName()));
            // Loading is set up only when a current house exists, because getRoomUsers reads its
            // room ID.
            refreshAndLoad();
        }
    }

    private void refreshAndLoad() {
        mSrRefresh.setRefreshHeader(new ClassicsHeader(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        mSrRefresh.setRefreshFooter(new ClassicsFooter(this).setPrimaryColor(getResources().getColor(R.color.main_bg_color)));
        // Lets load-more trigger even when the first page does not fill the screen.
        mSrRefresh.setEnableLoadmoreWhenContentNotFull(true);
        mSrRefresh.setOnRefreshListener(refreshLayout -> {
            mStartIndex = 0;
            mIsLoaded = false;
            getRoomUsers(true);
            // Load-more is re-enabled for the new list; the refresh ends in onFinish.
            refreshLayout.setLoadmoreFinished(false);
        });

        mSrRefresh.setOnLoadmoreListener(refreshLayout -> {
            // The offset advances before the request and moves back if it fails. For example, after a
            // refresh at 0, the first load-more asks for entries 15 to 29.
            mStartIndex = mStartIndex + mSize;
            getRoomUsers(false);
            refreshLayout.finishLoadmore();
            if (mIsLoaded) {
                refreshLayout.setLoadmoreFinished(true);
            }
        });
        // Fires the refresh listener, which loads the first page.
        mSrRefresh.autoRefresh();
    }

    private void getRoomUsers(boolean isRefresh) {
        int uid = AppConfig.mUser.getId();
        int roomId = AppConfig.mHouse.getRoomId();
        int startIndex = mStartIndex;
        SmartHomeAPI.getRoomUsers(String.valueOf(uid), String.valueOf(roomId), String.valueOf(mStartIndex), String.valueOf(mSize), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                String response = new String(responseBody);
                LogUtil.i("MyMemberActivity.class->getRoomUsers()->onSuccess:" + response);
                int rstCode = JSONObject.parseObject(response).getIntValue("rstCode");
                if (rstCode == 1000) {
                    MemberWrapperBean memberWrapperBean = JSON.parseObject(response, MemberWrapperBean.class);
                    for (MemberWrapperBean.HouseholdsBean bean : memberWrapperBean.getHouseholds() != null
                            ? memberWrapperBean.getHouseholds() : new ArrayList<MemberWrapperBean.HouseholdsBean>()) {
                        // uid and type arrive as strings and are parsed here, and a non-numeric
                        // value throws.
                        if (Integer.parseInt(bean.getUid()) == AppConfig.mUser.getId()) {
                            if (Integer.parseInt(bean.getType()) == 1) {
                                isHouse = true;
                                mIvAddMember.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                    // Every reply builds a new adapter and sets it on the list with the full
                    // accumulated list, not only the new page.
                    mMyMemberAdapter = new MyMemberAdapter(MyMemberActivity.this);
                    List<MemberWrapperBean.HouseholdsBean> groupList = memberWrapperBean.getHouseholds();
                    // A null or empty page changes nothing, even on a refresh, so the previous
                    // list stays shown.
                    if (groupList != null && !groupList.isEmpty()) {
                        if (groupList.size() < mSize) {
                            mIsLoaded = true;
                            mSrRefresh.setLoadmoreFinished(true);
                        }
                        // A refresh replaces the list and load-more appends to it, so positions in
                        // mGroupList match the rows.
                        if (isRefresh) {
                            mGroupList.clear();
                        }
                        mGroupList.addAll(groupList);
                        mMyMemberAdapter.setData(mGroupList);
                        mLvMember.setAdapter(mMyMemberAdapter);
                        // The click handler reads mGroupList at click time, so it always sees the
                        // current list.
                        mLvMember.setOnItemClickListener((parent, v, position, id) -> UIHelper.showMemberInfoEditActivity(MyMemberActivity.this, mGroupList.get(position), isHouse));
                    }
                } else if (rstCode == 1015) {
                    mIsLoaded = true;
                    mSrRefresh.setLoadmoreFinished(true);
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                if (!isRefresh && mStartIndex == startIndex) {
                    mStartIndex = mStartIndex - mSize;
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

    @SuppressLint("NonConstantResourceId")
    @OnClick(R.id.iv_add_member)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add_member:
                showPopupWindow();
                break;
        }
    }

    public void showPopupWindow() {
        View contentView = getLayoutInflater().inflate(R.layout.zg_select_entrance, null);
        int width = mIvAddMember.getWidth();
        ListView listView = contentView.findViewById(R.id.list);
        AddMemberAdapter addMemberAdapter = new AddMemberAdapter();
        listView.setAdapter(addMemberAdapter);
        listView.setOnItemClickListener((parent, view, position, id) -> {
            if (position == 0) {
                UIHelper.showAddMemberActivity(this);
            } else {
                UIHelper.showAddVirtualMemberActivity(this);
            }
            // Either choice closes the popup.
            mPopupWindow.dismiss();
        });

        mPopupWindow = new PopupWindow(contentView, width * 5, LinearLayout.LayoutParams.WRAP_CONTENT, true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        // Gives the popup an empty background. Together with setOutsideTouchable, a background is
        // what lets taps outside dismiss the popup on older Android versions.
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(getResources(), (Bitmap) null));
        // showAsDropDown places the popup below the anchor's left edge. With an icon width of w,
        // the popup is 5w wide and shifted left by 4.5w, so its right edge sits over the icon's
        // middle. For example, w = 40 gives a 200-wide popup shifted 180 to the left.
        mPopupWindow.showAsDropDown(mIvAddMember, -(width * 4 + width / 2), -3);
        // mLlNoData is visible only while the popup is open.
        mPopupWindow.setOnDismissListener(() -> mLlNoData.setVisibility(View.GONE));
        mLlNoData.setVisibility(View.VISIBLE);
    }

    @SuppressLint("NonConstantResourceId")
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
