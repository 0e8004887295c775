/*
 * Shows the account help screen: a toolbar whose up arrow closes it, and two entries handled by
 * one click method. The forgot-password entry opens the phone number screen through UIHelper. The
 * no-message entry shows a tip dialog that only its OK button can close.
 */
package com.dd121.orange.ui.account;

import android.os.Bundle;
import android.text.Html;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;

public class QuestionActivity extends BaseActivity {

    @BindView(R.id.tl_head)
    Toolbar mTlHead;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_question);
        ButterKnife.bind(this);

        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    /**
     * Both ids route here; any other id falls through the switch and does nothing.
     */
    @OnClick({R.id.tv_forget_pwd, R.id.tv_not_receive_msg})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                UIHelper.showPhoneNumberActivity(this);
                break;
            case R.id.tv_not_receive_msg:
                showUpdatePwdTipDialog();
                break;
        }
    }

    private void showUpdatePwdTipDialog() {
        // The dialog is shown before its window content is replaced, because AlertDialog installs
        // its own layout when first shown and would overwrite an earlier setContentView.
        final AlertDialog dialog = new AlertDialog.Builder(this).create();
        dialog.show();
        // Not cancelable, so back presses and outside taps are ignored and the OK listener below
        // is the only way to close it.
        dialog.setCancelable(false);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setContentView(R.layout.update_pwd_tip_dialog);
            window.setGravity(Gravity.CENTER);
            TextView tvTip = window.findViewById(R.id.tv_tip);
            TextView tvOk = window.findViewById(R.id.tv_ok);

            // Three colored spans form one sentence, with the middle phrase in a highlight color
            // and the rest in black.
            tvTip.setText(Html.fromHtml("<font color='#000000'>请您</font><font color='#FF9A3C'>联系小区物业</font><font color='#000000'>重置密码</font>"));

            tvOk.setOnClickListener(view -> dialog.dismiss());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            // The toolbar's up arrow reports this id; finishing returns to the previous screen.
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
