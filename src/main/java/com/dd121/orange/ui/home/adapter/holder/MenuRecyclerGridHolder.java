/*
 * Looks up the icon, name and badge views of a grid cell once, when the holder is made, so that
 * MenuHeaderRecyclerGridAdapter can set them directly on each bind.
 */
package com.dd121.orange.ui.home.adapter.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;

/**
 * Holds the icon, name and status badge of one item_menu_grid cell.
 */
public class MenuRecyclerGridHolder extends RecyclerView.ViewHolder {

    public ImageView iv_icon;
    public TextView tv_name;
    public ImageView iv_status;

    public MenuRecyclerGridHolder(View itemView) {
        super(itemView);
        iv_icon = itemView.findViewById(R.id.pic);
        tv_name = itemView.findViewById(R.id.desc);
        iv_status = itemView.findViewById(R.id.add);
    }
}
