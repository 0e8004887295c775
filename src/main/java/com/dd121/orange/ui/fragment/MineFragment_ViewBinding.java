/*
 * Wires MineFragment's views. Four display views (icon, current house, name, phone) are looked up
 * and assigned to the fragment's fields. Six rows each get a click listener that forwards to the
 * fragment's single onClick. The six rows are kept in fields so unbind can detach their listeners
 * and drop them, after which a second unbind throws.
 */
package com.dd121.orange.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class MineFragment_ViewBinding implements Unbinder {
  private MineFragment target;

  /**
   * Held only so unbind can remove this row's listener; the other five view fields serve the same
   * purpose.
   */
  private View viewRlPersonalInfo;

  private View viewRvFaceUpload;

  private View viewRvMyHouse;

  private View viewRvQrCode;

  private View viewRvSettings;

  private View viewRvMyMember;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    // Reused for each clickable row: the row is found, stored in its field, then given a listener.
    View view;
    target.mIvPersonalIcon = Utils.findRequiredViewAsType(source, R.id.iv_personal_icon, "field 'mIvPersonalIcon'", ImageView.class);
    target.mTvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'mTvCurrentHouse'", TextView.class);
    target.mTvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvPersonalName'", TextView.class);
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
    // The string is the description used in the error if rl_personal_info is absent from source;
    // rows are not cast to a type because only their click matters.
    view = Utils.findRequiredView(source, R.id.rl_personal_info, "method 'onClick'");
    viewRlPersonalInfo = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks, so a quick double tap reaches
    // onClick once. Every row passes itself as p0, so onClick has to branch on the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_face_upload, "method 'onClick'");
    viewRvFaceUpload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_my_house, "method 'onClick'");
    viewRvMyHouse = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_qr_code, "method 'onClick'");
    viewRvQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_settings, "method 'onClick'");
    viewRvSettings = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rv_my_member, "method 'onClick'");
    viewRvMyMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later unbind hit the null check above.
    this.target = null;

    target.mIvPersonalIcon = null;
    target.mTvCurrentHouse = null;
    target.mTvPersonalName = null;
    target.mTvPhone = null;

    // Removing each listener breaks the path from the row back to the fragment, which the
    // anonymous listener captured as target.
    viewRlPersonalInfo.setOnClickListener(null);
    viewRlPersonalInfo = null;
    viewRvFaceUpload.setOnClickListener(null);
    viewRvFaceUpload = null;
    viewRvMyHouse.setOnClickListener(null);
    viewRvMyHouse = null;
    viewRvQrCode.setOnClickListener(null);
    viewRvQrCode = null;
    viewRvSettings.setOnClickListener(null);
    viewRvSettings = null;
    viewRvMyMember.setOnClickListener(null);
    viewRvMyMember = null;
  }
}
