/*
 * Shows one repair record handed in by another screen. The record arrives as a serializable intent
 * extra under the key "entity". Its type, time and content fill three text views, and its image
 * field, a ';'-joined list of URLs, decides which image views get loaded. onCreate binds the views
 * before initView sets up the toolbar and initData reads the record, and each step needs the one
 * before it. Tapping an image opens a photo detail screen with the full URL string and the index
 * of the tapped image.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dd121.orange.R;
import com.dd121.orange.bean.RepairRecordWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.UIHelper;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.photo.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class RepairRecordDetailActivity extends BaseActivity {

    private static String TAG = RepairRecordDetailActivity.class.getSimpleName();

    @BindView(R.id.tb_title)
    Toolbar mTbTitle;
    @BindView(R.id.iv_one)
    ImageView mIvOne;
    @BindView(R.id.hsv_photo)
    HorizontalScrollView mHsvPhoto;
    @BindView(R.id.iv_a)
    ImageView mIvA;
    @BindView(R.id.iv_b)
    ImageView mIvB;
    @BindView(R.id.iv_c)
    ImageView mIvC;
    @BindView(R.id.tv_repair_type)
    TextView mTvType;
    @BindView(R.id.tv_record_time)
    TextView mTvTime;
    @BindView(R.id.tv_repair_content)
    TextView mTvContent;

    /**
     * Set once in initData from the intent and read again by OnClick. initData uses it without a
     * null check, so the launching screen must supply the extra.
     */
    RepairRecordWrapperBean.RepairRecordBean mRepairRecordBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be in place before ButterKnife.bind, which looks up every bound view in
        // it. initView and initData then rely on those fields being set.
        setContentView(R.layout.activity_repair_record_detail);
        ButterKnife.bind(this);
        initView();
        initData();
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

    public void initData() {
        mRepairRecordBean = (RepairRecordWrapperBean.RepairRecordBean) getIntent().getSerializableExtra("entity");
        Log.i(TAG, "initData()->" + "mRepairRecordBean:" + mRepairRecordBean.getImgUrl());
        String imgUrl = mRepairRecordBean.getImgUrl();
        // ProcessType turns the stored type code into the display text, which goes to mTvType as
        // returned.
        String type = ProcessType.getRepairStringType(mRepairRecordBean.getType());
        String time = mRepairRecordBean.getTimestamp();
        String content = mRepairRecordBean.getContent();

        // A null or empty image field hides the scroll row and loads nothing. mIvOne is made
        // visible only in the single-image case of processShowImg.
        if (!TextUtils.isEmpty(imgUrl)) {
            // Image URLs are joined with ';'
            String[] urls = imgUrl.split(";");
            // For example, "a.jpg;b.jpg" gives the two entries a.jpg and b.jpg. String.split drops
            // trailing empty strings, so "a.jpg;" gives just one entry.
            List<String> urlList = new ArrayList<>();
            for (String url : urls) {
                urlList.add(url);
            }

            processShowImg(urlList);
        } else {
            mHsvPhoto.setVisibility(View.GONE);
        }

        mTvType.setText(type);
        mTvTime.setText(TextUtils.isEmpty(time) ? "" : time);
        mTvContent.setText(TextUtils.isEmpty(content) ? "" : content);

    }

    /**
     * iv_one and iv_a both open index 0, because each shows the first URL, while iv_b and iv_c
     * open 1 and 2. The whole ';'-joined string is passed, not the split list.
     */
    @OnClick({R.id.iv_one, R.id.iv_a, R.id.iv_b, R.id.iv_c})
    public void OnClick(View view) {
        switch (view.getId()) {
            case R.id.iv_one:
            case R.id.iv_a:
                UIHelper.showPhotoDetailActivity(this, mRepairRecordBean.getImgUrl(), 0);
                break;
            case R.id.iv_b:
                Log.i(TAG, "OnClick()->" + "b");
                UIHelper.showPhotoDetailActivity(this, mRepairRecordBean.getImgUrl(), 1);
                break;
            case R.id.iv_c:
                Log.i(TAG, "OnClick()->" + "c");
                UIHelper.showPhotoDetailActivity(this, mRepairRecordBean.getImgUrl(), 2);
                break;
            default:
                break;
        }

    }

    // A single image uses the large view; two or three go into the scroll row
    private void processShowImg(List<String> urlList) {
        // Two or three URLs fill mIvA, mIvB and mIvC in order and leave the scroll row visible.
        // With four or more URLs no case matches, so no image is loaded.
        int size = urlList.size();

        switch (size) {
            case 1:
                mIvOne.setVisibility(View.VISIBLE);
                ImageLoader.loadScaleBitmap(urlList.get(0), mIvOne, 5);
                mHsvPhoto.setVisibility(View.GONE);
                break;
            case 2:
                ImageLoader.loadScaleBitmap(urlList.get(0), mIvA, 5);
                ImageLoader.loadScaleBitmap(urlList.get(1), mIvB, 5);
                break;
            case 3:
                ImageLoader.loadScaleBitmap(urlList.get(0), mIvA, 5);
                ImageLoader.loadScaleBitmap(urlList.get(1), mIvB, 5);
                ImageLoader.loadScaleBitmap(urlList.get(2), mIvC, 5);
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home id is the up arrow enabled in initView. Any other item goes to the superclass.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
