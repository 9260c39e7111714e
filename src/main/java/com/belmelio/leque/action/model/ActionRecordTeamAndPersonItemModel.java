/*
 * Describes one course record with section progress, course id, name, image and date, plus trainer
 * and store names. It implements MultiItemEntity and reports item type 2, the same value as its
 * group type ActionRecordTeamAndPersonDataModel. Setters return the same instance, so fields can
 * be filled in one chained expression.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class ActionRecordTeamAndPersonItemModel implements MultiItemEntity {

    /**
     * section and total_section are stored without checks, so section may exceed total_section or
     * be negative.
     */
    private int section;
    private int total_section;
    /**
     * course_id is a long here, while ActionMeLessonModel keeps course_id as an int.
     */
    private long course_id;
    private String course_name;
    private String course_image;
    /**
     * course_date is kept as an unparsed string.
     */
    private String course_date;
    private String trainer_name;
    private String store_name;

    public int getSection() {
        return section;
    }

    public ActionRecordTeamAndPersonItemModel setSection(int section) {
        this.section = section;
        return this;
    }

    public int getTotal_section() {
        return total_section;
    }

    public ActionRecordTeamAndPersonItemModel setTotal_section(int total_section) {
        this.total_section = total_section;
        return this;
    }

    public long getCourse_id() {
        return course_id;
    }

    public ActionRecordTeamAndPersonItemModel setCourse_id(long course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getCourse_name() {
        return course_name;
    }

    public ActionRecordTeamAndPersonItemModel setCourse_name(String course_name) {
        this.course_name = course_name;
        return this;
    }

    public String getCourse_image() {
        return course_image;
    }

    public ActionRecordTeamAndPersonItemModel setCourse_image(String course_image) {
        this.course_image = course_image;
        return this;
    }

    public String getCourse_date() {
        return course_date;
    }

    public ActionRecordTeamAndPersonItemModel setCourse_date(String course_date) {
        this.course_date = course_date;
        return this;
    }

    public String getTrainer_name() {
        return trainer_name;
    }

    public ActionRecordTeamAndPersonItemModel setTrainer_name(String trainer_name) {
        this.trainer_name = trainer_name;
        return this;
    }

    public String getStore_name() {
        return store_name;
    }

    public ActionRecordTeamAndPersonItemModel setStore_name(String store_name) {
        this.store_name = store_name;
        return this;
    }

    /**
     * Returns 2 for every instance, independent of field values.
     */
    @Override
    public int getItemType() {
        return 2;
    }
}
