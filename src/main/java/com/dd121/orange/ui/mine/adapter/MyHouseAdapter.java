/*
 * Shows the user's houses and marks the one whose room id matches the global current house in
 * AppConfig; the user can switch to another. A switch replaces AppConfig.mHouse, redraws the list
 * so the marker moves, and broadcasts ACTION_CURRENT_HOUSE_CHANGE. AppConfig.mHouse must be
 * non-null whenever rows are drawn or clicked.
 */
package com.dd121.orange.ui.mine.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.bean.HouseWrapperBean;

import java.util.ArrayList;
import java.util.List;

public class MyHouseAdapter extends BaseAdapter {
    private List<HouseWrapperBean.House> mData = new ArrayList<>();
    private Context mContext;
    private LayoutInflater mInflater;

    public MyHouseAdapter(Context context) {
        mContext = context;
        mInflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the list rather than appending to it; null clears the list.
     */
    public void setData(List<HouseWrapperBean.House> data) {
        mData.clear();
        if (data != null) {
            mData.addAll(data);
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
            view = mInflater.inflate(R.layout.mine_house_item, null);
            holder = new ViewHolder();
            holder.tvHouseCommunity = view.findViewById(R.id.tv_house_community);
            holder.tvHouseName = view.findViewById(R.id.tv_house_name);
            holder.btnChange = view.findViewById(R.id.btn_change_house);
            holder.line = view.findViewById(R.id.line);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        HouseWrapperBean.House house = mData.get(i);

        // Current-house styling is chosen by room id alone, so two entries sharing a room id would
        // both appear current.
        if (AppConfig.mHouse.getRoomId() == house.getRoomId()) {
            holder.btnChange.setText(R.string.current_room);
            holder.btnChange.setTextColor(Color.WHITE);
            holder.btnChange.setBackgroundResource(R.drawable.round_5_rectangle_main_color);
        } else {
            holder.btnChange.setText(R.string.change_room);
            holder.btnChange.setTextColor(mContext.getResources().getColor(R.color.main_title_bar_color));
            holder.btnChange.setBackgroundResource(R.drawable.round_5_rectangle_main_color_border);
        }

        holder.tvHouseCommunity.setText(house.getCommunityName());
        // Joins zone, building, unit and room with dashes and appends the localized room word. For
        // zone A, building 3, unit 2 and room 101 it gives A-3-2-101 followed by that word.
        holder.tvHouseName.setText(String.format("%s-%s-%s-%s" + mContext.getString(R.string.room),
                house.getZoneName(), house.getBuildingName(), house.getUnitName(), house.getRoomName()));

        holder.btnChange.setOnClickListener(v -> {
            // Compares with equals rather than by room id, so the update and broadcast are skipped
            // only when the tapped house equals the current one.
            if (!AppConfig.mHouse.equals(house)) {
                AppConfig.mHouse = house;
                // Redraws every row so the old current house loses its styling before listeners
                // hear of the change.
                notifyDataSetChanged();
                Intent intent = new Intent("ACTION_CURRENT_HOUSE_CHANGE");
                mContext.sendBroadcast(intent);
            }
        });
        return view;
    }

    static class ViewHolder {
        private TextView tvHouseCommunity;
        private TextView tvHouseName;
        private Button btnChange;
        private View line;
    }
}
