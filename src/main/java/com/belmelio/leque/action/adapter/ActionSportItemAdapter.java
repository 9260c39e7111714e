/*
 * Binds each ActionRecordSportItemModel into a row showing its store name and record date; only
 * item type 1 has a layout. ActionSportNotesAdapter creates one of these for each group's nested
 * list.
 */
package com.belmelio.leque.action.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.ActionRecordSportItemModel;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.List;

public class ActionSportItemAdapter extends ItemTypeAdapter<ActionRecordSportItemModel, ItemViewHolder> {

    public ActionSportItemAdapter(List<ActionRecordSportItemModel> data) {
        super(data);
        addItemType(1, R.layout.item_action_sport_notes_sporst);
    }

    @Override
    protected void convert(ItemViewHolder helper, ActionRecordSportItemModel item) {
        // Items of any type other than 1 are not bound.
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_item_action_sport_title, item.getStoreName());
                helper.setText(R.id.tv_item_sport_time, item.getRecordDate());
                break;
        }
    }
}
