/*
 * Receives OrderListPresenter's paged order list, per-row cancel notices with their position, and
 * the result of reloading an order.
 */
package com.belmelio.leque.mine.view;

import com.belmelio.leque.mine.model.OrderItemModel;

import java.util.List;

public interface OrderListView {
    void onOrderReloaded(boolean reloaded);
    void showOrderList(int page, int totalPage, List<OrderItemModel> orders);
    void onOrderCancelled(OrderItemModel order, int position);
}
