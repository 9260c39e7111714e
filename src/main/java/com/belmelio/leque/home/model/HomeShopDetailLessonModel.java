/*
 * Carries one page of store courses: the page number, page size, total page count and the
 * CourseModel list for that page. Setters return this for chaining. As a MultiItemEntity it always
 * reports item type 1.
 */
package com.belmelio.leque.home.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

/**
 * 门店课程类
 */
public class HomeShopDetailLessonModel implements MultiItemEntity {
    private int page;
    private int page_size;
    private int total_page;
    /**
     * Null until setCourses is called, since there is no constructor that takes it.
     */
    private List<CourseModel> courses;

    public int getPage() {
        return page;
    }

    public HomeShopDetailLessonModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public HomeShopDetailLessonModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public int getTotal_page() {
        return total_page;
    }

    public HomeShopDetailLessonModel setTotal_page(int total_page) {
        this.total_page = total_page;
        return this;
    }

    public List<CourseModel> getCourses() {
        return courses;
    }

    public HomeShopDetailLessonModel setCourses(List<CourseModel> courses) {
        this.courses = courses;
        return this;
    }

    @Override
    public int getItemType() {
        // Fixed at 1, the same value CourseModel reports.
        return 1;
    }
}
