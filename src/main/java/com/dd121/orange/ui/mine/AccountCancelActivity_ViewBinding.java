/*
 * Wires AccountCancelActivity's fields and click handling to its layout. iv_agree becomes both the
 * mIvAgree field and a click source, while tv_cancel_agree and btn_account_cancel are click
 * sources only. All three send their clicks to the activity's OnClick through debouncing
 * listeners. The views are kept in fields so unbind can detach their listeners and drop the
 * references.
 */
package com.dd121.orange.ui.mine;

import android.view.View;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class AccountCancelActivity_ViewBinding implements Unbinder {
     private AccountCancelActivity target;

     private View agreeView;
     private View cancelAgreeView;
     private View cancelAccountView;

     public AccountCancelActivity_ViewBinding(AccountCancelActivity target) {
         // Uses the activity's decor view as the search root for every lookup.
         this(target, target.getWindow().getDecorView());
     }

     public AccountCancelActivity_ViewBinding(final AccountCancelActivity target, View source) {
         this.target = target;
         target.mTbTitle = Utils.findRequiredViewAsType(source, R.id.tb_title, "field 'mTbTitle'", Toolbar.class);
         // findRequiredView throws if the id is absent. castView then checks that the same view is
         // an ImageView before assigning it.
         View view = Utils.findRequiredView(source, R.id.iv_agree, "field 'mIvAgree' and method 'OnClick'");
         target.mIvAgree = Utils.castView(view, R.id.iv_agree, "field 'mIvAgree'", ImageView.class);
         agreeView = view;
         // DebouncingOnClickListener lets one click through and ignores further clicks until it
         // re-enables itself on a later main-thread pass, so a quick double tap reaches OnClick
         // once.
         view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View p0) {
                 target.OnClick(p0);
             }
         });
         view = Utils.findRequiredView(source, R.id.tv_cancel_agree, "method 'OnClick'");
         cancelAgreeView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View p0) {
                 target.OnClick(p0);
             }
         });
         view = Utils.findRequiredView(source, R.id.btn_account_cancel, "method 'OnClick'");
         cancelAccountView = view;
         view.setOnClickListener(new DebouncingOnClickListener() {
             @Override
             public void doClick(View p0) {
                 target.OnClick(p0);
             }
         });
     }

     @Override
     public void unbind() {
         AccountCancelActivity target = this.target;
         if (target == null) {
             throw new IllegalStateException("Bindings already cleared.");
         }

         // The target is cleared before the fields, so a second unbind hits the null check and
         // throws.
         this.target = null;

         target.mTbTitle = null;
         target.mIvAgree = null;
         agreeView.setOnClickListener(null);
         agreeView = null;
         cancelAgreeView.setOnClickListener(null);
         cancelAgreeView = null;
         cancelAccountView.setOnClickListener(null);
         cancelAccountView = null;
     }
}
