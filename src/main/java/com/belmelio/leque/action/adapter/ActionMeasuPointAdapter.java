/*
 * Registers layout item_action_measu_point for item type 1 over a list of ActionMeasuPointModel.
 * Because convert binds no fields, each row shows only the layout's own content.
 */
package com.belmelio.leque.action.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.ActionMeasuPointModel;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.List;

public class ActionMeasuPointAdapter extends ItemTypeAdapter<ActionMeasuPointModel, ItemViewHolder> {

    public ActionMeasuPointAdapter(List<ActionMeasuPointModel> data) {
        super(data);
        addItemType(1, R.layout.item_action_measu_point);
    }


    @Override
    protected void convert(ItemViewHolder helper, ActionMeasuPointModel item) {
        switch (item.getItemType()) {
            // No field of the model reaches the view for type 1 rows.
            case 1:

                break;

            default:
                break;
        }
    }


}
