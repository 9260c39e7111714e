/*
 * Binds day rows of type 1. Each row shows a title and a time ruler view, which receives the
 * item's list through setValueTime.
 */
package com.belmelio.leque.home.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.common.views.ruler.RulerViewTime;
import com.belmelio.leque.home.model.SevenDayTrainerModel;

import java.util.List;

public class SevenDayAdapter extends ItemTypeAdapter<SevenDayTrainerModel, ItemViewHolder> {
    public SevenDayAdapter(List<SevenDayTrainerModel> data) {
        super(data);
        addItemType(1, R.layout.item_home_personal_trainer_detail_day);
    }


    @Override
    protected void convert(ItemViewHolder helper, SevenDayTrainerModel item) {
        switch (item.getItemType()) {
            case 1:
                // The title is set and then the ruler gets the item's list, so each bind replaces
                // what a reused row showed before.
                helper.setText(R.id.tv_seven_day_title, item.getTitle());

                ((RulerViewTime) helper.getView(R.id.rulerView_weight_time)).setValueTime(item.getList());
                break;
        }

    }

}
