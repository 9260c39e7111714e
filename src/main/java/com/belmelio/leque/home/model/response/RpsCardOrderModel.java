/*
 * Holds an order's numeric id, a key string and the amount due. The sole constructor sets all
 * three together, and setters that return this can change them later in a chain.
 */
package com.belmelio.leque.home.model.response;

import java.io.Serializable;

public class RpsCardOrderModel implements Serializable {

    /**
     * order_key : 返回支付宝订单信息
     * need_pay : 需要支付金额
     */

    private long order_id;
    private String order_key;
    /**
     * Stored as a binary double, so an amount such as 0.1 is kept as its nearest double value, not
     * exactly.
     */
    private double need_pay;

    public RpsCardOrderModel(long order_id, String order_key, double need_pay) {
        this.order_id = order_id;
        this.order_key = order_key;
        this.need_pay = need_pay;
    }

    public long getOrder_id() {
        return order_id;
    }

    public RpsCardOrderModel setOrder_id(long order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getOrder_key() {
        return order_key;
    }

    public RpsCardOrderModel setOrder_key(String order_key) {
        this.order_key = order_key;
        return this;
    }

    public double getNeed_pay() {
        return need_pay;
    }

    public RpsCardOrderModel setNeed_pay(double need_pay) {
        this.need_pay = need_pay;
        return this;
    }
}
