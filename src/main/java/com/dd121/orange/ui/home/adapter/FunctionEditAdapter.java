/*
 * Supplies grid cells for an AdapterView from a list of FunctionItem; each cell shows an icon, a
 * name and an added or unadded badge. The caller sets the list with setData and toggles badge
 * visibility with setShowAddIcon. getView recycles cells through a ViewHolder kept in the view
 * tag, so each cell's child views are looked up once.
 */
package com.dd121.orange.ui.home.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.dd121.orange.R;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.util.ImageKit;

import java.util.List;

public class FunctionEditAdapter extends BaseAdapter {

  private List<FunctionItem> mData;
  private LayoutInflater mInflater;
  private boolean mShowAddIcon;

  public FunctionEditAdapter(Context context) {
    mInflater = LayoutInflater.from(context);
  }

  /**
   * Keeps the caller's list reference and refreshes. Later changes made directly to that list
   * appear only after another notify.
   */
  public void setData(List<FunctionItem> data) {
    mData = data;
    notifyDataSetChanged();
  }

  public List<FunctionItem> getData() {
    return mData;
  }

  /**
   * Only stores the flag; it takes effect on the next bind. Call notifyDataSetChanged or setData
   * afterwards to redraw the visible cells.
   */
  public void setShowAddIcon(boolean showAddIcon) {
    mShowAddIcon = showAddIcon;
  }


  @Override
  public int getCount() {
    // setData must have been called with a non-null list before the view asks for the count.
    return mData.size();
  }

  @Override
  public Object getItem(int position) {
    return mData.get(position);
  }

  @Override
  public long getItemId(int position) {
    return position;
  }

  @Override
  public View getView(int position, View convertView, ViewGroup parent) {
    ViewHolder holder;
    if (convertView == null) {
      // Inflated without a parent, so the root layout parameters of item_menu_grid are not
      // applied.
      convertView = mInflater.inflate(R.layout.item_menu_grid, null);
      holder = new ViewHolder();
      holder.tv_name = convertView.findViewById(R.id.desc);
      holder.iv_icon = convertView.findViewById(R.id.pic);
      holder.iv_add = convertView.findViewById(R.id.add);
      convertView.setTag(holder);
    } else {
      holder = (ViewHolder) convertView.getTag();
    }

    FunctionItem item = mData.get(position);
    if (item.isAdd()) {
      holder.iv_add.setBackgroundResource(R.mipmap.function_edit_status_added);
    } else {
      holder.iv_add.setBackgroundResource(R.mipmap.function_edit_status_unadded);
    }
    holder.iv_add.setVisibility(mShowAddIcon ? View.VISIBLE : View.GONE);

    int resId = ImageKit.getMipmapImageSrcIdByName(item.getIcon());
    holder.iv_icon.setImageResource(resId);
    holder.tv_name.setText(item.getName());

    return convertView;
  }

  static class ViewHolder {

    private ImageView iv_icon;
    private ImageView iv_add;

    private TextView tv_name;
  }
}
