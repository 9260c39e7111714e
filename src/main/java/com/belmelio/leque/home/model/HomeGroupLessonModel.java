/*
 * Describes a row that is either an address with its id or a time slot with its time type, time
 * and fee. An int type tags the row and getItemType returns it. Which fields are meaningful
 * depends on the constructor used; the rest keep their null or 0 defaults. Setters return this for
 * chaining.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class HomeGroupLessonModel implements MultiItemEntity {

    private int type;// 类型
    private String address;// 地址
    private long addrId;// 地址ID
    private int timeType;// 时段类型
    private String time;// 时间
    private String money;// 费用

    /**
     * Address row: fills type, address and addrId, and leaves timeType 0 and time and money null.
     */
    public HomeGroupLessonModel(int type, String address, long addrId) {
        this.type = type;
        this.address = address;
        this.addrId = addrId;
    }

    public int getType() {
        return type;
    }

    public HomeGroupLessonModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public HomeGroupLessonModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public long getAddrId() {
        return addrId;
    }

    public HomeGroupLessonModel setAddrId(long addrId) {
        this.addrId = addrId;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Type stays 0 here, so the row reports item type 0.
     */
    public HomeGroupLessonModel(String address) {
        this.address = address;
    }

    /**
     * Works like the three-argument form, but addrId stays 0.
     */
    public HomeGroupLessonModel(int type, String address) {
        this.type = type;
        this.address = address;
    }

    public int getTimeType() {
        return timeType;
    }

    public HomeGroupLessonModel setTimeType(int timeType) {
        this.timeType = timeType;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HomeGroupLessonModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public HomeGroupLessonModel setMoney(String money) {
        this.money = money;
        return this;
    }

    /**
     * Time-slot row: address stays null and addrId stays 0.
     */
    public HomeGroupLessonModel(int type, int timeType, String time, String money) {
        this.type = type;
        this.timeType = timeType;
        this.time = time;
        this.money = money;
    }

    @Override
    public String toString() {
        // Prints every field, including those the chosen constructor left at their defaults.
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
