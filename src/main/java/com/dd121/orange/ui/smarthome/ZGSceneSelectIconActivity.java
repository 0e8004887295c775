/*
 * Shows a grid of scene icons, lets the user highlight one and returns its index to the caller.
 * The incoming "position" extra sets the first highlight. Each grid tap moves the highlight and
 * stores the index. The confirm view sends that index back under the same key with result code 1,
 * while leaving by the up arrow sends no result.
 */
package com.dd121.orange.ui.smarthome;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.R;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.ui.smarthome.adapter.ZGSelectIconAdapter;

/**
 * Description: 智能家居：选择情景图标
 */

public class ZGSceneSelectIconActivity extends BaseActivity {
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.gv_icon)
    GridView mGvIcon;

    private ZGSelectIconAdapter mAdapter;
    /**
     * Index of the highlighted icon; it starts at 0 when the caller passes no position.
     */
    private int mPosition;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zg_scene_select_icon);
        // Binding must come before initView and initData, because both use the bound toolbar and
        // grid.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");//不显示标题
        }
    }

    private void initData() {
        mAdapter = new ZGSelectIconAdapter(this);
        mGvIcon.setAdapter(mAdapter);
        mPosition = getIntent().getIntExtra("position", 0);
        mAdapter.setSelect(mPosition);
        // The adapter and mPosition are updated together, so the highlight and the returned index
        // always match.
        mGvIcon.setOnItemClickListener((parent, view, position, id) -> {
            mAdapter.setSelect(position);
            mPosition = position;
        });
    }

    @OnClick(R.id.tv_sure)
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                Intent intent = new Intent();
                intent.putExtra("position", mPosition);
                setResult(1, intent);
                finish();
                break;
        }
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
