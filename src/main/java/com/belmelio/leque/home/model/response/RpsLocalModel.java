/*
 * Holds one place with an id, name, image, address, distance and coordinates, and reports list
 * item type 4, the same code RpsPersonalTrainerPlaceChoiceModel returns. It has two constructors
 * and no no-arg one, so creating an instance needs at least an id and a name.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

public class RpsLocalModel implements MultiItemEntity, Serializable {

    /**
     * id : 编号
     * name : 名称
     * image : 图片
     * address : 地址
     * distance : 距离
     * longitude : 经度
     * latitude : 纬度
     */

    private long id;
    private String name;
    private String image;
    private String address;
    /**
     * Distance and both coordinates are strings, so any arithmetic needs parsing first; for
     * example, Double.parseDouble("113.2") gives 113.2, but non-numeric text throws
     * NumberFormatException and null throws NullPointerException.
     */
    private String distance;
    private String longitude;
    private String latitude;

    /**
     * Short form: only id and name are set, so image, address, distance, longitude and latitude
     * stay null.
     */
    public RpsLocalModel(long id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * Arguments follow declaration order with longitude before latitude; swapping the two strings
     * still compiles, because both are String.
     */
    public RpsLocalModel(long id, String name, String image, String address, String distance, String longitude, String latitude) {
        this.id = id;
        this.name = name;
        this.image = image;
        this.address = address;
        this.distance = distance;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public long getId() {
        return id;
    }

    public RpsLocalModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getName() {
        return name;
    }

    public RpsLocalModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getImage() {
        return image;
    }

    public RpsLocalModel setImage(String image) {
        this.image = image;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RpsLocalModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getDistance() {
        return distance;
    }

    public RpsLocalModel setDistance(String distance) {
        this.distance = distance;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public RpsLocalModel setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public RpsLocalModel setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    @Override
    public int getItemType() {
        return 4;
    }
}
