/*
 * Binds a RegisterActivity to its layout. The constructor stores the toolbar and four text fields
 * in the activity. For each clickable view it sets the activity field where one exists, keeps the
 * view here and attaches a listener that forwards to the activity's single OnClick. The register
 * button has no activity field and is held only here. unbind clears the activity's fields, then
 * removes each listener and releases the kept views.
 */
package com.dd121.orange.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class RegisterActivity_ViewBinding implements Unbinder {

    /**
     * Set by the constructor and cleared by unbind; null marks the bindings as already released.
     */
    private RegisterActivity target;

    /**
     * Views kept only so unbind can remove their click listeners.
     */
    private View pwdVisibleView;
    private View identityCodeView;
    private View loadView;
    private View serviceAgreementView;
    private View privateAgreementView;
    private View registerView;

    /**
     * Uses the decor view as the root, so setContentView must have run before this constructor.
     */
    public RegisterActivity_ViewBinding(RegisterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view is not the expected type, naming the
        // field in its message.
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUserName'", EditText.class);
        target.mEtIdentityCode = Utils.findRequiredViewAsType(source, R.id.et_identity_code, "field 'mEtIdentityCode'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);

        // One lookup serves both the field and the method, so the description names both; castView
        // then checks the type before the field is set.
        View ivPwdVisible = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'mIvPwdVisible' and method 'OnClick'");
        target.mIvPwdVisible = Utils.castView(ivPwdVisible, R.id.iv_pwd_visible, "field 'mIvPwdVisible'", ImageView.class);
        this.pwdVisibleView = ivPwdVisible;
        // Butterknife's debouncing listener ignores further clicks on any debounced view until a
        // posted reset runs on the main thread, then forwards to OnClick, which picks the action
        // by view id.
        ivPwdVisible.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View btnIdentityCode = Utils.findRequiredView(source, R.id.btn_identity_code, "field 'mBtnIdentityCode' and method 'OnClick'");
        target.mBtnIdentityCode = Utils.castView(btnIdentityCode, R.id.btn_identity_code, "field 'mBtnIdentityCode'", Button.class);
        this.identityCodeView = btnIdentityCode;
        btnIdentityCode.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View ivLoad = Utils.findRequiredView(source, R.id.iv_load, "field 'mIvLoad' and method 'OnClick'");
        target.mIvLoad = Utils.castView(ivLoad, R.id.iv_load, "field 'mIvLoad'", ImageView.class);
        this.loadView = ivLoad;
        ivLoad.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View tvServiceAgreement = Utils.findRequiredView(source, R.id.tv_service_agreement, "field 'mTvServiceAgreement' and method 'OnClick'");
        target.mTvServiceAgreement = Utils.castView(tvServiceAgreement, R.id.tv_service_agreement, "field 'mTvServiceAgreement'", TextView.class);
        this.serviceAgreementView = tvServiceAgreement;
        tvServiceAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View tvPrivateAgreement = Utils.findRequiredView(source, R.id.tv_private_agreement, "field 'mTvPrivateAgreement' and method 'OnClick'");
        target.mTvPrivateAgreement = Utils.castView(tvPrivateAgreement, R.id.tv_private_agreement, "field 'mTvPrivateAgreement'", TextView.class);
        this.privateAgreementView = tvPrivateAgreement;
        tvPrivateAgreement.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        // Only OnClick uses this view, so there is no cast and no activity field; it is released
        // only by this class.
        View btnRegister = Utils.findRequiredView(source, R.id.btn_register, "method 'OnClick'");
        this.registerView = btnRegister;
        btnRegister.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        RegisterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Nulled first, so a repeated unbind throws instead of reaching the listener removal with
        // released views.
        this.target = null;

        target.mTlHead = null;
        target.mEtUserName = null;
        target.mEtIdentityCode = null;
        target.mEtPassword = null;
        target.mEtConfirmPassword = null;
        target.mIvPwdVisible = null;
        target.mBtnIdentityCode = null;
        target.mIvLoad = null;
        target.mTvServiceAgreement = null;
        target.mTvPrivateAgreement = null;

        // Listeners are removed before the references are dropped, so the views no longer hold a
        // callback into the activity.
        this.pwdVisibleView.setOnClickListener(null);
        this.pwdVisibleView = null;

        this.identityCodeView.setOnClickListener(null);
        this.identityCodeView = null;

        this.loadView.setOnClickListener(null);
        this.loadView = null;

        this.serviceAgreementView.setOnClickListener(null);
        this.serviceAgreementView = null;

        this.privateAgreementView.setOnClickListener(null);
        this.privateAgreementView = null;

        this.registerView.setOnClickListener(null);
        this.registerView = null;
    }
}
