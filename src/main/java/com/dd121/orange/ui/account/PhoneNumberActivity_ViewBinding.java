/*
 * Connects a PhoneNumberActivity to its layout. The constructors find the toolbar, the username
 * field and the next label under a root view and store them in the activity's fields; unbind
 * clears those fields again. No click listeners are attached here.
 */
package com.dd121.orange.ui.account;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class PhoneNumberActivity_ViewBinding implements Unbinder {

    private PhoneNumberActivity target;

    /**
     * Uses the window's decor view as the root, so the activity's content must be set before this
     * runs.
     */
    public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public PhoneNumberActivity_ViewBinding(PhoneNumberActivity target, View source) {
        this.target = target;

        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        target.mEtUsername = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'mEtUsername'", EditText.class);
        target.mTvNext = Utils.findRequiredViewAsType(source, R.id.tv_next, "field 'mTvNext'", TextView.class);
    }

    @Override
    public void unbind() {
        PhoneNumberActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mEtUsername = null;
        target.mTvNext = null;
    }
}
