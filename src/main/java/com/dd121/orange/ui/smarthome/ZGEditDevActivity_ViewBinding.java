/*
 * Binds the six views of ZGEditDevActivity to its fields and sends taps on the save button to its
 * OnClick method. Unbind clears the fields and removes the listener.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;

public class ZGEditDevActivity_ViewBinding implements Unbinder {

    private ZGEditDevActivity target;

    /**
     * The save button, kept only so unbind can remove the click listener set on it.
     */
    private View view;

    public ZGEditDevActivity_ViewBinding(ZGEditDevActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public ZGEditDevActivity_ViewBinding(ZGEditDevActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mEtZGDevName = Utils.findRequiredViewAsType(source, R.id.et_zg_dev_name, "field 'mEtZGDevName'", EditText.class);
        target.mTvZGDevCategory = Utils.findRequiredViewAsType(source, R.id.tv_zg_dev_category, "field 'mTvZGDevCategory'", TextView.class);
        target.mTvZGDevStatus = Utils.findRequiredViewAsType(source, R.id.tv_zg_dev_status, "field 'mTvZGDevStatus'", TextView.class);
        target.mTvZGDevControlType = Utils.findRequiredViewAsType(source, R.id.tv_zg_dev_control_type, "field 'mTvZGDevControlType'", TextView.class);
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
        // The save button has no field; it is looked up only to wire the click.
        view = Utils.findRequiredView(source, R.id.tv_save, "method 'OnClick'");
        // ButterKnife's DebouncingOnClickListener ignores further clicks until the main thread has
        // handled the first, so a fast double tap on save reaches OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });
    }

    @Override
    public void unbind() {
        ZGEditDevActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mEtZGDevName = null;
        target.mTvZGDevCategory = null;
        target.mTvZGDevStatus = null;
        target.mTvZGDevControlType = null;
        target.mLoadingView = null;

        // Clearing the listener drops the button's hold on this anonymous class, which refers to
        // the activity.
        view.setOnClickListener(null);
        view = null;
    }
}
