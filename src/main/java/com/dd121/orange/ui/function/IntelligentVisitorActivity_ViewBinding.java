/*
 * Wires an IntelligentVisitorActivity's views to its fields and routes clicks on six views to its
 * single OnClick method, then undoes both in unbind. The constructor looks up each view in the
 * source hierarchy by resource id and fails with an exception if a required view is missing or has
 * the wrong type. It also keeps its own references to every clickable view so unbind can detach
 * their listeners. A binding can be unbound only once; a second call throws.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;

public class IntelligentVisitorActivity_ViewBinding implements Unbinder {
  private IntelligentVisitorActivity target;

  /**
   * Clickable views are held here apart from the target's fields because the visitor-time and
   * deadline rows have no field on the target but still need their listeners removed in unbind.
   */
  private View viewBtnFemale;
  private View viewBtnMale;
  private View viewBtnDriving;
  private View viewBtnGeneratePass;
  private View viewRlVisitorTime;
  private View viewRlDeadline;

  /**
   * Binds against the activity's decor view, so the content view must already be set when this
   * runs; otherwise the required lookups find nothing and throw.
   */
  public IntelligentVisitorActivity_ViewBinding(IntelligentVisitorActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public IntelligentVisitorActivity_ViewBinding(final IntelligentVisitorActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view is not of the given class;
    // the quoted text names the field in that error message.
    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    target.mTvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'mTvCurrentHouse'", TextView.class);
    target.mEtVisitorName = Utils.findRequiredViewAsType(source, R.id.et_visitor_name, "field 'mEtVisitorName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_female, "field 'mBtnFemale' and method 'OnClick'");
    target.mBtnFemale = Utils.castView(view, R.id.btn_female, "field 'mBtnFemale'", Button.class);
    viewBtnFemale = view;
    // DebouncingOnClickListener suppresses repeat clicks that arrive before the previous one has
    // finished being handled, so a quick double tap reaches OnClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All six listeners call the same OnClick, so the activity has to tell them apart by the
        // id of the view passed in.
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_male, "field 'mBtnMale' and method 'OnClick'");
    target.mBtnMale = Utils.castView(view, R.id.btn_male, "field 'mBtnMale'", Button.class);
    viewBtnMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mTvVisitorTime = Utils.findRequiredViewAsType(source, R.id.tv_visitor_time, "field 'mTvVisitorTime'", TextView.class);
    target.mTvDeadline = Utils.findRequiredViewAsType(source, R.id.tv_deadline, "field 'mTvDeadline'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_driving, "field 'mBtnDriving' and method 'OnClick'");
    target.mBtnDriving = Utils.castView(view, R.id.btn_driving, "field 'mBtnDriving'", Button.class);
    viewBtnDriving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mEtLicensePlate = Utils.findRequiredViewAsType(source, R.id.et_license_plate, "field 'mEtLicensePlate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_generate_pass, "field 'mBtnGeneratePass' and method 'OnClick'");
    target.mBtnGeneratePass = Utils.castView(view, R.id.btn_generate_pass, "field 'mBtnGeneratePass'", Button.class);
    viewBtnGeneratePass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
    // Only the click handler is bound here; this row has no field on the target, so the
    // description names just the method.
    view = Utils.findRequiredView(source, R.id.rl_visitor_time, "method 'OnClick'");
    viewRlVisitorTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_deadline, "method 'OnClick'");
    viewRlDeadline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.OnClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Target is read and nulled first, so a repeated call hits the null check and throws instead
    // of clearing the fields twice.
    IntelligentVisitorActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mTvCurrentHouse = null;
    target.mEtVisitorName = null;
    target.mBtnFemale = null;
    target.mBtnMale = null;
    target.mTvVisitorTime = null;
    target.mTvDeadline = null;
    target.mBtnDriving = null;
    target.mEtLicensePlate = null;
    target.mBtnGeneratePass = null;
    target.mLoadingView = null;

    // Removing each listener drops the anonymous handler that holds the final target, so these
    // views stop referencing the activity after unbind.
    viewBtnFemale.setOnClickListener(null);
    viewBtnFemale = null;
    viewBtnMale.setOnClickListener(null);
    viewBtnMale = null;
    viewBtnDriving.setOnClickListener(null);
    viewBtnDriving = null;
    viewBtnGeneratePass.setOnClickListener(null);
    viewBtnGeneratePass = null;
    viewRlVisitorTime.setOnClickListener(null);
    viewRlVisitorTime = null;
    viewRlDeadline.setOnClickListener(null);
    viewRlDeadline = null;
  }
}
