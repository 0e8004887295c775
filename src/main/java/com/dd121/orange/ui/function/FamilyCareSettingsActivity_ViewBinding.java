/*
 * Connects FamilyCareSettingsActivity's annotated fields and click handler to its layout. The
 * constructor looks up each required view by id, assigns it to the target, and registers debounced
 * listeners that forward taps on tv_agreement and btn_save to OnClick. unbind undoes this once,
 * clearing the fields and listeners and dropping the target.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class FamilyCareSettingsActivity_ViewBinding implements Unbinder {

    private FamilyCareSettingsActivity target;

    private View viewTvAgreement;

    private View viewBtnSave;

    public FamilyCareSettingsActivity_ViewBinding(FamilyCareSettingsActivity target) {
        // The single-argument form searches the activity's whole window decor view.
        this(target, target.getWindow().getDecorView());
    }

    public FamilyCareSettingsActivity_ViewBinding(final FamilyCareSettingsActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description names the field in the error raised when a required id is missing
        // from the layout.
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvHouseName = Utils.findRequiredViewAsType(source, R.id.tv_house_name, "field 'mTvHouseName'", TextView.class);
        target.mLvFamilyMember = Utils.findRequiredViewAsType(source, R.id.lv_family_member, "field 'mLvFamilyMember'", ListView.class);
        // tv_agreement is both a field and a click source, so it is looked up once, cast for the
        // field, and kept in viewTvAgreement for unbind.
        view = Utils.findRequiredView(source, R.id.tv_agreement, "field 'mTvAgreement' and method 'OnClick'");
        target.mTvAgreement = Utils.castView(view, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
        viewTvAgreement = view;
        // DebouncingOnClickListener ignores clicks that follow a handled click too quickly, so
        // rapid repeat taps collapse into one call.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // btn_save has no field; the view is kept only so that unbind can remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
        viewBtnSave = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        FamilyCareSettingsActivity target = this.target;
        // A null target means unbind already ran, so a second call fails instead of dereferencing
        // cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTvHouseName = null;
        target.mLvFamilyMember = null;
        target.mTvAgreement = null;

        // Removing the listeners drops the references the anonymous listener classes hold to the
        // activity.
        viewTvAgreement.setOnClickListener(null);
        viewTvAgreement = null;
        viewBtnSave.setOnClickListener(null);
        viewBtnSave = null;
    }
}
