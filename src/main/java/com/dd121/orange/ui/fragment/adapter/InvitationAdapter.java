/*
 * Backs a list of pending household invitations, where each row shows the house address with
 * accept and reject buttons. A button press sends the reply to the server through inviteOperation.
 * On a confirmed success the entry is removed from the shared mData list and the list redraws.
 * Broadcasts then tell other screens that the house list changed (accept only) or that no
 * invitations remain. setData must be called before the list is shown, since getCount reads mData
 * directly.
 */
package com.dd121.orange.ui.fragment.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.api.SmartHomeAPI;
import com.dd121.orange.bean.InvitationsWrapperBean;
import com.dd121.orange.util.ErrorCodeUtil;
import com.dd121.orange.util.LogUtil;
import com.loopj.android.http.AsyncHttpResponseHandler;

import cz.msebera.android.httpclient.Header;

import java.util.List;

/**
 * 提示邀请的ListView的适配器
 */
public class InvitationAdapter extends BaseAdapter {

    /**
     * Holds the caller's list by reference, since setData only assigns it. inviteOperation removes
     * from this same list, so the caller's list shrinks too.
     */
    private List<InvitationsWrapperBean.InvitationBean> mData;
    /**
     * Kept both for string lookups when binding and for sending broadcasts after a reply.
     */
    private Context mContext;
    private LayoutInflater mInflater;

    public InvitationAdapter (Context context) {
        this.mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    public void setData(List<InvitationsWrapperBean.InvitationBean> data) {
        this.mData = data;
        // Redraws at once so the rows match the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Position doubles as the id, so after a removal the later entries take new ids.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        //加载item布局
        ViewHolder holder;
        // Inflates a row only when there is no view to recycle. The ViewHolder stored in the tag
        // saves repeated findViewById calls on reuse.
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.invitation_pop_item, null);
            holder = new ViewHolder();
            holder.tvHouseName = ((TextView) convertView.findViewById(R.id.tv_house_name));
            holder.btnAccept = ((Button) convertView.findViewById(R.id.btn_accept));
            holder.btnReject = ((Button) convertView.findViewById(R.id.btn_reject));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //为item布局中的控件赋值
        final InvitationsWrapperBean.InvitationBean bean = mData.get(position);
        // The room suffix string is appended to the format pattern itself, so five values fill
        // community-zone-building-unit-room followed by that suffix. For example, A, B, 3, 2, 101
        // gives A-B-3-2-101 plus the suffix.
        holder.tvHouseName.setText(String.format("%s-%s-%s-%s-%s" + mContext.getString(R.string.room), bean.getCommunityName(),
                bean.getZoneName(), bean.getBuildingName(), bean.getUnitName(), bean.getRoomNum()));
        // Listeners are set again on every bind, so a recycled row acts on the bean at its current
        // position and not the one it showed before. Accept sends reply status 2.
        holder.btnAccept.setOnClickListener(v -> {
            LogUtil.i("llAccept_onClick");
            inviteOperation(bean, 2);
        });
        // Reject sends reply status 1.
        holder.btnReject.setOnClickListener(v -> {
            LogUtil.i("llReject->onClick");
            inviteOperation(bean, 1);
        });
        return convertView;
    }

    /**
     * 处理邀请
     * @param invitationBean 邀请信息
     * @param replyStatus 回复状态：2接受，1拒绝
     */
    private void inviteOperation(final InvitationsWrapperBean.InvitationBean invitationBean, final int replyStatus) {
        // The household id identifies the invitation, and the status travels as a string.
        SmartHomeAPI.inviteOperation(invitationBean.getHouseholdId(), String.valueOf(replyStatus), new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] response) {
                String result = new String(response);
                LogUtil.i("InvitationAdapter.class->inviteOperation()->onSuccess:" + result);
                // Parses the body as JSON. Only rstCode 1000 leads on to the boolean result field;
                // any other code is logged with its tip and shown as a failure.
                JSONObject jsonObject = JSONObject.parseObject(result);
                int rstCode = jsonObject.getIntValue("rstCode");
                if (rstCode == 1000) {
                    boolean operateResult = jsonObject.getBoolean("result");
                    if (operateResult) {
                        MyApplication.showToast(R.string.operate_success);
                        // Only an accept (status 2) sends the house-change broadcast; a reject
                        // just drops the entry.
                        if (replyStatus != 1) {
                            //发送广播，更新首页
                            Intent intent = new Intent("ACTION_HOUSE_CHANGE");
                            mContext.sendBroadcast(intent);
                        }
                        //更新界面
                        mData.remove(invitationBean);
                        // Runs after the entry has been removed by object from the shared list, so
                        // rows below it move up.
                        notifyDataSetChanged();
                        // Once the last invitation has been handled, ACTION_NO_INVITE is broadcast
                        // so the screen holding this list can react to it being empty.
                        if (mData.size() == 0) {
                            //发送广播
                            Intent intent = new Intent("ACTION_NO_INVITE");
                            mContext.sendBroadcast(intent);
                        }
                    } else {
                        // A response with rstCode 1000 but result false shows a failure and leaves
                        // the entry in place.
                        MyApplication.showToast(R.string.operate_fail);
                    }
                } else {
                    LogUtil.i("InvitationAdapter.class->inviteOperation()->onSuccess:" + ErrorCodeUtil.getErrorTip(rstCode));
                    MyApplication.showToast(R.string.operate_fail);
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] bytes, Throwable throwable) {
                // Any transport failure, not only a timeout, shows the timed-out message and
                // leaves the list unchanged.
                MyApplication.showToast(R.string.request_timed_out);
            }
        });
    }

    /**
     * Caches the row's three child views in the row's tag.
     */
    static class ViewHolder {
        TextView tvHouseName;
        Button btnAccept;
        Button btnReject;
    }
}
