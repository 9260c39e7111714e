/*
 * Contract for a screen that shows one personal lesson's detail or an error message.
 */
package com.belmelio.leque.action.callback;

import com.belmelio.leque.action.model.response.RpsMePersonalLessonDetailModel;

public interface PersonalLessonDetailView {
    void showLessonDetail(RpsMePersonalLessonDetailModel lessonDetail);

    void showError(String message);
}
