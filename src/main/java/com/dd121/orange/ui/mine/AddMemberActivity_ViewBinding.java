/*
 * Connects AddMemberActivity to its layout: fills the toolbar and the phone field, and sends
 * clicks on the search button to OnClick.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AddMemberActivity_ViewBinding implements Unbinder {
  /**
   * Keeps the activity and the search view so that unbind can undo the bind.
   */
  private AddMemberActivity target;

  private View tvSearchView;

  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Binds against the window's decor view, so setContentView must come first.
    this(target, target.getWindow().getDecorView());
  }

  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if tl_head or et_phone is missing or
    // has another type.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    // The search button has no activity field; it is kept only so that unbind can drop its
    // listener.
    tvSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Debounced: a tap that follows too closely on a handled one is dropped.
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddMemberActivity target = this.target;
    // Throws on a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mEtPhone = null;

    // With the listener gone, the search view no longer reaches the activity.
    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
