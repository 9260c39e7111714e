/*
 * Binds store choice rows of type 4, showing the store name, address and image together with a
 * check box that reflects isSelect. Clicks are bound on both the location icon and the check box.
 * A distance text view in the layout is hidden on every bind.
 */
package com.belmelio.leque.home.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerPlaceChoiceModel;

import java.util.List;

public class PlaceChoiceAdapter extends ItemTypeAdapter<RpsPersonalTrainerPlaceChoiceModel, ItemViewHolder> {
    public PlaceChoiceAdapter(List<RpsPersonalTrainerPlaceChoiceModel> data) {
        super(data);
        addItemType(4, R.layout.item_trainer_lesson_place_choice);
    }


    @Override
    protected void convert(ItemViewHolder helper, RpsPersonalTrainerPlaceChoiceModel item) {
        switch (item.getItemType()) {
            case 4:
                helper.setText(R.id.tv_item_near_title, item.getStore_name());
                helper.setText(R.id.tv_item_near_address, item.getAddress());
                ImgManager.load((ImageView) helper.getView(R.id.giv_item_near_head), item.getStore_image());

                //加入点击事件
                helper.bindClick(R.id.iv_item_near_local);
                // The layout's distance view is not filled here and is hidden on every bind.
                helper.setVisible(R.id.tv_item_near_local, false);
                // The check state is read on each bind, so toggling isSelect takes effect the next
                // time the row is bound.
                helper.setChecked(R.id.cb_item_trainer_detail,item.isSelect());
                helper.bindClick(R.id.cb_item_trainer_detail);
                break;
        }
    }

}
