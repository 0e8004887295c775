/*
 * Connects the face-upload screen's view fields to views found under a root view and sends clicks
 * on four of those views to the activity's OnClick. The constructor runs every lookup straight
 * away, and a missing view or one of the wrong type makes it throw, naming the field or method it
 * was looking for. For each clickable view it keeps a reference so that unbind can remove the
 * listener again. After unbind the activity's fields are null, and any later call to unbind
 * throws.
 */
package com.dd121.orange.ui.mine;

import android.view.TextureView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.widget.face.FrameLayoutWithHole;

public class FaceUploadActivity_ViewBinding implements Unbinder {

    /**
     * Stays non-null until unbind runs, so a null value means the bindings are already cleared.
     */
    private FaceUploadActivity target;

    /**
     * These four fields hold the views that got click listeners, so unbind can detach them; the
     * one stored in view2131230684 has no matching field on the activity.
     */
    private View view2131230737;

    private View view2131230744;

    private View view2131230711;

    private View view2131230684;

    public FaceUploadActivity_ViewBinding(FaceUploadActivity target) {
        // With only the activity given, lookups start from the window's decor view, so every bound
        // id must be somewhere in the activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public FaceUploadActivity_ViewBinding(FaceUploadActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RelativeLayout.class);
        target.mIvShow = Utils.findRequiredViewAsType(source, R.id.iv_picture, "field 'mIvShow'", ImageView.class);
        target.mTvTakeTime = Utils.findRequiredViewAsType(source, R.id.tv_take_time, "field 'mTvTakeTime'", TextView.class);
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTevCamera = Utils.findRequiredViewAsType(source, R.id.tev_camera, "field 'mTevCamera'", TextureView.class);
        target.mFwFace = Utils.findRequiredViewAsType(source, R.id.fw_face, "field 'mFwFace'", FrameLayoutWithHole.class);
        // Each clickable view is looked up once and then cast, so the same instance serves as both
        // the activity field and the click source.
        view = Utils.findRequiredView(source, R.id.tv_take_photo, "field 'mTvTake' and method 'OnClick'");
        target.mTvTake = Utils.castView(view, R.id.tv_take_photo, "field 'mTvTake'", TextView.class);
        view2131230737 = view;
        // DebouncingOnClickListener ignores a click that arrives too soon after another, so a
        // quick double tap calls OnClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_upload, "field 'mTvUpload' and method 'OnClick'");
        target.mTvUpload = Utils.castView(view, R.id.tv_upload, "field 'mTvUpload'", TextView.class);
        view2131230744 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_cancel, "field 'mTvCancel' and method 'OnClick'");
        target.mTvCancel = Utils.castView(view, R.id.tv_cancel, "field 'mTvCancel'", TextView.class);
        view2131230711 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // The camera-switch icon is bound only for clicks, so OnClick must tell it apart by view
        // id.
        view = Utils.findRequiredView(source, R.id.iv_camera_change, "method 'OnClick'");
        view2131230684 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is read into a local first because the field is cleared before the views are
        // released.
        FaceUploadActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // The field is cleared before anything else, so a second unbind call hits the exception
        // above instead of running again.
        this.target = null;

        target.mTlHead = null;
        target.mRlContent = null;
        target.mIvShow = null;
        target.mTvTakeTime = null;
        target.mTvTip = null;
        target.mTevCamera = null;
        target.mFwFace = null;
        target.mTvTake = null;
        target.mTvUpload = null;
        target.mTvCancel = null;

        // Removing each listener drops the anonymous listener, which holds a reference to the
        // activity, before the stored view is forgotten.
        view2131230737.setOnClickListener(null);
        view2131230737 = null;
        view2131230744.setOnClickListener(null);
        view2131230744 = null;
        view2131230711.setOnClickListener(null);
        view2131230711 = null;
        view2131230684.setOnClickListener(null);
        view2131230684 = null;
    }
}
