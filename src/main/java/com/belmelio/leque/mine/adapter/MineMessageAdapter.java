/*
 * Lists MineMessageModel items using the item_mine_message layout, registered under item type 1.
 */
package com.belmelio.leque.mine.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.MineMessageModel;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.List;

public class MineMessageAdapter extends ItemTypeAdapter<MineMessageModel, ItemViewHolder> {

    public MineMessageAdapter(List<MineMessageModel> data) {
        super(data);
        // Type 1 is the only layout registered for this adapter.
        addItemType(1, R.layout.item_mine_message);
    }

    @Override
    protected void convert(ItemViewHolder holder, MineMessageModel data) {
        switch (data.getType()) {
            default:
                break;
        }
    }
}
