/*
 * Binds the six views of VisitorPictureDetailActivity to its fields and nulls them on unbind. The
 * one-argument constructor searches the whole window's decor view. Each lookup throws, naming the
 * field, if the id is absent or the view is of another class.
 */
package com.dd121.orange.ui.function;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dd121.orange.R;

public class VisitorPictureDetailActivity_ViewBinding implements Unbinder {
  private VisitorPictureDetailActivity target;

  public VisitorPictureDetailActivity_ViewBinding(VisitorPictureDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public VisitorPictureDetailActivity_ViewBinding(VisitorPictureDetailActivity target, View source) {
    this.target = target;

    target.mTlHead = Utils.findRequiredViewAsType(source, R.id.tl_head, "field 'mTlHead'", Toolbar.class);
    // iv_visitor_picture must be an ImageView, since the activity loads the picture into this
    // field.
    target.mIvVisitorPicture = Utils.findRequiredViewAsType(source, R.id.iv_visitor_picture, "field 'mIvVisitorPicture'", ImageView.class);
    target.mTvDeviceName = Utils.findRequiredViewAsType(source, R.id.tv_device_name, "field 'mTvDeviceName'", TextView.class);
    target.mTvRoomNumber = Utils.findRequiredViewAsType(source, R.id.tv_room_number, "field 'mTvRoomNumber'", TextView.class);
    target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
  }

  @Override
  public void unbind() {
    VisitorPictureDetailActivity target = this.target;
    // Only one unbind is allowed per instance; the next call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTlHead = null;
    target.mIvVisitorPicture = null;
    target.mTvDeviceName = null;
    target.mTvRoomNumber = null;
    target.mTvType = null;
    target.mTvTime = null;
  }
}
