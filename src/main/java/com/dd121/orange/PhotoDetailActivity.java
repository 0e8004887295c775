/*
 * Shows one to three images full-screen in a swipeable pager. The images come from a
 * semicolon-separated URL string in the launching intent, and the pager opens on the page given by
 * the position extra. Each page is inflated up front, loaded through ImageLoader and given a click
 * listener that closes the screen. The adapter holds these fixed views and only attaches and
 * detaches them as the pager asks.
 */
package com.dd121.orange;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.photo.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 图片详情大图全屏显示
 */
public class PhotoDetailActivity extends BaseActivity {

    private final String TAG = PhotoDetailActivity.class.getSimpleName();

    @BindView(R.id.iv_img_back)
    ImageView mIvBack;
    @BindView(R.id.vp_img)
    ViewPager mVpImg;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_photo_detail);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView() {
        // Moves the back icon to the top of its parent's drawing order so it stays visible and
        // tappable over the images.
        mIvBack.bringToFront();
    }

    @SuppressLint("InflateParams")
    public void initData() {
        List<View> mViewList = new ArrayList<>();
        getLayoutInflater();
        LayoutInflater inflater = LayoutInflater.from(this);
        // The imgUrl extra must be present. Java's split drops trailing empty parts, so "a;b;"
        // gives two URLs and two pages.
        String imgUrl = getIntent().getStringExtra("imgUrl");
        // Defaults to the first page when the extra is missing.
        int position = getIntent().getIntExtra("position", 0);
        Log.i(TAG, "initData()->imgUrl:" + imgUrl);
        String[] imgUrlCollect = imgUrl.split(";");
        Log.i(TAG, "initData()->imgUrlCollect:" + imgUrlCollect.length);
        // Only one to three URLs build pages; any other count leaves mViewList empty and the pager
        // shows nothing.
        switch (imgUrlCollect.length) {
            case 1:
                View view1 = inflater.inflate(R.layout.view_page_photo, null);
                ImageView imageView1 = view1.findViewById(R.id.iv_photo);
                Log.i(TAG, "initData()->imgUrlCollect[0]:" + imgUrlCollect[0]);
                view1.setOnClickListener(photoClickListener);
                //设置图片
                ImageLoader.loadAll(imgUrlCollect[0], imageView1);
                mViewList.add(view1);
                break;
            case 2:
                View view_1 = inflater.inflate(R.layout.view_page_photo, null);
                View view_2 = inflater.inflate(R.layout.view_page_photo, null);
                ImageView imageView_1 = view_1.findViewById(R.id.iv_photo);
                ImageView imageView_2 = view_2.findViewById(R.id.iv_photo);
                //设置图片
                ImageLoader.loadAll(imgUrlCollect[0], imageView_1);
                ImageLoader.loadAll(imgUrlCollect[1], imageView_2);
                view_1.setOnClickListener(photoClickListener);
                view_2.setOnClickListener(photoClickListener);
                mViewList.add(view_1);
                mViewList.add(view_2);
                break;
            case 3:
                View view__1 = inflater.inflate(R.layout.view_page_photo, null);
                View view__2 = inflater.inflate(R.layout.view_page_photo, null);
                View view__3 = inflater.inflate(R.layout.view_page_photo, null);
                ImageView imageView__1 = view__1.findViewById(R.id.iv_photo);
                ImageView imageView__2 = view__2.findViewById(R.id.iv_photo);
                ImageView imageView__3 = view__3.findViewById(R.id.iv_photo);
                //设置图片
                ImageLoader.loadAll(imgUrlCollect[0], imageView__1);
                ImageLoader.loadAll(imgUrlCollect[1], imageView__2);
                ImageLoader.loadAll(imgUrlCollect[2], imageView__3);
                view__1.setOnClickListener(photoClickListener);
                view__2.setOnClickListener(photoClickListener);
                view__3.setOnClickListener(photoClickListener);
                mViewList.add(view__1);
                mViewList.add(view__2);
                mViewList.add(view__3);
                break;
            default:
                break;
        }

        mVpImg.setAdapter(new ViewPagerAdapter(mViewList));
        mVpImg.setCurrentItem(position);
    }

    /**
     * Shared by every page, so a tap anywhere on an image closes the activity.
     */
    View.OnClickListener photoClickListener = (v) -> finish();

    /**
     * Works on a fixed list of prebuilt views; the pager never asks it to create new ones.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;

        public ViewPagerAdapter(List<View> Views) {
            mViewList = Views;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The same view object is attached each time the pager builds this page, which works
            // because destroyItem removes it from the container first.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(@NonNull View arg0, @NonNull Object arg1) {
            // Identity is enough because instantiateItem returns the page view itself as the
            // page's key.
            return arg0 == arg1;
        }
    }
}
