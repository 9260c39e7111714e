package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsGroupCourseViewModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

/**
 * Group-course callbacks; the subscribe and cancel results both arrive as the same model type.
 */
public interface GroupCourseView {
    void showGroupCourse(RpsGroupCourseViewModel model);
    void showSubscribeResult(RpsChangePw_MsgModel model);
    void showCancelResult(RpsChangePw_MsgModel model);
}
