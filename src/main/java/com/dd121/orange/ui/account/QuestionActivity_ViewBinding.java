/*
 * Binds a QuestionActivity to its layout. The toolbar goes into the activity's field, and the
 * forgot-password and no-message views get listeners that forward to the activity's OnClick. Both
 * views are kept here so that unbind can remove their listeners and release them after it clears
 * the toolbar field.
 */
package com.dd121.orange.ui.account;

import android.view.View;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class QuestionActivity_ViewBinding implements Unbinder {

    private QuestionActivity target;

    private View tvForgetPwdView;
    private View tvNotReceiveMsgView;

    public QuestionActivity_ViewBinding(QuestionActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public QuestionActivity_ViewBinding(final QuestionActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);

        // Only the listener needs this view, so it is held here rather than in an activity field;
        // a missing id makes the lookup throw with the description string as its message.
        View forgetPwdView = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'OnClick'");
        this.tvForgetPwdView = forgetPwdView;
        forgetPwdView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });

        View notReceiveMsgView = Utils.findRequiredView(source, R.id.tv_not_receive_msg, "method 'OnClick'");
        this.tvNotReceiveMsgView = notReceiveMsgView;
        notReceiveMsgView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        QuestionActivity target = this.target;
        // Clearing target before anything else makes a second unbind throw rather than touch views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;

        this.tvForgetPwdView.setOnClickListener(null);
        this.tvForgetPwdView = null;

        this.tvNotReceiveMsgView.setOnClickListener(null);
        this.tvNotReceiveMsgView = null;
    }
}
