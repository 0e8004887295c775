/*
 * Shows a web page in a WebView, with JavaScript enabled. The "FUNCTION_NAME" intent extra is
 * displayed as the title and also chooses which configured URL is loaded.
 */
package com.dd121.orange.ui.community;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.AppConfig;
import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;

public class CommunityFunctionActivity extends BaseActivity {

  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.wv_function)
  WebView mWvFunction;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_community_function);
    ButterKnife.bind(this);
    initView();
    initData();
  }

  /**
   * Installs the toolbar as the action bar with a white back arrow and an empty title, because the
   * title text goes into the separate mTvTitle view.
   */
  public void initView() {
    setSupportActionBar(mTlHead);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("");
    }
  }

  private void initData() {
    String title = getIntent().getStringExtra("FUNCTION_NAME");
    mTvTitle.setText(title);
    String mServerUrl = "";
    // Only the two listed titles map to a configured URL; any other title leaves mServerUrl at its
    // initial value.
    switch (title) {
      case "新手指南":
        mServerUrl = AppConfig.USER_GUIDE_FORMAL_URL;
        break;
      case "用户协议":
        mServerUrl = AppConfig.SERVICE_AGREEMENT_FORMAL_URL;
        break;
    }

    WebSettings settings = mWvFunction.getSettings();
    // JavaScript is enabled before loadUrl, so the page's scripts already run on the first load.
    settings.setJavaScriptEnabled(true);
    mWvFunction.loadUrl(mServerUrl);
  }

  //Toolbar点击事件
  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // The up arrow closes the page.
    switch (item.getItemId()) {
      case android.R.id.home://返回
        finish();
        return true;
      default:
        return super.onOptionsItemSelected(item);
    }
  }
}
