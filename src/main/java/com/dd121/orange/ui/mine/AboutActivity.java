/*
 * Shows the app's about page: a rounded app icon, the version name, a fixed build label, and links
 * to the advice screen or an agreement screen. The toolbar up button closes the page. Each
 * agreement link passes its own displayed text to UIHelper.showAgreementActivity, so changing a
 * label's text changes what the agreement screen receives.
 */
package com.dd121.orange.ui.mine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.R;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.AppInfoUtil;
import com.dd121.orange.util.ImageKit;

/**
 * 了解我们界面
 */

public class AboutActivity extends BaseActivity {
  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.iv_icon)
  ImageView mIvIcon;
  @BindView(R.id.tv_version)
  TextView mTvVersion;
  @BindView(R.id.tv_build_time)
  TextView mTvBuildTime;
  @BindView(R.id.tv_cancel_agree)
  TextView mTvCancel;
  @BindView(R.id.tv_private_agree)
  TextView mTvPrivate;
  @BindView(R.id.tv_service_agree)
  TextView mTvService;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_about);
    ButterKnife.bind(this);
    initView();
  }

  private void initView(){
    setSupportActionBar(mTlHead);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("");
    }

    // Decoded from resources and passed to ImageKit.getRoundBitmap with 10 as its rounding
    // argument.
    Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_icon);
    mIvIcon.setImageBitmap(ImageKit.getRoundBitmap(bitmap, 10));

    // The localized version label is joined to the pattern before formatting. For a version name
    // of 2.3, the text reads as the label followed by V2.3.
    mTvVersion.setText(String.format(getString(R.string.version) + " V%s", AppInfoUtil.getVerName(
            AboutActivity.this)));

    // This build label changes only when this literal is edited; nothing reads it from the
    // package.
    String buildTime = "20260228";
    mTvBuildTime.setText(String.format("build:%s", buildTime));

  }


  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        finish();
        return true;
    }
    return super.onOptionsItemSelected(item);
  }

    /**
     * tv_advice has no bound field and is handled only here. Any other id falls to default and
     * does nothing.
     */
    @OnClick({R.id.tv_cancel_agree,R.id.tv_private_agree,R.id.tv_service_agree,R.id.tv_advice})
    public void OnClick(View view){
        switch (view.getId()){
          case R.id.tv_advice:
            UIHelper.showAdviceActivity(this);
            break;
          case R.id.tv_cancel_agree:
            UIHelper.showAgreementActivity(this, mTvCancel.getText().toString());
            break;
          case R.id.tv_private_agree:
            UIHelper.showAgreementActivity(this, mTvPrivate.getText().toString());
            break;
          case R.id.tv_service_agree:
            UIHelper.showAgreementActivity(this, mTvService.getText().toString());
            break;
          default:
            break;
        }
    }

}
