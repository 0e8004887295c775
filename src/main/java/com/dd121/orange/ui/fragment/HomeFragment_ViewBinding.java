/*
 * Connects a home fragment to its layout: six views are stored into its fields, and four clickable
 * layouts are wired to its OnClick method. The click views are held in this object's own fields
 * because unbind needs them to detach the listeners. unbind clears both sets and can run only once
 * per binding.
 */
package com.dd121.orange.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.widget.VerticalBannerView.VerticalBannerView;
import com.stx.xhb.xbanner.XBanner;

public class HomeFragment_ViewBinding implements Unbinder {

  private HomeFragment target;

  /**
   * Kept only so unbind can remove their listeners; being private here, they are not reachable
   * from the fragment.
   */
  private View propertyAnnouncementView;
  private View articleView;
  private View propertyManageRuleView;
  private View propertyServiceView;

  /**
   * target is final because the anonymous click listeners below capture it.
   */
  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.mSvParent = Utils.findRequiredViewAsType(source, R.id.sv_parent, "field 'mSvParent'", ScrollView.class);
    target.mLlParent = Utils.findRequiredViewAsType(source, R.id.ll_parent, "field 'mLlParent'", LinearLayout.class);
    target.mTvVillageName = Utils.findRequiredViewAsType(source, R.id.tv_village_name, "field 'mTvVillageName'", TextView.class);
    target.mBannerHomeHead = Utils.findRequiredViewAsType(source, R.id.banner_home_head, "field 'mBannerHomeHead'", XBanner.class);
    target.mRvFunction = Utils.findRequiredViewAsType(source, R.id.rv_function, "field 'mRvFunction'", RecyclerView.class);
    target.mVbvInformation = Utils.findRequiredViewAsType(source, R.id.vbv_information, "field 'mVbvInformation'", VerticalBannerView.class);
    View view;
    // Each of the four layouts gets its own DebouncingOnClickListener, which drops further clicks
    // until the current one has been handled. All four forward to the same target.OnClick, which
    // must tell them apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.ll_property_announcement, "method 'OnClick'");
    propertyAnnouncementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_article, "method 'OnClick'");
    articleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_manage_rule, "method 'OnClick'");
    propertyManageRuleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_property_service, "method 'OnClick'");
    propertyServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.OnClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mSvParent = null;
    target.mLlParent = null;
    target.mTvVillageName = null;
    target.mBannerHomeHead = null;
    target.mRvFunction = null;
    target.mVbvInformation = null;

    // Listeners are detached before the references are dropped, so once unbinding is done these
    // views no longer call into the fragment.
    propertyAnnouncementView.setOnClickListener(null);
    propertyAnnouncementView = null;
    articleView.setOnClickListener(null);
    articleView = null;
    propertyManageRuleView.setOnClickListener(null);
    propertyManageRuleView = null;
    propertyServiceView.setOnClickListener(null);
    propertyServiceView = null;
  }
}
