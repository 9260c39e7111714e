/*
 * Shows the user's cards using the item_mine_member_cards layout, registered under item type 1.
 * Each row shows the card name and its validity span.
 */
package com.belmelio.leque.mine.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.mine.model.MineCardModel;

import java.util.List;

/**
 * 我卡券包
 */
public class MineCardAdapter extends ItemTypeAdapter<MineCardModel, ItemViewHolder> {

    public MineCardAdapter(List<MineCardModel> data) {
        super(data);

        // Only item type 1 has a layout. convert fills rows only for that type.
        addItemType(1, R.layout.item_mine_member_cards);
    }

    @Override
    protected void convert(ItemViewHolder holder, MineCardModel data) {
        switch (data.getItemType()) {
            case 1:
                holder.setText(R.id.tv_item_mine_body_build_name, data.getCard_name());
                // The span joins the start and end values with " -- ", so start "A" and end "B"
                // read "A -- B".
                holder.setText(R.id.tv_item_mine_body_build_time, new StringBuffer().append(data.getStart_time())

                        .append(" -- ").append(data.getEnd_time()).toString());
                break;
        }
    }
}
