/*
 * Describes a member card with an id, name, price, icon, image, features and descriptions, shown
 * as list item type 1. The only constructor takes all seven values, and the chained setters can
 * change any of them later.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

public class RpsShopMemberCardModel implements MultiItemEntity, Serializable {

    /**
     * id : 会员卡ID
     * name : 名称
     * price : 价格
     * card_ico : 图标
     * card_image : 图片
     * features : 特征
     * descriptions : 描述
     */

    private long id;
    private String name;
    /**
     * Boxed Double, so the price may be null; assigning getPrice() to a double or doing arithmetic
     * on it unboxes the value and throws NullPointerException when it is null.
     */
    private Double price;
    private String card_ico;
    private String card_image;
    /**
     * features and descriptions are single strings; any list format inside them is not split here.
     */
    private String features;
    private String descriptions;

    public long getId() {
        return id;
    }

    public RpsShopMemberCardModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public RpsShopMemberCardModel setName(String name) {
        this.name = name;
        return this;
    }

    public Double getPrice() {
        return price;
    }

    public RpsShopMemberCardModel setPrice(Double price) {
        this.price = price;
        return this;
    }

    public String getCard_ico() {
        return card_ico;
    }

    public RpsShopMemberCardModel setCard_ico(String card_ico) {
        this.card_ico = card_ico;
        return this;
    }

    public String getCard_image() {
        return card_image;
    }

    public RpsShopMemberCardModel setCard_image(String card_image) {
        this.card_image = card_image;
        return this;
    }

    public String getFeatures() {
        return features;
    }

    public RpsShopMemberCardModel setFeatures(String features) {
        this.features = features;
        return this;
    }

    public String getDescriptions() {
        return descriptions;
    }

    public RpsShopMemberCardModel setDescriptions(String descriptions) {
        this.descriptions = descriptions;
        return this;
    }

    /**
     * Declared after the accessors, it is still the sole constructor, so no instance exists
     * without all seven arguments; it accepts null for price and for every string.
     */
    public RpsShopMemberCardModel(long id, String name, Double price, String card_ico, String card_image, String features, String descriptions) {
        this.id = id;
        this.name = name;
        this.price = price;
        this.card_ico = card_ico;
        this.card_image = card_image;
        this.features = features;
        this.descriptions = descriptions;
    }

    @Override
    public int getItemType() {
        // The same constant as RpsGroupCourseViewModel and RpsNearStoreCourseModel, whatever the
        // card holds.
        return 1;
    }
    
}
