/*
 * Fills item_menu_grid cells from a FunctionItem list: the icon is looked up by name through
 * ImageKit, then the name and an added-status badge are set. setShowIcon shows or hides the badge
 * on every cell at once by redrawing them all. A tap on a visible badge goes to the delete
 * listener with the item and its current position. MenuRecyclerListHeaderWrapper changes the list
 * through getRecyclerItems and reports each change here.
 */
package com.dd121.orange.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd121.orange.R;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.ui.home.adapter.holder.MenuRecyclerGridHolder;
import com.dd121.orange.util.ImageKit;
import com.dd121.orange.widget.recyclerview.BaseSimpleRecyclerAdapter;

import java.util.List;

/**
 * Grid of the "my application" items on the function edit screen. With the icons shown, each cell
 * has a badge that deletes the item through the OnDeleteClickListener.
 */
public class MenuHeaderRecyclerGridAdapter extends BaseSimpleRecyclerAdapter<MenuRecyclerGridHolder, FunctionItem> {

    /**
     * False by default, so the badges start GONE and no delete tap can reach the listener.
     */
    private boolean mShowIcon;
    private OnDeleteClickListener mOnDeleteClickListener;

    public MenuHeaderRecyclerGridAdapter(List<FunctionItem> recyclerItems) {
        super(recyclerItems);
    }

    public void setShowIcon(boolean showIcon) {
        mShowIcon = showIcon;
        notifyDataSetChanged();
    }

    public void setOnDeleteClickListener(OnDeleteClickListener listener) {
        mOnDeleteClickListener = listener;
    }

    @Override
    public MenuRecyclerGridHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_grid, parent, false);
        return new MenuRecyclerGridHolder(view);
    }

    @Override
    public void bindViewHolder(final MenuRecyclerGridHolder holder, final FunctionItem item) {
        holder.iv_icon.setImageResource(ImageKit.getMipmapImageSrcIdByName(item.getIcon()));
        holder.tv_name.setText(item.getName());
        holder.iv_status.setBackgroundResource(R.mipmap.function_edit_status_added);
        holder.iv_status.setVisibility(mShowIcon ? View.VISIBLE : View.GONE);
        // The listener and getAdapterPosition are both read at tap time. A listener set after
        // binding still gets the tap, and the position reflects drag moves made since the bind; it
        // can be RecyclerView.NO_POSITION (-1) while a layout is pending.
        holder.iv_status.setOnClickListener(v -> {
            if (mOnDeleteClickListener != null) {
                mOnDeleteClickListener.onDeleteClick(v, item, holder.getAdapterPosition());
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty instead of failing.
        return mRecyclerItems == null ? 0 : mRecyclerItems.size();
    }

    public interface OnDeleteClickListener {
        void onDeleteClick(View view, FunctionItem item, int position);
    }
}
