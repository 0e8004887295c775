/*
 * Account security menu with a toolbar back button and two rows. One row opens the account
 * cancellation screen, and the other opens the personal info editor in password mode through
 * UIHelper. It holds no state of its own.
 */
package com.dd121.orange.ui.mine;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;

/**
 * 账户安全
 */
public class AccountSecurityActivity extends BaseActivity {
    @BindView(R.id.tb_title)
    Toolbar mTbTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_security);
        ButterKnife.bind(this);
        initView();
    }

    private void initView(){
        setSupportActionBar(mTbTitle);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }


    /**
     * Both rows are handled in this one method, keyed by view id; any other id is ignored.
     */
    @OnClick({R.id.rl_account_cancel,R.id.rl_account_password})
    public void OnClick(View view){
        switch (view.getId()){
            case R.id.rl_account_cancel:
                UIHelper.showAccountCancelActivity(this);
                break;
            case R.id.rl_account_password:
                // 4: 修改密码
                UIHelper.showPersonalInfoEditActivity(this, 4, "");
                break;
        }
    }

    /**
     * Only the toolbar home item is consumed here; other items go to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

}
