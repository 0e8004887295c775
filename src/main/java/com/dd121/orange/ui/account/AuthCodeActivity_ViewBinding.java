/*
 * Connects AuthCodeActivity's fields to views in its layout and sends clicks on the code button
 * and the submit view to its OnClick method. The constructor looks up each view by id and assigns
 * it to the activity. It also keeps the two clickable views in fields, so unbind can remove their
 * listeners and clear every reference the constructor set.
 */
package com.dd121.orange.ui.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AuthCodeActivity_ViewBinding implements Unbinder
{
    private AuthCodeActivity target;

    private View view2131230787;

    private View view2131231433;

    public AuthCodeActivity_ViewBinding(AuthCodeActivity target)
    {
        // Uses the window's decor view as the root, so the ids are searched across the activity's
        // whole content.
        this(target, target.getWindow()
                .getDecorView());
    }

    public AuthCodeActivity_ViewBinding(final AuthCodeActivity target, View source)
    {
        this.target = target;

        View view;
        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // so a broken layout fails as soon as the binding is built.
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mTvPhone'", TextView.class);
        target.mEtIdentityCode = Utils.findRequiredViewAsType(source, R.id.et_identity_code, "field 'mEtIdentityCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_identity_code, "field 'mBtnIdentityCode' and method 'OnClick'");
        target.mBtnIdentityCode = Utils.castView(view, R.id.btn_identity_code, "field 'mBtnIdentityCode'", Button.class);
        view2131230787 = view;
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled. It then passes the view to OnClick, which tells the two views apart by id.
        view.setOnClickListener(new DebouncingOnClickListener()
        {
            @Override
            public void doClick(View p0)
            {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_submit, "method 'OnClick'");
        view2131231433 = view;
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
        AuthCodeActivity target = this.target;
        // Calling unbind a second time throws, because target is set to null on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mTvPhone = null;
        target.mEtIdentityCode = null;
        target.mBtnIdentityCode = null;

        view2131230787.setOnClickListener(null);
        view2131230787 = null;
        view2131231433.setOnClickListener(null);
        view2131231433 = null;
    }
}
