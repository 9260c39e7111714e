/*
 * Carries one card's id, name, image string and start and end times as plain fields. An instance
 * starts empty and is filled through setters that each return it for chaining. The times are kept
 * as strings with no parsing or ordering check, so an end earlier than the start is stored as
 * given.
 */
package com.belmelio.leque.mine.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

public class MineCardModel implements MultiItemEntity, Serializable {

    private long card_id;
    private String card_name;
    private String card_image;
    private String start_time;
    private String end_time;

    public long getCard_id() {
        return card_id;
    }

    public MineCardModel setCard_id(long card_id) {
        this.card_id = card_id;
        return this;
    }

    public String getCard_name() {
        return card_name;
    }

    public MineCardModel setCard_name(String card_name) {
        this.card_name = card_name;
        return this;
    }

    public String getCard_image() {
        return card_image;
    }

    public MineCardModel setCard_image(String card_image) {
        this.card_image = card_image;
        return this;
    }

    public String getStart_time() {
        return start_time;
    }

    public MineCardModel setStart_time(String start_time) {
        this.start_time = start_time;
        return this;
    }

    public String getEnd_time() {
        return end_time;
    }

    public MineCardModel setEnd_time(String end_time) {
        this.end_time = end_time;
        return this;
    }

    /**
     * Returns the constant 1, so every card reports the same item type whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
