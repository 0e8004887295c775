/*
 * Binds LoginActivity's view fields and click handling to views in its layout. The two-argument
 * constructor finds fifteen views by id and assigns them to the activity's fields. It also
 * attaches a listener to eight views, all of which forward to the single OnClick method, and keeps
 * those eight views in this object's fields. unbind reverses both steps and can run only once per
 * binding.
 */
package com.dd121.orange.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;
import com.dd121.orange.ui.loading.LoadingView;

public class LoginActivity_ViewBinding implements Unbinder
{
    /**
     * The activity being bound. unbind sets it to null, and that is how a repeated unbind is
     * detected.
     */
    private LoginActivity target;

    /**
     * Each of the eight View fields holds one clickable view so that unbind can detach its
     * listener. Which view a field holds is decided by the assignment in the constructor, not by
     * the field's name.
     */
    private View view2131230781;

    private View view2131231511;

    private View view2131230884;

    private View view2131231494;

    private View view2131230893;

    private View view2131231538;

    private View view2131231541;

    private View view2131231539;

    public LoginActivity_ViewBinding(LoginActivity target)
    {
        // The decor view is the root of the activity's window, so every id in the content view can
        // be found from it.
        this(target, target.getWindow()
                .getDecorView());
    }

    public LoginActivity_ViewBinding(final LoginActivity target, View source)
    {
        this.target = target;

        View view;
        // Each required lookup throws when the id is absent or the view has another type, so the
        // layout must keep every one of these ids.
        target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
        target.mRlBg = Utils.findRequiredViewAsType(source, R.id.rl_bg, "field 'mRlBg'", RelativeLayout.class);
        target.mTvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'mTvHead'", TextView.class);
        target.mRlIdentityCode = Utils.findRequiredViewAsType(source, R.id.rl_identity_code, "field 'mRlIdentityCode'", RelativeLayout.class);
        target.mRlPassword = Utils.findRequiredViewAsType(source, R.id.rl_password, "field 'mRlPassword'", RelativeLayout.class);
        target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_userName, "field 'mEtUserName'", EditText.class);
        target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
        // When a view is both a field and a click target, findRequiredView fetches it once.
        // castView then checks its type for the field, and the same object gets the listener.
        view = Utils.findRequiredView(source, R.id.iv_pwd_visible, "field 'mIvPwdVisible' and method 'OnClick'");
        target.mIvPwdVisible = Utils.castView(view, R.id.iv_pwd_visible, "field 'mIvPwdVisible'", ImageView.class);
        view2131230781 = view;
        // Every listener passes the tapped view to target.OnClick, so that method has to tell the
        // eight views apart by their ids. The debouncing base class drops a repeated click that
        // arrives before the first one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        target.mEtIdentityCode = Utils.findRequiredViewAsType(source, R.id.et_identity_code, "field 'mEtIdentityCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_auto_login, "field 'mTvAutoLogin' and method 'OnClick'");
        target.mTvAutoLogin = Utils.castView(view, R.id.tv_auto_login, "field 'mTvAutoLogin'", TextView.class);
        view2131231511 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'OnClick'");
        target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
        view2131231494 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        // mBtnIdentityCode is only looked up here and gets no listener from this binding, unlike
        // the same id in AuthCodeActivity_ViewBinding.
        target.mBtnIdentityCode = Utils.findRequiredViewAsType(source, R.id.btn_identity_code, "field 'mBtnIdentityCode'", Button.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'OnClick'");
        target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
        view2131231541 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_load, "field 'mIvLoad' and method 'OnClick'");
        target.mIvLoad = Utils.castView(view, R.id.iv_load, "field 'mIvLoad'", ImageView.class);
        view2131230884 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.loadingView, "field 'mLoadingView'", LoadingView.class);
        // tv_question and the two agreement views are bound only for clicks and have no field in
        // the activity.
        view = Utils.findRequiredView(source, R.id.tv_question, "method 'OnClick'");
        view2131231538 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_service_agreement, "method 'OnClick'");
        view2131231539 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_private_agreement, "method 'OnClick'");
        view2131230893 = view;
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind()
    {
        LoginActivity target = this.target;
        // Reading target into a local variable first lets the method set this.target to null
        // before it clears the activity's fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // The fifteen fields are cleared so the activity no longer refers to views of the released
        // layout.
        target.mRlHead = null;
        target.mRlBg = null;
        target.mTvHead = null;
        target.mRlIdentityCode = null;
        target.mRlPassword = null;
        target.mEtUserName = null;
        target.mEtPassword = null;
        target.mIvPwdVisible = null;
        target.mEtIdentityCode = null;
        target.mTvAutoLogin = null;
        target.mTvRegister = null;
        target.mBtnIdentityCode = null;
        target.mBtnLogin = null;
        target.mIvLoad = null;
        target.mLoadingView = null;

        // Each listener is removed before its reference is dropped, so these views stop calling
        // into the activity.
        view2131230781.setOnClickListener(null);
        view2131230781 = null;
        view2131231511.setOnClickListener(null);
        view2131231511 = null;
        view2131231494.setOnClickListener(null);
        view2131231494 = null;
        view2131231541.setOnClickListener(null);
        view2131231541 = null;
        view2131230884.setOnClickListener(null);
        view2131230884 = null;
        view2131231538.setOnClickListener(null);
        view2131231538 = null;
        view2131231539.setOnClickListener(null);
        view2131231539 = null;
        view2131230893.setOnClickListener(null);
        view2131230893 = null;
    }
}
