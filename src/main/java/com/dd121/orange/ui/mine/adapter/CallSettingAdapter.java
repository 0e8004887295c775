package com.dd121.orange.ui.mine.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;
import com.dd121.orange.bean.MemberWrapperBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the members the door station calls, in call order; each row has a handle that starts a
 * drag through the listener.
 */
public class CallSettingAdapter extends RecyclerView.Adapter<CallSettingAdapter.ViewHolder> {
    private List<MemberWrapperBean.HouseholdsBean> mData = new ArrayList<>();
    private callDrageListener mDragListener;

    /**
     * Keeps the caller's list itself, not a copy, so the swaps the caller makes while dragging are
     * what the rows show.
     */
    public void setData(List<MemberWrapperBean.HouseholdsBean> data) {
        mData = data != null ? data : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void setDragListener(callDrageListener listener) {
        mDragListener = listener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.call_setting_item, parent, false);
        return new ViewHolder(view);
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        MemberWrapperBean.HouseholdsBean bean = mData.get(position);
        holder.tvName.setText(bean.getName());
        holder.tvPhone.setText(bean.getMobile());
        // Touching the handle starts the drag; the rest of the row does not.
        holder.ivDrag.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN && mDragListener != null) {
                mDragListener.startDragItem(holder);
            }
            return false;
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvName;
        private TextView tvPhone;
        private ImageView ivDrag;

        ViewHolder(View view) {
            super(view);
            tvName = view.findViewById(R.id.tv_member_name);
            tvPhone = view.findViewById(R.id.tv_member_phone);
            ivDrag = view.findViewById(R.id.iv_more);
        }
    }
}
