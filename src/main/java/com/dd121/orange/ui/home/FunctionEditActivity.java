/*
 * Lets the user view and edit the "my application" shortcut list and add entries from a grid of
 * property-service functions. The top RecyclerView shows the current list through a header
 * wrapper, the left ListView chooses a group and the grid shows that group's functions. Tapping
 * the edit label toggles edit mode: while it is on, taps add or remove items through MenuHelper,
 * and the notify methods update both views. Switching it off saves the header's items in their
 * current order. onDestroy sends a refresh broadcast only when something changed.
 */
package com.dd121.orange.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.bean.EditItem;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.home.adapter.FunctionEditAdapter;
import com.dd121.orange.ui.home.adapter.FunctionEditGroupAdapter;
import com.dd121.orange.ui.home.adapter.MenuHeaderRecyclerGridAdapter;
import com.dd121.orange.ui.home.adapter.MenuRecyclerListAdapter;
import com.dd121.orange.ui.home.adapter.MenuRecyclerListHeaderWrapper;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.MenuHelper;
import com.dd121.orange.widget.recyclerview.OnRecyclerItemClickListener;
import com.ixdavo.evertalk.util.NetWorkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能编辑页
 */
public class FunctionEditActivity extends BaseActivity implements MenuHeaderRecyclerGridAdapter.OnDeleteClickListener {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;
    @BindView(R.id.lv_group)
    ListView mLvGroup;
    @BindView(R.id.gv_function)
    GridView mGvFunction;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;

    private MenuRecyclerListAdapter mListAdapter;
    private MenuRecyclerListHeaderWrapper mListHeaderWrapper;
    private FunctionEditAdapter mFunctionEditAdapter;
    private FunctionEditGroupAdapter mFunctionEditGroupAdapter;

    /**
     * The current my-application items loaded from preferences; its size is checked against the
     * limit of 7 when an item is added.
     */
    private List<FunctionItem> mApplicationList;
    /*物业服务*/
    private List<FunctionItem> mPropertyServicesList;
    /*当前选中列表*/
    private List<FunctionItem> mCurrentChildFunctionList;
    /**
     * Set by every add or remove, and read together with the wrapper's drag flag to decide whether
     * onDestroy broadcasts.
     */
    private boolean hasChangedListData;
    /*编辑模式，默认false*/
    private boolean mIsEdit = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_function_edit);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    @Override
    protected void onDestroy() {
        // Drag support is released here, and the wrapper's drag flag is read right after to decide
        // on the broadcast.
        mListHeaderWrapper.releaseDragManager();
        if (mListHeaderWrapper.isHasDragChanged() || hasChangedListData) { //仅在拖拽位置有变化过 或者 数据有增删
            //发送广播，刷新外部数据
            sendBroadcast(new Intent("refreshMainListData"));
        }
        super.onDestroy();
    }

    public void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    public void initData() {

        // Both lists are loaded before initFunctionStatus, which compares them.
        mApplicationList = MenuHelper.getPreferApplicationList();

        mPropertyServicesList = MenuHelper.getPreferPropertyServicesList();

        // A separate list holding the grid's current items; ChildItemClickListener indexes it by
        // grid position, so it must hold the same items in the same order as the grid adapter.
        mCurrentChildFunctionList = new ArrayList<>();

        mCurrentChildFunctionList.addAll(mPropertyServicesList);

        // Marks each property-service item that is already among my applications as added, using
        // equals, so the grid can show its state.
        initFunctionStatus();

        // The wrapped list adapter starts empty; the my-application items are shown only through
        // the header added below.
        List<EditItem> adapterList = new ArrayList<>();
        mListAdapter = new MenuRecyclerListAdapter(adapterList);
        mListHeaderWrapper = new MenuRecyclerListHeaderWrapper(mListAdapter);
        mListHeaderWrapper.setOnChildItemClickListener(new HeaderChildItemClickListener());
        mListHeaderWrapper.setOnDeleteClickListener(this);
        mListHeaderWrapper.addHeader(new EditItem("my_application", "", mApplicationList));
        mRvFunction.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mRvFunction.setAdapter(mListHeaderWrapper);

        mFunctionEditAdapter = new FunctionEditAdapter(this);
        mFunctionEditAdapter.setData(mPropertyServicesList);
        mGvFunction.setAdapter(mFunctionEditAdapter);
        mGvFunction.setOnItemClickListener(new ChildItemClickListener());

        mFunctionEditGroupAdapter = new FunctionEditGroupAdapter(this);
        mLvGroup.setAdapter(mFunctionEditGroupAdapter);
        // Starts with the first group checked, which matches the property-service list already
        // loaded into the grid.
        mLvGroup.setItemChecked(0, true);
        mLvGroup.setOnItemClickListener((parent, view, position, id) -> {

            mFunctionEditGroupAdapter.setSelectPosition(position);
            // Cleared and refilled together with the grid adapter, so the two stay in step.
            mCurrentChildFunctionList.clear();

            //根据左侧所选位置，设置右下角的字段列表
            switch (position) {
                case 0: {
                    mFunctionEditAdapter.setData(mPropertyServicesList);
                    mCurrentChildFunctionList.addAll(mPropertyServicesList);
                    break;
                }
            }
        });
    }

    @OnClick(R.id.tv_edit)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit: {
                //取反
                mIsEdit = !mIsEdit;
                // Entering edit mode turns on dragging, delete icons in the header and add icons
                // in the grid, and relabels the button as finish.
                if (mIsEdit) {
                    mListHeaderWrapper.setIsDrag(true);
                    mListHeaderWrapper.setShowIcon(true);
                    mFunctionEditAdapter.setShowAddIcon(true);

                    mTvEdit.setText(R.string.finish);
                    mTvEdit.setTextColor(getResources().getColor(R.color.red));

                } else { //保存编辑数据
                    mListHeaderWrapper.setIsDrag(false);
                    mListHeaderWrapper.setShowIcon(false);
                    mFunctionEditAdapter.setShowAddIcon(false);

                    mTvEdit.setText(R.string.edit);
                    mTvEdit.setTextColor(getResources().getColor(R.color.green));
                    // Stores the header's items in their current order, so drag reordering done in
                    // this session is saved when edit mode is switched off.
                    MenuHelper.savePreferApplicationList(mListHeaderWrapper.getAdapter().getRecyclerItems());
                }
                LogUtil.i("FunctionEditActivity.class->mIsEdit:" + mIsEdit);
                // The grid is redrawn on both transitions so that its add icons appear or
                // disappear.
                mFunctionEditAdapter.notifyDataSetChanged();
                break;
            }
        }
    }

    /**
     * Called by the header's delete icon, and takes the same path as tapping a my-application item
     * in edit mode.
     */
    @Override
    public void onDeleteClick(View view, FunctionItem item, int position) {
        //删除数据
        MenuHelper.deletePreferApplicationItem(item);
        //移除操作激活
        notifyApplicationDataRemoved(item);
    }

    private void initFunctionStatus() {
        // Relies on FunctionItem.equals; items not in the application list keep whatever add flag
        // they already had.
        for (FunctionItem item : mPropertyServicesList) {
            if (mApplicationList.contains(item)) {
                item.setAdd(true);
            }
        }
    }

    /**
     * The checks run in order (network, then login, then house), and the first one that fails
     * shows a message or the login screen instead of opening the function.
     */
    private void ApplicationClickInCustom(FunctionItem item) {
        if (!NetWorkUtils.isNetworkConnected(this)) {
            MyApplication.showToast(R.string.no_net_work);
            return;
        }
        if (AppConfig.mUser == null) {
            UIHelper.showLoginActivity(this);
            return;
        }
        if (AppConfig.mHouse == null) {
            MyApplication.showToast(R.string.no_house);
            return;
        }
        // The function screen to open is chosen by the item's name.
        UIHelper.showFunctionActivity(this, item.getName());
    }

    private void myApplicationClickInEdit(FunctionItem item) {
        //删除数据
        MenuHelper.deletePreferApplicationItem(item);
        //移除操作激活
        notifyApplicationDataRemoved(item);
    }

    private void allApplicationClickInEdit(FunctionItem item) {

        LogUtil.i("mApplicationList.size():" + mApplicationList.size());

        // The duplicate check runs before the limit check, so tapping an item that is already
        // present reports it as added even when the list is full.
        for (FunctionItem function : mApplicationList) {
            if (item.equals(function)) {
                MyApplication.showToast(R.string.function_add_already);
                return;
            }
        }
        // Example: with 6 items the tap adds a seventh; with 7 items it only shows the limit
        // message.
        if (mApplicationList.size() == 7) {
            MyApplication.showToast(R.string.add_up_seven);
            return;
        }
        MenuHelper.addPreferApplicationItem(item);
        notifyApplicationDataAdded(item);
    }

    /**
     * Updates the header, tells the list adapter that the item's group changed, flags matching
     * grid items as added and redraws the grid; the removal method below does the same and clears
     * the flag.
     */
    private void notifyApplicationDataAdded(FunctionItem item) {
        mListHeaderWrapper.notifyChildDataAdded(item);
        mListAdapter.notifyChildDataStatusChange(item.getGroup(), item);
        // Only items in the group shown now are updated, and every item equal to the added one is
        // flagged.
        for (FunctionItem childItem : mCurrentChildFunctionList) {
            if (childItem.equals(item)) {
                childItem.setAdd(true);
            }
        }
        mFunctionEditAdapter.notifyDataSetChanged();
        hasChangedListData = true;
    }

    private void notifyApplicationDataRemoved(FunctionItem item) {
        mListHeaderWrapper.notifyChildDataRemoved(item);
        mListAdapter.notifyChildDataStatusChange(item.getGroup(), item);
        for (FunctionItem childItem : mCurrentChildFunctionList) {
            if (childItem.equals(item)) {
                childItem.setAdd(false);
            }
        }
        mFunctionEditAdapter.notifyDataSetChanged();
        hasChangedListData = true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // Closing here still runs onDestroy, which decides on the broadcast.
            case android.R.id.home:
                finish();
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    /**
     * Taps on my-application items remove them in edit mode and open them otherwise.
     */
    private class HeaderChildItemClickListener implements OnRecyclerItemClickListener<FunctionItem> {

        @Override
        public void onItemClick(View view, FunctionItem item, int groupPosition, int childPosition) {
            if (mIsEdit) { //编辑模式
                myApplicationClickInEdit(item);
            } else { //展示模式
                ApplicationClickInCustom(item);
            }
        }
    }

    /**
     * Taps on grid items add them in edit mode and open them otherwise.
     */
    private class ChildItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            // The grid position indexes mCurrentChildFunctionList directly, which is why that list
            // must match the grid's data.
            FunctionItem item = mCurrentChildFunctionList.get(position);
            if (mIsEdit) {
                allApplicationClickInEdit(item);
            } else { //展示模式
                ApplicationClickInCustom(item);
            }
        }
    }

}
