/*
 * Contract for a screen that receives a list of courses to display.
 */
package com.belmelio.leque.action.callback;

import com.belmelio.leque.home.model.CourseModel;

import java.util.List;

public interface CourseListView {
    void showCourses(List<CourseModel> courses);
}
