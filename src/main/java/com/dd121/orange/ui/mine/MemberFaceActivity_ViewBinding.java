/*
 * Connects MemberFaceActivity's eight view fields to views found under a root view and sends
 * clicks on the face-operation button to the activity's OnClick through a debouncing listener. The
 * constructor throws if any required id is missing or has the wrong type. unbind clears the
 * fields, detaches the listener and throws if called a second time.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class MemberFaceActivity_ViewBinding implements Unbinder {

    private MemberFaceActivity target;

    /**
     * Holds the face-operation button so unbind can remove its listener after the activity field
     * is cleared.
     */
    private View view2131230782;

    public MemberFaceActivity_ViewBinding(MemberFaceActivity target) {
        // The one-argument form searches the activity's whole window starting at its decor view.
        this(target, target.getWindow().getDecorView());
    }

    public MemberFaceActivity_ViewBinding(MemberFaceActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvCurrentHouse = Utils.findRequiredViewAsType(source, R.id.tv_current_house, "field 'mTvCurrentHouse'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'mTvName'", TextView.class);
        target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
        // The button is looked up once and used both as the field and as the click source; the
        // debouncing listener lets a fast double tap reach OnClick only once.
        view = Utils.findRequiredView(source, R.id.btn_face_operation, "field 'mBtnFaceOperation' and method 'OnClick'");
        target.mBtnFaceOperation = Utils.castView(view, R.id.btn_face_operation, "field 'mBtnFaceOperation'", Button.class);
        view2131230782 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mLlHousehold = Utils.findRequiredViewAsType(source, R.id.ll_house_hold, "field 'mLlHousehold'", LinearLayout.class);
        target.mLlVirtualMember = Utils.findRequiredViewAsType(source, R.id.ll_virtual_member, "field 'mLlVirtualMember'", LinearLayout.class);
        target.mLvMemberFace = Utils.findRequiredViewAsType(source, R.id.lv_member_face, "field 'mLvMemberFace'", ListView.class);
    }

    @Override
    public void unbind() {
        MemberFaceActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing the target first makes a repeated unbind call fail at the check above.
        this.target = null;

        target.mTlHead = null;
        target.mTvCurrentHouse = null;
        target.mTvName = null;
        target.mTvStatus = null;
        target.mBtnFaceOperation = null;
        target.mLlHousehold = null;
        target.mLlVirtualMember = null;
        target.mLvMemberFace = null;

        // Detaching the listener releases the anonymous listener's reference to the activity.
        view2131230782.setOnClickListener(null);
        view2131230782 = null;
    }
}
