/*
 * Connects RepairRecordDetailActivity's annotated fields and click handler to views in its layout,
 * and later releases them. ButterKnife.bind(this) finds this class by its name and builds it with
 * the window's decor view as the search root, so the activity's layout must already be set. The
 * constructor assigns each view field by id and gives the four image views a debouncing listener
 * that forwards to the activity's OnClick. unbind clears the fields and the listeners and can run
 * only once.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class RepairRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind nulls it, so a second unbind finds null and throws.
   */
  private RepairRecordDetailActivity target;

  /**
   * Kept only so that unbind can detach the listeners set on these views.
   */
  private View ivOneClickView;
  private View ivAClickView;
  private View ivBClickView;
  private View ivCClickView;

  public RepairRecordDetailActivity_ViewBinding(RepairRecordDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public RepairRecordDetailActivity_ViewBinding(final RepairRecordDetailActivity target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequired calls throw if an id is missing from the layout, and the error
    // names the field in the given description. Every id used here must therefore exist in
    // activity_repair_record_detail.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", Toolbar.class);
    // This id backs both a field and the click handler, so one lookup serves both, and castView
    // then checks that the view is an ImageView.
    view = Utils.findRequiredView(source, R.id.iv_one, "field 'mIvOne' and method 'OnClick'");
    target.mIvOne = Utils.castView(view, R.id.iv_one, "field 'mIvOne'", ImageView.class);
    ivOneClickView = view;
    // DebouncingOnClickListener drops clicks that come in quick succession, so a fast double tap
    // opens the photo screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mHsvPhoto = Utils.findRequiredViewAsType(source, R.id.hsv_photo, "field 'mHsvPhoto'", HorizontalScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_a, "field 'mIvA' and method 'OnClick'");
    target.mIvA = Utils.castView(view, R.id.iv_a, "field 'mIvA'", ImageView.class);
    ivAClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_b, "field 'mIvB' and method 'OnClick'");
    target.mIvB = Utils.castView(view, R.id.iv_b, "field 'mIvB'", ImageView.class);
    ivBClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_c, "field 'mIvC' and method 'OnClick'");
    target.mIvC = Utils.castView(view, R.id.iv_c, "field 'mIvC'", ImageView.class);
    ivCClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_repair_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_record_time, "field 'mTvTime'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_repair_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  public void unbind() {
    RepairRecordDetailActivity target = this.target;
    // Clearing target first is what makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mIvOne = null;
    target.mHsvPhoto = null;
    target.mIvA = null;
    target.mIvB = null;
    target.mIvC = null;
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvContent = null;

    // The saved view references allow the listeners to be removed even after the activity's fields
    // have been nulled.
    ivOneClickView.setOnClickListener(null);
    ivOneClickView = null;
    ivAClickView.setOnClickListener(null);
    ivAClickView = null;
    ivBClickView.setOnClickListener(null);
    ivBClickView = null;
    ivCClickView.setOnClickListener(null);
    ivCClickView = null;
  }
}
