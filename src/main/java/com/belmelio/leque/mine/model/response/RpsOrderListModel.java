/*
 * Holds one page of order items with the paging numbers the server sends alongside it. The fields
 * are plain values with chained setters, in the same shape as the member-card list response.
 */
package com.belmelio.leque.mine.model.response;

import com.belmelio.leque.mine.model.OrderItemModel;

import java.io.Serializable;
import java.util.List;

/**
 * 查询订单列表的返回实体
 */
public class RpsOrderListModel implements Serializable {
    /**
     * The list is kept by reference and stays null until setOrders runs, so readers should expect
     * null as well as an empty list.
     */
    private List<OrderItemModel> orders;
    private int page;
    private int page_size;
    private int total_page;

    public List<OrderItemModel> getOrders() {
        return orders;
    }

    public RpsOrderListModel setOrders(List<OrderItemModel> orders) {
        this.orders = orders;
        return this;
    }

    public int getPage() {
        return page;
    }

    public RpsOrderListModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RpsOrderListModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public int getTotal_page() {
        return total_page;
    }

    public RpsOrderListModel setTotal_page(int total_page) {
        this.total_page = total_page;
        return this;
    }
}
