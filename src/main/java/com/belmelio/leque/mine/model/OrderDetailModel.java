/*
 * Holds one order's details: id, key, three amounts, an integer status, the goods' name, image,
 * price and amount text, a creation time and a remaining time. It has the same fields as
 * OrderItemModel plus remain_time. Each field has a getter and a setter that returns the instance
 * for chaining, and the object can pass through Java serialization.
 */
package com.belmelio.leque.mine.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

public class OrderDetailModel implements MultiItemEntity, Serializable {

    private long order_id;
    private String order_key;
    /**
     * total_cost, discount and need_pay are set independently. No code here derives need_pay from
     * the other two, so whoever fills the object must keep the three consistent.
     */
    private double total_cost;
    private double discount;
    private double need_pay;
    private int status;
    private String goods_name;
    private String goods_image;
    /**
     * The goods' price and amount are strings, unlike the three double totals, so they are stored
     * and printed exactly as set.
     */
    private String goods_price;
    private String goods_amount;
    private String create_time;
    /**
     * This long stays 0 until setRemain_time is called, and nothing here counts it down.
     */
    private long remain_time;

    public long getRemain_time() {
        return remain_time;
    }

    public OrderDetailModel setRemain_time(long remain_time) {
        this.remain_time = remain_time;
        return this;
    }

    public long getOrder_id() {
        return order_id;
    }

    public OrderDetailModel setOrder_id(long order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getOrder_key() {
        return order_key;
    }

    public OrderDetailModel setOrder_key(String order_key) {
        this.order_key = order_key;
        return this;
    }

    public double getTotal_cost() {
        return total_cost;
    }

    public OrderDetailModel setTotal_cost(double total_cost) {
        this.total_cost = total_cost;
        return this;
    }

    public double getDiscount() {
        return discount;
    }

    public OrderDetailModel setDiscount(double discount) {
        this.discount = discount;
        return this;
    }

    public double getNeed_pay() {
        return need_pay;
    }

    public OrderDetailModel setNeed_pay(double need_pay) {
        this.need_pay = need_pay;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public OrderDetailModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getGoods_name() {
        return goods_name;
    }

    public OrderDetailModel setGoods_name(String goods_name) {
        this.goods_name = goods_name;
        return this;
    }

    public String getGoods_image() {
        return goods_image;
    }

    public OrderDetailModel setGoods_image(String goods_image) {
        this.goods_image = goods_image;
        return this;
    }

    public String getGoods_price() {
        return goods_price;
    }

    public OrderDetailModel setGoods_price(String goods_price) {
        this.goods_price = goods_price;
        return this;
    }

    public String getGoods_amount() {
        return goods_amount;
    }

    public OrderDetailModel setGoods_amount(String goods_amount) {
        this.goods_amount = goods_amount;
        return this;
    }

    public String getCreate_time() {
        return create_time;
    }

    public OrderDetailModel setCreate_time(String create_time) {
        this.create_time = create_time;
        return this;
    }

    /**
     * Returns the constant 1 for every instance.
     */
    @Override
    public int getItemType() {
        return 1;
    }

    /**
     * Joins the fields into one line of text. Status is wrapped in quotes here, so a status of 2
     * prints as status='2'. The remain_time field does not appear in the text.
     */
    @Override
    public String toString() {
        return "OrderItemModel{" +
                "order_id=" + order_id +
                ", order_key='" + order_key + '\'' +
                ", total_cost=" + total_cost +
                ", discount=" + discount +
                ", need_pay=" + need_pay +
                ", status='" + status + '\'' +
                ", goods_name='" + goods_name + '\'' +
                ", goods_image='" + goods_image + '\'' +
                ", goods_price='" + goods_price + '\'' +
                ", goods_amount='" + goods_amount + '\'' +
                ", create_time='" + create_time + '\'' +
                '}';
    }
}
