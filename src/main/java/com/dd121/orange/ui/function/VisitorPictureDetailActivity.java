/*
 * Shows one visitor picture record passed in by the list screen: its image, device name, room
 * number, a type text and the time. onCreate binds the views, sets up the toolbar, then reads the
 * bean from the intent and fills each view.
 */
package com.dd121.orange.ui.function;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.R;
import com.dd121.orange.bean.VisitorPictureWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.util.photo.ImageLoader;
import com.dd121.orange.widget.timepicker.TextUtil;

public class VisitorPictureDetailActivity extends BaseActivity {
    @BindView(R.id.tl_head)
    Toolbar mTlHead;
    @BindView(R.id.iv_visitor_picture)
    ImageView mIvVisitorPicture;
    @BindView(R.id.tv_device_name)
    TextView mTvDeviceName;
    @BindView(R.id.tv_room_number)
    TextView mTvRoomNumber;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor_picture_detail);
        ButterKnife.bind(this);
        initView();
        // The starting intent must carry the bean under "VISITOR_PICTURE"; without it the next
        // line fails on a null bean.
        VisitorPictureWrapperBean.VisitorPictureBean visitorPictureBean = (VisitorPictureWrapperBean.VisitorPictureBean) getIntent().getSerializableExtra("VISITOR_PICTURE");
        ImageLoader.loadScaleBitmap(visitorPictureBean.getImgUrl(), mIvVisitorPicture);
        String deviceName = visitorPictureBean.getDeviceName();
        // Device name, room number and time fall back to the unknown string when TextUtil.isEmpty
        // reports them empty.
        mTvDeviceName.setText(TextUtil.isEmpty(deviceName) ? getString(R.string.unknown) : deviceName);
        String roomNumber = visitorPictureBean.getRoomNum();
        mTvRoomNumber.setText(TextUtil.isEmpty(roomNumber) ? getString(R.string.unknown) : roomNumber);
        // The type text comes from ProcessType.openDoorType applied to the bean's reason, with no
        // fallback.
        mTvType.setText(ProcessType.openDoorType(visitorPictureBean.getReason()));
        String time = visitorPictureBean.getTimestamp();
        mTvTime.setText(TextUtil.isEmpty(time) ? getString(R.string.unknown) : time);
    }

    private void initView() {
        setSupportActionBar(mTlHead);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.mipmap.arrow_left_white);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle("");
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow set in initView finishes this screen and returns to the list.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
