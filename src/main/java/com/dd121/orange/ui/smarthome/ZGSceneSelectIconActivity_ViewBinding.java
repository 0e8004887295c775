/*
 * Connects ZGSceneSelectIconActivity's toolbar and icon grid to their layout views, and sends
 * clicks on the confirm view to its OnClick. unbind() clears those fields and the listener, and
 * throws if it is called twice.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;
import android.widget.GridView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class ZGSceneSelectIconActivity_ViewBinding implements Unbinder {
    private ZGSceneSelectIconActivity target;

    private View tvSureView;

    public ZGSceneSelectIconActivity_ViewBinding(ZGSceneSelectIconActivity target) {
        // Views are searched under the activity's decor view, so its content must already be set.
        this(target, target.getWindow().getDecorView());
    }

    public ZGSceneSelectIconActivity_ViewBinding(final ZGSceneSelectIconActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mGvIcon = Utils.findRequiredViewAsType(source, R.id.gv_icon, "field 'mGvIcon'", GridView.class);

        View view;
        view = Utils.findRequiredView(source, R.id.tv_sure, "method 'OnClick'");
        tvSureView = view;
        // The debouncing listener drops any further click until the main thread has run again, so
        // a quick double tap confirms only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        ZGSceneSelectIconActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mGvIcon = null;

        tvSureView.setOnClickListener(null);
        tvSureView = null;
    }
}
