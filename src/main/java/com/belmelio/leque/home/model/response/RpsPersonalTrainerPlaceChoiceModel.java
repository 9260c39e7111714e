/*
 * Represents one store, with its id, name, location, image and a selection flag, as list item type
 * 4. Unlike the other response models shown, it does not implement Serializable.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class RpsPersonalTrainerPlaceChoiceModel implements MultiItemEntity {
    private int store_id;
    private String store_name;
    private String city;
    /**
     * Starts false on every new instance; isSelect reads it, setSelect writes it, and toString
     * leaves it out.
     */
    private boolean isSelect = false;
    private String county;

    private String address;
    private String store_image;

    public int getStore_id() {
        return store_id;
    }

    public RpsPersonalTrainerPlaceChoiceModel setStore_id(int store_id) {
        this.store_id = store_id;
        return this;
    }

    public String getStore_name() {
        return store_name;
    }

    public RpsPersonalTrainerPlaceChoiceModel setStore_name(String store_name) {
        this.store_name = store_name;
        return this;
    }

    public String getCity() {
        return city;
    }

    public RpsPersonalTrainerPlaceChoiceModel setCity(String city) {
        this.city = city;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    /**
     * Named setSelect rather than setIsSelect; it assigns the field without this, because the
     * parameter name select does not shadow isSelect.
     */
    public RpsPersonalTrainerPlaceChoiceModel setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public String getCounty() {
        return county;
    }

    public RpsPersonalTrainerPlaceChoiceModel setCounty(String county) {
        this.county = county;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RpsPersonalTrainerPlaceChoiceModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getStore_image() {
        return store_image;
    }

    public RpsPersonalTrainerPlaceChoiceModel setStore_image(String store_image) {
        this.store_image = store_image;
        return this;
    }

    @Override
    public String toString() {
        // Prints every field except isSelect, so two entries that differ only in selection print
        // the same.
        return "RpsPersonalTrainerPlaceChoiceModel{" +
                "store_id=" + store_id +
                ", store_name='" + store_name + '\'' +
                ", city='" + city + '\'' +
                ", county='" + county + '\'' +
                ", address='" + address + '\'' +
                ", store_image='" + store_image + '\'' +
                '}';
    }

    @Override
    public int getItemType() {
        // The constant 4, shared with RpsLocalModel.
        return 4;
    }
}
