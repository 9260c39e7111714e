/*
 * Carries a long city id, a course date and paging values in one Serializable object. The full
 * constructor fills all four fields, while the city-only one leaves the rest at their Java
 * defaults. Setters return this so the other values can be chained on after construction.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsNearStoreCourseModel implements Serializable {

    public RqsNearStoreCourseModel(long city_id, String course_date, int page, int page_size) {
        this.city_id = city_id;
        this.course_date = course_date;
        this.page = page;
        this.page_size = page_size;
    }

    /**
     * Leaves course_date null and page and page_size at 0; for example, new
     * RqsNearStoreCourseModel(5) holds city 5, date null, page 0 and size 0.
     */
    public RqsNearStoreCourseModel(long city_id) {
        this.city_id = city_id;
    }

    private long city_id;
    private String course_date;
    private int page;

    public long getCity_id() {
        return city_id;
    }

    public RqsNearStoreCourseModel setCity_id(long city_id) {
        this.city_id = city_id;
        return this;
    }

    public String getCourse_date() {
        return course_date;
    }

    public RqsNearStoreCourseModel setCourse_date(String course_date) {
        this.course_date = course_date;
        return this;
    }

    public int getPage() {
        return page;
    }

    public RqsNearStoreCourseModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RqsNearStoreCourseModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    private int page_size;
}
