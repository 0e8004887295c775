/*
 * Connects PersonalInfoEditActivity's view fields and its OnClick handler to the views of the
 * activity's layout, and detaches them again. The constructor finds each id under the given root,
 * checks that it has the field's type, and stores it in the activity. For the three clickable
 * views it installs a DebouncingOnClickListener that forwards to OnClick, and it keeps those views
 * so unbind can remove their listeners. unbind nulls target first, so a second call throws
 * IllegalStateException instead of clearing again.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class PersonalInfoEditActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value marks bindings as already cleared.
     */
    private PersonalInfoEditActivity target;

    /**
     * These three views are kept only so that unbind can reach them and remove their click
     * listeners.
     */
    private View view7f08004f;
    private View view7f08011e;
    private View view7f080054;

    @UiThread
    public PersonalInfoEditActivity_ViewBinding(PersonalInfoEditActivity target) {
        // Searches from the window's decor view, so any id in the activity's content can be found.
        // The activity binds right after setContentView, when these views exist.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PersonalInfoEditActivity_ViewBinding(final PersonalInfoEditActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws if the id is missing or the view has another type; the
        // description string names the field in that message.
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mLlPersonalName = Utils.findRequiredViewAsType(source, R.id.ll_personal_name, "field 'mLlPersonalName'", LinearLayout.class);
        target.mLlPersonalYshNumber = Utils.findRequiredViewAsType(source, R.id.ll_personal_ysh_number, "field 'mLlPersonalYshNumber'", LinearLayout.class);
        target.mLlPersonalPhone = Utils.findRequiredViewAsType(source, R.id.ll_personal_phone, "field 'mLlPersonalPhone'", LinearLayout.class);
        target.mLlUpdatePwd = Utils.findRequiredViewAsType(source, R.id.ll_personal_update_pwd, "field 'mLlUpdatePwd'", LinearLayout.class);
        target.mLlIdCard = Utils.findRequiredViewAsType(source, R.id.ll_personal_id_card, "field 'mLlIdCard'", LinearLayout.class);
        target.mRlRoomPwd = Utils.findRequiredViewAsType(source, R.id.rl_room_password, "field 'mRlRoomPwd'", RelativeLayout.class);
        target.mEtPersonalName = Utils.findRequiredViewAsType(source, R.id.et_personal_name, "field 'mEtPersonalName'", EditText.class);
        target.mEtPersonalYshNumber = Utils.findRequiredViewAsType(source, R.id.et_personal_ysh_number, "field 'mEtPersonalYshNumber'", EditText.class);
        target.mEtPersonalMobile = Utils.findRequiredViewAsType(source, R.id.et_personal_mobile, "field 'mEtPersonalMobile'", EditText.class);
        target.mEtPhoneIdentityCode = Utils.findRequiredViewAsType(source, R.id.et_phone_identity_code, "field 'mEtPhoneIdentityCode'", EditText.class);
        // This button is both a field and a click source, so it is found untyped, cast for the
        // field, kept for unbind, and then given a listener.
        view = Utils.findRequiredView(source, R.id.btn_phone_identity_code, "field 'mBtnPhoneIdentityCode' and method 'OnClick'");
        target.mBtnPhoneIdentityCode = Utils.castView(view, R.id.btn_phone_identity_code, "field 'mBtnPhoneIdentityCode'", Button.class);
        view7f08004f = view;
        // The debouncing listener guards against rapid repeat clicks reaching OnClick, so a quick
        // double tap does not run the handler twice in a row.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mEtIdCard = Utils.findRequiredViewAsType(source, R.id.et_id_card, "field 'mEtIdCard'", EditText.class);
        target.mEtOldPassword = Utils.findRequiredViewAsType(source, R.id.et_old_password, "field 'mEtOldPassword'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'mIvPwdVisible' and method 'OnClick'");
        target.mIvPwdVisible = Utils.castView(view, R.id.iv_pwd_visible, "field 'mIvPwdVisible'", ImageView.class);
        view7f08011e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        target.mEtRoomPwd = Utils.findRequiredViewAsType(source, R.id.et_room_password, "field 'mEtRoomPwd'", EditText.class);
        // btn_save has no field, only the click method, so its view is kept solely so unbind can
        // remove its listener.
        view = Utils.findRequiredView(source, R.id.btn_save, "method 'OnClick'");
        view7f080054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PersonalInfoEditActivity target = this.target;
        // Guards against a second unbind, which would otherwise find the stored views already
        // null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTvTitle = null;
        target.mLlPersonalName = null;
        target.mLlPersonalYshNumber = null;
        target.mLlPersonalPhone = null;
        target.mLlUpdatePwd = null;
        target.mLlIdCard = null;
        target.mRlRoomPwd = null;
        target.mEtPersonalName = null;
        target.mEtPersonalYshNumber = null;
        target.mEtPersonalMobile = null;
        target.mEtPhoneIdentityCode = null;
        target.mBtnPhoneIdentityCode = null;
        target.mEtIdCard = null;
        target.mEtOldPassword = null;
        target.mEtPassword = null;
        target.mEtConfirmPassword = null;
        target.mIvPwdVisible = null;
        target.mEtRoomPwd = null;

        // Removing the listeners drops their references to target, whose view fields were just
        // cleared.
        view7f08004f.setOnClickListener(null);
        view7f08004f = null;
        view7f08011e.setOnClickListener(null);
        view7f08011e = null;
        view7f080054.setOnClickListener(null);
        view7f080054 = null;
    }
}
