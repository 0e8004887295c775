/*
 * Connects an AddVirtualMemberActivity to its layout. It fills mTlHead and mEtIdCard and sends
 * clicks on the search text to OnClick, keeping that view so unbind can remove the listener.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AddVirtualMemberActivity_ViewBinding implements Unbinder {
  private AddVirtualMemberActivity target;

  private View tvSearchView;

  public AddVirtualMemberActivity_ViewBinding(AddVirtualMemberActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public AddVirtualMemberActivity_ViewBinding(final AddVirtualMemberActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'OnClick'");
    tvSearchView = view;
    // The debouncing listener drops a click that arrives before the previous click's re-enable has
    // run on the main thread, so a rapid double tap starts one search rather than two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddVirtualMemberActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind throw; the fields and the listener are then
    // released.
    this.target = null;

    target.mTlHead = null;
    target.mEtIdCard = null;

    tvSearchView.setOnClickListener(null);
    tvSearchView = null;
  }
}
