package com.dd121.orange.ui.home;

import android.os.Bundle;
import android.view.MenuItem;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;

/**
 * 阅读链接界面: shows the page of the "CLICK_URL" extra, the link of a tapped ad or banner picture.
 */
public class PicJumpActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pic_jump);
        Toolbar tlHead = findViewById(R.id.tl_head);
        setSupportActionBar(tlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
        WebView wvPicJump = findViewById(R.id.wv_pic_jump);
        wvPicJump.getSettings().setJavaScriptEnabled(true);
        // Links on the page open here too, not in a browser.
        wvPicJump.setWebViewClient(new WebViewClient());
        wvPicJump.loadUrl(getIntent().getStringExtra("CLICK_URL"));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
