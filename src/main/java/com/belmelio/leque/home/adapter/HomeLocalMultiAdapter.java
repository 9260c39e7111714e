/*
 * Shows three kinds of row from one list of local items: member card rows (type 2), address rows
 * (type 1) and checkable location rows (type 3). The constructor registers a layout for each of
 * these type values, and convert switches on getType to fill the matching views. The list passed
 * to the constructor is also exposed through the public localModels field.
 */
package com.belmelio.leque.home.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.HomeLocalModel;

import java.util.List;

public class HomeLocalMultiAdapter extends ItemTypeAdapter<HomeLocalModel, ItemViewHolder> {
    /**
     * Public reference to the same list object that was handed to the constructor, so outside code
     * can reach the items and change them.
     */
    public List<HomeLocalModel> localModels;

    public HomeLocalMultiAdapter(List<HomeLocalModel> data) {
        super(data);
        this.localModels = data;
        addItemType(2, R.layout.item_home_shop_member_card);
        addItemType(1, R.layout.item_home_local_position);
        addItemType(3, R.layout.item_home_choice_local_position);

    }


    @Override
    protected void convert(ItemViewHolder helper, HomeLocalModel item) {
        switch (item.getType()) {
            case 2://会员卡说明
                helper.setText(R.id.tv_item_shop_member_card_time, item.getTime());
                helper.setText(R.id.tv_item_shop_member_card_money, item.getMoney());
                break;
            case 1:
                helper.setText(R.id.tv_item_local_text, item.getAddress());
                break;
            case 3://选择位置
                // Both the check state and the label come from the item, so a change to isChoice
                // appears on the next bind of that row.
                helper.setCheckedText(R.id.cb_item_choice_local,item.isChoice(),item.getLocalPlaceStr());
                break;
        }

    }

}
