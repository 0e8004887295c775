/*
 * Callback a list item uses to ask its owner to begin dragging that row.
 */
package com.dd121.orange.ui.mine.adapter;

import androidx.recyclerview.widget.RecyclerView;

public interface callDrageListener {
    void startDragItem(RecyclerView.ViewHolder viewHolder);
}
