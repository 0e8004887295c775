/*
 * Shows a menu of five record screens; the lifecycle overrides only pass through to BaseFragment.
 * Every tap goes through the same three gates in order: network, login and selected house. Only
 * when all three pass does the switch open the activity for the tapped row.
 */
package com.dd121.orange.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseFragment;
import com.dd121.orange.util.AppManager;
import com.ixdavo.evertalk.util.NetWorkUtils;

public class RecordFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_record, container, false);
        // Binding attaches the @OnClick handler to the five row ids; the class has no bound
        // fields.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
    }

    @OnClick({R.id.rl_open_door_record, R.id.rl_alarm_record, R.id.rl_visiting_record, R.id.rl_visited_record, R.id.rl_care_record})
    public void OnClick(View view) {
        // Network comes first, so with no connection even a logged-out user only sees the toast
        // and is not sent to login.
        if (!NetWorkUtils.isNetworkConnected(getActivity())) {
            MyApplication.showToast(R.string.no_net_work);
            return;
        }
        if (AppConfig.mUser == null) {
            UIHelper.showLoginActivity(getActivity());
            // Returning after the redirect keeps a record screen from opening for a logged-out
            // user.
            AppManager.getAppManager().finishNOTLoginActivity();
            return;
        }
        // All five records need a selected house; without one the tap only shows a toast.
        if (AppConfig.mHouse == null) {
            MyApplication.showToast(R.string.no_house);
            return;
        }
        switch (view.getId()) {
            case R.id.rl_open_door_record:
                UIHelper.showOpenDoorRecordActivity(getActivity());
                break;
            case R.id.rl_alarm_record:
                UIHelper.showAlarmInformationActivity(getActivity());
                break;
            case R.id.rl_visiting_record:
                UIHelper.showVisitingRecordActivity(getActivity());
                break;
            case R.id.rl_visited_record:
                UIHelper.showVisitedRecordActivity(getActivity());
                break;
            case R.id.rl_care_record:
                UIHelper.showCareRecordActivity(getActivity());
                break;
        }
    }
}
