/*
 * Shows a feedback form with a toolbar and a text field. Through commitAdvice, it accepts the text
 * once its length and the network connection check out.
 */
package com.dd121.orange.ui.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.MyApplication;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.ixdavo.evertalk.util.NetWorkUtils;

public class AdviceActivity extends BaseActivity {

    @BindView(R.id.tb_title)
    Toolbar mTbTitle;
    @BindView(R.id.et_advice)
    EditText mEtAdvice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_advice);
        ButterKnife.bind(this);

        initView();
    }

    public void initView() {
        setSupportActionBar(mTbTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    /**
     * 提交意见
     */
    public void commitAdvice(View view) {
        String advice = mEtAdvice.getText().toString().trim();
        // Length is counted on the trimmed text and must be 20 to 100 characters inclusive: 19 or
        // 101 characters bring up the correction toast, while 20 or 100 pass on to the network
        // check.
        if (advice.length() < 20 || advice.length() > 100) {
            MyApplication.showToast("反馈内容字数不足或超出，请修改后重新提交");
        } else {
            // With no network, the screen stays open with the no-network toast; otherwise the
            // success toast shows and the activity finishes.
            if (!NetWorkUtils.isNetworkConnected(this)) {
                MyApplication.showToast(R.string.no_net_work);
            } else {
                //TODO 提交反馈内容
                MyApplication.showToast("反馈意见成功");
                finish();
            }
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow in the toolbar closes the form without going through commitAdvice.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
