/*
 * Binds MainActivity with Butter Knife: it stores the fragment container and the tab group in the
 * activity's fields and sends clicks on the door image to OnClick. unbind clears those fields and
 * the listener, and a second unbind throws.
 */
package com.dd121.orange;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  /**
   * The only reference to the door image, which has no field in the activity; unbind needs it to
   * remove the click listener.
   */
  private View viewIvDoor;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Looks up views under the decor view, so the content view must be set before this binding is
    // created.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(final MainActivity target, View source) {
    this.target = target;

    View view;
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mRgTabs = Utils.findRequiredViewAsType(source, R.id.rg_tabs, "field 'mRgTabs'", RadioGroup.class);
    // Only the method appears in the description, because this view is wired for clicks but never
    // stored on the target.
    view = Utils.findRequiredView(source, R.id.iv_door, "method 'OnClick'");
    viewIvDoor = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mRgTabs = null;

    viewIvDoor.setOnClickListener(null);
    viewIvDoor = null;
  }
}
