/*
 * Carries a long course id, a course type and a token in one Serializable object. The constructor
 * takes the id first and the token last, and the setters return this for chaining.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsGroupCourseDetailModel implements Serializable {
    public RqsGroupCourseDetailModel(long course_id, String course_type, String token) {
        this.course_id = course_id;
        this.course_type = course_type;
        this.token = token;
    }

    private long course_id;

    /**
     * Free text; nothing here limits which course types are accepted.
     */
    private String course_type;

    private String token;

    public long getCourse_id() {
        return course_id;
    }

    public RqsGroupCourseDetailModel setCourse_id(long course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getCourse_type() {
        return course_type;
    }

    public RqsGroupCourseDetailModel setCourse_type(String course_type) {
        this.course_type = course_type;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RqsGroupCourseDetailModel setToken(String token) {
        this.token = token;
        return this;
    }
}
