/*
 * Holds one image entry with an id and a link, and lets the caller pick its view type.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class TrainerPicCerModel implements MultiItemEntity {
    private long id;
    private String image_url;
    /**
     * Defaults to 1, so getItemType reports 1 until setType assigns another value.
     */
    private int type = 1;

    public long getId() {
        return id;
    }

    public TrainerPicCerModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getImage_url() {
        return image_url;
    }

    public TrainerPicCerModel setImage_url(String image_url) {
        this.image_url = image_url;
        return this;
    }

    public int getType() {
        return type;
    }

    public TrainerPicCerModel setType(int type) {
        this.type = type;
        return this;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
