/*
 * Pages a ViewPager through views built beforehand: instantiateItem adds a page's view to the
 * container and returns it as the page key, and destroyItem removes it again. Page titles come
 * from a resource array by position, TITLES by default or an array a subclass passes.
 */
package com.dd121.orange.ui.smarthome.adapter;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;

import java.util.List;

/**
 * 智能家居设备面板; shows the given pages in order, titled light, curtain, air conditioner, fresh
 * air, floor heating, media, air cleaner and room cameras.
 */
public class ZGDevPanelAdapter extends PagerAdapter {
    private static final int[] TITLES = {R.string.zg_light, R.string.zg_curtain, R.string.zg_air_conditioner,
            R.string.zg_new_wind, R.string.zg_floor_heat, R.string.zg_media, R.string.zg_air_cleaner, R.string.zg_monitor};

    private List<View> mViews;
    private int[] mTitles;

    public ZGDevPanelAdapter(List<View> views) {
        this(views, TITLES);
    }

    /**
     * Protected so a subclass can pair its own views with its own title array.
     */
    protected ZGDevPanelAdapter(List<View> views, int[] titles) {
        mViews = views;
        mTitles = titles;
    }

    @Override
    public int getCount() {
        return mViews.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // The key returned by instantiateItem is the view itself, so identity is enough.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        View view = mViews.get(position);
        // Each view must be free of any parent when added; adding one that already has a parent
        // throws IllegalStateException.
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // Positions past the title array get an empty title, e.g. with 9 views and 8 titles page 8
        // shows "". Titles are read through the application context.
        return position < mTitles.length ? MyApplication.getContext().getString(mTitles[position]) : "";
    }
}
