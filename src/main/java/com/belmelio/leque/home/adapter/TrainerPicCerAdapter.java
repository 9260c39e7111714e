/*
 * Shows trainer pictures (type 1) and certificates (type 2) in one list. Each type loads
 * getImage_url into its own ImageView, requested at a square size built from one float computed by
 * DensityUtils.dp2px. Pictures start from 39dp and certificates from 52dp.
 */
package com.belmelio.leque.home.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.TrainerPicCerModel;

import java.util.List;

public class TrainerPicCerAdapter extends ItemTypeAdapter<TrainerPicCerModel, ItemViewHolder> {
    public TrainerPicCerAdapter(List<TrainerPicCerModel> data) {
        super(data);
        addItemType(1, R.layout.item_home_personal_trainer_detail_pic);
        addItemType(2, R.layout.item_home_personal_trainer_detail_cer);
    }


    @Override
    protected void convert(ItemViewHolder helper, TrainerPicCerModel item) {
        switch (item.getType()) {
            case 1:
                ImageView ivPic = helper.getView(R.id.iv_item_trainer_detail_pic);
                // The float is passed straight to the single-value ImageSize constructor, without
                // rounding to int.
                float picSize = DensityUtils.dp2px(DensityUtils.context, 39, 2);
                ImgManager.load(ivPic, item.getImage_url(), new ImageSize(picSize));
                break;
            case 2:
                ImageView ivCer = helper.getView(R.id.iv_item_trainer_detail_cer);
                float cerSize = DensityUtils.dp2px(DensityUtils.context, 52, 1);
                ImgManager.load(ivCer, item.getImage_url(), new ImageSize(cerSize));
                break;
            // Any other type leaves the row unbound.
            default:
                break;
        }

    }

}
