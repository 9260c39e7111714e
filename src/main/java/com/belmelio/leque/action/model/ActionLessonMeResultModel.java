/*
 * Holds one page of courses together with its page number, page size and total page count, as a
 * serializable object whose setters return the same instance for chaining.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.home.model.CourseModel;

import java.io.Serializable;
import java.util.List;

public class ActionLessonMeResultModel implements Serializable {

    private int page;
    private int page_size;
    /**
     * Stored as given; nothing here checks that page stays within total_page.
     */
    private int total_page;
    /**
     * Kept by reference: setCourses stores the caller's list and getCourses hands that same list
     * back, so a change made on either side is seen by both; it stays null until set.
     */
    private List<CourseModel> courses;

    public int getPage() {
        return page;
    }

    public ActionLessonMeResultModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public ActionLessonMeResultModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    public int getTotal_page() {
        return total_page;
    }

    public ActionLessonMeResultModel setTotal_page(int total_page) {
        this.total_page = total_page;
        return this;
    }

    public List<CourseModel> getCourses() {
        return courses;
    }

    public ActionLessonMeResultModel setCourses(List<CourseModel> courses) {
        this.courses = courses;
        return this;
    }
}
