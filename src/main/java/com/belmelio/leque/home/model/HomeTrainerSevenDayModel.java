/*
 * Represents one day column in a seven-day view: a label, an int item type returned by
 * getItemType, and a list of per-slot state codes. The constructor sets all three, and the setters
 * replace them and return the instance.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class HomeTrainerSevenDayModel implements MultiItemEntity {
    private int type;// 0 上方
    private String name;// 日期/星期几
    /**
     * The list passed in is kept by reference, so changing a slot code in the caller's list also
     * changes this model.
     */
    private List<Integer> listInte;//状态 0不可点击 1可点橙色 2可点蓝色

    public HomeTrainerSevenDayModel(int type, String name, List<Integer> listInte) {
        this.type = type;
        this.name = name;
        this.listInte = listInte;
    }

    @Override
    public String toString() {
        return "HomeTrainerSevenDayModel{" +
                "type=" + type +
                ", name='" + name + '\'' +
                ", listInte=" + listInte +
                '}';
    }

    public int getType() {
        return type;
    }

    public HomeTrainerSevenDayModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomeTrainerSevenDayModel setName(String name) {
        this.name = name;
        return this;
    }

    public List<Integer> getListInte() {
        return listInte;
    }

    public HomeTrainerSevenDayModel setListInte(List<Integer> listInte) {
        this.listInte = listInte;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }

}
