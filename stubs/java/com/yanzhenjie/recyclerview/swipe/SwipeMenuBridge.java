// Stand-in for SwipeRecyclerView's SwipeMenuBridge: the side, row and item of a clicked menu item.
package com.yanzhenjie.recyclerview.swipe;

public class SwipeMenuBridge {

    private final int mDirection;
    private final int mAdapterPosition;
    private final int mPosition;

    SwipeMenuBridge(int direction, int adapterPosition, int position) {
        mDirection = direction;
        mAdapterPosition = adapterPosition;
        mPosition = position;
    }

    /** The menus here stay shown beside their rows, so there is nothing to close. */
    public void closeMenu() {
    }

    public int getDirection() {
        return mDirection;
    }

    public int getAdapterPosition() {
        return mAdapterPosition;
    }

    /** Position of the clicked item within its menu. */
    public int getPosition() {
        return mPosition;
    }
}
