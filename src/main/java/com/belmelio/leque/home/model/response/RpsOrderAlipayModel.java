/*
 * Wraps one payment parameter string; the field has package access, so this package's classes can
 * also reach it directly.
 */
package com.belmelio.leque.home.model.response;

import java.io.Serializable;

public class RpsOrderAlipayModel implements Serializable {

    /**
     * order_param : 支付宝支付信息
     */

    String order_param;

    public String getOrder_param() {
        return order_param;
    }

    public RpsOrderAlipayModel setOrder_param(String order_param) {
        this.order_param = order_param;
        return this;
    }
}
