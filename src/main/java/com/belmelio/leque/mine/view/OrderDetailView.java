/*
 * Implemented by the screen that OrderDetailPresenter fills with order details and cancel notices.
 */
package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.OrderDetailModel;

public interface OrderDetailView {
    void showOrderDetail(OrderDetailModel detail);
    void onOrderCancelled();
}
