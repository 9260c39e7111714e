/*
 * Callbacks for the order payment flow: the created order, the Alipay order data and the payment
 * result.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.home.model.response.RpsOrderAlipayModel;
import com.belmelio.leque.home.model.response.RpsOrderPayModel;

public interface OrderPayView {
    void showCardOrder(RpsCardOrderModel model);
    void showAlipayOrder(RpsOrderAlipayModel model);
    void showPayOrder(RpsOrderPayModel model);
}
