// Stand-in for SwipeRecyclerView's SwipeMenuRecyclerView: each row shows its menu items as buttons beside it (no swipe needed) and reports their clicks.
package com.yanzhenjie.recyclerview.swipe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Menu items are painted onto the canvas instead of being child views, so they have no pressed
 * look or accessibility focus, and long-press dragging of rows is not offered, unlike the library.
 */
public class SwipeMenuRecyclerView extends RecyclerView {

    public static final int LEFT_DIRECTION = 1;
    public static final int RIGHT_DIRECTION = -1;

    private SwipeMenuCreator mCreator;
    private SwipeMenuItemClickListener mItemClickListener;
    /** Left and right menus made by the creator, per view type. */
    private final SparseArray<SwipeMenu[]> mMenus = new SparseArray<>();
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mRect = new Rect();
    private SwipeMenuBridge mPressed;

    public SwipeMenuRecyclerView(Context context) {
        this(context, null);
    }

    public SwipeMenuRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mTextPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 14, getResources().getDisplayMetrics()));
        addItemDecoration(new MenuDecoration());
        addOnItemTouchListener(new MenuTouchListener());
    }

    public void setSwipeMenuCreator(SwipeMenuCreator creator) {
        mCreator = creator;
        mMenus.clear();
        if (getItemDecorationCount() > 0) {
            invalidateItemDecorations();
        }
    }

    public void setSwipeMenuItemClickListener(SwipeMenuItemClickListener listener) {
        mItemClickListener = listener;
    }

    private SwipeMenu[] menusFor(View child) {
        if (mCreator == null) {
            return null;
        }
        int viewType = getChildViewHolder(child).getItemViewType();
        SwipeMenu[] menus = mMenus.get(viewType);
        if (menus == null) {
            menus = new SwipeMenu[]{new SwipeMenu(), new SwipeMenu()};
            mCreator.onCreateMenu(menus[0], menus[1], viewType);
            mMenus.put(viewType, menus);
        }
        return menus;
    }

    /** Bounds of a menu item beside a row; the left menu ends at the row's left edge, the right one starts at its right edge. */
    private void itemRect(View child, SwipeMenu menu, int direction, int index, Rect out) {
        List<SwipeMenuItem> items = menu.getMenuItems();
        int x = direction == LEFT_DIRECTION ? child.getLeft() - menu.getWidth() : child.getRight();
        for (int i = 0; i < index; i++) {
            x += items.get(i).getWidth();
        }
        SwipeMenuItem item = items.get(index);
        int top = child.getTop();
        int bottom = item.getHeight() > 0 ? top + item.getHeight() : child.getBottom();
        out.set(x, top, x + item.getWidth(), bottom);
    }

    private SwipeMenuBridge findMenuItem(float x, float y) {
        for (int c = 0; c < getChildCount(); c++) {
            View child = getChildAt(c);
            SwipeMenu[] menus = menusFor(child);
            if (menus == null) {
                return null;
            }
            int position = getChildAdapterPosition(child);
            if (position == NO_POSITION) {
                continue;
            }
            for (int side = 0; side < 2; side++) {
                int direction = side == 0 ? LEFT_DIRECTION : RIGHT_DIRECTION;
                for (int i = 0; i < menus[side].getMenuItems().size(); i++) {
                    itemRect(child, menus[side], direction, i, mRect);
                    if (mRect.contains((int) x, (int) y)) {
                        return new SwipeMenuBridge(direction, position, i);
                    }
                }
            }
        }
        return null;
    }

    private class MenuDecoration extends ItemDecoration {
        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            SwipeMenu[] menus = menusFor(view);
            if (menus == null) {
                outRect.set(0, 0, 0, 0);
            } else {
                outRect.set(menus[0].getWidth(), 0, menus[1].getWidth(), 0);
            }
        }

        @Override
        public void onDraw(Canvas canvas, RecyclerView parent, State state) {
            for (int c = 0; c < getChildCount(); c++) {
                View child = getChildAt(c);
                SwipeMenu[] menus = menusFor(child);
                if (menus == null) {
                    return;
                }
                for (int side = 0; side < 2; side++) {
                    int direction = side == 0 ? LEFT_DIRECTION : RIGHT_DIRECTION;
                    List<SwipeMenuItem> items = menus[side].getMenuItems();
                    for (int i = 0; i < items.size(); i++) {
                        SwipeMenuItem item = items.get(i);
                        itemRect(child, menus[side], direction, i, mRect);
                        Drawable background = item.getBackground();
                        if (background != null) {
                            background.setBounds(mRect);
                            background.draw(canvas);
                        }
                        if (item.getText() != null) {
                            mTextPaint.setColor(item.getTextColor());
                            float baseline = mRect.exactCenterY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
                            canvas.drawText(item.getText(), mRect.exactCenterX(), baseline, mTextPaint);
                        }
                    }
                }
            }
        }
    }

    private class MenuTouchListener implements OnItemTouchListener {
        @Override
        public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
            if (e.getActionMasked() == MotionEvent.ACTION_DOWN) {
                mPressed = findMenuItem(e.getX(), e.getY());
                return mPressed != null;
            }
            return false;
        }

        @Override
        public void onTouchEvent(RecyclerView rv, MotionEvent e) {
            int action = e.getActionMasked();
            if (action == MotionEvent.ACTION_UP) {
                SwipeMenuBridge hit = findMenuItem(e.getX(), e.getY());
                SwipeMenuBridge pressed = mPressed;
                mPressed = null;
                if (hit != null && pressed != null && mItemClickListener != null
                        && hit.getDirection() == pressed.getDirection()
                        && hit.getAdapterPosition() == pressed.getAdapterPosition()
                        && hit.getPosition() == pressed.getPosition()) {
                    mItemClickListener.onItemClick(hit);
                }
            } else if (action == MotionEvent.ACTION_CANCEL) {
                mPressed = null;
            }
        }

        @Override
        public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
        }
    }
}
