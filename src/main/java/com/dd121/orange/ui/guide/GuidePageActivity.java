/*
 * Shows a three-page swipeable introduction and marks in shared preferences that the guide has
 * been seen before the pages are built. initView inflates each page layout once and wires a start
 * button on the last page that opens the login screen and closes this activity. It then hands the
 * fixed list of pages to an adapter that attaches and detaches those same View instances as the
 * pager moves.
 */
package com.dd121.orange.ui.guide;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.SPUtils;

import java.util.ArrayList;
import java.util.List;

public class GuidePageActivity extends BaseActivity {


    @BindView(R.id.vp_guide)
    ViewPager mVpGuide;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide_page);
        ButterKnife.bind(this);
        //写入引导页标记
        SPUtils.setParam("FIRST_OPEN", true);
        initView();
    }

    private void initView() {
        List<View> viewList = new ArrayList<>();// 将要分页显示的View装入数组中
        getLayoutInflater();
        LayoutInflater mLi = LayoutInflater.from(this);
        View view1 = mLi.inflate(R.layout.guide_view_pager_item_1, null);
        View view2 = mLi.inflate(R.layout.guide_view_pager_item_2, null);
        View view3 = mLi.inflate(R.layout.guide_view_pager_item_3, null);
        Button btnStart = view3.findViewById(R.id.btn_start);
        // Made visible here in code, whatever visibility the layout gives it.
        btnStart.setVisibility(View.VISIBLE);
        btnStart.setOnClickListener(v -> {
            UIHelper.showLoginActivity(this);
            // Finishing removes the guide from the back stack, so pressing Back on the login
            // screen does not return here.
            finish();
        });
        viewList.add(view1);// 添加view
        viewList.add(view2);
        viewList.add(view3);
        mVpGuide.setAdapter(new ViewPagerAdapter(viewList));// 设置Adapter
    }

    /**
     * The pager asks for pages and removes them by position, and the adapter keeps no copies, so
     * the same three views are reused across swipes.
     */
    public class ViewPagerAdapter extends PagerAdapter {

        private List<View> mViewList;// view数组

        public ViewPagerAdapter(List<View> views) {
            mViewList = views;
        }

        @Override
        public int getCount() {
            return mViewList.size();
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {// 必须实现，将view添加到容器container中
            // Adds the prebuilt View for this position and returns that same View as the page key,
            // which isViewFromObject then matches by identity.
            container.addView(mViewList.get(position));
            return mViewList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {// 必须实现，从容器container中移除view
            container.removeView(mViewList.get(position));
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }
}
