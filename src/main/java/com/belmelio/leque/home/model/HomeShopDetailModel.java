/*
 * Holds the detail of one gym shop as a serializable value object, with scalar facts about the
 * venue and two lists: banner image strings and HomeShopDetailTrainerModel entries for its
 * trainers. Every setter assigns its field and returns the same instance, so a caller can fill the
 * object in one chained expression in any order. No setter checks its argument, and no method
 * reads one field to compute another, so the object only carries what it is given. toString
 * renders most of the fields for logging.
 */
package com.belmelio.leque.home.model;

import java.io.Serializable;
import java.util.List;

public class HomeShopDetailModel implements Serializable {
    private long id;
    private String name;// 健身房名字
    private String store_manager;// 负责人
    /**
     * Stored apart from personal_trainers, and nothing here keeps this number equal to that list's
     * size. A list of 3 trainers can sit beside a count of 0 if only the list was set.
     */
    private int personal_trainer_count;// 教练员数量
    private String practice_time;// 营业时间
    private String address;// 详细地址
    /**
     * Longitude and latitude are kept as text exactly as supplied. A caller that needs numbers
     * must parse them and handle null or malformed values itself.
     */
    private String longitude;// 经度
    private String latitude;// 纬度
    private String store_area;// 健身房面积
    private String train_area;// 教练方向
    private int place_count;// 场地个数
    private String cardio_pulmonary;// 心肺评估
    private String physical_strength;// 体质评估
    private List<String> images;// 轮播图片
    /**
     * The setters for both lists store the caller's list reference, and the getters return that
     * same reference, so later edits made through either side show up in this model.
     */
    private List<HomeShopDetailTrainerModel> personal_trainers;// 教练列表

    public long getId() {
        return id;
    }

    /**
     * Returning this instead of void is what allows chained calls such as new
     * HomeShopDetailModel().setId(5).setName(name).
     */
    public HomeShopDetailModel setId(long id) {
        this.id = id;
        return this;
    }

    public List<HomeShopDetailTrainerModel> getPersonal_trainers() {
        return personal_trainers;
    }

    public HomeShopDetailModel setPersonal_trainers(List<HomeShopDetailTrainerModel> personal_trainers) {
        this.personal_trainers = personal_trainers;
        return this;
    }

    public int getPersonal_trainer_count() {
        return personal_trainer_count;
    }

    public HomeShopDetailModel setPersonal_trainer_count(int personal_trainer_count) {
        this.personal_trainer_count = personal_trainer_count;
        return this;
    }

    public String getName() {
        return name;
    }

    public HomeShopDetailModel setName(String name) {
        this.name = name;
        return this;
    }

    public String getStore_manager() {
        return store_manager;
    }

    public HomeShopDetailModel setStore_manager(String store_manager) {
        this.store_manager = store_manager;
        return this;
    }

    public String getPractice_time() {
        return practice_time;
    }

    public HomeShopDetailModel setPractice_time(String practice_time) {
        this.practice_time = practice_time;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public HomeShopDetailModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getLongitude() {
        return longitude;
    }

    public HomeShopDetailModel setLongitude(String longitude) {
        this.longitude = longitude;
        return this;
    }

    public String getLatitude() {
        return latitude;
    }

    public HomeShopDetailModel setLatitude(String latitude) {
        this.latitude = latitude;
        return this;
    }

    public String getStore_area() {
        return store_area;
    }

    public HomeShopDetailModel setStore_area(String store_area) {
        this.store_area = store_area;
        return this;
    }

    public String getTrain_area() {
        return train_area;
    }

    public HomeShopDetailModel setTrain_area(String train_area) {
        this.train_area = train_area;
        return this;
    }

    public int getPlace_count() {
        return place_count;
    }

    public HomeShopDetailModel setPlace_count(int place_count) {
        this.place_count = place_count;
        return this;
    }

    public String getCardio_pulmonary() {
        return cardio_pulmonary;
    }

    public HomeShopDetailModel setCardio_pulmonary(String cardio_pulmonary) {
        this.cardio_pulmonary = cardio_pulmonary;
        return this;
    }

    public String getPhysical_strength() {
        return physical_strength;
    }

    public HomeShopDetailModel setPhysical_strength(String physical_strength) {
        this.physical_strength = physical_strength;
        return this;
    }

    public List<String> getImages() {
        return images;
    }

    public HomeShopDetailModel setImages(List<String> images) {
        this.images = images;
        return this;
    }

    @Override
    public String toString() {
        // Covers every field except personal_trainer_count and personal_trainers. practice_time is
        // printed without quotes while the other strings are quoted, and a null field appears as
        // the text null.
        return "HomeShopDetailModel{" +
                "id=" + id +
                ", name='" + name + '\'' +
                ", store_manager='" + store_manager + '\'' +
                ", practice_time=" + practice_time +
                ", address='" + address + '\'' +
                ", longitude='" + longitude + '\'' +
                ", latitude='" + latitude + '\'' +
                ", store_area='" + store_area + '\'' +
                ", train_area='" + train_area + '\'' +
                ", place_count=" + place_count +
                ", cardio_pulmonary='" + cardio_pulmonary + '\'' +
                ", physical_strength='" + physical_strength + '\'' +
                ", images=" + images +
                '}';
    }
}
