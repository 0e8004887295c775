/*
 * Binds the two views PhotoDetailActivity needs, looking each up by id in a root view and casting
 * it. unbind clears those fields again and may run only once.
 */
package com.dd121.orange;

import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class PhotoDetailActivity_ViewBinding implements Unbinder {
  private PhotoDetailActivity target;

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PhotoDetailActivity_ViewBinding(PhotoDetailActivity target, View source) {
    this.target = target;

    target.mIvBack = Utils.findRequiredViewAsType(source, R.id.iv_img_back, "field 'mIvBack'", ImageView.class);
    target.mVpImg = Utils.findRequiredViewAsType(source, R.id.vp_img, "field 'mVpImg'", ViewPager.class);
  }

  @Override
  public void unbind() {
    PhotoDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvBack = null;
    target.mVpImg = null;
  }
}
