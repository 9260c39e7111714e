/*
 * Models one entry in a multi-item list whose item type is whatever the type field holds, with an
 * address plus optional id, or a time type, time string and money string. Its four constructors
 * each set a different subset of fields and leave the rest at Java defaults; setters return the
 * same instance for chaining.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class MineOrderModel implements MultiItemEntity {

    private int type;
    private String address;
    private long addrId;

    private int timeType;
    private String time;
    /**
     * money is held as a string, so any formatting is kept exactly as supplied.
     */
    private String money;

    /**
     * Reads type directly, so calling setType on an existing entry changes the item type it
     * reports.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * type keeps its default 0, so this entry reports item type 0.
     */
    public MineOrderModel(String address) {
        this.address = address;
    }

    public MineOrderModel(int type, String address) {
        this.type = type;
        this.address = address;
    }

    /**
     * address stays null and addrId stays 0 for entries built this way.
     */
    public MineOrderModel(int type, int timeType, String time, String money) {
        this.type = type;
        this.timeType = timeType;
        this.time = time;
        this.money = money;
    }

    /**
     * The only constructor that sets addrId; the others leave it at 0.
     */
    public MineOrderModel(int type, String address, long addrId) {
        this.type = type;
        this.address = address;
        this.addrId = addrId;
    }

    public int getType() {
        return type;
    }

    public MineOrderModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public MineOrderModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public long getAddrId() {
        return addrId;
    }

    public MineOrderModel setAddrId(long addrId) {
        this.addrId = addrId;
        return this;
    }

    public int getTimeType() {
        return timeType;
    }

    public MineOrderModel setTimeType(int timeType) {
        this.timeType = timeType;
        return this;
    }

    public String getTime() {
        return time;
    }

    public MineOrderModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public MineOrderModel setMoney(String money) {
        this.money = money;
        return this;
    }

    @Override
    public String toString() {
        // Uses the label HomeLocalEntity, the same as MineMessageModel.toString, so output from
        // the two classes looks alike.
        return "HomeLocalEntity{" +
                "type=" + type +
                ", address='" + address + '\'' +
                ", addrId=" + addrId +
                ", timeType=" + timeType +
                ", time='" + time + '\'' +
                ", money='" + money + '\'' +
                '}';
    }
}
