/*
 * Holds one row of a list whose kind is given by an int type, which getItemType returns. A row is
 * an address with its id, a time slot with time type, time and fee, or a place choice with text,
 * id and a selected flag. Each constructor fills one of these groups and leaves the rest at null,
 * 0 or false. choiceLocalType is set only through its setter, and all setters return this so calls
 * chain.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class HomeLocalModel implements MultiItemEntity {
    private int type;// 类型
    private String address;// 地址
    private long addrId;// 地址ID
    private int timeType;// 时段类型
    private String time;// 时间
    private String money;// 费用
    /**
     * No constructor assigns this field, so it is 0 until setChoiceLocalType is called.
     */
    private int choiceLocalType;// 选择类型
    private String localPlaceStr;// 选择地址或用户自定义内容
    private long idLocalPlace;// 地点ID
    /**
     * Read through isChoice and written through setChoice, whose parameter name drops the "is"
     * prefix.
     */
    private boolean isChoice;// 是否被选中

    /**
     * Address row. It is easy to confuse with the four-argument (int, String, long, boolean) form,
     * which writes the string and id into localPlaceStr and idLocalPlace instead of address and
     * addrId.
     */
    public HomeLocalModel(int type, String address, long addrId) {
        this.type = type;
        this.address = address;
        this.addrId = addrId;
    }

    public int getType() {
        return type;
    }

    public HomeLocalModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public HomeLocalModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public long getAddrId() {
        return addrId;
    }

    public HomeLocalModel setAddrId(long addrId) {
        this.addrId = addrId;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Type stays 0, so getItemType reports 0 for this row.
     */
    public HomeLocalModel(String address) {
        this.address = address;
    }

    public HomeLocalModel(int type, String address) {
        this.type = type;
        this.address = address;
    }

    public int getTimeType() {
        return timeType;
    }

    public HomeLocalModel setTimeType(int timeType) {
        this.timeType = timeType;
        return this;
    }

    public String getTime() {
        return time;
    }

    public HomeLocalModel setTime(String time) {
        this.time = time;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public HomeLocalModel setMoney(String money) {
        this.money = money;
        return this;
    }

    /**
     * Time-slot row: address stays null and addrId stays 0.
     */
    public HomeLocalModel(int type, int timeType, String time, String money) {
        this.type = type;
        this.timeType = timeType;
        this.time = time;
        this.money = money;
    }

    @Override
    public String toString() {
        // Prints all ten fields, so a row built by any constructor shows which groups are still at
        // their defaults.
        return "HomeLocalModel{" +
                "type=" + type +
                ", address='" + address + '\'' +
                ", addrId=" + addrId +
                ", timeType=" + timeType +
                ", time='" + time + '\'' +
                ", money='" + money + '\'' +
                ", choiceLocalType=" + choiceLocalType +
                ", localPlaceStr='" + localPlaceStr + '\'' +
                ", idLocalPlace=" + idLocalPlace +
                ", isChoice=" + isChoice +
                '}';
    }

    public int getChoiceLocalType() {
        return choiceLocalType;
    }

    public HomeLocalModel setChoiceLocalType(int choiceLocalType) {
        this.choiceLocalType = choiceLocalType;
        return this;
    }

    public String getLocalPlaceStr() {
        return localPlaceStr;
    }

    public HomeLocalModel setLocalPlaceStr(String localPlaceStr) {
        this.localPlaceStr = localPlaceStr;
        return this;
    }

    public long getIdLocalPlace() {
        return idLocalPlace;
    }

    public HomeLocalModel setIdLocalPlace(long idLocalPlace) {
        this.idLocalPlace = idLocalPlace;
        return this;
    }

    public boolean isChoice() {
        return isChoice;
    }

    public HomeLocalModel setChoice(boolean choice) {
        // Returns this. For example, model.setChoice(true).setIdLocalPlace(3) marks the row chosen
        // and sets its place id in one expression.
        isChoice = choice;
        return this;
    }

    /**
     * Place-choice row: address stays null and addrId stays 0. The selected flag starts at the
     * value passed in rather than false.
     */
    public HomeLocalModel(int type, String localPlaceStr, long idLocalPlace, boolean isChoice) {
        this.type = type;
        this.localPlaceStr = localPlaceStr;
        this.idLocalPlace = idLocalPlace;
        this.isChoice = isChoice;
    }
}
