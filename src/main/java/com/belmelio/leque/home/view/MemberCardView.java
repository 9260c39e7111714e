/*
 * Callback that receives the member cards offered by a shop.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsShopMemberCardModel;

import java.util.List;

public interface MemberCardView {
    void showMemberCards(List<RpsShopMemberCardModel> list);
}
