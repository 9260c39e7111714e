/*
 * Extends RecyclerView with pull-to-refresh and load-more by wrapping the given adapter in
 * WrapAdapter. The wrapper puts the ArrowRefreshHeader first, then the added header views, then
 * the adapter's items, and the LoadingMoreFooter last. Touch moves are scaled down and fed to the
 * header, and a release past its threshold calls the listener's onRefresh. When scrolling stops
 * near the end of a linear list, onLoadMore is called once. Further loads wait until
 * loadMoreComplete, setNoMore or refreshComplete clears loadingData.
 */
package com.belmelio.leque.common.views.xrecyclerview;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * A RecyclerView with a pull-to-refresh header, added header views and a load-more footer. It wraps
 * the adapter it is given; rows are: refresh header, added headers, the adapter's items, footer.
 * Item positions seen by the adapter's click listeners count the refresh header and added headers.
 */
public class XRecyclerView extends RecyclerView {

    /**
     * View types of the extra rows. The inner adapter must not use 10000, 10001, or 10002 upward
     * through one per added header, or onCreateViewHolder would build its rows as the wrapper's
     * own.
     */
    private static final int TYPE_REFRESH_HEADER = 10000;
    private static final int TYPE_FOOTER = 10001;
    private static final int TYPE_HEADER_FIRST = 10002;
    /**
     * A drag opens the header by a third of its length, so a 90 px move adds 30 px.
     */
    private static final float DRAG_RATE = 3;

    private final ArrowRefreshHeader refreshHeader;
    private final LoadingMoreFooter footView;
    private final List<View> headerViews = new ArrayList<>();
    private WrapAdapter wrapAdapter;
    private LoadingListener loadingListener;
    private boolean pullRefreshEnabled = true;
    private boolean loadingMoreEnabled = true;
    /**
     * Set when onLoadMore is called and cleared by loadMoreComplete or setNoMore, so a second
     * scroll stop cannot start another load while one runs.
     */
    private boolean loadingData;
    private boolean noMore;
    /**
     * -1 means no gesture is under way. The next event then seeds it, so a move arriving without a
     * down gives a zero step.
     */
    private float lastY = -1;

    /**
     * Any change of the inner adapter, whatever its range, becomes a full reload of the wrapper
     * instead of a shifted range notification.
     */
    private final AdapterDataObserver dataObserver = new AdapterDataObserver() {
        @Override
        public void onChanged() {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeChanged(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeInserted(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeRemoved(int positionStart, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }

        @Override
        public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrapAdapter.notifyDataSetChanged();
        }
    };

    public XRecyclerView(Context context) {
        this(context, null);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        refreshHeader = new ArrowRefreshHeader(context);
        // Both rows are made once here and reused by every adapter set later.
        footView = new LoadingMoreFooter(context);
    }

    public interface LoadingListener {
        void onRefresh();

        void onLoadMore();
    }

    public void setLoadingListener(LoadingListener listener) {
        loadingListener = listener;
    }

    public void setPullRefreshEnabled(boolean enabled) {
        pullRefreshEnabled = enabled;
    }

    public void setLoadingMoreEnabled(boolean enabled) {
        loadingMoreEnabled = enabled;
        // Hides the footer when load-more is turned off. Turning it back on shows nothing until
        // the next load.
        if (!enabled) {
            footView.setState(LoadingMoreFooter.STATE_COMPLETE);
        }
    }

    public void setArrowImageView(int resId) {
        refreshHeader.setArrowImageResource(resId);
    }

    public LoadingMoreFooter getDefaultFootView() {
        return footView;
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Before setAdapter the view is only stored. The wrapper reads headerViews each time it
        // counts rows.
        if (wrapAdapter != null) {
            wrapAdapter.notifyDataSetChanged();
        }
    }

    public void refreshComplete() {
        refreshHeader.refreshComplete();
        // A refresh also clears the no-more flag and any load still marked as running, so
        // load-more works again for the fresh data.
        setNoMore(false);
    }

    public void loadMoreComplete() {
        loadingData = false;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    public void setNoMore(boolean noMore) {
        loadingData = false;
        this.noMore = noMore;
        footView.setState(noMore ? LoadingMoreFooter.STATE_NOMORE : LoadingMoreFooter.STATE_COMPLETE);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the observer from the previous inner adapter, so that adapter's changes no
        // longer reload the new wrapper.
        if (wrapAdapter != null) {
            wrapAdapter.adapter.unregisterAdapterDataObserver(dataObserver);
        }
        // A null adapter empties the list and leaves no observer registered.
        wrapAdapter = adapter == null ? null : new WrapAdapter(adapter);
        if (adapter != null) {
            adapter.registerAdapterDataObserver(dataObserver);
        }
        super.setAdapter(wrapAdapter);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        // Loads only when the list is at rest, nothing is loading or refreshing, load-more is on
        // and not marked as finished, and the layout manager is a LinearLayoutManager, which
        // includes GridLayoutManager as a subclass.
        if (state != SCROLL_STATE_IDLE || loadingListener == null || loadingData || !loadingMoreEnabled || noMore
                || refreshHeader.getState() == ArrowRefreshHeader.STATE_REFRESHING
                || !(getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        // the last of the adapter's items; the footer after it has no height until it shows
        LinearLayoutManager manager = (LinearLayoutManager) getLayoutManager();
        // getItemCount counts the wrapper's rows. With 10 items and no added headers there are 12
        // rows, so loading starts once row 10, the last item, is visible.
        if (manager.findLastVisibleItemPosition() >= manager.getItemCount() - 2) {
            loadingData = true;
            footView.setState(LoadingMoreFooter.STATE_LOADING);
            loadingListener.onLoadMore();
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (lastY == -1) {
            lastY = e.getRawY();
        }
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastY = e.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                // lastY moves on every event, so each step passes only the distance since the
                // previous event.
                float deltaY = e.getRawY() - lastY;
                lastY = e.getRawY();
                // The header has a parent only while its row is attached to the list, so a pull is
                // ignored while the top row is out of view.
                if (pullRefreshEnabled && refreshHeader.getParent() != null) {
                    refreshHeader.onMove(deltaY / DRAG_RATE);
                    // While the header is open and not refreshing, the event skips
                    // super.onTouchEvent, so the list does not scroll during a pull.
                    if (refreshHeader.getVisibleHeight() > 0 && refreshHeader.getState() < ArrowRefreshHeader.STATE_REFRESHING) {
                        return false;
                    }
                }
                break;
            default:
                // Up, cancel and any other action end the gesture. A release past the threshold
                // starts a refresh and calls onRefresh.
                lastY = -1;
                if (pullRefreshEnabled && refreshHeader.getParent() != null && refreshHeader.releaseAction()) {
                    if (loadingListener != null) {
                        loadingListener.onRefresh();
                    }
                }
                break;
        }
        return super.onTouchEvent(e);
    }

    private class WrapAdapter extends Adapter<ViewHolder> {

        final Adapter adapter;

        WrapAdapter(Adapter adapter) {
            this.adapter = adapter;
        }

        /**
         * Rows ahead of the inner items: the refresh header plus each added header. Two added
         * headers give 3, so inner item 0 is row 3.
         */
        private int offset() {
            return 1 + headerViews.size();
        }

        @Override
        public int getItemCount() {
            // The trailing 1 is the footer, counted even while hidden, so an empty inner adapter
            // still yields at least two rows.
            return offset() + adapter.getItemCount() + 1;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_REFRESH_HEADER;
            }
            if (position < offset()) {
                // Each added header gets its own type (10002 for the first), so onCreateViewHolder
                // can find the view again from the type.
                return TYPE_HEADER_FIRST + position - 1;
            }
            if (position == getItemCount() - 1) {
                return TYPE_FOOTER;
            }
            return adapter.getItemViewType(position - offset());
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view;
            if (viewType == TYPE_REFRESH_HEADER) {
                view = refreshHeader;
            } else if (viewType == TYPE_FOOTER) {
                view = footView;
            } else if (viewType >= TYPE_HEADER_FIRST && viewType < TYPE_HEADER_FIRST + headerViews.size()) {
                view = headerViews.get(viewType - TYPE_HEADER_FIRST);
            } else {
                return adapter.onCreateViewHolder(parent, viewType);
            }
            // The same view objects are reused for new holders. Each is first taken out of its
            // previous parent, because Android refuses to add a view that still has one.
            if (view.getParent() != null) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            return new ViewHolder(view) {
            };
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            // Header and footer rows need no binding. Only inner rows are passed on, with the
            // position shifted back by offset.
            if (position >= offset() && position < getItemCount() - 1) {
                adapter.onBindViewHolder(holder, position - offset());
            }
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            // Uses the layout position to tell inner rows from extra rows. Only inner rows reach
            // the inner adapter's attach callback.
            int position = holder.getLayoutPosition();
            if (position >= offset() && position < getItemCount() - 1) {
                adapter.onViewAttachedToWindow(holder);
            }
        }
    }
}
