/*
 * Pairs a long course id with a token in one Serializable object, with the id first in the
 * constructor. Its setters return this so updates can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsGroupCourseViewTokenModel implements Serializable {
    public RqsGroupCourseViewTokenModel(long course_id, String token) {
        this.course_id = course_id;
        this.token = token;
    }

    private long course_id;

    /**
     * Stored as given, so it is null if null is passed in; no check is made.
     */
    private String token;

    public long getCourse_id() {
        return course_id;
    }

    public RqsGroupCourseViewTokenModel setCourse_id(long course_id) {
        this.course_id = course_id;
        return this;
    }

    public String getToken() {
        return token;
    }

    public RqsGroupCourseViewTokenModel setToken(String token) {
        this.token = token;
        return this;
    }
}
