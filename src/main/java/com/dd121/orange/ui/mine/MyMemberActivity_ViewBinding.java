/*
 * Wires MyMemberActivity's views from its layout into the activity's fields, and routes taps on
 * the add-member image to the activity's OnClick method. The constructor looks up every view by
 * id. unbind later clears those fields and the one listener, and may be called only once per
 * binding.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class MyMemberActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind; unbind checks it for null to detect a second
     * call.
     */
    private MyMemberActivity target;

    /**
     * Kept so unbind can detach the click listener even after the activity's own field has been
     * cleared.
     */
    private View viewIvAddMember;

    public MyMemberActivity_ViewBinding(MyMemberActivity target) {
        // Uses the window's decor view as the lookup root, so the activity's layout must already
        // be set when this runs.
        this(target, target.getWindow().getDecorView());
    }

    public MyMemberActivity_ViewBinding(final MyMemberActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvHouseName'", TextView.class);
        target.mLvMember = Utils.findRequiredViewAsType(source, R.id.lv_member, "field 'mLvMember'", ListView.class);
        view = Utils.findRequiredView(source, R.id.iv_add_member, "field 'mIvAddMember' and method 'OnClick'");
        target.mIvAddMember = Utils.castView(view, R.id.iv_add_member, "field 'mIvAddMember'", ImageView.class);
        viewIvAddMember = view;
        // The debouncing listener ignores taps that arrive in quick succession after one has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.OnClick(clickedView);
            }
        });
        target.mSrRefresh = Utils.findRequiredViewAsType(source, R.id.sr_refresh, "field 'mSrRefresh'", SmartRefreshLayout.class);
        target.mLlNoData = Utils.findRequiredViewAsType(source, R.id.ll_no_data, "field 'mLlNoData'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        MyMemberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTvHouseName = null;
        target.mLvMember = null;
        target.mIvAddMember = null;
        target.mSrRefresh = null;
        target.mLlNoData = null;

        viewIvAddMember.setOnClickListener(null);
        viewIvAddMember = null;
    }
}
