/*
 * Carries a token string and an integer course_id as one serializable request object; setters
 * return the same instance so they can be chained after the constructor.
 */
package com.belmelio.leque.action.model.request;

import java.io.Serializable;

public class RqsMePersonalLessonDetailModel implements Serializable {

    private String token;
    private int course_id;

    public RqsMePersonalLessonDetailModel(String token, int course_id) {
        this.token = token;
        this.course_id = course_id;
    }

    public String getToken() {
        return token;
    }

    public RqsMePersonalLessonDetailModel setToken(String token) {
        this.token = token;
        return this;
    }

    public int getCourse_id() {
        return course_id;
    }

    /**
     * The id is an int here, while RpsMePersonalLessonDetailModel stores its id as a long.
     */
    public RqsMePersonalLessonDetailModel setCourse_id(int course_id) {
        this.course_id = course_id;
        return this;
    }
}
