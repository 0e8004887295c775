/*
 * Binds IntelligentIntercomSettingsActivity. The toolbar and two buttons (btn_call, btn_image)
 * become activity fields, and those buttons plus rl_call and rl_image each forward clicks to the
 * activity's OnClick through a debounced listener. The four clickable views are kept so unbind can
 * detach their listeners. unbind also nulls the fields and throws if it is run twice.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class IntelligentIntercomSettingsActivity_ViewBinding implements Unbinder {

    private IntelligentIntercomSettingsActivity target;

    private View viewBtnCall;

    private View viewBtnImage;

    private View viewRlCall;

    private View viewRlImage;

    public IntelligentIntercomSettingsActivity_ViewBinding(IntelligentIntercomSettingsActivity target) {
        // Without an explicit root, the activity's decor view is searched, which requires
        // setContentView to have run.
        this(target, target.getWindow().getDecorView());
    }

    public IntelligentIntercomSettingsActivity_ViewBinding(final IntelligentIntercomSettingsActivity target, View source) {
        this.target = target;

        View view;
        target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
        // The button is fetched once as a plain View for the listener and then cast for the field;
        // castView fails with the field description if the view is not a Button.
        view = Utils.findRequiredView(source, R.id.btn_call, "field 'mBtnCall' and method 'OnClick'");
        target.mBtnCall = Utils.castView(view, R.id.btn_call, "field 'mBtnCall'", Button.class);
        viewBtnCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All four views call the same OnClick with themselves as the argument, so OnClick
                // must branch on the view id.
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_image, "field 'mBtnImage' and method 'OnClick'");
        target.mBtnImage = Utils.castView(view, R.id.btn_image, "field 'mBtnImage'", Button.class);
        viewBtnImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        // rl_call is used only for clicks, so no activity field is set for it.
        view = Utils.findRequiredView(source, R.id.rl_call, "method 'OnClick'");
        viewRlCall = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_image, "method 'OnClick'");
        viewRlImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.OnClick(p0);
            }
        });
    }

    @Override
    public void unbind() {
        IntelligentIntercomSettingsActivity target = this.target;
        // A second unbind throws here because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTlHead = null;
        target.mBtnCall = null;
        target.mBtnImage = null;

        // Removing the listeners drops the activity reference captured by each anonymous listener.
        viewBtnCall.setOnClickListener(null);
        viewBtnCall = null;
        viewBtnImage.setOnClickListener(null);
        viewBtnImage = null;
        viewRlCall.setOnClickListener(null);
        viewRlCall = null;
        viewRlImage.setOnClickListener(null);
        viewRlImage = null;
    }
}
