package com.belmelio.leque.common.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

/**
 * A row of a text list; its type is its view type.
 */
public class DataModel implements MultiItemEntity {

    private int type;

    public int getType() {
        return type;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
