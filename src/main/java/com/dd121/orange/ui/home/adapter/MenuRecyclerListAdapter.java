package com.dd121.orange.ui.home.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;
import com.dd121.orange.bean.EditItem;
import com.dd121.orange.bean.FunctionItem;

import java.util.List;

/**
 * One row per function group: the group's title above a grid of its items.
 */
public class MenuRecyclerListAdapter extends RecyclerView.Adapter<MenuRecyclerListAdapter.GroupHolder> {

    private List<EditItem> mGroups;

    public MenuRecyclerListAdapter(List<EditItem> groups) {
        mGroups = groups;
    }

    /**
     * Redraws the row of the group that holds the item, after the item was added to or removed
     * from my applications.
     */
    public void notifyChildDataStatusChange(String group, FunctionItem item) {
        for (int i = 0; i < mGroups.size(); i++) {
            EditItem editItem = mGroups.get(i);
            if (editItem.getGroup().equals(group) && editItem.getFunctionItems().contains(item)) {
                notifyItemChanged(i);
            }
        }
    }

    @Override
    public GroupHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new GroupHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_group, parent, false));
    }

    @Override
    public void onBindViewHolder(GroupHolder holder, int position) {
        EditItem editItem = mGroups.get(position);
        holder.bind(editItem.getGroupTitle(), new MenuRecyclerGridAdapter(editItem.getFunctionItems()));
    }

    @Override
    public int getItemCount() {
        return mGroups.size();
    }

    /**
     * A group row: title and grid, used for the groups here and for the header of
     * MenuRecyclerListHeaderWrapper.
     */
    static class GroupHolder extends RecyclerView.ViewHolder {

        TextView tvTitle;
        RecyclerView rvItems;

        GroupHolder(View itemView) {
            super(itemView);
            tvTitle = itemView.findViewById(R.id.tv_group_title);
            rvItems = itemView.findViewById(R.id.rv_group_items);
            rvItems.setLayoutManager(new GridLayoutManager(itemView.getContext(), 4));
        }

        void bind(String title, RecyclerView.Adapter adapter) {
            tvTitle.setText(title);
            tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
            rvItems.setAdapter(adapter);
        }
    }
}
