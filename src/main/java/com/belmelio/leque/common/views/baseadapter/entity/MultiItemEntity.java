package com.belmelio.leque.common.views.baseadapter.entity;

import java.io.Serializable;

/**
 * A list item that names its view type. Serializable so that models can be put into extras.
 */
public interface MultiItemEntity extends Serializable {
    int getItemType();
}
