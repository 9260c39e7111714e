/*
 * Carries a token, a course date string and paging values in one serializable object. The
 * constructor fills every field, and setters can change them later, each returning the same
 * instance for chaining. toString renders all four fields, token included, as text.
 */
package com.belmelio.leque.action.model;

import java.io.Serializable;

public class ActionLessonMeModel implements Serializable {

    private String token;
    private String course_date;
    private int page;
    private int page_size;

    /**
     * Stores all four values as given; null strings and zero or negative page values are accepted
     * without checks.
     */
    public ActionLessonMeModel(String token, String course_date, int page, int page_size) {
        this.token = token;
        this.course_date = course_date;
        this.page = page;
        this.page_size = page_size;
    }

    public String getToken() {
        return token;
    }

    public ActionLessonMeModel setToken(String token) {
        this.token = token;
        return this;
    }

    public String getCourse_date() {
        return course_date;
    }

    public ActionLessonMeModel setCourse_date(String course_date) {
        this.course_date = course_date;
        return this;
    }

    public int getPage() {
        return page;
    }

    public ActionLessonMeModel setPage(int page) {
        this.page = page;
        return this;
    }

    public int getPage_size() {
        return page_size;
    }

    public ActionLessonMeModel setPage_size(int page_size) {
        this.page_size = page_size;
        return this;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes while the two int fields appear bare, e.g. page=1,
        // page_size=10.
        return "ActionLessonMeModel{" +
                "token='" + token + '\'' +
                ", course_date='" + course_date + '\'' +
                ", page=" + page +
                ", page_size=" + page_size +
                '}';
    }
}
