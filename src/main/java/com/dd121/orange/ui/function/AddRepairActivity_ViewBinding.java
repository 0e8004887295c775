/*
 * Connects AddRepairActivity's view fields and click handling to a layout: the constructor looks
 * up each view by id and stores it in the activity, and unbind undoes this. The repair-type text,
 * the add-photo image and the submit view all send their clicks to the activity's single OnClick
 * method, so that method has to tell them apart by view id. Views that carry a listener are also
 * kept here so that unbind can detach those listeners later.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AddRepairActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value afterwards is what makes a second
   * unbind fail.
   */
  private AddRepairActivity target;

  private View view7f0802bc;

  private View view7f0800c6;

  private View view7f0802c9;

  @UiThread
  public AddRepairActivity_ViewBinding(AddRepairActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must be set
    // before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRepairActivity_ViewBinding(final AddRepairActivity target, View source) {
    this.target = target;

    View view;
    // A missing view, or one of the wrong type, throws here instead of leaving the field null.
    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", Toolbar.class);
    view = Utils.findRequiredView(source, R.id.tv_repair_type, "field 'mTvRepairType' and method 'OnClick'");
    target.mTvRepairType = Utils.castView(view, R.id.tv_repair_type, "field 'mTvRepairType'", TextView.class);
    view7f0802bc = view;
    // The debouncing listener ignores further clicks until the current one has been dispatched, so
    // a quick double tap yields one OnClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mEtRepairContent = Utils.findRequiredViewAsType(source, R.id.et_repair_content, "field 'mEtRepairContent'", EditText.class);
    target.mTvContentCount = Utils.findRequiredViewAsType(source, R.id.tv_content_count, "field 'mTvContentCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_add_photo, "field 'mIvAddPhoto' and method 'OnClick'");
    target.mIvAddPhoto = Utils.castView(view, R.id.iv_add_photo, "field 'mIvAddPhoto'", ImageView.class);
    view7f0800c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
    target.mIvPhotoA = Utils.findRequiredViewAsType(source, R.id.iv_photo_a, "field 'mIvPhotoA'", ImageView.class);
    target.mIvPhotoB = Utils.findRequiredViewAsType(source, R.id.iv_photo_b, "field 'mIvPhotoB'", ImageView.class);
    target.mIvPhotoC = Utils.findRequiredViewAsType(source, R.id.iv_photo_c, "field 'mIvPhotoC'", ImageView.class);
    // Submit has no field in the activity; only its listener is bound, and the view is held here
    // solely so unbind can clear it.
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
    view7f0802c9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.OnClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddRepairActivity target = this.target;
    // Calling unbind twice throws rather than passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mTvRepairType = null;
    target.mEtRepairContent = null;
    target.mTvContentCount = null;
    target.mIvAddPhoto = null;
    target.mIvPhotoA = null;
    target.mIvPhotoB = null;
    target.mIvPhotoC = null;

    // Removing the listeners drops the anonymous classes' references to the activity, which would
    // otherwise stay reachable through the views.
    view7f0802bc.setOnClickListener(null);
    view7f0802bc = null;
    view7f0800c6.setOnClickListener(null);
    view7f0800c6 = null;
    view7f0802c9.setOnClickListener(null);
    view7f0802c9 = null;
  }
}
