/*
 * Holds the same set of lesson fields as ActionMeLessonModel, course, trainer, store, section
 * progress, status and course type, as a separate type with its own chaining setters. It
 * implements MultiItemEntity, and getItemType returns 1 for every instance, independent of the
 * field values. Fields that are never set keep Java defaults, 0 for ints and null for strings.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class ActionMeasuPointModel implements MultiItemEntity {

    private int id;
    private int course_id;
    private String course_name;
    private String course_image;
    private int trainer_id;
    private String trainer_name;
    private String store_name;
    private String store_address;
    /**
     * section and total_section are independent; no check keeps section within total_section or
     * above zero.
     */
    private int section;
    private int total_section;
    /**
     * status and course_type are raw ints; this class attaches no meaning to particular values.
     */
    private int status;
    private int course_type;

    public int getCourse_type() {
        return course_type;
    }

    /**
     * Like every setter here, returns this so several setters can be chained in one expression.
     */
    public ActionMeasuPointModel setCourse_type(int course_type) {
        this.course_type = course_type;
        return this;
    }

    public int getId() {
        return id;
    }

    public ActionMeasuPointModel setId(int id) {
        this.id = id;
        return this;
    }

    public int getCourse_id() {
        return course_id;
    }

    public ActionMeasuPointModel setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getCourse_name() {
        return course_name;
    }

    public ActionMeasuPointModel setCourse_name(String course_name) {
        this.course_name = course_name;
        return this;
    }

    public String getCourse_image() {
        return course_image;
    }

    public ActionMeasuPointModel setCourse_image(String course_image) {
        this.course_image = course_image;
        return this;
    }

    public int getTrainer_id() {
        return trainer_id;
    }

    public ActionMeasuPointModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public ActionMeasuPointModel setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
        return this;
    }

    public String getStore_name() {
        return store_name;
    }

    public ActionMeasuPointModel setStore_name(String store_name) {
        this.store_name = store_name;
        return this;
    }

    public String getStore_address() {
        return store_address;
    }

    public ActionMeasuPointModel setStore_address(String store_address) {
        this.store_address = store_address;
        return this;
    }

    public int getSection() {
        return section;
    }

    public ActionMeasuPointModel setSection(int section) {
        this.section = section;
        return this;
    }

    public int getTotal_section() {
        return total_section;
    }

    public ActionMeasuPointModel setTotal_section(int total_section) {
        this.total_section = total_section;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ActionMeasuPointModel setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * Returns the constant 1, so this type reports the same item type as ActionMeLessonModel and
     * ActionRecordSportDataModel.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
