/*
 * Registers a single row layout for comment items under type 1. convert switches on getType but
 * the switch has no cases, so each row shows the layout as inflated, with nothing from the item
 * bound to it.
 */
package com.belmelio.leque.home.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.HomeCommentAllModel;

import java.util.List;

public class HomeCommentAllAdapter extends ItemTypeAdapter<HomeCommentAllModel, ItemViewHolder> {
    public HomeCommentAllAdapter(List<HomeCommentAllModel> data) {
        super(data);
        addItemType(1, R.layout.item_home_comment_all);
    }


    @Override
    protected void convert(ItemViewHolder helper, HomeCommentAllModel item) {
        switch (item.getType()) {
        }

    }

}
