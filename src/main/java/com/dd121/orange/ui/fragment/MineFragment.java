/*
 * Shows the signed-in user's profile screen, with avatar, name, masked phone number and the
 * currently selected house, all read from static AppConfig state rather than passed in.
 * onViewCreated builds a fresh avatar URL and stores it in SPUtils under "USER_ICON", keyed by the
 * user id. onResume and the personal-info row read that stored URL back, so it must be written
 * before they read it. The house label is refreshed both on resume and when the fragment is shown
 * again. Every row tap first requires a logged-in user, and most also require network and a
 * selected house.
 */
package com.dd121.orange.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseFragment;
import com.dd121.orange.util.AppManager;
import com.dd121.orange.util.SPUtils;
import com.dd121.orange.util.photo.ImageLoader;
import com.ixdavo.evertalk.util.NetWorkUtils;

public class MineFragment extends BaseFragment {

    /**
     * These fields are filled by ButterKnife.bind in onCreateView and stay null until that call.
     */
    @BindView(R.id.iv_personal_icon)
    ImageView mIvPersonalIcon;
    @BindView(R.id.tv_current_house)
    TextView mTvCurrentHouse;
    @BindView(R.id.tv_personal_name)
    TextView mTvPersonalName;
    @BindView(R.id.tv_phone)
    TextView mTvPhone;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View view = inflater.inflate(R.layout.fragment_mine, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (AppConfig.mUser != null) {
            // Picks the formal or the test image host depending on AppConfig.mIsFormal.
            String qnUrl = AppConfig.mIsFormal ? AppConfig.QN_FORMAL_URL : AppConfig.QN_TEST_URL;
            // The current-time query value makes each generated URL different, e.g.
            // "...5-42.jpg?v=<millis>", so a loader that caches by URL fetches the avatar again
            // rather than reusing an old copy.
            String imageUrl = qnUrl + "5-" + AppConfig.mUser.getId()
                    + ".jpg?v=" + System.currentTimeMillis();
            // The URL is saved so onResume and the personal-info row can reuse it without
            // rebuilding it with a new timestamp.
            SPUtils.setParam("USER_ICON", String.valueOf(AppConfig.mUser.getId()), imageUrl);
            ImageLoader.loadWithCircle(imageUrl, mIvPersonalIcon, 80, 80);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // For zone "A", building "1", unit "2" and room "301", the label is "A-1-2-301" followed
        // by the localized room string, which is appended to the format pattern itself.
        if (AppConfig.mHouse != null) {
            mTvCurrentHouse.setText(String.format("%s-%s-%s-%s" + getString(R.string.room),
                    AppConfig.mHouse.getZoneName(),
                    AppConfig.mHouse.getBuildingName(),
                    AppConfig.mHouse.getUnitName(),
                    AppConfig.mHouse.getRoomName()));
        } else {
            mTvCurrentHouse.setText(R.string.no_house_tip);
        }
        if (AppConfig.mUser != null) {
            // The flag is cleared before reloading, so the avatar reloads once per change request
            // rather than on every resume; the URL is the one stored in SPUtils, or "" when
            // nothing was stored for this user id.
            if (AppConfig.mUpdatePic) {
                AppConfig.mUpdatePic = false;
                String imageUrl = (String) SPUtils.getParam("USER_ICON", String.valueOf(AppConfig.mUser.getId()), "");
                ImageLoader.loadWithCircle(imageUrl, mIvPersonalIcon, 80, 80);
            }
            mTvPersonalName.setText(AppConfig.mUser.getName());
            // Only 11-character numbers are masked: the regex keeps the first three and last four
            // digits, so "12345678901" becomes "123****8901"; any other length leaves the phone
            // text as it was.
            if (AppConfig.mUser.getMobile() != null && AppConfig.mUser.getMobile().length() == 11) {
                mTvPhone.setText(AppConfig.mUser.getMobile().replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
            }
        } else {
            // Logged-out state: a login prompt in place of the name and a fixed text in place of
            // the phone.
            mTvPersonalName.setText(R.string.please_login);
            mTvPhone.setText("88888888");
        }
    }

    /**
     * A fragment switched with hide/show does not get onResume, so the house label is rebuilt here
     * to catch a house changed while it was hidden; avatar, name and phone are not refreshed on
     * this path.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (AppConfig.mHouse != null) {
            mTvCurrentHouse.setText(String.format("%s-%s-%s-%s" + getString(R.string.room),
                    AppConfig.mHouse.getZoneName(),
                    AppConfig.mHouse.getBuildingName(),
                    AppConfig.mHouse.getUnitName(),
                    AppConfig.mHouse.getRoomName()));
        } else {
            mTvCurrentHouse.setText(R.string.no_house_tip);
        }
    }

    @OnClick({R.id.rl_personal_info, R.id.rv_face_upload, R.id.rv_my_house, R.id.rv_qr_code, R.id.rv_settings, R.id.rv_my_member})
    public void onClick(View view) {
        // The login check covers all six rows, settings included; after opening the login screen
        // it asks AppManager to finishNOTLoginActivity and stops.
        if (AppConfig.mUser == null) {
            UIHelper.showLoginActivity(getActivity());
            AppManager.getAppManager().finishNOTLoginActivity();
            return;
        }
        switch (view.getId()) {
            case R.id.rl_personal_info:
                // Passes the stored avatar URL on to the personal-info screen, or "" if none was
                // stored.
                String imageUrl = (String) SPUtils.getParam("USER_ICON", String.valueOf(AppConfig.mUser.getId()), "");
                UIHelper.showPersonalInfoActivity(getActivity(), imageUrl);
                break;
            case R.id.rv_face_upload:
                // Network is checked before house, so an offline user sees the network toast even
                // when no house is selected.
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    MyApplication.showToast(R.string.no_net_work);
                    return;
                }
                if (AppConfig.mHouse != null) {
                    UIHelper.showMemberFaceActivity(getActivity());
                } else {
                    MyApplication.showToast(R.string.no_house);
                }
                break;
            case R.id.rv_my_house:
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    MyApplication.showToast(R.string.no_net_work);
                    return;
                }
                if (AppConfig.mHouse != null) {
                    UIHelper.showMyHouseActivity(getActivity());
                } else {
                    MyApplication.showToast(R.string.no_house);
                }
                break;
            case R.id.rv_qr_code:
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    MyApplication.showToast(R.string.no_net_work);
                    return;
                }
                if (AppConfig.mHouse != null) {
                    UIHelper.showQrCodeActivity(getActivity());
                } else {
                    MyApplication.showToast(R.string.no_house);
                }
                break;
            // Settings needs only a login, with no network or house check.
            case R.id.rv_settings:
                UIHelper.showSettingsActivity(getActivity());
                break;
            case R.id.rv_my_member:
                if (!NetWorkUtils.isNetworkConnected(getActivity())) {
                    MyApplication.showToast(R.string.no_net_work);
                    return;
                }
                if (AppConfig.mHouse != null) {
                    UIHelper.showMyMemberActivity(getActivity());
                } else {
                    MyApplication.showToast(R.string.no_house);
                }
                break;
        }
    }
}
