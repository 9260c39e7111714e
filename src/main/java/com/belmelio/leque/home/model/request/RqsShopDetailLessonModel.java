/*
 * Carries a long store id, a course date and paging values in one Serializable object, and the
 * constructor fills all four in that order. Each setter replaces one value and returns this. A
 * caller can therefore reuse one instance and, for example, chain setPage(2) to change only the
 * page.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsShopDetailLessonModel implements Serializable {
    public RqsShopDetailLessonModel(long store_id, String course_date, int page, int page_size) {
        this.store_id = store_id;
        this.course_date = course_date;
        this.page = page;
        this.page_size = page_size;
    }

    private long store_id;
    /**
     * Kept as the text it was given; no date format is checked here.
     */
    private String course_date;
    private int page;
    private int page_size;

    public long getStore_id() {
        return store_id;
    }

    public RqsShopDetailLessonModel setStore_id(long store_id) {
        this.store_id = store_id;
        return this;
    }

    public String getCourse_date() {
        return course_date;
    }

    public RqsShopDetailLessonModel setCourse_date(String course_date) {
        this.course_date = course_date;
        return this;
    }

    public int getPage() {
        return page;
    }

    public RqsShopDetailLessonModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public RqsShopDetailLessonModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }
}
