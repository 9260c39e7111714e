/*
 * Fills itself with one child view per adapter tag, in order.
 */
package com.belmelio.leque.common.views.flowlayout;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A FlowLayout showing the tags of its TagAdapter.
 */
public class TagFlowLayout extends FlowLayout {

    public TagFlowLayout(Context context) {
        this(context, null);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        // Clears the old children first, so each call replaces the tags instead of appending them.
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            addView(adapter.getView(this, i, adapter.getItem(i)));
        }
    }
}
