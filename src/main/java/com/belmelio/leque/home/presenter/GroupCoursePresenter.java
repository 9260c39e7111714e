/*
 * Sends group-course requests to the server and hands the replies to a GroupCourseView:
 * subscribing to a course, cancelling it, and loading one course's view data. Each method
 * serializes a request model to JSON with GsonHelper and posts it through HttpExecutor to a
 * main.do method. An anonymous HttpCallback's onSuccess forwards to a local handleResponse. The
 * only state read is the inherited view field and BaseApplication.token, and a reply is dropped
 * when either the reply or the view is null. On failure, all three methods show the server message
 * as a toast and log the error code.
 */
package com.belmelio.leque.home.presenter;

import android.app.Activity;
import android.text.TextUtils;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsGroupCourseDetailModel;
import com.belmelio.leque.home.model.request.RqsGroupCourseViewModel;
import com.belmelio.leque.home.model.request.RqsGroupCourseViewTokenModel;
import com.belmelio.leque.home.model.response.RpsGroupCourseViewModel;
import com.belmelio.leque.home.view.GroupCourseView;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

public class GroupCoursePresenter extends BasePresenter<GroupCourseView> {

    /**
     * 订阅课程
     */
    public void subscribeCourse(Activity activity, long id, String courseType) {
        // The request is sent only when BaseApplication.checkLogin() returns false; otherwise the
        // method returns without sending anything or creating a callback.
        if (!BaseApplication.checkLogin()) {
            // The course id, its type and the current token go in one body. cancelCourse builds
            // the same model, so the two calls differ only in the method name in the URL and the
            // view method they reach.
            RqsGroupCourseDetailModel model = new RqsGroupCourseDetailModel(id, courseType, BaseApplication.token);
            HttpExecutor.create(new RequestBuilder("main.do?method=subscribe_course")
                    .setBody(GsonHelper.getInstance().toJson(model))
            ).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {

                @Override
                public void onSuccess(RpsChangePw_MsgModel response) {
                    handleResponse(response);
                }

                public void handleResponse(RpsChangePw_MsgModel response) {
                    if (response != null && view != null) {
                        view.showSubscribeResult(response);
                        // The toast comes after the view update and shows the message text from
                        // the reply the server returned.
                        ToastUtils.show(response.getMsg());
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

    /**
     * 取消订阅
     */
    public void cancelCourse(Activity activity, long id, String courseType) {
        // Same gate as subscribeCourse: nothing is sent unless checkLogin() returns false.
        if (!BaseApplication.checkLogin()) {
            RqsGroupCourseDetailModel model = new RqsGroupCourseDetailModel(id, courseType, BaseApplication.token);
            HttpExecutor.create(new RequestBuilder("main.do?method=cancel_course")
                    .setBody(GsonHelper.getInstance().toJson(model))
            ).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {

                @Override
                public void onSuccess(RpsChangePw_MsgModel response) {
                    handleResponse(response);
                }

                public void handleResponse(RpsChangePw_MsgModel response) {
                    // A successful cancel goes to showCancelResult, while subscribe uses
                    // showSubscribeResult. Keep this pairing if either view method changes.
                    if (response != null && view != null) {
                        view.showCancelResult(response);
                        ToastUtils.show(response.getMsg());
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

    public void loadCourseView(Activity activity, long id) {
        // The request body depends on the token. TextUtils.isEmpty treats both null and "" as
        // empty, so with no token the body carries only the id; otherwise the model that also
        // holds the token is sent. This method has no checkLogin gate, so it also runs when there
        // is no token.
        String json = TextUtils.isEmpty(BaseApplication.token) ? GsonHelper.getInstance().toJson(new RqsGroupCourseViewModel(id))
                : GsonHelper.getInstance().toJson(new RqsGroupCourseViewTokenModel(id, BaseApplication.token));
        HttpExecutor.create(new RequestBuilder("main.do?method=team_course_view").setBody(json)
        ).execute(new HttpCallback<RpsGroupCourseViewModel>(activity, true) {

            @Override
            public void onSuccess(RpsGroupCourseViewModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsGroupCourseViewModel response) {
                // Unlike subscribe and cancel, a loaded course shows no toast; the reply goes
                // straight to showGroupCourse.
                if (response != null && view != null) {
                    view.showGroupCourse(response);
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
