/*
 * Callback that receives a created card or course order.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsCardOrderModel;

public interface CardOrderView {
    void showCardOrder(RpsCardOrderModel model);
}
