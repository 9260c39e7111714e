/*
 * Binds trainer rows for a shop-detail list: the constructor maps item type 1 to the trainer row
 * layout, and convert fills that row with the trainer's face image, nickname and skills text.
 */
package com.belmelio.leque.home.activity;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.HomeShopDetailTrainerModel;

import java.util.List;

public class ShopDetailTrainerAdapter extends ItemTypeAdapter<HomeShopDetailTrainerModel, ItemViewHolder> {

    public ShopDetailTrainerAdapter(List<HomeShopDetailTrainerModel> data) {
        super(data);
        // Only type 1 is given a layout here, which is why convert's switch handles that single
        // type.
        addItemType(1, R.layout.item_home_shop_detail_trainer);
    }

    @Override
    protected void convert(ItemViewHolder viewHolder, HomeShopDetailTrainerModel model) {
        // Any item type other than 1 falls through the switch and leaves the row unbound.
        switch (model.getItemType()) {
            case 1:
                ImageView imageView = viewHolder.getView(R.id.iv_shop_detail_trainer);
                // The same 70 dp value, converted to pixels by DensityUtils, is used as both width
                // and height, so the image request is square.
                int imgWidth = (int) DensityUtils.dp2px(70.0F);
                ImgManager.load(imageView, model.getFace_image(), new ImageSize(imgWidth, imgWidth));
                viewHolder.setText(R.id.tv_shop_detail_trainer_name, model.getNickname());
                viewHolder.setText(R.id.tv_shop_detail_trainer_content, model.getSkilled());
                break;
        }
    }
}
