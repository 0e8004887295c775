/*
 * Connects ZGVideoRecordActivity's twelve view fields to the views in its layout by id, and clears
 * them again in unbind. No click listeners are set here; the activity attaches its own to the
 * play/pause, scale and sound buttons in initView. Each lookup fails with an exception if the id
 * is missing or the view has another type.
 */
package com.dd121.orange.ui.smarthome;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.widget.RecoderSeekBar;
import com.wang.avi.AVLoadingIndicatorView;

public class ZGVideoRecordActivity_ViewBinding implements Unbinder {
    private ZGVideoRecordActivity target;

    public ZGVideoRecordActivity_ViewBinding(ZGVideoRecordActivity target) {
        // Views are searched under the activity's decor view, so the layout must be set first, as
        // onCreate does before binding.
        this(target, target.getWindow().getDecorView());
    }

    public ZGVideoRecordActivity_ViewBinding(ZGVideoRecordActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mFlContent = Utils.findRequiredViewAsType(source, R.id.fl_record_content, "field 'mFlContent'", FrameLayout.class);
        // This is bound only as a ViewGroup, but the activity casts its layout params to
        // LinearLayout's, so its parent in the layout must be a LinearLayout.
        target.mSurfaceParentView = Utils.findRequiredViewAsType(source, R.id.fl_record, "field 'mSurfaceParentView'", ViewGroup.class);
        target.mLlMenu = Utils.findRequiredViewAsType(source, R.id.ll_record_menu, "field 'mLlMenu'", LinearLayout.class);
        target.mIvPlayPause = Utils.findRequiredViewAsType(source, R.id.iv_record_play_pause, "field 'mIvPlayPause'", ImageView.class);
        target.mTvBeginTime = Utils.findRequiredViewAsType(source, R.id.tv_record_beginTime, "field 'mTvBeginTime'", TextView.class);
        // RecoderSeekBar is the app's own widget; the activity relies on its setCanTouchAble to
        // block drags.
        target.mRsSeekBar = Utils.findRequiredViewAsType(source, R.id.rs_record_seekbar, "field 'mRsSeekBar'", RecoderSeekBar.class);
        target.mTvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_record_endTime, "field 'mTvEndTime'", TextView.class);
        target.mIvScale = Utils.findRequiredViewAsType(source, R.id.iv_record_scale, "field 'mIvScale'", ImageView.class);
        target.mIvSound = Utils.findRequiredViewAsType(source, R.id.iv_record_sound, "field 'mIvSound'", ImageView.class);
        target.mAiLoading = Utils.findRequiredViewAsType(source, R.id.ai_loading, "field 'mAiLoading'", AVLoadingIndicatorView.class);
    }

    @Override
    public void unbind() {
        ZGVideoRecordActivity target = this.target;
        // Calling unbind a second time throws instead of clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Clearing the fields drops the activity's references to its view tree.
        target.mTlHead = null;
        target.mTvTitle = null;
        target.mFlContent = null;
        target.mSurfaceParentView = null;
        target.mLlMenu = null;
        target.mIvPlayPause = null;
        target.mTvBeginTime = null;
        target.mRsSeekBar = null;
        target.mTvEndTime = null;
        target.mIvScale = null;
        target.mIvSound = null;
        target.mAiLoading = null;
    }
}
