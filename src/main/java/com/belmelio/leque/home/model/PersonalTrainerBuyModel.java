/*
 * Carries the result of a purchase: an order id, an order key and the amount still to pay, with
 * chained setters. Like the other single-layout models here, it reports item type 1 through
 * getItemType.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class PersonalTrainerBuyModel implements MultiItemEntity {
    private long order_id;
    private String order_key;
    /**
     * A double, so cent amounts such as 0.1 are held only approximately.
     */
    private double need_pay;

    public long getOrder_id() {
        return order_id;
    }

    public PersonalTrainerBuyModel setOrder_id(long order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getOrder_key() {
        return order_key;
    }

    public PersonalTrainerBuyModel setOrder_key(String order_key) {
        this.order_key = order_key;
        return this;
    }

    public double getNeed_pay() {
        return need_pay;
    }

    public PersonalTrainerBuyModel setNeed_pay(double need_pay) {
        this.need_pay = need_pay;
        return this;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
