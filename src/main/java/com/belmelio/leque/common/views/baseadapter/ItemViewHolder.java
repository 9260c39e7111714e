/*
 * Wraps one row view and caches child lookups by id, so that the setters reuse found views instead
 * of searching the tree each time. bindClick wires a child so that its clicks reach the adapter
 * held in the package-visible adapter field. That field is read only when a click happens, so it
 * may be assigned after bindClick.
 */
package com.belmelio.leque.common.views.baseadapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.Checkable;
import android.widget.RatingBar;
import android.widget.TextView;

public class ItemViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> views = new SparseArray<>();
    BaseRecyclerAdapter adapter;

    public ItemViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V getView(int id) {
        View view = views.get(id);
        // A missing id stores null, so the lookup is repeated on every later call for that id.
        if (view == null) {
            view = itemView.findViewById(id);
            views.put(id, view);
        }
        // The cast is unchecked, so asking for the wrong view type fails at the caller's
        // assignment with a ClassCastException.
        return (V) view;
    }

    public void setText(int id, CharSequence text) {
        ((TextView) getView(id)).setText(text);
    }

    public void setTextColor(int id, int color) {
        ((TextView) getView(id)).setTextColor(color);
    }

    public void setChecked(int id, boolean checked) {
        ((Checkable) getView(id)).setChecked(checked);
    }

    /**
     * The view under this id must be both Checkable and a TextView, for example a CheckBox.
     */
    public void setCheckedText(int id, boolean checked, String text) {
        setChecked(id, checked);
        setText(id, text);
    }

    public void setVisible(int id, boolean visible) {
        // GONE rather than INVISIBLE, so a hidden child takes no space in the row.
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void setRating(int id, float rating) {
        ((RatingBar) getView(id)).setRating(rating);
    }

    public void setBackgroundResource(int id, int resId) {
        getView(id).setBackgroundResource(resId);
    }

    /**
     * Makes a click on the child view report to the adapter's OnItemChildClickListener.
     */
    public void bindClick(int id) {
        // Replaces any click listener already on that child.
        getView(id).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The adapter and its listener are checked at click time, so clicks before either
                // is set are ignored.
                if (adapter != null && adapter.onItemChildClickListener != null) {
                    adapter.onItemChildClickListener.onItemChildClick(adapter, v, adapter.clickPosition(ItemViewHolder.this));
                }
            }
        });
    }
}
