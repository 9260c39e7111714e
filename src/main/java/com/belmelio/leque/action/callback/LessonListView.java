/*
 * Contract for a screen that receives one lesson list model to display.
 */
package com.belmelio.leque.action.callback;

import com.belmelio.leque.action.model.ActionMeLessonListModel;

public interface LessonListView {
    void showLessonList(ActionMeLessonListModel lessonList);
}
