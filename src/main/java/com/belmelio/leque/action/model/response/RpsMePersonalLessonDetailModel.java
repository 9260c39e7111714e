/*
 * Holds one lesson detail record as fourteen plain fields: nine strings, four ints and one long.
 * There is no constructor of its own, so a new instance starts with null strings and zero numbers
 * until the setters or a serializer fill it in. Every setter returns the same instance, so several
 * fields can be filled in one chained expression.
 */
package com.belmelio.leque.action.model.response;

import java.io.Serializable;

/**
 * @Description 课程详情model
 */
public class RpsMePersonalLessonDetailModel implements Serializable {

    /**
     * Field names keep their underscores; a serializer that maps by field name needs keys spelled
     * exactly this way.
     */
    private String course_date;
    /**
     * This is a long, unlike the int course_id in RqsMePersonalLessonDetailModel, so an id taken
     * from here must be narrowed before it goes into that request.
     */
    private long id;
    private String course_name;
    private String trainer_name;
    private String store_name;
    /**
     * section and total_section are independent ints; nothing here keeps section within
     * total_section, so a display such as 3/8 depends on the values exactly as delivered.
     */
    private int section;
    private int total_section;
    private String course_image;
    private String introduction;
    private String crowd_suits;
    private String course_time;
    private String exercise_advice;
    /**
     * course_type and status are raw int codes with no mapping in this class; an unset instance
     * reads 0 for both.
     */
    private int course_type;
    private int status;

    public long getId() {
        return id;
    }

    /**
     * Like every setter here, this returns this instead of void for chaining, e.g. new
     * RpsMePersonalLessonDetailModel().setId(7L).setSection(3).
     */
    public RpsMePersonalLessonDetailModel setId(long id) {
        this.id = id;
        return this;
    }

    public String getCourse_date() {
        return course_date;
    }

    public RpsMePersonalLessonDetailModel setCourse_date(String course_date) {
        this.course_date = course_date;
        return this;
    }

    public String getCourse_name() {
        return course_name;
    }

    public RpsMePersonalLessonDetailModel setCourse_name(String course_name) {
        this.course_name = course_name;
        return this;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public RpsMePersonalLessonDetailModel setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
        return this;
    }

    public String getStore_name() {
        return store_name;
    }

    public RpsMePersonalLessonDetailModel setStore_name(String store_name) {
        this.store_name = store_name;
        return this;
    }

    public int getSection() {
        return section;
    }

    public RpsMePersonalLessonDetailModel setSection(int section) {
        this.section = section;
        return this;
    }

    public int getTotal_section() {
        return total_section;
    }

    public RpsMePersonalLessonDetailModel setTotal_section(int total_section) {
        this.total_section = total_section;
        return this;
    }

    public String getCourse_image() {
        return course_image;
    }

    public RpsMePersonalLessonDetailModel setCourse_image(String course_image) {
        this.course_image = course_image;
        return this;
    }

    public String getIntroduction() {
        return introduction;
    }

    public RpsMePersonalLessonDetailModel setIntroduction(String introduction) {
        this.introduction = introduction;
        return this;
    }

    public String getCrowd_suits() {
        return crowd_suits;
    }

    public RpsMePersonalLessonDetailModel setCrowd_suits(String crowd_suits) {
        this.crowd_suits = crowd_suits;
        return this;
    }

    public String getCourse_time() {
        return course_time;
    }

    public RpsMePersonalLessonDetailModel setCourse_time(String course_time) {
        this.course_time = course_time;
        return this;
    }

    public String getExercise_advice() {
        return exercise_advice;
    }

    public RpsMePersonalLessonDetailModel setExercise_advice(String exercise_advice) {
        this.exercise_advice = exercise_advice;
        return this;
    }

    public int getCourse_type() {
        return course_type;
    }

    public RpsMePersonalLessonDetailModel setCourse_type(int course_type) {
        this.course_type = course_type;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public RpsMePersonalLessonDetailModel setStatus(int status) {
        this.status = status;
        return this;
    }
}
