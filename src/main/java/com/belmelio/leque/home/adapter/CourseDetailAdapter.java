/*
 * Binds course entries to a list row showing a cover image, a name, a price and a check box. Only
 * items whose getItemType is 1 are bound, because that is the single type registered in the
 * constructor and the only case in convert. The check box id is passed to bindClick so its clicks
 * reach the adapter's click handling.
 */
package com.belmelio.leque.home.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.PersonalTrainerModel;

import java.util.List;

public class CourseDetailAdapter extends ItemTypeAdapter<PersonalTrainerModel, ItemViewHolder> {
    public CourseDetailAdapter(List<PersonalTrainerModel> data) {
        super(data);
        // Type 1 here matches the only case label in convert.
        addItemType(1, R.layout.item_home_personal_trainer_detail);
    }


    @Override
    protected void convert(ItemViewHolder helper, PersonalTrainerModel item) {
        switch (item.getItemType()) {
            case 1:
                ImageView ivCover = helper.getView(R.id.iv_item_trainer_detail);
                // The cover is requested as a 60dp square, converted to pixels.
                int size = (int) DensityUtils.dp2px(60);
                ImgManager.load(ivCover, item.getCourse_image(), new ImageSize(size, size));

                helper.setText(R.id.tv_item_trainer_detail_name, item.getCourse_name());
                // The formatted price is inserted into a string resource template instead of being
                // shown raw.
                helper.setText(R.id.tv_item_trainer_detail_price,
                        ResourceUtils.getString(R.string.home_personal_trainer_money_time,
                                PriceFormatter.format(item.getPrice())));

                // The check state is read from the item on every bind, so a reused row always
                // shows the current item's selection.
                helper.setChecked(R.id.cb_item_trainer_detail,item.isSelect());
                helper.bindClick(R.id.cb_item_trainer_detail);
                break;
        }

    }

}
