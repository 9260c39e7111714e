/*
 * Callback that receives a list of courses to display.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.CourseModel;

import java.util.List;

public interface CourseListView {
    void showCourses(List<CourseModel> models);
}
