/*
 * Connects CallSettingActivity's view fields and its save click to the layout, and later undoes
 * that link. The constructor looks up each required view by id, casts it and stores it in the
 * activity. The save button's view is also kept here so that unbind can remove its listener.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class CallSettingActivity_ViewBinding implements Unbinder {
  private CallSettingActivity target;

  private View view7f080054;

  @UiThread
  public CallSettingActivity_ViewBinding(CallSettingActivity target) {
    // Uses the window's decor view as the root for all lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CallSettingActivity_ViewBinding(final CallSettingActivity target, View source) {
    this.target = target;

    View view;
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mTvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'mTvCurrentHouse'", TextView.class);
    target.mRcvPhone = Utils.findRequiredViewAsType(source, R.id.rcv_phone, "field 'mRcvPhone'", RecyclerView.class);
    // The save button is looked up once and used both for the field and for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mBtnSave' and method 'OnClick'");
    target.mBtnSave = Utils.castView(view, R.id.btn_save, "field 'mBtnSave'", Button.class);
    view7f080054 = view;
    // Forwards each click on the save button to the activity's OnClick.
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
    CallSettingActivity target = this.target;
    // A second call throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mTvCurrentHouse = null;
    target.mRcvPhone = null;
    target.mBtnSave = null;

    // Detaches the listener so the button no longer calls into the activity.
    view7f080054.setOnClickListener(null);
    view7f080054 = null;
  }
}
