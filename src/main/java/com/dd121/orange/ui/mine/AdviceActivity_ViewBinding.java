/*
 * Fills AdviceActivity's toolbar and feedback field from the layout and clears them again on
 * unbind. It registers no listeners, so unbind only has references to drop.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.EditText;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AdviceActivity_ViewBinding implements Unbinder {
  private AdviceActivity target;

  public AdviceActivity_ViewBinding(AdviceActivity target) {
    // Searches the whole window through its decor view, so the activity's content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  public AdviceActivity_ViewBinding(AdviceActivity target, View source) {
    this.target = target;

    target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", Toolbar.class);
    target.mEtAdvice = Utils.findRequiredViewAsType(source, R.id.et_advice, "field 'mEtAdvice'", EditText.class);
  }

  @Override
  public void unbind() {
    AdviceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTbTitle = null;
    target.mEtAdvice = null;
  }
}
