/*
 * Connects PersonalInfoActivity to its layout: fills the toolbar, the info list and the value
 * views of each row, and sends clicks on the six rows to OnClick.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

/**
 * Implements Butterknife's Unbinder: constructing an instance binds the activity's views and
 * clicks, and unbind undoes it, so one instance belongs to one bound activity and is used once.
 */
public class PersonalInfoActivity_ViewBinding implements Unbinder {
  /**
   * Kept so unbind can clear the activity's fields; unbind sets it to null, and a second unbind
   * then throws.
   */
  private PersonalInfoActivity target;

  /**
   * The six clickable rows are held here only so unbind can detach their listeners; the activity
   * gets no field for them.
   */
  private View rlPersonalImgView;

  private View rlPersonalYshNumberView;

  private View rlPersonalNameView;

  private View rlPersonalSexView;

  private View rlPersonalPhoneView;

  private View rlPersonalIdCardView;

  /**
   * Searches the window's decor view, so the activity's layout must already be set or each
   * required lookup below fails.
   */
  public PersonalInfoActivity_ViewBinding(PersonalInfoActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * target is final because every anonymous click listener below captures it.
   */
  public PersonalInfoActivity_ViewBinding(final PersonalInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup stops binding with an exception if the id is absent or the view is not
    // of the given class; the quoted text names the field in that message.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mLlPersonalInfo = Utils.findRequiredViewAsType(source, R.id.ll_personal_info, "field 'mLlPersonalInfo'", LinearLayout.class);
    target.mTvPersonalYshNumber = Utils.findRequiredViewAsType(source, R.id.tv_personal_ysh_number, "field 'mTvPersonalYshNumber'", TextView.class);
    target.mIvPersonalImg = Utils.findRequiredViewAsType(source, R.id.iv_personal_img, "field 'mIvPersonalImg'", ImageView.class);
    target.mTvPersonalName = Utils.findRequiredViewAsType(source, R.id.tv_personal_name, "field 'mTvPersonalName'", TextView.class);
    target.mTvPersonalSex = Utils.findRequiredViewAsType(source, R.id.tv_personal_sex, "field 'mTvPersonalSex'", TextView.class);
    target.mTvPersonalPhone = Utils.findRequiredViewAsType(source, R.id.tv_personal_phone, "field 'mTvPersonalPhone'", TextView.class);
    target.mTvPersonalIdCard = Utils.findRequiredViewAsType(source, R.id.tv_personal_id_card, "field 'mTvPersonalIdCard'", TextView.class);
    // Only the click is bound here, so the view is looked up without a cast and the message names
    // the method instead of a field.
    view = Utils.findRequiredView(source, R.id.rl_personal_img, "method 'OnClick'");
    rlPersonalImgView = view;
    // Butterknife's debouncing listener drops a further click while one is still being handled, so
    // a quick double tap on a row runs OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six rows call the same OnClick with the clicked view, so the activity must tell them
        // apart by the view's id.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_ysh_number, "method 'OnClick'");
    rlPersonalYshNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_name, "method 'OnClick'");
    rlPersonalNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_sex, "method 'OnClick'");
    rlPersonalSexView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_phone, "method 'OnClick'");
    rlPersonalPhoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_personal_id_card, "method 'OnClick'");
    rlPersonalIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // The field is copied and nulled before anything else, so a repeated unbind fails at the check
    // instead of clearing twice.
    PersonalInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity's view fields are null; activity code running after unbind must not
    // touch them.
    target.mTlHead = null;
    target.mLlPersonalInfo = null;
    target.mTvPersonalYshNumber = null;
    target.mIvPersonalImg = null;
    target.mTvPersonalName = null;
    target.mTvPersonalSex = null;
    target.mTvPersonalPhone = null;
    target.mTvPersonalIdCard = null;

    // Removing each listener drops its reference to the captured activity before the stored view
    // is released.
    rlPersonalImgView.setOnClickListener(null);
    rlPersonalImgView = null;
    rlPersonalYshNumberView.setOnClickListener(null);
    rlPersonalYshNumberView = null;
    rlPersonalNameView.setOnClickListener(null);
    rlPersonalNameView = null;
    rlPersonalSexView.setOnClickListener(null);
    rlPersonalSexView = null;
    rlPersonalPhoneView.setOnClickListener(null);
    rlPersonalPhoneView = null;
    rlPersonalIdCardView.setOnClickListener(null);
    rlPersonalIdCardView = null;
  }
}
