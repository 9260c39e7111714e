/*
 * Fetches one page of the user's personal courses and passes the whole response model to a
 * LessonListView. Failures are only logged, so the user gets no toast or other visible message.
 */
package com.belmelio.leque.action.presenter;

import com.belmelio.leque.action.callback.LessonListView;
import com.belmelio.leque.action.model.ActionMeLessonListModel;
import com.belmelio.leque.action.model.request.RequestActionMeLessonListModel;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.libraly.json.GsonHelper;

public class ActionMeLessonListPresenter extends BasePresenter<LessonListView> {

    /**
     * 获取所有课程
     *
     * @param page_number 分页页数
     */
    public void loadLessonList(int page_number) {

        // Only the page number comes from the caller. The page size sent with every request is
        // AppConfig.pageSize.
        RequestActionMeLessonListModel requestActionMeLessonListModel = new RequestActionMeLessonListModel(BaseApplication.token, page_number, AppConfig.pageSize);
        // The request model is serialized to JSON as the body of the my_personal_courses call.
        HttpExecutor.create(new RequestBuilder("main.do?method=my_personal_courses").setBody(GsonHelper.getInstance().toJson(requestActionMeLessonListModel))).execute(new HttpCallback<ActionMeLessonListModel>(false) {
            @Override
            public void onSuccess(ActionMeLessonListModel actionLessonListModel) {
                handleResult(actionLessonListModel);
            }


            @Override
            public void onFail(int errorCode, String errorMsg) {
                // Unlike the other presenters here, there is no toast, so a failed page load is
                // silent on screen.
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            // Only the response and the view are null-checked. Whatever lists the model holds
            // reach showLessonList unchecked, so the view must cope with missing or empty
            // contents.
            public void handleResult(ActionMeLessonListModel infoModel){
                if (infoModel != null && view!=null){
                    view.showLessonList(infoModel);
                }
            }
        });
    }

}
