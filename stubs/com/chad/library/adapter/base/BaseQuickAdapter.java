// Stand-in for BaseRecyclerViewAdapterHelper 2.x (not served): a RecyclerView adapter over a list
// that binds each item through convert(..), with a header row and a footer row (each a
// LinearLayout holding the added views), an empty view shown while the list is empty, a load-more
// row that asks its listener for the next page, item clicks and expandable items; in a grid the
// rows that are not items take a whole row. It runs no item animations.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.List;
import java.util.Set;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {

    /** View types of the rows that are not items; the items' own types are not negative. */
    private static final int HEADER_VIEW = -0x111;
    private static final int LOADING_VIEW = -0x222;
    private static final int FOOTER_VIEW = -0x333;
    private static final int EMPTY_VIEW = -0x555;

    /** States of the load-more row. */
    private static final int LOAD_MORE_IDLE = 0;
    private static final int LOAD_MORE_LOADING = 1;
    private static final int LOAD_MORE_END = 2;

    protected Context mContext;
    protected List<T> mData;

    private final int layoutResId;
    private RecyclerView recyclerView;
    private LinearLayout headerLayout;
    private LinearLayout footerLayout;
    private FrameLayout emptyLayout;
    private boolean headerAndEmpty;
    private boolean footerAndEmpty;
    private OnItemClickListener onItemClickListener;
    private RequestLoadMoreListener loadMoreListener;
    private boolean loadMoreEnabled;
    private int loadMoreState = LOAD_MORE_IDLE;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.mData = data == null ? new ArrayList<T>() : data;
    }

    public BaseQuickAdapter(int layoutResId) {
        this(layoutResId, null);
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /** Binds one item to its row. */
    protected abstract void convert(K helper, T item);

    // ---- data

    public List<T> getData() {
        return mData;
    }

    /** The item at this position of the data (not counting the header row), or null. */
    public T getItem(int position) {
        return position >= 0 && position < mData.size() ? mData.get(position) : null;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        loadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    public void addData(T data) {
        addData(mData.size(), data);
    }

    public void addData(int position, T data) {
        insertData(position, Collections.singletonList(data));
    }

    public void addData(Collection<? extends T> newData) {
        insertData(mData.size(), newData);
    }

    private void insertData(int position, Collection<? extends T> newData) {
        boolean wasEmpty = mData.isEmpty();
        mData.addAll(position, newData);
        if (wasEmpty) {
            // the empty view or nothing gives way to the items and the load-more row
            notifyDataSetChanged();
        } else {
            notifyItemRangeInserted(position + getHeaderLayoutCount(), newData.size());
        }
    }

    public void remove(int position) {
        mData.remove(position);
        if (mData.isEmpty()) {
            notifyDataSetChanged();
        } else {
            notifyItemRemoved(position + getHeaderLayoutCount());
            // the rows below move up one: they are bound again at their new positions
            notifyItemRangeChanged(position + getHeaderLayoutCount(), mData.size() - position);
        }
    }

    // ---- item clicks

    public interface OnItemClickListener {
        /** position is the item's position in the data. */
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    // ---- header and footer

    /** The layout that holds the header views, or null before the first one is added. */
    public LinearLayout getHeaderLayout() {
        return headerLayout;
    }

    /** The layout that holds the footer views, or null before the first one is added. */
    public LinearLayout getFooterLayout() {
        return footerLayout;
    }

    /** 1 while there is a header row (at least one header view), else 0. */
    public int getHeaderLayoutCount() {
        return headerLayout == null || headerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public int getFooterLayoutCount() {
        return footerLayout == null || footerLayout.getChildCount() == 0 ? 0 : 1;
    }

    public void addHeaderView(View header) {
        addHeaderView(header, -1);
    }

    /** Adds the view at this index of the header layout; an index out of range appends it. */
    public void addHeaderView(View header, int index) {
        if (headerLayout == null) {
            headerLayout = newRowLayout(header.getContext());
        }
        addToRowLayout(headerLayout, header, index);
    }

    /** Puts the view in place of the first header view. */
    public void setHeaderView(View header) {
        if (headerLayout == null || headerLayout.getChildCount() == 0) {
            addHeaderView(header);
            return;
        }
        headerLayout.removeViewAt(0);
        addToRowLayout(headerLayout, header, 0);
    }

    public void removeHeaderView(View header) {
        if (headerLayout != null) {
            headerLayout.removeView(header);
            notifyDataSetChanged();
        }
    }

    public void addFooterView(View footer) {
        if (footerLayout == null) {
            footerLayout = newRowLayout(footer.getContext());
        }
        addToRowLayout(footerLayout, footer, -1);
    }

    /** Puts the view in place of the first footer view. */
    public void setFooterView(View footer) {
        if (footerLayout == null || footerLayout.getChildCount() == 0) {
            addFooterView(footer);
            return;
        }
        footerLayout.removeViewAt(0);
        addToRowLayout(footerLayout, footer, 0);
    }

    public void removeAllFooterView() {
        if (footerLayout != null) {
            footerLayout.removeAllViews();
            notifyDataSetChanged();
        }
    }

    private static LinearLayout newRowLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private void addToRowLayout(LinearLayout layout, View view, int index) {
        if (index < 0 || index > layout.getChildCount()) {
            index = layout.getChildCount();
        }
        layout.addView(view, index);
        notifyDataSetChanged();
    }

    // ---- empty view

    public void setEmptyView(int layoutResId, ViewGroup parent) {
        setEmptyView(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    /** Shows this view in place of the items while the data is empty. */
    public void setEmptyView(View emptyView) {
        if (emptyLayout == null) {
            emptyLayout = new FrameLayout(emptyView.getContext());
        }
        ViewGroup.LayoutParams params = emptyView.getLayoutParams();
        emptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                params != null ? params.width : ViewGroup.LayoutParams.MATCH_PARENT,
                params != null ? params.height : ViewGroup.LayoutParams.MATCH_PARENT));
        emptyLayout.removeAllViews();
        emptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /** The view that setEmptyView set, or null. */
    public View getEmptyView() {
        return emptyLayout == null || emptyLayout.getChildCount() == 0 ? null : emptyLayout.getChildAt(0);
    }

    /** Whether the header row stays above the empty view. */
    public void setHeaderAndEmpty(boolean headerAndEmpty) {
        setHeaderFooterEmpty(headerAndEmpty, footerAndEmpty);
    }

    /** Whether the header row and the footer row stay around the empty view. */
    public void setHeaderFooterEmpty(boolean headerAndEmpty, boolean footerAndEmpty) {
        this.headerAndEmpty = headerAndEmpty;
        this.footerAndEmpty = footerAndEmpty;
        notifyDataSetChanged();
    }

    private boolean showsEmptyView() {
        return emptyLayout != null && emptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    // ---- load more

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    /** Adds a load-more row after the items; when it comes into view the listener is asked once. */
    public void setOnLoadMoreListener(RequestLoadMoreListener listener) {
        loadMoreListener = listener;
        loadMoreEnabled = true;
        loadMoreState = LOAD_MORE_IDLE;
        notifyDataSetChanged();
    }

    /** Turns the load-more row on or off; turning it on lets it ask for the next page again. */
    public void setEnableLoadMore(boolean enable) {
        boolean had = getLoadMoreViewCount() == 1;
        loadMoreEnabled = enable;
        if (enable) {
            loadMoreState = LOAD_MORE_IDLE;
        }
        boolean has = getLoadMoreViewCount() == 1;
        int position = getHeaderLayoutCount() + mData.size() + getFooterLayoutCount();
        if (had && !has) {
            notifyItemRemoved(position);
        } else if (!had && has) {
            notifyItemInserted(position);
        } else if (has) {
            notifyItemChanged(position);
        }
    }

    /** Ends the current load: the row shows that there is no more, and asks nothing more. */
    public void loadMoreEnd() {
        loadMoreState = LOAD_MORE_END;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getHeaderLayoutCount() + mData.size() + getFooterLayoutCount());
        }
    }

    /** Ends the current load: more may follow, so the row asks again when it comes into view. */
    public void loadMoreComplete() {
        loadMoreState = LOAD_MORE_IDLE;
        if (getLoadMoreViewCount() == 1) {
            notifyItemChanged(getHeaderLayoutCount() + mData.size() + getFooterLayoutCount());
        }
    }

    private int getLoadMoreViewCount() {
        return loadMoreListener != null && loadMoreEnabled && !mData.isEmpty() ? 1 : 0;
    }

    private void bindLoadMore(BaseViewHolder holder) {
        TextView text = (TextView) ((ViewGroup) holder.itemView).getChildAt(0);
        if (loadMoreState == LOAD_MORE_END) {
            text.setText("没有更多了");
            return;
        }
        text.setText("正在加载…");
        if (loadMoreState == LOAD_MORE_IDLE) {
            loadMoreState = LOAD_MORE_LOADING;
            final RequestLoadMoreListener listener = loadMoreListener;
            if (recyclerView != null) {
                // not during the layout pass that binds this row
                recyclerView.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onLoadMoreRequested();
                    }
                });
            } else {
                listener.onLoadMoreRequested();
            }
        }
    }

    private View newLoadMoreView(Context context) {
        FrameLayout row = new FrameLayout(context);
        row.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView text = new TextView(context);
        int padding = Math.round(12 * context.getResources().getDisplayMetrics().density);
        text.setPadding(padding, padding, padding, padding);
        row.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return row;
    }

    // ---- expandable items

    /** Shows the sub items of the expandable item at this adapter position after it. */
    public int expand(int position) {
        return expand(position, false, true);
    }

    /** Like expand, and expands every expandable sub item too. The rows are not animated. */
    public int expandAll(int position, boolean animate, boolean shouldNotify) {
        return expand(position, true, shouldNotify);
    }

    private int expand(int position, boolean all, boolean shouldNotify) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem)) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        if (expandable.isExpanded() && !all) {
            return 0;
        }
        if (expandable.isExpanded()) {
            // expandAll on an expanded item: its rows are laid out anew with every level open
            int removed = collapseRows(dataPosition, expandable);
            if (shouldNotify) {
                notifyItemRangeRemoved(position + 1, removed);
            }
        }
        List<T> rows = new ArrayList<>();
        expandable.setExpanded(true);
        collectRows(expandable, all, rows);
        mData.addAll(dataPosition + 1, rows);
        if (shouldNotify) {
            notifyItemRangeInserted(position + 1, rows.size());
        }
        return rows.size();
    }

    /** The rows under an expanded item: its sub items, each followed by its own rows if expanded. */
    @SuppressWarnings("unchecked")
    private void collectRows(AbstractExpandableItem<?> item, boolean expandAll, List<T> rows) {
        List<?> subItems = item.getSubItems();
        if (subItems == null) {
            return;
        }
        for (Object subItem : subItems) {
            rows.add((T) subItem);
            if (subItem instanceof AbstractExpandableItem) {
                AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) subItem;
                if (expandAll) {
                    expandable.setExpanded(true);
                }
                if (expandable.isExpanded()) {
                    collectRows(expandable, expandAll, rows);
                }
            }
        }
    }

    /** Removes the rows under the expandable item at this adapter position. */
    public int collapse(int position) {
        int dataPosition = position - getHeaderLayoutCount();
        T item = getItem(dataPosition);
        if (!(item instanceof AbstractExpandableItem) || !((AbstractExpandableItem<?>) item).isExpanded()) {
            return 0;
        }
        AbstractExpandableItem<?> expandable = (AbstractExpandableItem<?>) item;
        int count = collapseRows(dataPosition, expandable);
        expandable.setExpanded(false);
        notifyItemRangeRemoved(position + 1, count);
        return count;
    }

    /** Removes the descendants of the item that follow it in the data; returns how many. */
    private int collapseRows(int dataPosition, AbstractExpandableItem<?> item) {
        Set<Object> descendants = Collections.newSetFromMap(new IdentityHashMap<Object, Boolean>());
        collectDescendants(item, descendants);
        int count = 0;
        while (dataPosition + 1 < mData.size() && descendants.contains(mData.get(dataPosition + 1))) {
            mData.remove(dataPosition + 1);
            count++;
        }
        return count;
    }

    private static void collectDescendants(AbstractExpandableItem<?> item, Set<Object> descendants) {
        List<?> subItems = item.getSubItems();
        if (subItems == null) {
            return;
        }
        for (Object subItem : subItems) {
            descendants.add(subItem);
            if (subItem instanceof AbstractExpandableItem) {
                collectDescendants((AbstractExpandableItem<?>) subItem, descendants);
            }
        }
    }

    // ---- RecyclerView

    /** Shows this adapter in the RecyclerView. */
    public void bindToRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    /** The RecyclerView showing this adapter, or null before it is attached to one. */
    protected RecyclerView getRecyclerView() {
        return recyclerView;
    }

    /** The view with this id in the row at this layout position, or null while that row is not laid out (or no list is given). */
    public View getViewByPosition(RecyclerView recyclerView, int position, int viewId) {
        if (recyclerView == null) {
            return null;
        }
        RecyclerView.ViewHolder holder = recyclerView.findViewHolderForLayoutPosition(position);
        return holder instanceof BaseViewHolder ? ((BaseViewHolder) holder).getView(viewId) : null;
    }

    /** Item animations are not run by this stand-in, so there is nothing to hold back. */
    public void setNotDoAnimationCount(int count) {
    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        this.recyclerView = recyclerView;
        mContext = recyclerView.getContext();
        // in a grid the header, footer, empty and load-more rows take a whole row, as the library's do
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recyclerView.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        if (showsEmptyView()) {
            return 1 + (headerAndEmpty ? getHeaderLayoutCount() : 0) + (footerAndEmpty ? getFooterLayoutCount() : 0);
        }
        return getHeaderLayoutCount() + mData.size() + getFooterLayoutCount() + getLoadMoreViewCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (showsEmptyView()) {
            int header = headerAndEmpty ? getHeaderLayoutCount() : 0;
            if (position < header) {
                return HEADER_VIEW;
            }
            return position == header ? EMPTY_VIEW : FOOTER_VIEW;
        }
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        int dataPosition = position - headerCount;
        if (dataPosition < mData.size()) {
            return getDefItemViewType(dataPosition);
        }
        return dataPosition - mData.size() < getFooterLayoutCount() ? FOOTER_VIEW : LOADING_VIEW;
    }

    /** The view type of the item at this data position. */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        switch (viewType) {
            case HEADER_VIEW:
                return (K) new BaseViewHolder(headerLayout);
            case FOOTER_VIEW:
                return (K) new BaseViewHolder(footerLayout);
            case EMPTY_VIEW:
                return (K) new BaseViewHolder(emptyLayout);
            case LOADING_VIEW:
                return (K) new BaseViewHolder(newLoadMoreView(mContext));
            default:
                final K holder = onCreateDefViewHolder(parent, viewType);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        int position = holder.getLayoutPosition() - getHeaderLayoutCount();
                        if (onItemClickListener != null && position >= 0) {
                            onItemClickListener.onItemClick(BaseQuickAdapter.this, v, position);
                        }
                    }
                });
                return holder;
        }
    }

    /** Creates the holder of an item row from the adapter's layout. */
    protected K onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, layoutResId);
    }

    @SuppressWarnings("unchecked")
    protected K createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return (K) new BaseViewHolder(LayoutInflater.from(parent.getContext()).inflate(layoutResId, parent, false));
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            case LOADING_VIEW:
                bindLoadMore(holder);
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }
}
