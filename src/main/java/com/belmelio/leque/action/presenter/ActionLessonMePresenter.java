/*
 * Requests the signed-in user's courses for one date and one page, and hands the course list to a
 * CourseListView. The token is read from BaseApplication when the call is made. On failure the
 * server message is shown as a toast and logged.
 */
package com.belmelio.leque.action.presenter;

import com.belmelio.leque.action.callback.CourseListView;
import com.belmelio.leque.action.model.ActionLessonMeModel;
import com.belmelio.leque.action.model.ActionLessonMeResultModel;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.libraly.json.GsonHelper;

public class ActionLessonMePresenter extends BasePresenter<CourseListView> {


    /**
     * 获取课程信息列表
     * @param courseDate 课程日期
     * @param page_number  分页页数
     * @param page_size    分页下的容量
     */
    public void loadLessons(String courseDate, int page_number, int page_size) {

        // No login check is done here, so the request goes out with whatever BaseApplication.token
        // holds at the moment.
        ActionLessonMeModel meModel = new ActionLessonMeModel(BaseApplication.token, courseDate, page_number, page_size);
        // The model's string form is logged before it is serialized into the JSON body.
        LogUtils.debug(className, meModel.toString());
        HttpExecutor.create(new RequestBuilder("main.do?method=my_courses").setBody(GsonHelper.getInstance().toJson(meModel))).execute(new HttpCallback<ActionLessonMeResultModel>(false) {
            @Override
            public void onSuccess(ActionLessonMeResultModel actionLessonMeResultModel) {
                handleResult(actionLessonMeResultModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(ActionLessonMeResultModel infoModel){
                // A response whose course list is null is dropped without telling the view, just
                // like a missing response or an unset view.
                if (infoModel != null && infoModel.getCourses() != null && view!=null){
                    view.showCourses(infoModel.getCourses());
                }
            }
        });
    }
}
