/*
 * After addHeader, position 0 is an extra group row whose grid runs on a
 * MenuHeaderRecyclerGridAdapter, and each inner row moves down by getHeaderCount(). View types,
 * holder creation and binding of the other rows go straight to the inner adapter. The
 * ItemTouchHelper is attached to the header grid each time the header row binds. Listeners given
 * before addHeader are saved and copied onto the header adapter when it is made; listeners given
 * later are set on it directly. setShowIcon and the notifyChildData methods use the header
 * adapter, so addHeader must run first.
 */
package com.dd121.orange.ui.home.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.dd121.orange.R;
import com.dd121.orange.bean.EditItem;
import com.dd121.orange.bean.FunctionItem;
import com.dd121.orange.widget.recyclerview.OnRecyclerItemClickListener;

import java.util.List;

/**
 * Puts a header group in front of the rows of a MenuRecyclerListAdapter. The header's items are
 * the EditItem's own list, so adding, removing and dragging here change that list; dragging is on
 * only while setIsDrag(true). A row change that the inner adapter reports is redrawn here.
 */
public class MenuRecyclerListHeaderWrapper extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Kept apart from the inner adapter's view types; that adapter does not override
     * getItemViewType, so its rows use the default 0.
     */
    private static final int TYPE_HEADER = 100000;

    private final MenuRecyclerListAdapter mInnerAdapter;
    private EditItem mHeader;
    private MenuHeaderRecyclerGridAdapter mHeaderAdapter;
    private OnRecyclerItemClickListener<FunctionItem> mOnChildItemClickListener;
    private MenuHeaderRecyclerGridAdapter.OnDeleteClickListener mOnDeleteClickListener;
    private final ItemTouchHelper mItemTouchHelper;
    private boolean mIsDrag;
    /**
     * Set on the first drag move and never reset here, so it tells whether the header order
     * changed at any time in this adapter's life.
     */
    private boolean mHasDragChanged;

    public MenuRecyclerListHeaderWrapper(MenuRecyclerListAdapter innerAdapter) {
        mInnerAdapter = innerAdapter;
        // The inner adapter is not attached to the list, so its row changes are passed on here,
        // moved past the header.
        mInnerAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                // Example: notifyItemChanged(2) from
                // MenuRecyclerListAdapter.notifyChildDataStatusChange becomes position 3 here once
                // a header is present.
                notifyItemRangeChanged(positionStart + getHeaderCount(), itemCount);
            }
        });
        mItemTouchHelper = new ItemTouchHelper(new ItemTouchHelper.Callback() {
            @Override
            public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
                // Four directions suit a grid. With mIsDrag false the drag flags are 0, so a long
                // press starts no drag. The swipe flags are always 0, which is why onSwiped is
                // empty.
                int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
                return makeMovementFlags(mIsDrag ? dragFlags : 0, 0);
            }

            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
                // These are positions in the header grid, because the helper is attached to that
                // RecyclerView.
                int from = viewHolder.getAdapterPosition();
                int to = target.getAdapterPosition();
                List<FunctionItem> items = mHeaderAdapter.getRecyclerItems();
                // Example: dragging from 0 over 2 removes A from [A, B, C], giving [B, C], and
                // inserts it at 2, giving [B, C, A]; notifyItemMoved then animates the same move.
                items.add(to, items.remove(from));
                mHeaderAdapter.notifyItemMoved(from, to);
                mHasDragChanged = true;
                return true;
            }

            @Override
            public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
            }
        });
    }

    public void addHeader(EditItem header) {
        mHeader = header;
        // Each call makes a new grid adapter, so the saved listeners are copied onto it to keep
        // working.
        mHeaderAdapter = new MenuHeaderRecyclerGridAdapter(header.getFunctionItems());
        mHeaderAdapter.setOnRecyclerItemClickListener(mOnChildItemClickListener);
        mHeaderAdapter.setOnDeleteClickListener(mOnDeleteClickListener);
        notifyDataSetChanged();
    }

    public MenuHeaderRecyclerGridAdapter getAdapter() {
        return mHeaderAdapter;
    }

    public void setOnChildItemClickListener(OnRecyclerItemClickListener<FunctionItem> listener) {
        mOnChildItemClickListener = listener;
        if (mHeaderAdapter != null) {
            mHeaderAdapter.setOnRecyclerItemClickListener(listener);
        }
    }

    public void setOnDeleteClickListener(MenuHeaderRecyclerGridAdapter.OnDeleteClickListener listener) {
        mOnDeleteClickListener = listener;
        if (mHeaderAdapter != null) {
            mHeaderAdapter.setOnDeleteClickListener(listener);
        }
    }

    public void setIsDrag(boolean isDrag) {
        mIsDrag = isDrag;
    }

    public void setShowIcon(boolean showIcon) {
        mHeaderAdapter.setShowIcon(showIcon);
    }

    public boolean isHasDragChanged() {
        return mHasDragChanged;
    }

    public void releaseDragManager() {
        // Detaches the drag helper from the header grid; a later bind of the header row attaches
        // it again.
        mItemTouchHelper.attachToRecyclerView(null);
    }

    public void notifyChildDataAdded(FunctionItem item) {
        List<FunctionItem> items = mHeaderAdapter.getRecyclerItems();
        items.add(item);
        // The item is appended, so its position is the new last index; for example, 4 after the
        // list grows from 4 to 5 items.
        mHeaderAdapter.notifyItemInserted(items.size() - 1);
    }

    public void notifyChildDataRemoved(FunctionItem item) {
        List<FunctionItem> items = mHeaderAdapter.getRecyclerItems();
        // indexOf matches by equals; an item that is not in the list gives -1 and is ignored.
        int index = items.indexOf(item);
        if (index >= 0) {
            items.remove(index);
            mHeaderAdapter.notifyItemRemoved(index);
        }
    }

    private int getHeaderCount() {
        // Returns 0 before addHeader, so the wrapper then shows exactly the inner rows at their
        // own positions.
        return mHeader == null ? 0 : 1;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderCount()) {
            return TYPE_HEADER;
        }
        return mInnerAdapter.getItemViewType(position - getHeaderCount());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            return new MenuRecyclerListAdapter.GroupHolder(LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_menu_group, parent, false));
        }
        return mInnerAdapter.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (position < getHeaderCount()) {
            MenuRecyclerListAdapter.GroupHolder headerHolder = (MenuRecyclerListAdapter.GroupHolder) holder;
            headerHolder.bind(mHeader.getGroupTitle(), mHeaderAdapter);
            // ItemTouchHelper does nothing when attached again to the same RecyclerView, so
            // rebinding the header is harmless; a new header view moves the helper onto it.
            mItemTouchHelper.attachToRecyclerView(headerHolder.rvItems);
            return;
        }
        // The cast holds because the inner adapter created this holder for each non-header type.
        mInnerAdapter.onBindViewHolder((MenuRecyclerListAdapter.GroupHolder) holder, position - getHeaderCount());
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + mInnerAdapter.getItemCount();
    }
}
