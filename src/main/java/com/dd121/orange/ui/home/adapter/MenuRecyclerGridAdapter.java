/*
 * Feeds a RecyclerView grid of FunctionItem cells through BaseSimpleRecyclerAdapter.
 * createRecyclerViewHolder inflates item_menu_grid once per holder, and bindViewHolder fills one
 * holder from one item. The item's icon name is first mapped by ProcessType.getFunctionIcon and
 * then resolved to a mipmap id by ImageKit.
 */
package com.dd121.orange.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dd121.orange.R;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.data.ProcessType;
import com.dd121.orange.ui.home.adapter.holder.MenuRecyclerGridHolder;
import com.dd121.orange.util.ImageKit;
import com.dd121.orange.widget.recyclerview.BaseSimpleRecyclerAdapter;

import java.util.List;

/**
 * 数据适配器
 */

public class MenuRecyclerGridAdapter extends BaseSimpleRecyclerAdapter<MenuRecyclerGridHolder,FunctionItem>{

    public MenuRecyclerGridAdapter(List<FunctionItem> mRecyclerItems) {
        super(mRecyclerItems);
    }

  @Override
  public MenuRecyclerGridHolder createRecyclerViewHolder(ViewGroup parent, int viewType) {
    //parent是父容器RecyclerView对象，通过LayoutInflater加载条目布局，inflate()三个参数：
    // 1、布局文件id
    // 2、父容器，需要通过父容器参数来制定布局参数
    // 3、false表示只让布局文件通过父容器中的布局参数生效，但是该布局并没有添加到父容器当中
    //inflate()方法返回的view对象就是该条目布局最外层控件对象
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_menu_grid, parent, false);
    // The holder wraps the cell's root view; its icon, name and status views are then filled in
    // bindViewHolder.
    return new MenuRecyclerGridHolder(view);
  }

    @Override
    public void bindViewHolder(MenuRecyclerGridHolder holder, FunctionItem item) {
        //设置控件的属性
        holder.iv_icon.setImageResource(ImageKit.getMipmapImageSrcIdByName(ProcessType.getFunctionIcon(item.getIcon())));
        holder.tv_name.setText(item.getName());
        // The status badge follows isAdd: true sets the added image, and false sets the unadded
        // one.
        if (item.isAdd()){
          holder.iv_status.setBackgroundResource(R.mipmap.function_edit_status_added);
        }else {
          holder.iv_status.setBackgroundResource(R.mipmap.function_edit_status_unadded);
        }
    }

    @Override
    public int getItemCount() {
        // A null item list counts as empty rather than failing.
        return mRecyclerItems==null?0:mRecyclerItems.size();
    }
}
