/*
 * Connects VirtualMemberInfoActivity to its layout. The constructor looks up each view by id under
 * a root view and stores it in the activity's fields. It also routes clicks on the add-member
 * button to the activity's OnClick method. unbind reverses this by clearing those fields and the
 * click listener, and it may run only once per binding.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class VirtualMemberInfoActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind sets it to null, which is how a second unbind is detected.
     */
    private VirtualMemberInfoActivity target;

    /**
     * Kept so unbind can detach the click listener from the add-member button.
     */
    private View view7f080034;

    public VirtualMemberInfoActivity_ViewBinding(VirtualMemberInfoActivity target) {
        // Uses the window's decor view as the search root, so each id may be anywhere in the
        // activity's window.
        this(target, target.getWindow().getDecorView());
    }

    public VirtualMemberInfoActivity_ViewBinding(final VirtualMemberInfoActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mLlHaveMember = Utils.findRequiredViewAsType(source, R.id.ll_have_member, "field 'mLlHaveMember'", LinearLayout.class);
        target.mLlNotHaveMember = Utils.findRequiredViewAsType(source, R.id.ll_not_have_member, "field 'mLlNotHaveMember'", LinearLayout.class);
        target.mTvNotHaveTip = Utils.findRequiredViewAsType(source, R.id.tv_not_have_tip, "field 'mTvNotHaveTip'", TextView.class);
        target.mTvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvMemberName'", TextView.class);
        target.mTvMemberIdCard = Utils.findRequiredViewAsType(source, R.id.tv_member_id_card, "field 'mTvMemberIdCard'", TextView.class);
        target.mEtMemberName = Utils.findRequiredViewAsType(source, R.id.et_member_name, "field 'mEtMemberName'", EditText.class);
        target.mEtMemberIdCard = Utils.findRequiredViewAsType(source, R.id.et_member_id_card, "field 'mEtMemberIdCard'", EditText.class);
        // The quoted text names the target member in the error raised when a required view is
        // missing.
        view = Utils.findRequiredView(source, R.id.btn_add_member, "method 'OnClick'");
        view7f080034 = view;
        // Debouncing drops rapid repeat taps, so a double tap does not call OnClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        VirtualMemberInfoActivity target = this.target;
        // A second unbind fails here instead of touching views that are already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mLlHaveMember = null;
        target.mLlNotHaveMember = null;
        target.mTvNotHaveTip = null;
        target.mTvMemberName = null;
        target.mTvMemberIdCard = null;
        target.mEtMemberName = null;
        target.mEtMemberIdCard = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the
        // button no longer keeps it alive.
        view7f080034.setOnClickListener(null);
        view7f080034 = null;
    }
}
