/*
 * Holds one course as shown in course lists and handed to the course detail screen: ids, status,
 * image, names, date, start and end times, week and store name. Every setter returns the same
 * object so calls can be chained. The class is Serializable and a MultiItemEntity with a fixed
 * item type.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.io.Serializable;

/**
 * 课程
 */
public class CourseModel implements MultiItemEntity, Serializable {
    /**
     * course_id and id are separate fields. Nothing in this class keeps them equal, and the
     * constructor fills only id.
     */
    private long course_id;
    private long id;
    private int status;
    private String image_url;
    private String course_name;
    private String trainer_name;
    private String course_date;
    private String start_time;
    private String end_time;
    private String week;
    private String store_name;

    /**
     * Sets only id, course name and store name. course_id and status stay 0, and the other strings
     * stay null until their setters are called.
     */
    public CourseModel(long id, String course_name, String store_name) {
        this.id = id;
        this.course_name = course_name;
        this.store_name = store_name;
    }

    public long getCourse_id() {
        return course_id;
    }

    /**
     * Returns this. For example, new CourseModel(5, name, store).setCourse_id(9).setStatus(1)
     * builds one object in a single expression.
     */
    public CourseModel setCourse_id(long course_id) {
        this.course_id = course_id;
        return this;
    }

    public long getId() {
        return id;
    }

    public CourseModel setId(long id) {
        this.id = id;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public CourseModel setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getImage_url() {
        return image_url;
    }

    public CourseModel setImage_url(String image_url) {
        this.image_url = image_url;
        return this;
    }

    public String getCourse_name() {
        return course_name;
    }

    public CourseModel setCourse_name(String course_name) {
        this.course_name = course_name;
        return this;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public CourseModel setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
        return this;
    }

    public String getCourse_date() {
        return course_date;
    }

    public CourseModel setCourse_date(String course_date) {
        this.course_date = course_date;
        return this;
    }

    public String getStart_time() {
        return start_time;
    }

    public CourseModel setStart_time(String start_time) {
        this.start_time = start_time;
        return this;
    }

    public String getEnd_time() {
        return end_time;
    }

    public CourseModel setEnd_time(String end_time) {
        this.end_time = end_time;
        return this;
    }

    public String getWeek() {
        return week;
    }

    public CourseModel setWeek(String week) {
        this.week = week;
        return this;
    }

    public String getStore_name() {
        return store_name;
    }

    public CourseModel setStore_name(String store_name) {
        this.store_name = store_name;
        return this;
    }

    @Override
    public int getItemType() {
        // Always 1, so a multi-type adapter puts every course in the same view type whatever its
        // fields hold.
        return 1;
    }
}
