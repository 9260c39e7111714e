/*
 * Adapter that shows DataModel items through ItemTypeAdapter, mapping item type 1 to the
 * layout_textview layout; convert's switch has only a default branch, so the holder's views keep
 * their inflated content.
 */
package com.belmelio.leque.common.banner;

import com.belmelio.leque.R;
import com.belmelio.leque.common.model.DataModel;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.List;

public class TextBannerAdapter extends ItemTypeAdapter<DataModel, ItemViewHolder> {

    public TextBannerAdapter(List<DataModel> data) {
        super(data);
        addItemType(1, R.layout.layout_textview);
    }

    @Override
    protected void convert(ItemViewHolder helper, DataModel item) {
        switch (item.getType()) {
            default:
                break;
        }
    }
}
