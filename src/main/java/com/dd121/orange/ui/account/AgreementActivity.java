/*
 * Shows one agreement page in a WebView, chosen by the AGREEMENT intent extra. onCreate binds the
 * views, then initView sets up the toolbar. initData puts the extra's text into the title view and
 * loads the matching page, using the formal or the test address depending on AppConfig.mIsFormal.
 * The toolbar's up button closes the screen.
 */
package com.dd121.orange.ui.account;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;

/**
 * 协议界面
 */

public class AgreementActivity extends BaseActivity
{
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.wv_agreement)
    WebView mWvAgreement;

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_agreement);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    public void initView()
    {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null)
        {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The action bar title is left empty because the agreement name is shown in mTvTitle
            // instead.
            actionBar.setTitle("");
        }
    }

    private void initData()
    {
        String agreement = getIntent().getStringExtra("AGREEMENT");
        mTvTitle.setText(agreement);
        // The exact text 用户协议 selects the service agreement and 注销协议 selects the cancellation
        // page. Any other value loads the private agreement page.
        if (agreement.equals("用户协议"))
        {
            mWvAgreement.loadUrl(AppConfig.mIsFormal ? AppConfig.SERVICE_AGREEMENT_FORMAL_URL : AppConfig.SERVICE_AGREEMENT_TEST_URL);
        } else if (agreement.equals("注销协议"))
        {
            mWvAgreement.loadUrl(AppConfig.mIsFormal
                    ? "http://formal.example/Management/AppH5/privacy/cancellation.html"
                    : AppConfig.STUB_SERVER + "/Management/AppH5/privacy/cancellation.html");
        } else
        {
            mWvAgreement.loadUrl(AppConfig.mIsFormal ? AppConfig.PRIVATE_AGREEMENT_FORMAL_URL : AppConfig.PRIVATE_AGREEMENT_TEST_URL);
        }
        mWvAgreement.getSettings().setJavaScriptEnabled(true);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // The home item is the up arrow set in initView, and tapping it finishes the activity. All
        // other items are passed to the superclass.
        if (item.getItemId() == android.R.id.home)
        {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
