/*
 * Holds one entry with an integer type, a name and a list of integers, and reports that same type
 * as its item type. Each setter returns the instance, so calls chain, as in new
 * MineBodyBuildMemberModel(0, "a", list).setName("b").setType(2).
 */
package com.belmelio.leque.mine.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class MineBodyBuildMemberModel implements MultiItemEntity {

    private int type;
    private String name;
    /**
     * The list reference is stored as passed, so later changes the caller makes to that list show
     * through getListInte.
     */
    private List<Integer> listInte;

    public MineBodyBuildMemberModel(int type, String name, List<Integer> listInte) {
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

    public MineBodyBuildMemberModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getName() {
        return name;
    }

    public MineBodyBuildMemberModel setName(String name) {
        this.name = name;
        return this;
    }

    public List<Integer> getListInte() {
        return listInte;
    }

    public MineBodyBuildMemberModel setListInte(List<Integer> listInte) {
        this.listInte = listInte;
        return this;
    }

    /**
     * getItemType and getType read the same field, so after setType(3) getItemType also returns 3.
     */
    @Override
    public int getItemType() {
        return type;
    }
}
