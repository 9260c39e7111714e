/*
 * Models one list entry whose item type is taken from its own type field, carrying either an
 * address with an optional id or a time type with time and money text. Each constructor fills only
 * its own subset of fields and leaves the rest at 0 or null, and setters return the same instance
 * for chaining.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class MineMessageModel implements MultiItemEntity {

    private int type;
    private String address;
    private long addrId;

    private int timeType;
    private String time;
    /**
     * money is text, not a number, so no arithmetic or rounding happens in this class.
     */
    private String money;

    /**
     * Returns the type field directly, so the item type can change after construction through
     * setType.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Leaves type at 0, so an entry built only from an address reports item type 0; addrId also
     * stays 0.
     */
    public MineMessageModel(String address) {
        this.address = address;
    }

    public MineMessageModel(int type, String address) {
        this.type = type;
        this.address = address;
    }

    /**
     * Sets no address, so getAddress returns null for entries made this way.
     */
    public MineMessageModel(int type, int timeType, String time, String money) {
        this.type = type;
        this.timeType = timeType;
        this.time = time;
        this.money = money;
    }

    public MineMessageModel(int type, String address, long addrId) {
        this.type = type;
        this.address = address;
        this.addrId = addrId;
    }

    public int getType() {
        return type;
    }

    public MineMessageModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public MineMessageModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public long getAddrId() {
        return addrId;
    }

    public MineMessageModel setAddrId(long addrId) {
        this.addrId = addrId;
        return this;
    }

    public int getTimeType() {
        return timeType;
    }

    public MineMessageModel setTimeType(int timeType) {
        this.timeType = timeType;
        return this;
    }

    public String getTime() {
        return time;
    }

    public MineMessageModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public MineMessageModel setMoney(String money) {
        this.money = money;
        return this;
    }

    @Override
    public String toString() {
        // The text starts with the label HomeLocalEntity rather than the class name, so log
        // searches must use that label.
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
