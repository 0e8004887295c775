/*
 * Looks up the monitor screen's toolbar, content frames, scale and sound icons, menu row and
 * loading indicator in a view tree, stores them in the activity's fields, and clears those fields
 * again on unbind. Each lookup is required, so a missing id or a view of another type throws while
 * binding.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.wang.avi.AVLoadingIndicatorView;

public class ZGMonitorActivity_ViewBinding implements Unbinder {
    private ZGMonitorActivity target;

    public ZGMonitorActivity_ViewBinding(ZGMonitorActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set or
        // every lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    public ZGMonitorActivity_ViewBinding(ZGMonitorActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mFlMonitor = Utils.findRequiredViewAsType(source, R.id.fl_monitor_content, "field 'mFlMonitor'", FrameLayout.class);
        target.mSurfaceParentView = Utils.findRequiredViewAsType(source, R.id.fl_monitor, "field 'mSurfaceParentView'", ViewGroup.class);
        target.mIvScale = Utils.findRequiredViewAsType(source, R.id.iv_monitor_scale, "field 'mIvScale'", ImageView.class);
        target.mIvSound = Utils.findRequiredViewAsType(source, R.id.iv_monitor_sound, "field 'mIvSound'", ImageView.class);
        target.mLlMonitorMenu = Utils.findRequiredViewAsType(source, R.id.ll_monitor_menu, "field 'mLlMonitorMenu'", LinearLayout.class);
        target.mAiLoading = Utils.findRequiredViewAsType(source, R.id.ai_loading, "field 'mAiLoading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        ZGMonitorActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a second unbind call hits the check above and throws
        // instead of running twice.
        this.target = null;

        target.mTlHead = null;
        target.mFlMonitor = null;
        target.mSurfaceParentView = null;
        target.mIvScale = null;
        target.mIvSound = null;
        target.mLlMonitorMenu = null;
        target.mAiLoading = null;
    }
}
