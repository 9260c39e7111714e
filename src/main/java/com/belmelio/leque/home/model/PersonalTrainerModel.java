/*
 * Describes one course a trainer offers, with its id, type code, name, image, price, minimum head
 * count and trainer id, plus a selection flag for the UI. Setters assign and return the instance
 * so they can be chained, and getItemType always reports 1.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

public class PersonalTrainerModel implements MultiItemEntity {
    private int id;// ID
    private int course_type;
    private String course_name;// 课程名
    private String course_image;// 课程头像
    private double price;// 价格
    /**
     * An int that stays 0 when never set; nothing here compares it with any head count.
     */
    private int least_num;// 最小人数
    private int trainer_id;
    /**
     * Starts false for every new instance and changes only through setSelect. Nothing here clears
     * other instances, so a screen that allows one chosen course must reset the others itself.
     */
    private boolean isSelect = false;

    public int getCourse_type() {
        return course_type;
    }

    public PersonalTrainerModel setCourse_type(int course_type) {
        this.course_type = course_type;
        return this;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public PersonalTrainerModel setSelect(boolean select) {
        isSelect = select;
        return this;
    }

    public int getId() {
        return id;
    }

    public PersonalTrainerModel setId(int id) {
        this.id = id;
        return this;
    }

    public int getTrainer_id() {
        return trainer_id;
    }

    public PersonalTrainerModel setTrainer_id(int trainer_id) {
        this.trainer_id = trainer_id;
        return this;
    }

    public String getCourse_name() {
        return course_name;
    }

    public PersonalTrainerModel setCourse_name(String course_name) {
        this.course_name = course_name;
        return this;
    }

    public String getCourse_image() {
        return course_image;
    }

    public PersonalTrainerModel setCourse_image(String course_image) {
        this.course_image = course_image;
        return this;
    }

    public double getPrice() {
        return price;
    }

    public PersonalTrainerModel setPrice(double price) {
        this.price = price;
        return this;
    }

    public int getLeast_num() {
        return least_num;
    }

    public PersonalTrainerModel setLeast_num(int least_num) {
        this.least_num = least_num;
        return this;
    }

    @Override
    public int getItemType() {
        return 1;
    }
}
