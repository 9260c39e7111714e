/*
 * Holds one personal trainer entry: avatar, name, star count, description, fee and a list of skill
 * strings. An int type, returned by getItemType, lets the same class map to different view types.
 * The only constructor takes every field. Setters return this for chaining, and toString prints
 * all fields for logging.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

/**
 * 首页 私教导师
 */
public class HomePersonalTrainerModel implements MultiItemEntity {

    private int type;// 类型
    private String headUrl;// 头象
    private String name;// 姓名或昵称
    private int numStar;// 星星数目
    private String content;// 内容评论
    /**
     * Kept as a String, so any formatting is up to whoever sets it.
     */
    private String money;// 费用
    /**
     * Stored by reference in both the constructor and setListSkills, so the model exposes the
     * caller's own list, or null if null was passed.
     */
    private List<String> listSkills;

    public HomePersonalTrainerModel(int type, String headUrl, String name, int numStar, String content, String money, List<String> listSkills) {
        this.type = type;
        this.headUrl = headUrl;
        this.name = name;
        this.numStar = numStar;
        this.content = content;
        this.money = money;
        this.listSkills = listSkills;
    }

    public String getMoney() {
        return money;
    }

    public HomePersonalTrainerModel setMoney(String money) {
        this.money = money;
        return this;
    }

    public int getType() {
        return type;
    }

    public HomePersonalTrainerModel setType(int type) {
        this.type = type;
        return this;
    }

    public String getHeadUrl() {
        return headUrl;
    }

    public HomePersonalTrainerModel setHeadUrl(String headUrl) {
        this.headUrl = headUrl;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomePersonalTrainerModel setName(String name) {
        this.name = name;
        return this;
    }

    public int getNumStar() {
        return numStar;
    }

    public HomePersonalTrainerModel setNumStar(int numStar) {
        this.numStar = numStar;
        return this;
    }

    public String getContent() {
        return content;
    }

    public HomePersonalTrainerModel setContent(String content) {
        this.content = content;
        return this;
    }

    public List<String> getListSkills() {
        return listSkills;
    }

    public HomePersonalTrainerModel setListSkills(List<String> listSkills) {
        this.listSkills = listSkills;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    public String toString() {
        // The skills list prints through its own toString, or as null when unset.
        return "HomePersonalTrainerModel{" +
                "type=" + type +
                ", headUrl='" + headUrl + '\'' +
                ", name='" + name + '\'' +
                ", numStar=" + numStar +
                ", content='" + content + '\'' +
                ", money='" + money + '\'' +
                ", listSkills=" + listSkills +
                '}';
    }
}
