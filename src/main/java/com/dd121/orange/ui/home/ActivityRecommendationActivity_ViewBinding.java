/*
 * Fills the activity's annotated view fields with views found by id in a source view, and clears
 * them again on unbind. The one-argument constructor searches the window's decor view, so it must
 * run after setContentView. Each required lookup throws if the id is missing, naming the field in
 * the message.
 */
package com.dd121.orange.ui.home;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ActivityRecommendationActivity_ViewBinding implements Unbinder {
    private ActivityRecommendationActivity target;

    public ActivityRecommendationActivity_ViewBinding(ActivityRecommendationActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ActivityRecommendationActivity_ViewBinding(ActivityRecommendationActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
        target.mLvNotice = Utils.findRequiredViewAsType(source, R.id.lv_notice, "field 'mLvNotice'", ListView.class);
        // Found without a type check, because the field is a plain View.
        target.mViewNoData = Utils.findRequiredView(source, R.id.view_no_data, "field 'mViewNoData'");
    }

    @Override
    public void unbind() {
        ActivityRecommendationActivity target = this.target;
        // unbind can run only once, because target is set to null just below and a second call
        // fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTvTitle = null;
        target.mSrRefresh = null;
        target.mLvNotice = null;
        target.mViewNoData = null;
    }
}
