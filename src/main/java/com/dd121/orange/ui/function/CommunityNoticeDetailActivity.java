/*
 * Shows one community notice or recommended activity, taken from the COMMUNITY_NOTICE extra, with
 * its title, indented body and a date built from localized words. The IS_NOTICE extra chooses the
 * heading: when it is false or absent, the layout's title is replaced with the
 * recommended-activity detail string.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.R;
import com.dd121.orange.bean.CommunityNoticeWrapperBean;
import com.dd121.orange.ui.base.BaseActivity;

public class CommunityNoticeDetailActivity extends BaseActivity {

  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.tv_title)
  TextView mTvTitle;
  @BindView(R.id.tv_notice_title)
  TextView mTvNoticeTitle;
  @BindView(R.id.tv_notice_content)
  TextView mTvNoticeContent;
  @BindView(R.id.tv_notice_time)
  TextView mTvNoticeTime;


  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_community_notice_detail);
    ButterKnife.bind(this);

    initView();
  }

  private void initView() {
    setSupportActionBar(mTlHead);
    ActionBar actionBar = getSupportActionBar();
    if (actionBar != null) {
      actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
      actionBar.setDisplayHomeAsUpEnabled(true);
      actionBar.setTitle("");
    }

    // The extra must be present, since the fields below are read from it without a check.
    CommunityNoticeWrapperBean.CommunityNoticeBean notice = (CommunityNoticeWrapperBean.CommunityNoticeBean) getIntent().getSerializableExtra("COMMUNITY_NOTICE");
    boolean isNotice = getIntent().getBooleanExtra("IS_NOTICE", false);

    if (!isNotice) {
      mTvTitle.setText(getString(R.string.activities_recommended_detail));
    }

    mTvNoticeTitle.setText(notice.getTitle());
    // The two wide spaces in the format string indent the first line of the body.
    mTvNoticeContent.setText(String.format("　　%s", notice.getNotice()));

    // An empty or null timestamp leaves the time view with its layout text.
    if (!TextUtils.isEmpty(notice.getTimestamp())) {
      // Keeps the part before the first space and splits it on hyphens, so a value shaped
      // "YYYY-MM-DD hh:mm" gives year, month and day in time[0], time[1] and time[2].
      String[] time = notice.getTimestamp().split(" ")[0].split("[-]");
      // Each part is followed by the year, month or day string resource, so the date reads in the
      // device's language.
      mTvNoticeTime.setText(String.format("%s%s%s%s%s%s", time[0], getString(R.string.year), time[1], getString(R.string.month), time[2], getString(R.string.day)));
    }

  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    int itemId = item.getItemId();
    if (itemId == android.R.id.home) {
      finish();
      return true;
    } else {
      return super.onOptionsItemSelected(item);
    }
  }
}
