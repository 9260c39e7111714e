/*
 * Holds a token string and an integer course id, both set by the constructor; each setter returns
 * the same instance so updates can be chained.
 */
package com.belmelio.leque.setting.model;

import java.io.Serializable;

public class CourseRqsModel implements Serializable {

    private String token;
    /**
     * A primitive int, so it is never null and always has a value once constructed.
     */
    private int course_id;

    public CourseRqsModel(String token, int course_id) {
        this.token = token;
        this.course_id = course_id;
    }

    public String getToken() {
        return token;
    }

    public CourseRqsModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getCourse_id() {
        return course_id;
    }

    public CourseRqsModel setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }
}
