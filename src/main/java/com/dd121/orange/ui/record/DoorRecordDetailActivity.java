/*
 * Shows the details of one door-opening record passed in through the intent extra "DOOR_RECORD".
 * onCreate binds the views, sets up the toolbar, reads the record and fills each text field, using
 * the unknown string wherever a text value is empty. The type label comes from
 * ProcessType.openDoorType for the record's reason, and the visitor row is shown only for reason
 * 0x0f.
 */
package com.dd121.orange.ui.record;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dd121.orange.R;
import com.dd121.orange.bean.OpenDoorRecordWrapperBean;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.base.BaseActivity;
import com.dd121.orange.widget.timepicker.TextUtil;

public class DoorRecordDetailActivity extends BaseActivity {

  @BindView(R.id.tl_head)
  Toolbar mTlHead;
  @BindView(R.id.tv_room_number)
  TextView mTvRoomNumber;
  @BindView(R.id.tv_type)
  TextView mTvType;
  @BindView(R.id.tv_time)
  TextView mTvTime;
  @BindView(R.id.tv_device_name)
  TextView mTvDeviceName;
  @BindView(R.id.tv_man)
  TextView mTvMan;
  @BindView(R.id.tv_phone)
  TextView mTvPhone;
  @BindView(R.id.tv_visitor_name)
  TextView mTvVisitorName;
  @BindView(R.id.rl_visited)
  RelativeLayout mRlVisited;

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_open_door_record_detail);
    ButterKnife.bind(this);
    initView();
    // The extra is required: it must hold an OpenDoorRecordBean, since the cast and the getters
    // below depend on it.
    OpenDoorRecordWrapperBean.OpenDoorRecordBean openDoorRecordBean =
        (OpenDoorRecordWrapperBean.OpenDoorRecordBean) getIntent().getSerializableExtra("DOOR_RECORD");
    String roomNum = openDoorRecordBean.getRoomNum();
    mTvRoomNumber.setText(TextUtil.isEmpty(roomNum) ? getString(R.string.unknown) : roomNum);
    // The reason is an int code, mapped to display text with no unknown fallback.
    int openDoorType = openDoorRecordBean.getReason();
    mTvType.setText(ProcessType.openDoorType(openDoorType));
    String timestamp = openDoorRecordBean.getTimestamp();
    mTvTime.setText(TextUtil.isEmpty(timestamp) ? getString(R.string.unknown) : timestamp);
    String deviceName = openDoorRecordBean.getDeviceName();
    mTvDeviceName.setText(TextUtil.isEmpty(deviceName) ? getString(R.string.unknown) : deviceName);
    String userName = openDoorRecordBean.getUserName();
    mTvMan.setText(TextUtil.isEmpty(userName) ? getString(R.string.unknown) : userName);
    String phone = openDoorRecordBean.getMobilePhone();
    mTvPhone.setText(TextUtil.isEmpty(phone) ? getString(R.string.unknown) : phone);
    // The visitor row is hidden for every reason but 0x0f; its text is still filled below either
    // way.
    mRlVisited.setVisibility(openDoorRecordBean.getReason() == 0x0f ? View.VISIBLE : View.GONE);
    String comnumber = openDoorRecordBean.getComnumber();
    mTvVisitorName.setText(TextUtil.isEmpty(comnumber) ? getString(R.string.unknown) : comnumber);
  }

  public void initView() {
    // The toolbar serves as the action bar, with an up arrow and an empty title;
    // onOptionsItemSelected handles that arrow.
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
    int id = item.getItemId();
    // The up arrow finishes the screen and returns to the caller.
    if (id == android.R.id.home) {
      finish();
      return true;
    }
    return super.onOptionsItemSelected(item);
  }
}
