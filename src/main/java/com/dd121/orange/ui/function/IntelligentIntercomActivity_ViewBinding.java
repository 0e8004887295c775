/*
 * Binds IntelligentIntercomActivity's toolbar, device list and no-data view by id, and forwards
 * debounced taps on tv_intercom_setting to OnClick. unbind nulls those fields, detaches the
 * listener and drops the target, so it can run only once.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ListView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class IntelligentIntercomActivity_ViewBinding implements Unbinder {

    private IntelligentIntercomActivity target;

    private View viewTvIntercomSetting;

    public IntelligentIntercomActivity_ViewBinding(IntelligentIntercomActivity target) {
        // The single-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public IntelligentIntercomActivity_ViewBinding(final IntelligentIntercomActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mLvIntercomRecord = Utils.findRequiredViewAsType(source, R.id.lv_intercom_record, "field 'mLvIntercomRecord'", ListView.class);
        // view_no_data is kept as a plain View, so no type check is applied to it.
        target.mNoDataView = Utils.findRequiredView(source, R.id.view_no_data, "field 'mNoDataView'");
        // The settings entry has no field; its view is kept only so unbind can detach the
        // listener.
        view = Utils.findRequiredView(source, R.id.tv_intercom_setting, "method 'OnClick'");
        viewTvIntercomSetting = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntelligentIntercomActivity target = this.target;
        // target doubles as the bound flag: null means unbind already ran, and a repeat call
        // throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mLvIntercomRecord = null;
        target.mNoDataView = null;

        viewTvIntercomSetting.setOnClickListener(null);
        viewTvIntercomSetting = null;
    }
}
