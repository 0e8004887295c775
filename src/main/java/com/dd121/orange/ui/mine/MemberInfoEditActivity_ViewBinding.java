/*
 * Connects MemberInfoEditActivity to its layout. Each required view is stored in the activity's
 * fields, and clicks on the save label, deadline text and delete button are routed to OnClick.
 * unbind clears those fields and listeners, and it may be called only once.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class MemberInfoEditActivity_ViewBinding implements Unbinder {
  private MemberInfoEditActivity target;

  /**
   * Held so unbind can detach the listeners of the three clickable views.
   */
  private View saveView;

  private View deadlineView;

  private View deleteView;

  public MemberInfoEditActivity_ViewBinding(MemberInfoEditActivity target) {
    // Searches the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public MemberInfoEditActivity_ViewBinding(final MemberInfoEditActivity target, View source) {
    this.target = target;

    View view;
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    // Found once, then cast into mTvSave, saved for unbind and wired to OnClick.
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'OnClick'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mIvMemberIcon = Utils.findRequiredViewAsType(source, R.id.iv_member_icon, "field 'mIvMemberIcon'", ImageView.class);
    target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
    target.mTvMemberPhone = Utils.findRequiredViewAsType(source, R.id.tv_member_phone, "field 'mTvMemberPhone'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    // setOnClickListener makes a view clickable. Binding runs before initData, so the activity's
    // later setClickable(false) on mTvDeadline still takes effect.
    view = Utils.findRequiredView(source, R.id.tv_deadline, "field 'mTvDeadline' and method 'OnClick'");
    target.mTvDeadline = Utils.castView(view, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    deadlineView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mRLDeadline = Utils.findRequiredViewAsType(source, R.id.rl_deadline, "field 'mRLDeadline'", RelativeLayout.class);
    // Delete button is bound and wired even when initData leaves it hidden.
    view = Utils.findRequiredView(source, R.id.btn_delete_member, "field 'mBtnDeleteMember' and method 'OnClick'");
    target.mBtnDeleteMember = Utils.castView(view, R.id.btn_delete_member, "field 'mBtnDeleteMember'", Button.class);
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.vDeadline = Utils.findRequiredView(source, R.id.v_dead_line, "field 'vDeadline'");
  }

  @Override
  public void unbind() {
    MemberInfoEditActivity target = this.target;
    // target is nulled right after this check, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mTvSave = null;
    target.mIvMemberIcon = null;
    target.mTvMemberName = null;
    target.mTvMemberPhone = null;
    target.mTvType = null;
    target.mTvDeadline = null;
    target.mRLDeadline = null;
    target.mBtnDeleteMember = null;
    target.vDeadline = null;

    // Detaching the listeners drops the anonymous handlers that hold the activity as target.
    saveView.setOnClickListener(null);
    saveView = null;
    deadlineView.setOnClickListener(null);
    deadlineView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
