/*
 * Connects MemberInfoActivity to its layout. The constructor looks up each required view under a
 * source view, stores it in the activity's fields, and routes clicks on the member type row, the
 * deadline row and the add button to OnClick. unbind reverses this by clearing the fields and
 * listeners, and it may run only once.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class MemberInfoActivity_ViewBinding implements Unbinder {
  private MemberInfoActivity target;

  /**
   * Clickable views are held here so unbind can detach their listeners. The add button has no
   * activity field, so this is its only reference.
   */
  private View rlMemberTypeView;

  private View rlDeadlineView;

  private View btnAddMemberView;

  public MemberInfoActivity_ViewBinding(MemberInfoActivity target) {
    // Searches the window's decor view, so the activity must have set its content view before
    // binding.
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoActivity_ViewBinding(final MemberInfoActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another class makes the lookup fail; the quoted text names the
    // field in that error.
    target.mLlMemberInfo = Utils.findRequiredViewAsType(source, R.id.ll_member_info, "field 'mLlMemberInfo'", LinearLayout.class);
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mIvAddMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_add_member_icon, "field 'mIvAddMemberIcon'", ImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'mTvMemberPhone'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // Views that are both fields and click targets are found once, cast into the field, saved for
    // unbind and given a listener.
    view = Utils.findRequiredView(source, R.id.rl_member_type, "field 'mRlMemberType' and method 'OnClick'");
    target.mRlMemberType = Utils.castView(view, R.id.rl_member_type, "field 'mRlMemberType'", RelativeLayout.class);
    rlMemberTypeView = view;
    // Rapid repeated clicks are collapsed by the debouncing listener, so OnClick is not entered
    // twice for one burst of taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deadline, "field 'mRlDeadline' and method 'OnClick'");
    target.mRlDeadline = Utils.castView(view, R.id.rl_deadline, "field 'mRlDeadline'", RelativeLayout.class);
    rlDeadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    target.vDeadline = Utils.findRequiredView(source, R.id.v_dead_line, "field 'vDeadline'");
    view = Utils.findRequiredView(source, R.id.btn_add_member, "method 'OnClick'");
    btnAddMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    MemberInfoActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlMemberInfo = null;
    target.mTlHead = null;
    target.mIvAddMemberIcon = null;
    target.mTvMemberName = null;
    target.mTvMemberPhone = null;
    target.mTvType = null;
    target.mRlMemberType = null;
    target.mRlDeadline = null;
    target.mTvDeadline = null;
    target.vDeadline = null;

    // Removing the listeners drops the anonymous handlers, which hold the activity as target.
    rlMemberTypeView.setOnClickListener(null);
    rlMemberTypeView = null;
    rlDeadlineView.setOnClickListener(null);
    rlDeadlineView = null;
    btnAddMemberView.setOnClickListener(null);
    btnAddMemberView = null;
  }
}
