/*
 * Describes one group course for a multi-type list: the course, store and trainer details, counts
 * and per-user flags, held in plain fields behind chained setters. No constructor is declared, so
 * the numeric fields start at 0 and the strings at null until set. getItemType always answers 1,
 * the same code that RpsNearStoreCourseModel and RpsShopMemberCardModel return. The class is
 * Serializable without a declared serialVersionUID, so adding, removing or renaming a member
 * changes the computed id and older serialized copies can no longer be read.
 */
package com.belmelio.leque.home.model.response;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

public class RpsGroupCourseViewModel implements MultiItemEntity, Serializable {
    
    /**
     * Unset ints read as 0, so an absent status cannot be told apart from a status of 0.
     */
    private int status;
    /**
     * people_count and subscribe_count are separate ints; nothing here keeps subscribe_count at or
     * below people_count.
     */
    private int people_count;
    private int subscribe_count;
    private long id;
    private String course_name;
    /**
     * Any int is accepted; no star range is enforced here.
     */
    private int star_level;
    /**
     * Kept as text and never parsed, so any time format passes through unchanged.
     */
    private String course_time;
    private String course_description;

    /**
     * subscribed and appraised are int flags rather than booleans, so callers compare them against
     * a number; unset, they read 0.
     */
    private int subscribed;
    private int appraised;

    private String store_name;
    private String address;

    private String trainer_name;
    private String trainer_image;
    private String trainer_skilled;

    public int getStatus() {
        return status;
    }

    public RpsGroupCourseViewModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public int getPeople_count() {
        return people_count;
    }

    public RpsGroupCourseViewModel setPeople_count(int people_count) {
        this.people_count = people_count;
        return this;
    }

    public int getSubscribe_count() {
        return subscribe_count;
    }

    public RpsGroupCourseViewModel setSubscribe_count(int subscribe_count) {
        this.subscribe_count = subscribe_count;
        return this;
    }

    public long getId() {
        return id;
    }

    public RpsGroupCourseViewModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getCourse_name() {
        return course_name;
    }

    public RpsGroupCourseViewModel setCourse_name(String course_name) {
        this.course_name = course_name;
        return this;
    }

    public int getStar_level() {
        return star_level;
    }

    public RpsGroupCourseViewModel setStar_level(int star_level) {
        this.star_level = star_level;
        return this;
    }

    public String getCourse_time() {
        return course_time;
    }

    public RpsGroupCourseViewModel setCourse_time(String course_time) {
        this.course_time = course_time;
        return this;
    }

    public String getCourse_description() {
        return course_description;
    }

    public RpsGroupCourseViewModel setCourse_description(String course_description) {
        this.course_description = course_description;
        return this;
    }

    public int getSubscribed() {
        return subscribed;
    }

    public RpsGroupCourseViewModel setSubscribed(int subscribed) {
        this.subscribed = subscribed;
        return this;
    }

    public int getAppraised() {
        return appraised;
    }

    public RpsGroupCourseViewModel setAppraised(int appraised) {
        this.appraised = appraised;
        return this;
    }

    public String getStore_name() {
        return store_name;
    }

    public RpsGroupCourseViewModel setStore_name(String store_name) {
        this.store_name = store_name;
        return this;
    }

    public String getAddress() {
        return address;
    }

    public RpsGroupCourseViewModel setAddress(String address) {
        this.address = address;
        return this;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public RpsGroupCourseViewModel setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
        return this;
    }

    public String getTrainer_image() {
        return trainer_image;
    }

    public RpsGroupCourseViewModel setTrainer_image(String trainer_image) {
        this.trainer_image = trainer_image;
        return this;
    }

    public String getTrainer_skilled() {
        return trainer_skilled;
    }

    public RpsGroupCourseViewModel setTrainer_skilled(String trainer_skilled) {
        this.trainer_skilled = trainer_skilled;
        return this;
    }

    @Override
    public int getItemType() {
        // Constant and independent of every field, so each instance of this class reports type 1.
        return 1;
    }
}
