/*
 * Gives each row the layout registered for its item's own type. Subclasses call addItemType with
 * type and layout pairs. getDefItemViewType reads the type from the item at the index, and
 * getLayoutId turns that type into its layout.
 */
package com.belmelio.leque.common.views.baseadapter;

import android.support.annotation.LayoutRes;
import android.util.SparseIntArray;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

/**
 * An adapter whose rows take their layout from the item's type, as registered with addItemType.
 */
public abstract class ItemTypeAdapter<T extends MultiItemEntity, VH extends ItemViewHolder> extends BaseRecyclerAdapter<T, VH> {

    private final SparseIntArray layouts = new SparseIntArray();

    public ItemTypeAdapter(List<T> data) {
        super(data);
    }

    protected void addItemType(int viewType, @LayoutRes int layoutId) {
        // Registering the same type again replaces its earlier layout.
        layouts.put(viewType, layoutId);
    }

    @Override
    protected int getLayoutId(int viewType) {
        // A type that was never registered yields 0, the SparseIntArray default.
        return layouts.get(viewType);
    }

    @Override
    protected int getDefItemViewType(int index) {
        return data.get(index).getItemType();
    }
}
