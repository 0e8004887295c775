package com.dd121.orange.ui.smarthome.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;

import java.util.List;

/**
 * 智能家居记录; page 0 is the operation log and page 1 the alarm log.
 */
public class ZGLogListAdapter extends PagerAdapter {
    private static final int[] TITLES = {R.string.zg_operate_record, R.string.zg_alarm_record};

    private List<View> mViews;

    public ZGLogListAdapter(List<View> views) {
        mViews = views;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < TITLES.length ? MyApplication.getContext().getString(TITLES[position]) : "";
    }
}
