/*
 * Fills FunctionEditActivity's annotated fields with views found by id in a source view, and sends
 * clicks on the edit label to the activity's OnClick. The one-argument constructor searches the
 * window's decor view, so the content view must already be set. unbind clears the fields and the
 * click listener, and it can run only once: a second call throws.
 */
package com.dd121.orange.ui.home;

import android.view.View;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class FunctionEditActivity_ViewBinding implements Unbinder {
    private FunctionEditActivity target;

    /**
     * Kept so that unbind can detach the click listener after the activity's field has been
     * cleared.
     */
    private View mTvEditView;

    public FunctionEditActivity_ViewBinding(FunctionEditActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public FunctionEditActivity_ViewBinding(FunctionEditActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        View view;
        // The view is found first and then cast, so a missing id and a wrong type give separate
        // errors that name the field and the click method.
        target.mTvEdit = Utils.castView(view = Utils.findRequiredView(source, R.id.tv_edit, "field 'mTvEdit' and method 'OnClick'"), R.id.tv_edit, "field 'mTvEdit'", TextView.class);
        mTvEditView = view;
        // The debouncing listener ignores a repeated click that arrives right after the last one,
        // so a double tap toggles edit mode only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.OnClick(v);
            }
        });

        target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
        target.mLvGroup = Utils.findRequiredViewAsType(source, R.id.lv_group, "field 'mLvGroup'", ListView.class);
        target.mGvFunction = Utils.findRequiredViewAsType(source, R.id.gv_function, "field 'mGvFunction'", GridView.class);
    }

    @Override
    public void unbind() {
        FunctionEditActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTvEdit = null;
        target.mRvFunction = null;
        target.mLvGroup = null;
        target.mGvFunction = null;

        // Removing the listener stops the view from keeping a reference back to the activity.
        mTvEditView.setOnClickListener(null);
        mTvEditView = null;
    }
}
