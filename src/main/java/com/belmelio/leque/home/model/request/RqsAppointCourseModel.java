/*
 * Bundles a token, an integer course id and a start time into one Serializable object. All three
 * values are set at construction and can be changed later through setters that return the same
 * instance, so calls can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsAppointCourseModel implements Serializable {
    public RqsAppointCourseModel(String token, int course_id, String start_time) {
        this.token = token;
        this.course_id = course_id;
        this.start_time = start_time;
    }

    private String token;

    private int course_id;

    /**
     * Kept exactly as the text it was given; nothing here parses it or checks its format.
     */
    private String start_time;

    public String getToken() {
        return token;
    }

    public RqsAppointCourseModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getCourse_id() {
        return course_id;
    }

    public RqsAppointCourseModel setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getStart_time() {
        return start_time;
    }

    public RqsAppointCourseModel setStart_time(String start_time) {
        this.start_time = start_time;
        return this;
    }
}
