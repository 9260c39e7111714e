/*
 * Shows two kinds of row from one list of local items. Type 2 rows fill the time and money texts
 * of a member card layout, and type 1 rows fill a single address text. The value returned by
 * getType picks the branch in convert and matches the type numbers registered in the constructor.
 */
package com.belmelio.leque.home.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.HomeLocalModel;

import java.util.List;

public class HomeLocalAdapter extends ItemTypeAdapter<HomeLocalModel, ItemViewHolder> {
    public HomeLocalAdapter(List<HomeLocalModel> data) {
        super(data);
        addItemType(2, R.layout.item_home_shop_member_card);
        addItemType(1, R.layout.item_home_local_position);


    }


    @Override
    protected void convert(ItemViewHolder helper, HomeLocalModel item) {
        // Types other than 1 and 2 fall through the switch, so their rows get nothing bound.
        switch (item.getType()) {
            case 2:
                helper.setText(R.id.tv_item_shop_member_card_time, item.getTime());
                helper.setText(R.id.tv_item_shop_member_card_money, item.getMoney());
                break;
            case 1:
                helper.setText(R.id.tv_item_local_text, item.getAddress());
                break;
        }

    }

}
