// Stand-in for SwipeRecyclerView's SwipeMenu: the items of one side's menu.
package com.yanzhenjie.recyclerview.swipe;

import java.util.ArrayList;
import java.util.List;

public class SwipeMenu {

    private final List<SwipeMenuItem> mItems = new ArrayList<>();

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    List<SwipeMenuItem> getMenuItems() {
        return mItems;
    }

    int getWidth() {
        int width = 0;
        for (SwipeMenuItem item : mItems) {
            width += item.getWidth();
        }
        return width;
    }
}
