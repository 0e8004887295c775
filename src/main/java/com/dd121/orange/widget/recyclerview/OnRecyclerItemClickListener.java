package com.dd121.orange.widget.recyclerview;

import android.view.View;

/**
 * Click on an item of a recycler list: the item's view and data, its position in the list and an
 * id (0 when the list gives none).
 */
public interface OnRecyclerItemClickListener<T> {

    void onItemClick(View view, T data, int index, int id);
}
