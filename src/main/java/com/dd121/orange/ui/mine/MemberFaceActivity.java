/*
 * Shows the face-image status of the signed-in user for the current room and, if that user is the
 * room's householder, the status of the room's other members. Views are bound and the toolbar and
 * list adapter set up once in onCreate. Each onResume starts a chain of two requests: the room's
 * users come first, then face states for a dash-joined id list built from them, and the results
 * update the status text, the button label and the adapter. The button checks the camera
 * permission and then opens the upload screen for the current user id. AppConfig.mUser and
 * AppConfig.mHouse must be set before onResume because the requests read them without null checks.
 */
package com.dd121.orange.ui.mine;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.AppConfig;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.FaceStateWrapperBean;
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.mine.adapter.MemberFaceAdapter;
import com.dd121.orange.util.LogUtil;
import com.dd121.orange.util.MPermissionUtils;
import com.dd121.orange.util.StringUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.ArrayList;
import java.util.List;

public class MemberFaceActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_current_house)
    TextView mTvCurrentHouse;
    @BindView(R.id.tv_member_name)
    TextView mTvName;
    @BindView(R.id.tv_status)
    TextView mTvStatus;
    @BindView(R.id.btn_face_operation)
    Button mBtnFaceOperation;
    @BindView(R.id.ll_house_hold)
    LinearLayout mLlHousehold;
    @BindView(R.id.ll_virtual_member)
    LinearLayout mLlVirtualMember;
    @BindView(R.id.lv_member_face)
    ListView mLvMemberFace;

    /**
     * Created in initView and fed by getFaceCheckState only when the room has type 2 members.
     */
    MemberFaceAdapter mFaceAdapter;
    /**
     * Set to true when the room list has the current user with type 1; nothing in this class sets
     * it back to false, so once true it stays true for later refreshes.
     */
    private boolean isHouse = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_member_face);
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
            // The five house parts go into the %s slots joined by dashes, with the room string
            // added to the end of the pattern, so the parts A, B, C, D and 101 show as
            // "A-B-C-D-101" followed by that string.
            mTvCurrentHouse.setText(String.format("%s-%s-%s-%s-%s" + getString(R.string.room), AppConfig.mHouse.getCommunityName(), AppConfig.mHouse.getZoneName(), AppConfig.mHouse.getBuildingName(), AppConfig.mHouse.getUnitName(), AppConfig.mHouse.getRoomName()));
        }
        if (AppConfig.mUser != null) {
            mTvName.setText(AppConfig.mUser.getName());
        }
        mFaceAdapter = new MemberFaceAdapter(this);
        mLvMemberFace.setAdapter(mFaceAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The list is refetched on every resume, not just in onCreate, so returning from the
        // upload screen shows the new state.
        getMemberList();
    }

    private void getMemberList() {
        // Passes the literal strings "0" and "50" along with the user and room ids.
        SmartHomeAPI.getRoomUsers(String.valueOf(AppConfig.mUser.getId()), String.valueOf(AppConfig.mHouse.getRoomId()), "0", "50", new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String rspStr = new String(bytes);
                LogUtil.i("MemberFaceActivity.class->getRoomUsers()->onSuccess:" + rspStr);
                JSONObject jsonObject = JSONObject.parseObject(rspStr);
                int rstCode = jsonObject.getIntValue("rstCode");
                // Only rstCode 1000 is handled; a response with any other code changes nothing on
                // screen.
                if (rstCode == 1000) {
                    MemberWrapperBean memberWrapperBean = JSON.parseObject(rspStr, MemberWrapperBean.class);
                    List<MemberWrapperBean.HouseholdsBean> householdsBeans = memberWrapperBean.getHouseholds();
                    List<MemberWrapperBean.HouseholdsBean> householdsBeansList = new ArrayList<>();
                    // Integer.parseInt throws on a uid or type that is not numeric, which would
                    // end this callback.
                    for (MemberWrapperBean.HouseholdsBean householdsBean : householdsBeans != null ? householdsBeans : householdsBeansList) {
                        if (Integer.parseInt(householdsBean.getUid()) == AppConfig.mUser.getId() && Integer.parseInt(householdsBean.getType()) == 1) {
                            isHouse = true;
                        }
                        if (Integer.parseInt(householdsBean.getType()) == 2) {
                            householdsBeansList.add(householdsBean);
                        }
                    }
                    LogUtil.i("MemberFaceActivity.class->getRoomUsers()->isHouse:" + isHouse);
                    mLlHousehold.setVisibility(isHouse ? View.VISIBLE : View.GONE);
                    mLlVirtualMember.setVisibility(isHouse ? View.VISIBLE : View.GONE);
                    mLvMemberFace.setVisibility(isHouse ? View.VISIBLE : View.GONE);
                    // Every request sends the user's own id first; a householder with members 12
                    // and 15 and user id 7 sends "7-" followed by those uids joined with "-".
                    if (isHouse) {
                        if (householdsBeansList.isEmpty()) {
                            // With no type 2 members the member section stays hidden, and only the
                            // user's own state is requested.
                            mLlVirtualMember.setVisibility(View.GONE);
                            mLvMemberFace.setVisibility(View.GONE);
                            getFaceCheckState(String.valueOf(AppConfig.mUser.getId()), householdsBeansList);
                        } else {
                            List<String> uids = new ArrayList<>();
                            for (MemberWrapperBean.HouseholdsBean householdsBean : householdsBeansList) {
                                uids.add(householdsBean.getUid());
                            }
                            getFaceCheckState(AppConfig.mUser.getId() + "-" + StringUtil.listToString(uids, "-"), householdsBeansList);
                        }
                    } else {
                        // Non-householders only request their own state; the list passed along is
                        // empty, so the adapter is never updated for them.
                        getFaceCheckState(String.valueOf(AppConfig.mUser.getId()), householdsBeansList);
                    }
                }
            }

            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {
                MyApplication.showToast(R.string.request_timed_out);
            }
        });
    }

    private void getFaceCheckState(String users, List<MemberWrapperBean.HouseholdsBean> householdsBeansList) {
        SmartHomeAPI.getFaceCheckState(AppConfig.mHouse.getCommunityId(), users, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int i, Header[] headers, byte[] bytes) {
                String rspStr = new String(bytes);
                LogUtil.i("MemberFaceActivity.class->getFaceCheckState()->onSuccess:" + rspStr);
                JSONObject jsonObject = JSONObject.parseObject(rspStr);
                int rstCode = jsonObject.getIntValue("rstCode");
                if (rstCode == 1000) {
                    FaceStateWrapperBean faceStateWrapperBean = JSON.parseObject(rspStr, FaceStateWrapperBean.class);
                    List<FaceStateWrapperBean.FaceStateBean> faceStateBeans = faceStateWrapperBean.getfImgSt();
                    // Only the entry whose userId equals the current user changes the header;
                    // states 1 and 2 switch the button to the edit label, and other states leave
                    // the button text unchanged.
                    for (FaceStateWrapperBean.FaceStateBean faceStateBean : faceStateBeans) {
                        if (faceStateBean.getUserId() == AppConfig.mUser.getId()) {
                            mTvStatus.setText(ProcessType.faceState(faceStateBean.getFcState()));
                            mTvStatus.setTextColor(getResources().getColor(ProcessType.faceStateColor(faceStateBean.getFcState())));
                            if (faceStateBean.getFcState() == 1 || faceStateBean.getFcState() == 2) {
                                mBtnFaceOperation.setText(R.string.edit);
                            }
                        }
                    }
                    // An empty list skips setData, so the adapter keeps whatever data it was given
                    // earlier.
                    if (!householdsBeansList.isEmpty()) {
                        mFaceAdapter.setData(householdsBeansList, faceStateBeans);
                    }
                }
            }

            // A failed state request is ignored, and the status view keeps its previous text.
            @Override
            public void onFailure(int i, Header[] headers, byte[] bytes, Throwable throwable) {

            }
        });
    }

    @OnClick(R.id.btn_face_operation)
    public void OnClick(final View v) {
        if (v.getId() == R.id.btn_face_operation) {
            // Runtime permissions apply from API 23, and there only CAMERA is checked; if it is
            // missing a dialog asks first, and its positive button goes through requestPermission.
            if (Build.VERSION.SDK_INT >= 23) {
                if (MyApplication.getContext().
                        checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(this).setTitle("权限申请").setMessage("人脸上传功能需要【相机、存储】权限").setNegativeButton("取消", null).setPositiveButton("授权", (dialog, which) -> requestPermission()).show();
                } else {
                    UIHelper.showFaceUploadActivity(this, AppConfig.mUser.getId());
                }
            } else {
                requestPermission();
            }
        }
    }

    private void requestPermission() {
        // Asks for camera and storage together under request code 100; the listener only fires
        // once onRequestPermissionsResult forwards the result below.
        MPermissionUtils.requestPermissionsResult(this, 100, new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new MPermissionUtils.OnPermissionListener() {
            @Override
            public void onPermissionGranted() {
                UIHelper.showFaceUploadActivity(MemberFaceActivity.this, AppConfig.mUser.getId());
            }

            @Override
            public void onPermissionDenied() {
                // On denial, MPermissionUtils shows its tips dialog, passing 3.
                MPermissionUtils.showTipsDialog(MemberFaceActivity.this, 3);
            }
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // Results must be forwarded to MPermissionUtils, or the grant and deny callbacks in
        // requestPermission never run.
        MPermissionUtils.onRequestPermissionsResult(requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow, set in initView, closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
