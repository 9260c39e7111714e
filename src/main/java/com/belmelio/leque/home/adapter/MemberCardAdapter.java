/*
 * Binds shop member-card items of type 1 to a row showing the card icon, its name and its
 * formatted price; items of other types are left unbound.
 */
package com.belmelio.leque.home.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.common.views.glideimageview.GlideImageView;
import com.belmelio.leque.home.model.response.RpsShopMemberCardModel;

import java.util.List;

public class MemberCardAdapter extends ItemTypeAdapter<RpsShopMemberCardModel, ItemViewHolder> {

    public MemberCardAdapter(List<RpsShopMemberCardModel> data) {
        super(data);
        addItemType(1, R.layout.item_home_shop_member_card);
    }

    @Override
    protected void convert(ItemViewHolder helper, RpsShopMemberCardModel item) {
        switch(item.getItemType()) {
            case 1:
                // The view is cast to GlideImageView, so the item layout must declare that view
                // class for iv_item_shop_member_card.
                ImgManager.load((GlideImageView) helper.getView(R.id.iv_item_shop_member_card), item.getCard_ico());
                helper.setText(R.id.tv_item_shop_member_card_time, item.getName());
                // The raw price is turned into display text by PriceFormatter rather than shown as
                // stored.
                helper.setText(R.id.tv_item_shop_member_card_money, PriceFormatter.format(item.getPrice()));
                break;
        }
    }
}
