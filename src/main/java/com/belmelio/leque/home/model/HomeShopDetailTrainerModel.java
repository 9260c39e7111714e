/*
 * Describes one trainer card in a shop's trainer list: identifier, nickname, avatar, star level,
 * price, skill text and tags, with chained setters that assign a field and return the instance. It
 * implements the project's MultiItemEntity so it can sit in a list that asks each entry for its
 * item type, and here that type is fixed.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class HomeShopDetailTrainerModel implements MultiItemEntity {
    private int trainer_id;// 教练ID
    private String nickname;// 教练名称
    private String face_image;// 教练头像
    private int star_level;// 星级
    /**
     * Price is a double, so amounts such as 0.1 are not stored exactly, and sums or comparisons of
     * prices inherit that rounding.
     */
    private double price;// 价格
    private String skilled;// 擅长训练
    private List<String> tags;// 标签

    public int getTrainer_id() {
        return trainer_id;
    }

    public HomeShopDetailTrainerModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public HomeShopDetailTrainerModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getFace_image() {
        return face_image;
    }

    public HomeShopDetailTrainerModel setFace_image(String face_image) {
        this.face_image = face_image;
        return this;
    }

    public int getStar_level() {
        return star_level;
    }

    public HomeShopDetailTrainerModel setStar_level(int star_level) {
        this.star_level = star_level;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public HomeShopDetailTrainerModel setPrice(double price) {
        this.price = price;
        return this;
    }

    public String getSkilled() {
        return skilled;
    }

    public HomeShopDetailTrainerModel setSkilled(String skilled) {
        this.skilled = skilled;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    public HomeShopDetailTrainerModel setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public int getItemType() {
        // Constant 1 for every instance, whatever its fields hold.
        return 1;
    }
}
