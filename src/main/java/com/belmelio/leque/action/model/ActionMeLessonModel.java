/*
 * Describes one lesson entry with course, trainer, store, section progress, status and course type
 * fields, set through setters that return the same instance so calls can chain. Implementing
 * MultiItemEntity lets it take part in a multi-item list, and getItemType reports the constant 1
 * for every instance whatever the field values are. Fields left unset keep Java defaults: 0 for
 * the int fields and null for the strings.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class ActionMeLessonModel implements MultiItemEntity {

    /**
     * id and course_id are separate values, each set on its own.
     */
    private int id;
    private int course_id;
    private String course_name;
    private String course_image;
    private int trainer_id;
    private String trainer_name;
    private String store_name;
    private String store_address;
    /**
     * section and total_section are stored independently; nothing keeps section at or below
     * total_section, so a pair such as 5 and 3 is accepted as given.
     */
    private int section;
    private int total_section;
    /**
     * status and course_type are plain ints whose values this class never interprets.
     */
    private int status;
    private int course_type;

    public int getCourse_type() {
        return course_type;
    }

    public ActionMeLessonModel setCourse_type(int course_type) {
        this.course_type = course_type;
        return this;
    }

    public int getId() {
        return id;
    }

    public ActionMeLessonModel setId(int id) {
        this.id = id;
        return this;
    }

    public int getCourse_id() {
        return course_id;
    }

    public ActionMeLessonModel setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getCourse_name() {
        return course_name;
    }

    public ActionMeLessonModel setCourse_name(String course_name) {
        this.course_name = course_name;
        return this;
    }

    public String getCourse_image() {
        return course_image;
    }

    public ActionMeLessonModel setCourse_image(String course_image) {
        this.course_image = course_image;
        return this;
    }

    public int getTrainer_id() {
        return trainer_id;
    }

    public ActionMeLessonModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public ActionMeLessonModel setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
        return this;
    }

    public String getStore_name() {
        return store_name;
    }

    public ActionMeLessonModel setStore_name(String store_name) {
        this.store_name = store_name;
        return this;
    }

    public String getStore_address() {
        return store_address;
    }

    public ActionMeLessonModel setStore_address(String store_address) {
        this.store_address = store_address;
        return this;
    }

    public int getSection() {
        return section;
    }

    public ActionMeLessonModel setSection(int section) {
        this.section = section;
        return this;
    }

    public int getTotal_section() {
        return total_section;
    }

    public ActionMeLessonModel setTotal_section(int total_section) {
        this.total_section = total_section;
        return this;
    }

    public int getStatus() {
        return status;
    }

    public ActionMeLessonModel setStatus(int status) {
        this.status = status;
        return this;
    }

    /**
     * The result ignores status and course_type, so entries of different course types still report
     * the same item type 1.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
