/*
 * Holds one order: id, key, total, discount, amount to pay, an integer status, the goods' name,
 * image, price and amount text, and the creation time. Every field has a getter and a setter that
 * returns the instance for chaining, and getItemType reports a fixed type. The fields are the same
 * as in OrderDetailModel minus remain_time.
 */
package com.belmelio.leque.mine.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderItemModel implements MultiItemEntity, Serializable {

    private long order_id;
    private String order_key;
    /**
     * The three money fields are doubles that start at 0.0 and are set separately. need_pay is not
     * computed from total_cost minus discount here, so with a total of 100.0 and a discount of
     * 20.0, need_pay stays 0.0 until setNeed_pay(80.0) is called.
     */
    private double total_cost;
    private double discount;
    private double need_pay;
    /**
     * This int status is 0 until setStatus is called. The order list request sends its status
     * filter as a String instead.
     */
    private int status;
    private String goods_name;
    private String goods_image;
    private String goods_price;
    private String goods_amount;
    private String create_time;

    public long getOrder_id() {
        return order_id;
    }

    public OrderItemModel setOrder_id(long order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getOrder_key() {
        return order_key;
    }

    public OrderItemModel setOrder_key(String order_key) {
        this.order_key = order_key;
        return this;
    }

    public double getTotal_cost() {
        return total_cost;
    }

    public OrderItemModel setTotal_cost(double total_cost) {
        this.total_cost = total_cost;
        return this;
    }

    public double getDiscount() {
        return discount;
    }

    public OrderItemModel setDiscount(double discount) {
        this.discount = discount;
        return this;
    }

    public double getNeed_pay() {
        return need_pay;
    }

    public OrderItemModel setNeed_pay(double need_pay) {
        this.need_pay = need_pay;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public OrderItemModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public OrderItemModel setGoods_name(String goods_name) {
        this.goods_name = goods_name;
        return this;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public OrderItemModel setGoods_image(String goods_image) {
        this.goods_image = goods_image;
        return this;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public OrderItemModel setGoods_price(String goods_price) {
        this.goods_price = goods_price;
        return this;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public OrderItemModel setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
        return this;
    }

    public String getCreate_time() {
        return create_time;
    }

    public OrderItemModel setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }

    /**
     * Returns the constant 1, so all order items share one item type.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Status is printed without quotes, so status 3 appears as status=3. String fields are wrapped
     * in single quotes, and a null one prints as 'null'.
     */
    @Override
    public String toString() {
        return "OrderItemModel{" +
                "order_id=" + order_id +
                ", order_key='" + order_key + '\'' +
                ", total_cost=" + total_cost +
                ", discount=" + discount +
                ", need_pay=" + need_pay +
                ", status=" + status +
                ", goods_name='" + goods_name + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_amount='" + goods_amount + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
