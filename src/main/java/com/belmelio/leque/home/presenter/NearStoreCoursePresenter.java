/*
 * Requests the course list for one store and date and gives the courses to a CourseListView. The
 * request model is built from the id, the date string and the fixed values 1 and 1000. A non-null
 * reply is unwrapped with getCourses before it reaches the view. On failure, the server message is
 * shown as a toast and logged.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsNearStoreCourseModel;
import com.belmelio.leque.home.model.response.RpsNearStoreCourseModel;
import com.belmelio.leque.home.view.CourseListView;

public class NearStoreCoursePresenter extends BasePresenter<CourseListView> {

    /**
     * 加载附近课程
     */
    public void loadNearStoreCourses(long id, String courseDate, int type) {
        // The last two model arguments are fixed at 1 and 1000 rather than taken from the caller,
        // so every call sends the same values in those fields.
        RqsNearStoreCourseModel request = new RqsNearStoreCourseModel(id, courseDate, 1, 1000);
        HttpExecutor.create(new RequestBuilder("main.do?method=near_store_courses")
                .setBody(GsonHelper.getInstance().toJson(request))
        ).execute(new HttpCallback<RpsNearStoreCourseModel>(false) {

            @Override
            public void onSuccess(RpsNearStoreCourseModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsNearStoreCourseModel response) {
                if (response != null && view != null) {
                    // The list from getCourses() is not checked here, so a null course list is
                    // passed to showCourses as it is.
                    view.showCourses(response.getCourses());
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }
}
