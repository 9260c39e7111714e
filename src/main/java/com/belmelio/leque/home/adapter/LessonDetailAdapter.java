/*
 * Binds course entries to a lesson detail row showing a cover image, a name, a formatted price and
 * a check box. It mirrors the course detail binding but uses a different layout, and here the
 * check box only shows isSelect, with no click bound. Only items of type 1 are bound.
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

public class LessonDetailAdapter extends ItemTypeAdapter<PersonalTrainerModel, ItemViewHolder> {
    public LessonDetailAdapter(List<PersonalTrainerModel> data) {
        super(data);
        addItemType(1, R.layout.item_action_personal_lesson_detail);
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
                // The price goes through PriceFormatter and is then placed into a string resource
                // template.
                helper.setText(R.id.tv_item_trainer_detail_price,
                        ResourceUtils.getString(R.string.home_personal_trainer_money_time,
                                PriceFormatter.format(item.getPrice())));

                // The state is reapplied on each bind, so a reused row cannot keep the check state
                // of an earlier item.
                helper.setChecked(R.id.cb_item_trainer_detail,item.isSelect());
                break;
        }

    }

}
