/*
 * Binds the kept list to RecyclerView rows, with an optional header at layout position 0 that
 * shifts each data index by one: getItemCount, getItemViewType, onBindViewHolder and clickPosition
 * all add or subtract getHeaderCount. Subclasses give layouts, view types and row binding through
 * getLayoutId, getDefItemViewType and convert. Binding the last row can ask the load more listener
 * for more, and attaching a row can start the chosen entrance animation.
 */
package com.belmelio.leque.common.views.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list it keeps (callers may hold and change that list), with an optional
 * header view, item and child click listeners, load more and an item load animation.
 * Click positions are the row's layout position in the RecyclerView, less this adapter's header.
 */
public abstract class BaseRecyclerAdapter<T, VH extends ItemViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int TYPE_HEADER = 0x10000111;

    /**
     * Never null: the constructor substitutes an empty list, and setNewData refills this same list
     * rather than replacing it.
     */
    protected List<T> data;
    private View headerView;
    private boolean headerVisible = true;
    private int animationType;
    private boolean firstOnly = true;
    /**
     * Highest layout position animated so far, -1 when none; with firstOnly set, rows at or below
     * it attach without animation.
     */
    private int lastAnimatedPosition = -1;
    private boolean loadMoreEnabled;
    /**
     * Set when load more is requested and cleared by loadMoreComplete or setLoadMoreEnabled, so
     * binding the last row again does not request twice.
     */
    private boolean loading;
    private OnLoadMoreListener onLoadMoreListener;
    private RecyclerView loadMoreView;
    OnItemClickListener onItemClickListener;
    OnItemChildClickListener onItemChildClickListener;

    public BaseRecyclerAdapter(List<T> data) {
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract int getLayoutId(int viewType);

    protected abstract int getDefItemViewType(int index);

    protected abstract void convert(VH helper, T item);

    /** Refills the kept list with the given items. */
    public void setNewData(List<T> items) {
        // Skipping the refill when items is the kept list matters: clearing first would empty
        // items too. Resetting the mark below lets the new rows animate again.
        if (items != data) {
            data.clear();
            if (items != null) {
                data.addAll(items);
            }
        }
        lastAnimatedPosition = -1;
        notifyDataSetChanged();
    }

    public void addData(List<T> items) {
        if (items != null) {
            data.addAll(items);
        }
        notifyDataSetChanged();
    }

    /** The item at a data index, or null out of range. */
    public T getItem(int index) {
        return index >= 0 && index < data.size() ? data.get(index) : null;
    }

    public void addHeaderView(View header) {
        headerView = header;
        notifyDataSetChanged();
    }

    public void setHeaderVisible(boolean visible) {
        headerVisible = visible;
        notifyDataSetChanged();
    }

    private int getHeaderCount() {
        return headerView != null && headerVisible ? 1 : 0;
    }

    /** 1 fades items in, 2 scales them in, 3 slides them in from the bottom, 4 from the left, 5 from the right. */
    public void openLoadAnimation(int type) {
        animationType = type;
    }

    /** Whether items animate only the first time they show (the default) or every time. */
    public void isFirstOnly(boolean firstOnly) {
        this.firstOnly = firstOnly;
    }

    public void setLoadMoreEnabled(boolean enabled) {
        loadMoreEnabled = enabled;
        loading = false;
    }

    /** The listener is asked for more when the last item is shown. */
    public void setOnLoadMoreListener(OnLoadMoreListener listener, RecyclerView recyclerView) {
        onLoadMoreListener = listener;
        loadMoreView = recyclerView;
    }

    public void loadMoreComplete() {
        loading = false;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    int clickPosition(RecyclerView.ViewHolder holder) {
        // E.g. with a visible header, the row at layout position 3 reports data index 2.
        return holder.getLayoutPosition() - getHeaderCount();
    }

    @Override
    public int getItemCount() {
        return getHeaderCount() + data.size();
    }

    @Override
    public int getItemViewType(int position) {
        return position < getHeaderCount() ? TYPE_HEADER : getDefItemViewType(position - getHeaderCount());
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_HEADER) {
            // A view can have only one parent, so a header rebuilt after recycling is first taken
            // out of its old one; the header holder gets no adapter or click listener.
            if (headerView.getParent() != null) {
                ((ViewGroup) headerView.getParent()).removeView(headerView);
            }
            return (VH) new ItemViewHolder(headerView);
        }
        final VH holder = (VH) new ItemViewHolder(LayoutInflater.from(parent.getContext()).inflate(getLayoutId(viewType), parent, false));
        holder.adapter = this;
        // The listener field is read at click time, so one set after the row was created still
        // applies.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(BaseRecyclerAdapter.this, v, clickPosition(holder));
                }
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        if (position < getHeaderCount()) {
            return;
        }
        convert(holder, data.get(position - getHeaderCount()));
        // Only the last row triggers, e.g. layout position 10 with a header and 10 items. Posting
        // moves the listener call out of onBindViewHolder, so it can change the data and notify
        // outside binding.
        if (position == getItemCount() - 1 && loadMoreEnabled && !loading && onLoadMoreListener != null && loadMoreView != null) {
            loading = true;
            loadMoreView.post(new Runnable() {
                @Override
                public void run() {
                    onLoadMoreListener.onLoadMore();
                }
            });
        }
    }

    @Override
    public void onViewAttachedToWindow(VH holder) {
        int position = holder.getLayoutPosition();
        // && binds tighter than ||: with firstOnly and the mark at 5, row 3 returns at once while
        // row 6 animates and moves the mark to 6.
        if (animationType == 0 || holder.getItemViewType() == TYPE_HEADER || firstOnly && position <= lastAnimatedPosition) {
            return;
        }
        lastAnimatedPosition = Math.max(lastAnimatedPosition, position);
        View view = holder.itemView;
        float distance = 100 * view.getResources().getDisplayMetrics().density;
        // Any type other than 1 to 4 slides in from the right; distance is 100 dp, so 200 px at
        // density 2.
        switch (animationType) {
            case 1:
                view.setAlpha(0f);
                break;
            case 2:
                view.setScaleX(0.5f);
                view.setScaleY(0.5f);
                break;
            case 3:
                view.setTranslationY(distance);
                break;
            case 4:
                view.setTranslationX(-distance);
                break;
            default:
                view.setTranslationX(distance);
                break;
        }
        // Every property returns to its resting value, so each start state ends opaque, unscaled
        // and in place over 300 ms.
        view.animate().alpha(1f).scaleX(1f).scaleY(1f).translationX(0f).translationY(0f).setDuration(300).start();
    }

    public interface OnItemClickListener {
        void onItemClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position);
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
