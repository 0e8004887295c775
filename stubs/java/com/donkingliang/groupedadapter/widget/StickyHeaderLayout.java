// Stand-in for GroupedRecyclerViewAdapter's StickyHeaderLayout: holds the list and pins over it the header of the group at its top (rows of the view type of the list's first row are group headers).
package com.donkingliang.groupedadapter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

public class StickyHeaderLayout extends FrameLayout {
    private RecyclerView mList;
    private RecyclerView.ViewHolder mSticky;

    public StickyHeaderLayout(Context context) {
        super(context);
    }

    public StickyHeaderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (mList == null && child instanceof RecyclerView) {
            mList = (RecyclerView) child;
            // also called with 0, 0 after each layout of the list
            mList.addOnScrollListener(new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    updateSticky();
                }
            });
        }
    }

    @SuppressWarnings("unchecked")
    private void updateSticky() {
        RecyclerView.Adapter adapter = mList.getAdapter();
        int top = mList.getChildCount() == 0 ? RecyclerView.NO_POSITION : mList.getChildAdapterPosition(mList.getChildAt(0));
        if (top == RecyclerView.NO_POSITION) {
            if (mSticky != null) mSticky.itemView.setVisibility(GONE);
            return;
        }
        int headerType = adapter.getItemViewType(0);
        int header = top;
        while (header > 0 && adapter.getItemViewType(header) != headerType) header--;
        if (mSticky == null) {
            mSticky = adapter.createViewHolder(this, headerType);
            addView(mSticky.itemView);
        }
        adapter.bindViewHolder(mSticky, header);
        mSticky.itemView.setVisibility(VISIBLE);
    }
}
