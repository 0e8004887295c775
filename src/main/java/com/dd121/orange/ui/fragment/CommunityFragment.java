/*
 * Builds the community tab from seven function grids; of these, only the property-services grid
 * gets an adapter here and opens screens. Each grid's item click passes the same gate in the same
 * order. With no logged-in user, it opens login and closes the other non-login screens; with no
 * house, it shows a no-house toast; with no network, it shows a no-network toast. Past the gate, a
 * property-services item is routed by its name to a screen, while items of the other six grids
 * only report that the function is closed. The user and house are read from static fields on
 * AppConfig.
 */
package com.dd121.orange.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseFragment;
import com.dd121.orange.ui.fragment.adapter.CommunityAdapter;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.MenuHelper;
import com.dd121.orange.widget.MyGridView;
import com.ixdavo.evertalk.util.NetWorkUtils;

import java.util.List;

public class CommunityFragment extends BaseFragment {

  @BindView(R.id.gv_property_services)
  MyGridView mGvPropertyServices;
  @BindView(R.id.gv_life_center)
  MyGridView mGvLifeCenter;
  @BindView(R.id.gv_education_center)
  MyGridView mGvEducationCenter;
  @BindView(R.id.gv_health_care_facility)
  MyGridView mGvHealthCareFacility;
  @BindView(R.id.gv_information_technology_center)
  MyGridView mGvInformationTechnologyCenter;
  @BindView(R.id.gv_whole_house_custom)
  MyGridView mGvWholeHouseCustom;
  @BindView(R.id.gv_union_merchant)
  MyGridView mGvUnionMerchant;

  /**
   * Inflates the layout without attaching it and binds the grid fields to it; the grids are not
   * configured until onViewCreated.
   */
  @Nullable
  @Override
  public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
      @Nullable Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.fragment_community, container, false);
    ButterKnife.bind(this, view);
    return view;
  }

  /**
   * initView and initData both use the bound grids, so they must run after onCreateView has bound
   * them.
   */
  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);
    initView();
    initData();
  }

  /**
   * Each listener returns true only for ACTION_MOVE. Move events are therefore consumed before the
   * grid's own touch handling, while down and up events still reach it, so item clicks keep
   * working.
   */
  private void initView() {
    mGvPropertyServices.setOnTouchListener((v, event) -> MotionEvent.ACTION_MOVE == event.getAction());
    mGvLifeCenter.setOnTouchListener((v, event) -> MotionEvent.ACTION_MOVE == event.getAction());
    mGvEducationCenter.setOnTouchListener((v, event) -> MotionEvent.ACTION_MOVE == event.getAction());
    mGvHealthCareFacility.setOnTouchListener((v, event) -> MotionEvent.ACTION_MOVE == event.getAction());
    mGvInformationTechnologyCenter.setOnTouchListener((v, event) -> MotionEvent.ACTION_MOVE == event.getAction());
    mGvWholeHouseCustom.setOnTouchListener((v, event) -> MotionEvent.ACTION_MOVE == event.getAction());
    mGvUnionMerchant.setOnTouchListener((v, event) -> MotionEvent.ACTION_MOVE == event.getAction());
  }

  private void initData() {
    //物业服务
    List<FunctionItem> preferPropertyServicesList = MenuHelper.getPreferPropertyServicesList();
    // Two passes: the first only checks whether an item named "智能家居" exists, and the second
    // removes the first such item and stops, so a later duplicate would stay in the list.
    boolean isRemove = false;
    for (FunctionItem preferPropertyService : preferPropertyServicesList) {
      if (preferPropertyService.getName().equals("智能家居")) {
        isRemove = true;
        break;
      }
    }
    if (isRemove) {
      for (int i = 0; i < preferPropertyServicesList.size(); i++) {
        if (preferPropertyServicesList.get(i).getName().equals("智能家居")) {
          // Breaking right after the removal means the shifted indices are never revisited. With
          // [A, X, B], where X has that name, index 1 is removed and the grid shows A and B.
          preferPropertyServicesList.remove(i);
          break;
        }
      }
    }
    // The adapter and the click listener below share this one list, so a click position maps to
    // the same item that is displayed.
    mGvPropertyServices.setAdapter(new CommunityAdapter(preferPropertyServicesList, getActivity()));
    mGvPropertyServices.setOnItemClickListener((parent, view, position, id) -> {
      // Login gate: with no user, the login screen opens and all other non-login screens are
      // finished, so nothing further runs for this click.
      if (AppConfig.mUser == null) {
        UIHelper.showLoginActivity(getActivity());
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
        return;
      }
      if (AppConfig.mHouse == null) {
        MyApplication.showToast(R.string.no_house);
        return;
      }
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        MyApplication.showToast(R.string.no_net_work);
        return;
      }
      // Dispatch is by the item's display name, not its position, so reordering the menu list
      // needs no change here; any name not listed falls through to the function-closed toast.
      switch (preferPropertyServicesList.get(position).getName()) {
        case "物业报修":
          UIHelper.showOnlineRepairActivity(getActivity());
          break;
        case "访客留影":
          UIHelper.showVisitorPictureActivity(getActivity());
          break;
        case "亲人关怀":
          UIHelper.showFamilyCareSettingsActivity(getActivity());
          break;
        case "常用电话":
          UIHelper.showCommunityPhoneActivity(getActivity());
          break;
        case "小区监控":
          UIHelper.showEagleEyeMonitoringActivity(getActivity());
          break;
        case "智慧访客":
          UIHelper.showIntelligentVisitorActivity(getActivity());
          break;
        case "物业公告":
          UIHelper.showCommunityNoticeActivity(getActivity());
          break;
        case "智能家居":
          UIHelper.showSmartHomeActivity(getActivity());
          break;
        case "智能对讲":
          UIHelper.showIntelligentIntercomActivity(getActivity());
          break;
        case "智慧停车":
          UIHelper.showIntelligentParkingActivity(getActivity());
          break;
        default:
          MyApplication.showToast(R.string.function_is_close);
          break;
      }
    });
    //生活中心
    mGvLifeCenter.setOnItemClickListener((parent, view, position, id) -> {
      if (AppConfig.mUser == null) {
        UIHelper.showLoginActivity(getActivity());
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
        return;
      }
      if (AppConfig.mHouse == null) {
        MyApplication.showToast(R.string.no_house);
        return;
      }
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        MyApplication.showToast(R.string.no_net_work);
        return;
      }
      MyApplication.showToast(R.string.function_is_close);
    });
    //教育中心
    mGvEducationCenter.setOnItemClickListener((parent, view, position, id) -> {
      if (AppConfig.mUser == null) {
        UIHelper.showLoginActivity(getActivity());
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
        return;
      }
      if (AppConfig.mHouse == null) {
        MyApplication.showToast(R.string.no_house);
        return;
      }
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        MyApplication.showToast(R.string.no_net_work);
        return;
      }
      MyApplication.showToast(R.string.function_is_close);
    });
    //健康医养
    mGvHealthCareFacility.setOnItemClickListener((parent, view, position, id) -> {
      if (AppConfig.mUser == null) {
        UIHelper.showLoginActivity(getActivity());
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
        return;
      }
      if (AppConfig.mHouse == null) {
        MyApplication.showToast(R.string.no_house);
        return;
      }
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        MyApplication.showToast(R.string.no_net_work);
        return;
      }
      MyApplication.showToast(R.string.function_is_close);
    });
    //信息中心
    mGvInformationTechnologyCenter.setOnItemClickListener((parent, view, position, id) -> {
      if (AppConfig.mUser == null) {
        UIHelper.showLoginActivity(getActivity());
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
        return;
      }
      if (AppConfig.mHouse == null) {
        MyApplication.showToast(R.string.no_house);
        return;
      }
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        MyApplication.showToast(R.string.no_net_work);
        return;
      }
      MyApplication.showToast(R.string.function_is_close);
    });
    //全屋定制
    mGvWholeHouseCustom.setOnItemClickListener((parent, view, position, id) -> {
      if (AppConfig.mUser == null) {
        UIHelper.showLoginActivity(getActivity());
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
        return;
      }
      if (AppConfig.mHouse == null) {
        MyApplication.showToast(R.string.no_house);
        return;
      }
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        MyApplication.showToast(R.string.no_net_work);
        return;
      }
      MyApplication.showToast(R.string.function_is_close);
    });
    //商圈联名
    mGvUnionMerchant.setOnItemClickListener((parent, view, position, id) -> {
      if (AppConfig.mUser == null) {
        UIHelper.showLoginActivity(getActivity());
        //关闭非登录退出的其他界面
        AppManager.getAppManager().finishNOTLoginActivity();
        return;
      }
      if (AppConfig.mHouse == null) {
        MyApplication.showToast(R.string.no_house);
        return;
      }
      if (!NetWorkUtils.isNetworkConnected(getActivity())) {
        MyApplication.showToast(R.string.no_net_work);
        return;
      }
      MyApplication.showToast(R.string.function_is_close);
    });
  }

}
