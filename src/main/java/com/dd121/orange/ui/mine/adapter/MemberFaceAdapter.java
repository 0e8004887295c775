/*
 * Lists household members with their face-registration state and a button that leads to face
 * upload. setData replaces both the member list and the state list. getView joins the two by
 * matching each member's uid, parsed as an integer, to a state's user id. On API 23 and above, the
 * button opens the upload screen directly if camera permission is granted; otherwise an
 * explanation dialog leads to requestPermission. requestPermission asks for camera and storage and
 * opens the screen only when they are granted.
 */
package com.dd121.orange.ui.mine.adapter;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.ColorStateList;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.bean.FaceStateWrapperBean;
import com.dd121.orange.bean.MemberWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.util.MPermissionUtils;

import java.util.ArrayList;
import java.util.List;

public class MemberFaceAdapter extends BaseAdapter {
    private List<MemberWrapperBean.HouseholdsBean> mData = new ArrayList<>();
    private List<FaceStateWrapperBean.FaceStateBean> mStateData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    /**
     * The context must be an Activity, because requestPermission casts it to one to ask for
     * permissions.
     */
    public MemberFaceAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Copies the elements into the adapter's own lists, so later changes to the caller's lists do
     * not reach the adapter. A null for either list leaves that list empty.
     */
    public void setData(List<MemberWrapperBean.HouseholdsBean> data, List<FaceStateWrapperBean.FaceStateBean> stateData) {
        mData.clear();
        mStateData.clear();
        if (data != null) {
            mData.addAll(data);
        }
        if (stateData != null) {
            mStateData.addAll(stateData);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int i) {
        return mData.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.member_face_item, null);
            holder = new ViewHolder();
            holder.tvName = view.findViewById(R.id.tv_member_name);
            holder.tvStatus = view.findViewById(R.id.tv_status);
            holder.btnOperation = view.findViewById(R.id.btn_face_operation);
            // The layout's initial text and colours are saved once per inflated row so every later
            // binding can restore them.
            holder.defaultOperationText = holder.btnOperation.getText();
            holder.defaultStatusText = holder.tvStatus.getText();
            holder.defaultStatusColors = holder.tvStatus.getTextColors();
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        MemberWrapperBean.HouseholdsBean data = mData.get(i);
        holder.tvName.setText(data.getName());
        // A recycled row still shows the previous member's state, so the defaults are restored
        // before the lookup. A member with no matching state keeps them.
        holder.tvStatus.setText(holder.defaultStatusText);
        holder.tvStatus.setTextColor(holder.defaultStatusColors);
        holder.btnOperation.setText(holder.defaultOperationText);
        // Scans every state for each row. If several states match one member, the last one decides
        // the text and colour, while any state of 1 or 2 among them leaves the button on Edit.
        for (FaceStateWrapperBean.FaceStateBean stateBean : mStateData) {
            // A uid that is not a whole number throws NumberFormatException here while the row is
            // being drawn.
            if (Integer.parseInt(data.getUid()) == stateBean.getUserId()) {
                holder.tvStatus.setText(ProcessType.faceState(stateBean.getFcState()));
                holder.tvStatus.setTextColor(mContext.getResources().getColor(ProcessType.faceStateColor(stateBean.getFcState())));
                // States 1 and 2 switch the button to Edit; other rows keep the layout's text.
                if (stateBean.getFcState() == 1 || stateBean.getFcState() == 2) {
                    holder.btnOperation.setText(R.string.edit);
                }
            }
        }
        // A new listener is set on each binding, so a recycled button acts on the member of its
        // current row.
        holder.btnOperation.setOnClickListener(v -> {
            //判断Build.VERSION.SDK_INT >= 23
            if (Build.VERSION.SDK_INT >= 23) {
                //相机权限未授予时，先弹框说明再申请
                if (MyApplication.getContext().
                        checkSelfPermission(Manifest.permission.CAMERA)
                        != PackageManager.PERMISSION_GRANTED) {
                    new AlertDialog.Builder(mContext)
                            .setTitle("权限申请")
                            .setMessage("人脸上传功能需要【相机、存储】权限")
                            .setNegativeButton("取消", null)
                            .setPositiveButton("授权", (dialog, which) -> requestPermission(Integer.parseInt(data.getUid())))
                            .show();
                } else {
                    UIHelper.showFaceUploadActivity(mContext, Integer.parseInt(data.getUid()));
                }

            } else {
                // Below API 23 no explanation dialog is shown, and requestPermission is called
                // directly.
                requestPermission(Integer.parseInt(data.getUid()));
            }
        });
        return view;
    }

    /**
     * Asks for camera and external storage under request code 100. The upload screen for memberId
     * opens only in the granted callback, and a denial shows the tips dialog instead.
     */
    private void requestPermission(int memberId) {
        MPermissionUtils.requestPermissionsResult((Activity) mContext, 100,
                new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}
                , new MPermissionUtils.OnPermissionListener() {
                    @Override
                    public void onPermissionGranted() {
                        UIHelper.showFaceUploadActivity(mContext, memberId);
                    }

                    @Override
                    public void onPermissionDenied() {
                        MPermissionUtils.showTipsDialog(mContext, 3);
                    }
                });
    }

    static class ViewHolder {
        private TextView tvName;
        private TextView tvStatus;
        private Button btnOperation;
        private CharSequence defaultOperationText;
        private CharSequence defaultStatusText;
        private ColorStateList defaultStatusColors;
    }
}
