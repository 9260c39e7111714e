/*
 * Models one row of a trainer detail list whose view type travels with the row. There is no
 * no-argument constructor, so all five values must be given at construction. getItemType returns
 * the type field, so calling setType afterwards moves the row to another view type. Money stays a
 * string and is passed through as given, and isSelect is a plain flag the caller flips with
 * setSelect.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class HomeTrainerDetailModel implements MultiItemEntity {
    private int type;// 0 上方
    private String headUrl;// 头像
    private String title;// 评论标题
    private String money;// 当前教练费用
    private boolean isSelect;// 当前教练是否选定

    public HomeTrainerDetailModel(int type, String headUrl, String title, String money, boolean isSelect) {
        this.type = type;
        this.headUrl = headUrl;
        this.title = title;
        this.money = money;
        this.isSelect = isSelect;
    }

    public int getType() {
        return type;
    }

    public HomeTrainerDetailModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public HomeTrainerDetailModel setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public HomeTrainerDetailModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public String getMoney() {
        return money;
    }

    public HomeTrainerDetailModel setMoney(String money) {
        this.money = money;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public HomeTrainerDetailModel setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    @Override
    public int getItemType() {
        // Returns whatever int was passed to the constructor or to setType; a row built with type
        // 0 reports 0.
        return type;
    }

    @Override
    public String toString() {
        return "HomeTrainerDetailModel{" +
                "type=" + type +
                ", headUrl='" + headUrl + '\'' +
                ", title='" + title + '\'' +
                ", money='" + money + '\'' +
                ", isSelect=" + isSelect +
                '}';
    }
}
