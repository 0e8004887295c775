/*
 * Drives the home tab: a header banner of community pictures, the current community name, a
 * one-line notice ticker, a grid of shortcut functions, and pop-ups for invitations and for tenant
 * rooms near their residence date. Most data is fetched through SmartHomeAPI only when a locally
 * stored index differs from the one held in AppConfig or IndexOperation; otherwise it is read from
 * SPUtils or from image files on disk. Responses set the shared static AppConfig.mHouse, which the
 * banner, notice and click guards then read. Two broadcast receivers, registered during view setup
 * and unregistered in onDestroy, trigger house, invitation and menu refreshes.
 */
package com.dd121.orange.ui.fragment;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Html;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.CommunityNoticeWrapperBean;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.bean.HomeInformationBean;
import com.dd121.orange.bean.HouseWrapperBean;
import com.dd121.orange.bean.InvitationsWrapperBean;
import com.dd121.orange.bean.PicWrapperBean;
import com.dd121.orange.ui.IndexOperation;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseFragment;
import com.dd121.orange.ui.fragment.adapter.HomeInformationAdapter;
import com.dd121.orange.ui.fragment.adapter.InvitationAdapter;
import com.dd121.orange.ui.home.adapter.MenuRecyclerGridAdapter;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.FileUtil;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.MenuHelper;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.StringUtil;
import com.dd121.orange.util.TimeFormat;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.widget.ScreenUtils;
import com.dd121.orange.widget.VerticalBannerView.VerticalBannerView;
import com.dd121.orange.widget.recyclerview.OnRecyclerItemClickListener;
import com.dd121.orange.widget.timepicker.TextUtil;
import com.ixdavo.evertalk.util.NetWorkUtils;
import com.loopj.android.http.AsyncHttpResponseHandler;
import com.stx.xhb.xbanner.XBanner;

import cz.msebera.android.httpclient.Header;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

public class HomeFragment extends BaseFragment implements OnRecyclerItemClickListener<FunctionItem> {

    /**
     * Sentinel item id for the trailing "all functions" grid cell that initFunctionData appends;
     * onItemClick routes this id to the function editor instead of a feature screen.
     */
    static final int ID_ADD_ITEM = -1;
    @BindView(R.id.banner_home_head)
    XBanner mBannerHomeHead;
    @BindView(R.id.tv_village_name)
    TextView mTvVillageName;
    @BindView(R.id.rv_function)
    RecyclerView mRvFunction;

    @BindView(R.id.sv_parent)
    ScrollView mSvParent;
    @BindView(R.id.ll_parent)
    LinearLayout mLlParent;
    @BindView(R.id.vbv_information)
    VerticalBannerView mVbvInformation;

    /**
     * Backing list for the function grid; initFunctionData refills this same object, so the
     * reference passed to the adapter in initEvents stays the one that gets updated.
     */
    private List<FunctionItem> mApplicationList;
    /**
     * Notice ticker entries; replaced by getCommunityNotice and shown through
     * mHomeInformationAdapter, starting with a single placeholder entry added in initData.
     */
    List<HomeInformationBean> mList = new ArrayList<>();
    private HomeInformationAdapter mHomeInformationAdapter;
    private DataChangeReceiver mDataChangeReceiver;
    private RecyclerUpdateReceiver mRecyclerUpdateReceiver;
    private MenuRecyclerGridAdapter mMenuRecyclerGridAdapter;
    /**
     * Resource ids for the fallback banner; the banner adapter lambda in loadDefaultPhoto reads
     * this list by position, so it must stay in step with the data given to setData.
     */
    List<Integer> mBannerResIds = new ArrayList<>();
    /**
     * The invitation pop-up, kept so it can be dismissed when the fragment is hidden or when an
     * ACTION_NO_INVITE broadcast arrives.
     */
    private PopupWindow mPopupWindow;
    /**
     * Room ids of every tenant room found near its date in the last checkTenantInfo run; the
     * dialog's "not remind" button writes them, joined with "-", as the rooms to stop prompting
     * about.
     */
    List<String> mSaveList;

    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_home, container, false);
        // Binds the @BindView fields and the @OnClick handler to this view; every later method
        // assumes these fields are set.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initData must run first because it builds mApplicationList through initFunctionData, and
        // initEvents hands that list to the grid adapter.
        initData();
        initEvents();
    }

    /**
     * Chooses between a server fetch and cached data for the house list, then registers the
     * data-change receiver and sets up the function list and notice ticker. A house fetch happens
     * when the stored room index differs from the configured one, when no house list is cached, or
     * when the community's arch index differs from the local one; otherwise the cached list sets
     * the default house, shows stored banner images and runs the tenant-date check.
     */
    private void initData() {

        // With no logged-in user, no house work is done, but the receiver, function list and
        // notice ticker are still set up.
        if (AppConfig.mUser != null) {

            Integer localRoomIndex = (Integer) SPUtils.getParam("ROOM_INDEX",
                    String.valueOf(AppConfig.mUser.getId()), 0);
            if (localRoomIndex != AppConfig.mCfigBean.getRoomIndex()) {
                getHouse(AppConfig.mUser.getId());
            } else {
                String houses = (String) SPUtils.getParam("HOUSE_LIST",
                        String.valueOf(AppConfig.mUser.getId()), "");
                if (TextUtil.isEmpty(houses)) {
                    getHouse(AppConfig.mUser.getId());
                } else {
                    // Sets AppConfig.mHouse from the cache before showLocalPicture and later steps
                    // read it; a house fetch may still replace it afterwards.
                    setDefaultHouse();
                    if (IndexOperation.getComIndex().getArchIndex() != IndexOperation.getLocalArchIndex()) {
                        getHouse(AppConfig.mUser.getId());
                    }
                    showLocalPicture();
                    checkTenantInfo(houses);
                }
            }

            // Only reached with a user; mHouse may still be null here if no house was cached,
            // since getHouse answers asynchronously.
            if (AppConfig.mHouse != null) {
                checkAndDownloadBanner();
            }
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("ACTION_NO_INVITE");
        intentFilter.addAction("ACTION_INVITE_CHANGE");
        intentFilter.addAction("ACTION_HOUSE_CHANGE");
        // Unregisters a receiver left from an earlier view creation, so a recreated view does not
        // leave two receivers registered under the same fragment.
        if (mDataChangeReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(mDataChangeReceiver);
        }
        mDataChangeReceiver = new DataChangeReceiver();
        Objects.requireNonNull(getActivity()).registerReceiver(mDataChangeReceiver, intentFilter);

        initFunctionData();

        // Adds a placeholder entry so the ticker has something to show until getCommunityNotice
        // replaces the list.
        mList.add(new HomeInformationBean(1, getString(R.string.nothing)));

        mHomeInformationAdapter = new HomeInformationAdapter(mList);
        mVbvInformation.setAdapter(mHomeInformationAdapter);
        mVbvInformation.start();
    }

    /**
     * Lays out the function grid four columns wide and registers the receiver that rebuilds it on
     * a "refreshMainListData" broadcast.
     */
    private void initEvents() {

        mRvFunction.setLayoutManager(new GridLayoutManager(getActivity(), 4));
        mMenuRecyclerGridAdapter = new MenuRecyclerGridAdapter(mApplicationList);
        mMenuRecyclerGridAdapter.setOnRecyclerItemClickListener(this);
        mRvFunction.setAdapter(mMenuRecyclerGridAdapter);

        if (mRecyclerUpdateReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(mRecyclerUpdateReceiver);
        }
        mRecyclerUpdateReceiver = new RecyclerUpdateReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority puts this receiver early among receivers of the same broadcast; it matters
        // only if the broadcast is sent ordered.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("refreshMainListData");
        Objects.requireNonNull(getActivity()).registerReceiver(mRecyclerUpdateReceiver, filter);
    }

    /**
     * Runs on every return to the fragment: refetches invitations only when the local invite index
     * differs from the configured one, then refreshes the community name, notice and banner when a
     * house is set, or shows the no-house text, the default banner and the current ticker list
     * when none is.
     */
    @Override
    public void onResume() {
        super.onResume();

        // Brings the community name above the banner so the header images do not cover it.
        mTvVillageName.bringToFront();

        if (AppConfig.mUser != null) {

            if (IndexOperation.getLocalInviteIndex() != AppConfig.mCfigBean.getInviteIndex()) {
                getInvitations(AppConfig.mUser.getId());
            }
        }

        LogUtil.i("HomeFragment.class->onResume()->mHouse:" + AppConfig.mHouse);
        if (AppConfig.mHouse != null) {
            mTvVillageName.setText(AppConfig.mHouse.getCommunityName());
            getCommunityNotice();
            checkAndDownloadBanner();
        } else {
            mTvVillageName.setText(R.string.no_house_tip);
            loadDefaultPhoto();
            mHomeInformationAdapter.setData(mList);
        }
    }

    /**
     * Hiding dismisses any invitation pop-up and pauses banner auto-play; showing again always
     * refetches invitations without the index check onResume uses, and reloads the banner from
     * stored files.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        if (hidden) {
            if (mPopupWindow != null && mPopupWindow.isShowing()) {
                mPopupWindow.dismiss();
            }
            mBannerHomeHead.stopAutoPlay();
        } else {
            if (AppConfig.mUser != null) {
                getInvitations(AppConfig.mUser.getId());
            }
            if (AppConfig.mHouse != null) {
                showLocalPicture();
            }
            mBannerHomeHead.startAutoPlay();
        }
    }

    /**
     * Unregisters both receivers against the activity they were registered with; requireNonNull
     * throws if the fragment has already lost its activity.
     */
    @Override
    public void onDestroy() {

        if (mRecyclerUpdateReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(mRecyclerUpdateReceiver);
        }
        if (mDataChangeReceiver != null) {
            Objects.requireNonNull(getActivity()).unregisterReceiver(mDataChangeReceiver);
        }
        super.onDestroy();
    }

    /**
     * Warns about tenant rooms (house type 4) whose residence date is at most a week away or
     * already past, skipping rooms the user chose not to be reminded of. Skipped room ids are
     * stored as one "-"-joined string, for example "12-34" becomes ["12","34"]. Every matching
     * room id, shown or skipped, is collected into mSaveList so "not remind" can store the whole
     * current set.
     */
    private void checkTenantInfo(String houses) {
        String noTipRoom = (String) SPUtils.getParam("NO_TIP_ROOM_ID",
                String.valueOf(AppConfig.mUser.getId()), "");
        LogUtil.i("HomeFragment.class->checkTenantInfo()->noTipRoom:" + noTipRoom);
        List<String> noTipRooms = new ArrayList<>();
        if (!TextUtil.isEmpty(noTipRoom)) {
            noTipRooms.addAll(Arrays.asList(noTipRoom.split("-")));
        }
        List<HouseWrapperBean.House> houseList = JSON.parseArray(houses, HouseWrapperBean.House.class);
        List<String> infoList = new ArrayList<>();
        mSaveList = new ArrayList<>();

        List<HouseWrapperBean.House> housesList = new ArrayList<>();
        for (HouseWrapperBean.House house : houseList) {
            if (house.getType() != 4) {
                continue;
            }
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd");
            String format = simpleDateFormat.format(Calendar.getInstance().getTime());
            // Today's date is formatted and parsed back so the comparison uses midnight today, in
            // the same unit as the residence date below.
            long l = Long.parseLong(TimeFormat.date2TimeStamp(format, "yyyy-MM-dd"));

            String residenceTime = house.getResidenceTime();
            long start = Long.parseLong(TimeFormat.date2TimeStamp(residenceTime, "yyyy-MM-dd"));

            // The difference is the residence date minus today. For example a date three days
            // ahead gives 3*86400 = 259200, which is within 3600*24*7 = 604800 and so kept; dates
            // already past give a negative value and are always kept.
            long time = start - l;
            LogUtil.i("HomeFragment.class->checkTenantInfo()->time:" + time);
            if (time > (long) 3600 * 24 * 7) {
                continue;
            }
            housesList.add(house);
        }
        // With no rooms near their date, the stored no-tip list is overwritten with the empty
        // mSaveList, so earlier skipped rooms would be prompted about again later.
        if (housesList.size() == 0) {
            SPUtils.setParam("NO_TIP_ROOM_ID", String.valueOf(AppConfig.mUser.getId()),
                    StringUtil.listToString(mSaveList, "-"));
        }
        for (HouseWrapperBean.House house : housesList) {

            if (!noTipRooms.contains(String.valueOf(house.getRoomId()))) {
                // Builds one HTML entry: community, zone, building, unit and room names
                // concatenated before the room label, then the residence time in red on its own
                // line after the maturity-time label.
                String info = String.format("%s%s%s%s%s" +
                                getString(R.string.room) +
                                "<br/><font color='#FF0000'>" +
                                getString(R.string.room_maturity_time) + "</font>"
                        , house.getCommunityName()
                        , house.getZoneName()
                        , house.getBuildingName()
                        , house.getUnitName()
                        , house.getRoomName()
                        , house.getResidenceTime());
                infoList.add(info);
            }
            mSaveList.add(String.valueOf(house.getRoomId()));
        }
        // Only rooms not already skipped produce a dialog; each entry is appended after a line
        // break to the tip heading, and Html.fromHtml renders the breaks and red text.
        if (infoList.size() != 0) {
            String str = getString(R.string.room_maturity_tip) + "<br/>";
            for (String info : infoList) {
                str = String.format("%s<br/>%s", str, info);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(R.string.room_maturity_title)
                    .setMessage(Html.fromHtml(str))
                    .setCancelable(false)
                    .setNegativeButton(R.string.not_remind, (dialog, which) -> {
                        SPUtils.setParam("NO_TIP_ROOM_ID",
                                String.valueOf(AppConfig.mUser.getId()),
                                StringUtil.listToString(mSaveList, "-"));
                    })
                    .setPositiveButton(R.string.know, null);
            AlertDialog alertDialog = builder.create();
            alertDialog.show();
            // The buttons exist only once the dialog is shown, so their text size is set after
            // show(); getDimension returns pixels, hence COMPLEX_UNIT_PX.
            Button positiveButton = alertDialog.getButton(DialogInterface.BUTTON_POSITIVE);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_6));
            Button negativeButton = alertDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.text_size_5));
        }
    }

    /**
     * Picks AppConfig.mHouse from the cached house list: the room matching the stored ROOM_ID when
     * present, otherwise the first house. A stored ROOM_ID of 0 means none was chosen. The chosen
     * room id is written back and the notice for its community is fetched.
     */
    private void setDefaultHouse() {
        String houses = (String) SPUtils.getParam("HOUSE_LIST",
                String.valueOf(AppConfig.mUser.getId()), "");
        LogUtil.i("HomeFragment.class->setDefaultHouse()->houses:" + houses);
        if (!TextUtil.isEmpty(houses)) {
            List<HouseWrapperBean.House> houseList = JSON.parseArray(houses, HouseWrapperBean.House.class);

            int localRoomId = (int) SPUtils.getParam("ROOM_ID",
                    String.valueOf(AppConfig.mUser.getId()), 0);
            if (localRoomId == 0) {
                AppConfig.mHouse = houseList.get(0);
            } else {
                List<Integer> roomIdList = new ArrayList<>();
                for (HouseWrapperBean.House house : houseList) {
                    roomIdList.add(house.getRoomId());
                }
                if (roomIdList.contains(localRoomId)) {
                    // The loop does not stop at the first match, so if two houses share the room
                    // id the last one wins.
                    for (HouseWrapperBean.House house : houseList) {
                        if (house.getRoomId() == localRoomId) {
                            AppConfig.mHouse = house;
                        }
                    }
                } else {
                    AppConfig.mHouse = houseList.get(0);
                }
            }

            // Persisting the choice means a first-house fallback becomes the stored room for later
            // launches.
            SPUtils.setParam("ROOM_ID", String.valueOf(AppConfig.mUser.getId()),
                    AppConfig.mHouse.getRoomId());
            getCommunityNotice();
        }
    }

    /**
     * Downloads banner pictures when the local picture index differs from the community's current
     * one, and otherwise shows the files already on disk. Callers must ensure AppConfig.mHouse is
     * non-null.
     */
    private void checkAndDownloadBanner() {

        if (IndexOperation.getComIndex() != null) {
            if (IndexOperation.getLocalPicIndex() != IndexOperation.getComIndex().getPicIndex()) {
                getHomePictures(AppConfig.mHouse.getCommunityId());
            } else {
                showLocalPicture();
            }
        } else {
            showLocalPicture();
        }
    }

    /**
     * Rebuilds the function grid in place: reset the menu configuration when the preferred
     * property services lack the parking entry, copy the preferred applications, drop the first
     * item whose name equals the fixed literal below, and append the "all functions" item last.
     */
    private void initFunctionData() {

        if (mApplicationList != null) {
            mApplicationList.clear();
        } else {
            mApplicationList = new ArrayList<>();
        }

        boolean showFunction = false;
        List<FunctionItem> serviceList = MenuHelper.getPreferPropertyServicesList();
        for (FunctionItem functionItem : serviceList) {
            if (functionItem.getName().equals(getString(R.string.function_parking))) {
                showFunction = true;
                break;
            }
        }
        // Clearing and re-initialising the menu data restores its defaults, so the parking entry
        // comes back before the application list is read.
        if (!showFunction) {
            MenuHelper.clearMenuDataConfig();
            MenuHelper.init();
        }
        mApplicationList.addAll(MenuHelper.getPreferApplicationList());
        boolean isHas = false;
        for (FunctionItem functionItem : mApplicationList) {
            if (functionItem.getName().equals("智能家居")) {
                isHas = true;
                break;
            }
        }
        // Only the first matching item is removed; the scan above only decides whether the removal
        // loop runs at all.
        if (isHas) {
            for (int i = 0; i < mApplicationList.size(); i++) {
                if (mApplicationList.get(i).getName().equals("智能家居")) {
                    mApplicationList.remove(i);
                    break;
                }
            }
        }

        // This item always stays last, so the editor entry is the grid's final cell however many
        // functions precede it.
        FunctionItem item = new FunctionItem();
        item.setName(getString(R.string.function_all));
        item.setIcon("function_icon_all");
        item.setItemId(ID_ADD_ITEM);
        mApplicationList.add(item);
    }

    /**
     * Fetches community notices for the current house and shows the first one's title in the
     * ticker. A 1000 result replaces the list with that title, a 1015 result restores the
     * placeholder, and any other code leaves the list as it was before handing it back to the
     * adapter.
     */
    private void getCommunityNotice() {

        // Calls the API with 0, 0 and 1 as its remaining arguments.
        SmartHomeAPI.getCommunityNotices(AppConfig.mHouse.getCommunityId(), 0, 0, 1,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        String result = new String(responseBody);
                        LogUtil.i("HomeFragment.class->getCommunityNotice()->onSuccess:" + result);
                        int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");

                        if (rstCode == 1000) {
                            CommunityNoticeWrapperBean noticesWrapper = JSON.parseObject(result,
                                    CommunityNoticeWrapperBean.class);
                            if (noticesWrapper != null) {
                                mList.clear();
                                // Takes index 0, so this relies on a 1000 response carrying at
                                // least one notice.
                                CommunityNoticeWrapperBean.CommunityNoticeBean bean = noticesWrapper.getNotices().get(0);
                                mList.add(new HomeInformationBean(1, bean.getTitle()));
                            }
                        } else if (rstCode == 1015) {
                            mList.clear();
                            mList.add(new HomeInformationBean(1, getString(R.string.nothing)));
                        }
                        LogUtil.i("HomeFragment.class->getCommunityNotice()->onSuccess:" + mList);
                        mHomeInformationAdapter.setData(mList);
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                        MyApplication.showToast(R.string.net_connection_timed_out);
                    }
                });
    }

    /**
     * Refreshes the user's house list from the server. On 1000 the list is cached as JSON, a
     * default house is chosen, the room and arch indexes are updated so initData can skip the next
     * fetch, the name is shown and the tenant check runs. On 1015 the cache and stored room id are
     * cleared and mHouse becomes null. Failures leave state unchanged.
     */
    private void getHouse(int userId) {

        SmartHomeAPI.getHouse(String.valueOf(userId),
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                        String result = new String(responseBody);
                        LogUtil.i("HomeFragment.class->getHouse()->onSuccess:" + result);

                        int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");
                        HouseWrapperBean houseWrapper = JSON.parseObject(result, HouseWrapperBean.class);
                        if (rstCode == 1000) {
                            // The house list must be cached before setDefaultHouse, which reads it
                            // back from SPUtils rather than from this response.
                            SPUtils.setParam("HOUSE_LIST", String.valueOf(AppConfig.mUser.getId()), JSON.toJSONString(houseWrapper.getHouses()));
                            setDefaultHouse();
                            IndexOperation.setLocalRoomIndex(houseWrapper.getRoomIndex());
                            if (AppConfig.mHouse != null) {
                                IndexOperation.setLocalArchIndex(IndexOperation.getComIndex().getArchIndex());
                            }
                            // Stored into the shared config as well as IndexOperation so
                            // initData's room index comparison matches on the next run.
                            AppConfig.mCfigBean.setRoomIndex(houseWrapper.getRoomIndex());
                            mTvVillageName.setText(AppConfig.mHouse.getCommunityName());
                            checkTenantInfo(JSON.toJSONString(houseWrapper.getHouses()));
                        } else if (rstCode == 1015) {
                            IndexOperation.setLocalRoomIndex(houseWrapper.getRoomIndex());
                            if (AppConfig.mHouse != null) {
                                IndexOperation.setLocalArchIndex(IndexOperation.getComIndex().getArchIndex());
                            }
                            AppConfig.mCfigBean.setRoomIndex(houseWrapper.getRoomIndex());
                            SPUtils.setParam("HOUSE_LIST", String.valueOf(AppConfig.mUser.getId()), "");
                            SPUtils.setParam("ROOM_ID", String.valueOf(AppConfig.mUser.getId()), 0);
                            mTvVillageName.setText(R.string.no_house_tip);
                            AppConfig.mHouse = null;
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                          Throwable error) {
                    }
                });
    }

    /**
     * Loads pending invitations. The invite index is stored whatever the result code, so onResume
     * will not refetch until the configured index changes; the pop-up opens only for a 1000 result
     * with a non-empty list.
     */
    private void getInvitations(int userId) {

        SmartHomeAPI.getInvitations(String.valueOf(userId), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {

                String result = new String(responseBody);
                LogUtil.i("HomeFragment.class->getInvitations()->onSuccess:" + result);

                int rstCode = JSONObject.parseObject(result).getIntValue("rstCode");
                InvitationsWrapperBean invitationsWrapper = JSON.parseObject(result,
                        InvitationsWrapperBean.class);
                IndexOperation.setLocalInviteIndex(invitationsWrapper.getInviteIndex());
                AppConfig.mCfigBean.setInviteIndex(invitationsWrapper.getInviteIndex());
                if (rstCode == 1000) {
                    if (invitationsWrapper.getInvitations().size() != 0) {
                        showInvitations(invitationsWrapper.getInvitations());
                    }
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
                                  Throwable error) {
            }
        });
    }

    /**
     * Shows the invitations in a full-width pop-up anchored at the top of the page, its height the
     * screen height minus 80dp. The window is kept in mPopupWindow for later dismissal.
     */
    public void showInvitations(List<InvitationsWrapperBean.InvitationBean> invitations) {
        LayoutInflater inflater = Objects.requireNonNull(getActivity()).getLayoutInflater();
        View layout = inflater.inflate(R.layout.invitation_pop, null);

        ListView listView = layout.findViewById(R.id.lv_invitation);
        InvitationAdapter invitationAdapter = new InvitationAdapter(getActivity());
        invitationAdapter.setData(invitations);
        listView.setAdapter(invitationAdapter);

        mPopupWindow = new PopupWindow(layout, ViewGroup.LayoutParams.MATCH_PARENT, ScreenUtils.getScreenH() - ScreenUtils.dp2px(80));
        mRvFunction.setVisibility(View.VISIBLE);
        mPopupWindow.showAtLocation(mLlParent, Gravity.TOP, 0, 0);
    }

    /**
     * Shared guard for the four info tiles: needs a network connection, then a logged-in user
     * (otherwise the login screen opens and the other activities are finished), then a current
     * house. Of the four bound ids, only the property announcement tile opens a screen here.
     */
    @OnClick({R.id.ll_article, R.id.ll_property_announcement, R.id.ll_property_manage_rule,
            R.id.ll_property_service})
    public void OnClick(View v) {

        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            MyApplication.showToast(R.string.no_net_work);
            return;
        }

        if (AppConfig.mUser == null) {
            UIHelper.showLoginActivity(getActivity());
            AppManager.getAppManager().finishNOTLoginActivity();
            return;
        }

        if (AppConfig.mHouse == null) {
            MyApplication.showToast(R.string.no_house_tip);
            return;
        }

        if (v.getId() == R.id.ll_property_announcement) {
            UIHelper.showCommunityFunctionActivity(getActivity(), getString(R.string.newer_guide));
        }
    }

    /**
     * Callback when an item is clicked
     */
    @Override
    public void onItemClick(View view, FunctionItem data, int index, int id) {

        // The editor entry skips the network, login and house guards that real functions go
        // through.
        if (data.getItemId() == ID_ADD_ITEM) {
            UIHelper.showFunctionEditActivity(getActivity());
        } else {

            if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                MyApplication.showToast(R.string.no_net_work);
                return;
            }

            if (AppConfig.mUser == null) {
                UIHelper.showLoginActivity(getActivity());
                AppManager.getAppManager().finishNOTLoginActivity();
                return;
            }

            if (AppConfig.mHouse == null) {
                MyApplication.showToast(R.string.no_house_tip);
                return;
            }

            UIHelper.showFunctionActivity(getActivity(), data.getName());
        }
    }

    /**
     * Falls back to one bundled banner image with no click action, used when no community image
     * files exist or no house is set.
     */
    private void loadDefaultPhoto() {
        mBannerResIds.clear();
        mBannerResIds.add(R.mipmap.default_banner);
        // Old banner views are removed before new data is set, so images from a previous source do
        // not remain.
        mBannerHomeHead.removeAllViews();
        mBannerHomeHead.setData(mBannerResIds, null);
        mBannerHomeHead.setmAdapter((banner, view, position) -> {
            Glide.with(getActivity()).load(mBannerResIds.get(position)).into((ImageView) view);
        });
        mBannerHomeHead.setOnItemClickListener(null);
    }

    /**
     * Shows the banner images saved on disk for the current community, reading them from the
     * folder named "HomeImage" plus the community id under the app's save root. The file list is
     * read once and captured by both lambdas, so positions line up with the displayed images. An
     * empty folder falls back to the default banner.
     */
    private void showLocalPicture() {

        String filePath = MyApplication.mSaveFileRootPath + "/HomeImage" + AppConfig.mHouse.getCommunityId();
        LogUtil.i("HomeFragment.class->showLocalPicture()->filePath:" + filePath);
        List<String> allFilesName = FileUtil.getAllFilesName(filePath);
        if (!allFilesName.isEmpty()) {
            mBannerHomeHead.removeAllViews();
            mBannerHomeHead.setData(allFilesName, null);
            mBannerHomeHead.setmAdapter((banner, view, position) -> {
                String fileName = allFilesName.get(position);
                ImageLoader.loadAll(filePath + "/" + fileName, (ImageView) view);
            });
            mBannerHomeHead.setOnItemClickListener((banner, position) -> {
                String fileName = allFilesName.get(position);
                // The click target is looked up by file name without its suffix. This matches the key
                // written in getHomePictures, which is the name without its format suffix.
                int dot = fileName.lastIndexOf('.');
                // For example "1-7-2.jpg" becomes the key "1-7-2"; a stored non-empty value opens
                // the jump screen with it.
                Object param = SPUtils.getParam(dot >= 0 ? fileName.substring(0, dot) : fileName, "");
                if (!TextUtil.isEmpty((String) param)) {
                    UIHelper.showPicJumpActivity(getContext(), (String) param);
                }
            });
        } else {
            loadDefaultPhoto();
        }
    }

    /**
     * Downloads the community's banner pictures and saves each one as a file. The old folder is
     * emptied first, then each picture's URL is built from the formal or test base chosen by
     * AppConfig.mIsFormal. Each picture's click URL is stored under its name without suffix before
     * the image bytes arrive.
     */
    private void getHomePictures(int communityId) {

        SmartHomeAPI.getPictures(1, communityId,
                new AsyncHttpResponseHandler() {
                    @Override
                    public void onSuccess(int statusCode, Header[] headers,
                                          byte[] responseBody) {

                        String result = new String(responseBody);
                        LogUtil.i("HomeFragment.class->getPictures result:" + result);

                        int rstCode = JSONObject.parseObject(result).getIntValue(
                                "rstCode");
                        if (rstCode == 1000) {
                            PicWrapperBean pictures = JSON.parseObject(result,
                                    PicWrapperBean.class);
                            List<PicWrapperBean.PicInfo> pictureList = pictures.getPictures();

                            // Old images are deleted before any new ones are saved, so until the
                            // downloads finish the folder may be empty or partly filled.
                            FileUtil.deleteAllFile(new File(MyApplication.mSaveFileRootPath + "/HomeImage" + communityId));
                            for (PicWrapperBean.PicInfo picInfo : pictureList) {
                                StringBuilder stringBuilder = new StringBuilder();

                                String url;
                                if (AppConfig.mIsFormal) {
                                    url = AppConfig.QN_FORMAL_URL;
                                } else {
                                    url = AppConfig.QN_TEST_URL;
                                }

                                // For parent id 7, index 2 and format ".jpg", this yields base +
                                // "1-7-2.jpg?v=" + current millis; the changing v parameter makes
                                // each request URL unique.
                                stringBuilder.append(url).append(1);
                                stringBuilder.append("-").append(picInfo.getParentid()).append("-").append(picInfo.getIndex());
                                stringBuilder.append(picInfo.getFormat()).append("?");
                                stringBuilder.append("v").append("=").append(System.currentTimeMillis());
                                String picUrl = stringBuilder.toString();
                                LogUtil.i("HomeFragment.class->picUrl:" + picUrl);
                                // The file name matches the URL path part, "1-7-2.jpg" in the
                                // example, and the stored key is the same without the format,
                                // "1-7-2", which showLocalPicture derives again when handling a
                                // click.
                                String picName = "1-" + picInfo.getParentid() +
                                        "-" + picInfo.getIndex() + picInfo.getFormat();
                                SPUtils.setParam("1-" + picInfo.getParentid() + "-" + picInfo.getIndex(), picInfo.getOnClickURL());
                                Glide.with(HomeFragment.this.getActivity()).load(picUrl).asBitmap().toBytes().into(new SimpleTarget<byte[]>() {
                                    @Override
                                    public void onResourceReady(byte[] result, GlideAnimation<? super byte[]> glideAnimation) {
                                        try {
                                            // The save is skipped if the user switched to another
                                            // community while the image was loading, so one
                                            // community's folder never receives another's
                                            // pictures.
                                            if (AppConfig.mHouse != null && AppConfig.mHouse.getCommunityId() == communityId) {
                                                saveBitmap(picName, result);
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                });
                            }
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, Header[] headers,
                                          byte[] responseBody, Throwable error) {
                    }
                });
    }

    /**
     * Saves a downloaded banner image into the current community's image folder.
     */
    private void saveBitmap(String name, byte[] bytes) {
        String communityId = String.valueOf(AppConfig.mHouse.getCommunityId());
        FileOutputStream fos = null;
        try {
            String filePath = MyApplication.mSaveFileRootPath + "/HomeImage" + communityId;
            File file = new File(filePath);
            if (!file.exists()) {
                file.mkdirs();// 目录不存在的情况下，创建目录。
            }
            String fileName = filePath + "/" + name;
            file = new File(fileName);

            fos = new FileOutputStream(file);
            fos.write(bytes);
            // The local picture index is updated after each successful write, so after at least
            // one saved image checkAndDownloadBanner treats the pictures as current and reads from
            // disk.
            IndexOperation.setLocalPicIndex(IndexOperation.getComIndex().getPicIndex());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing in finally releases the stream whether or not the write succeeded.
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Reacts to three app broadcasts: no invitations dismisses the pop-up, an invitation change
     * refetches invitations, and a house change refetches the house list. The last two read
     * AppConfig.mUser without a null check, so they expect a logged-in user.
     */
    class DataChangeReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("HomeFragment.class->DataChangeReceiver");
            if (intent != null && intent.getAction() != null) {
                switch (intent.getAction()) {

                    case "ACTION_NO_INVITE":
                        if (mPopupWindow != null && mPopupWindow.isShowing()) {
                            mPopupWindow.dismiss();
                        }
                        break;
                    case "ACTION_INVITE_CHANGE":
                        getInvitations(AppConfig.mUser.getId());
                        break;
                    case "ACTION_HOUSE_CHANGE":
                        getHouse(AppConfig.mUser.getId());
                        break;
                }
            }
        }
    }

    /**
     * On "refreshMainListData" rebuilds the function list in place and tells the grid adapter to
     * redraw; initEvents must have run first so the adapter exists.
     */
    private class RecyclerUpdateReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.i("RecyclerUpdate");
            initFunctionData();
            mMenuRecyclerGridAdapter.notifyDataSetChanged();
        }
    }
}
