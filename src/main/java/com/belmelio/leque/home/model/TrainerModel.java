/*
 * Describes a trainer in a list: id, nickname, avatar, star level, price, skill text and tags. It
 * has the same fields and setter style as HomeShopDetailTrainerModel, with each setter assigning a
 * field and returning the instance, and getItemType always reports 1.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class TrainerModel implements MultiItemEntity {
    private int trainer_id;
    private String nickname;
    private String face_image;
    private int star_level;
    /**
     * Price is a double, so decimal amounts are approximate; compare prices with a tolerance, not
     * with ==.
     */
    private double price;
    private String skilled;
    /**
     * The tag list is stored and returned by reference and stays null until setTags runs.
     */
    private List<String> tags;

    public int getTrainer_id() {
        return trainer_id;
    }

    public TrainerModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }

    public String getNickname() {
        return nickname;
    }

    public TrainerModel setNickname(String nickname) {
        this.nickname = nickname;
        return this;
    }

    public String getFace_image() {
        return face_image;
    }

    public TrainerModel setFace_image(String face_image) {
        this.face_image = face_image;
        return this;
    }

    public int getStar_level() {
        return star_level;
    }

    public TrainerModel setStar_level(int star_level) {
        this.star_level = star_level;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public TrainerModel setPrice(double price) {
        this.price = price;
        return this;
    }

    public String getSkilled() {
        return skilled;
    }

    public TrainerModel setSkilled(String skilled) {
        this.skilled = skilled;
        return this;
    }

    public List<String> getTags() {
        return tags;
    }

    public TrainerModel setTags(List<String> tags) {
        this.tags = tags;
        return this;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
