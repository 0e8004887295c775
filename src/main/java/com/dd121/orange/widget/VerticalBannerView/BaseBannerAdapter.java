package com.dd121.orange.widget.VerticalBannerView;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Supplies the rows of a VerticalBannerView: getView makes a row and setItem fills it with one item.
 */
public abstract class BaseBannerAdapter<T> {

    private List<T> mData;
    private OnDataChangedListener mOnDataChangedListener;

    public BaseBannerAdapter(List<T> data) {
        mData = new ArrayList<>(data);
    }

    /**
     * Copies the items, so the caller may clear and refill its own list afterwards.
     */
    public void setData(List<T> data) {
        mData = new ArrayList<>(data);
        if (mOnDataChangedListener != null) {
            mOnDataChangedListener.onChanged();
        }
    }

    public int getCount() {
        return mData.size();
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        mOnDataChangedListener = listener;
    }

    public abstract View getView(VerticalBannerView parent);

    public abstract void setItem(View view, T data);

    interface OnDataChangedListener {
        void onChanged();
    }
}
