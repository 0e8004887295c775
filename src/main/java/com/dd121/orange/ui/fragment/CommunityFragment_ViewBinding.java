/*
 * Finds the seven grid views of the community tab inside the fragment's inflated view, stores them
 * into its fields, and clears them on unbind.
 */
package com.dd121.orange.ui.fragment;

import android.view.View;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.widget.MyGridView;

public class CommunityFragment_ViewBinding implements Unbinder {

  private CommunityFragment target;

  /**
   * Searches only inside source, the view the fragment inflated and passed to ButterKnife.bind, so
   * every id must be in that layout. A missing id, or a view that is not a MyGridView, throws with
   * the field named in the message.
   */
  @UiThread
  public CommunityFragment_ViewBinding(CommunityFragment target, View source) {
    this.target = target;

    target.mGvPropertyServices = Utils.findRequiredViewAsType(source, R.id.gv_property_services, "field 'mGvPropertyServices'", MyGridView.class);
    target.mGvLifeCenter = Utils.findRequiredViewAsType(source, R.id.gv_life_center, "field 'mGvLifeCenter'", MyGridView.class);
    target.mGvEducationCenter = Utils.findRequiredViewAsType(source, R.id.gv_education_center, "field 'mGvEducationCenter'", MyGridView.class);
    target.mGvHealthCareFacility = Utils.findRequiredViewAsType(source, R.id.gv_health_care_facility, "field 'mGvHealthCareFacility'", MyGridView.class);
    target.mGvInformationTechnologyCenter = Utils.findRequiredViewAsType(source, R.id.gv_information_technology_center, "field 'mGvInformationTechnologyCenter'", MyGridView.class);
    target.mGvWholeHouseCustom = Utils.findRequiredViewAsType(source, R.id.gv_whole_house_custom, "field 'mGvWholeHouseCustom'", MyGridView.class);
    target.mGvUnionMerchant = Utils.findRequiredViewAsType(source, R.id.gv_union_merchant, "field 'mGvUnionMerchant'", MyGridView.class);
  }

  /**
   * Nulls target before clearing the fields, so any later call throws "Bindings already cleared.";
   * after it returns, the grid fields are null and must not be used.
   */
  @Override
  public void unbind() {
    CommunityFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mGvPropertyServices = null;
    target.mGvLifeCenter = null;
    target.mGvEducationCenter = null;
    target.mGvHealthCareFacility = null;
    target.mGvInformationTechnologyCenter = null;
    target.mGvWholeHouseCustom = null;
    target.mGvUnionMerchant = null;
  }
}
