/*
 * Carries the id of a cancelled order and the server's message about it. The constructor fills
 * both fields at once, and the chained setters can replace either one afterwards.
 */
package com.belmelio.leque.mine.model.response;

import java.io.Serializable;

/**
 * 取消订单后的返回实体
 */
public class RpsOrderCancelModel implements Serializable {
    private long order_id;
    private String msg;

    public RpsOrderCancelModel(long order_id, String msg) {
        this.order_id = order_id;
        this.msg = msg;
    }

    public long getOrder_id() {
        return order_id;
    }

    public RpsOrderCancelModel setOrder_id(long order_id) {
        this.order_id = order_id;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public RpsOrderCancelModel setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
