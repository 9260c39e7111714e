/*
 * Wraps a single long course id in a Serializable object, with a setter that returns this so it
 * can be chained.
 */
package com.belmelio.leque.home.model.request;

import java.io.Serializable;

public class RqsGroupCourseViewModel implements Serializable {
    public RqsGroupCourseViewModel(long course_id) {
        this.course_id = course_id;
    }

    private long course_id;

    public long getCourse_id() {
        return course_id;
    }

    public RqsGroupCourseViewModel setCourse_id(long course_id) {
        this.course_id = course_id;
        return this;
    }
}
