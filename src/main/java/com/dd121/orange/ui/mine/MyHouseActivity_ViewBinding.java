/*
 * Looks up the three views that MyHouseActivity uses by their IDs and assigns them to its fields.
 * unbind clears those fields and its own reference to the activity.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class MyHouseActivity_ViewBinding implements Unbinder {
    private MyHouseActivity target;

    @UiThread
    public MyHouseActivity_ViewBinding(MyHouseActivity target) {
        // The activity's decor view is the root, so the lookups search the whole window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyHouseActivity_ViewBinding(MyHouseActivity target, View source) {
        this.target = target;

        // A missing ID or a wrong view type makes the lookup fail, and the error names the field.
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mLvHouse = Utils.findRequiredViewAsType(source, R.id.lv_house, "field 'mLvHouse'", ListView.class);
        target.mTvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'mTvCurrentHouse'", TextView.class);
    }

    @Override
    public void unbind() {
        MyHouseActivity target = this.target;
        // A second call throws because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mLvHouse = null;
        target.mTvCurrentHouse = null;
    }
}
