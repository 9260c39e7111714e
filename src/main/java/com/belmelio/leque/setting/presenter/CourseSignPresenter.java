/*
 * Sends course sign-in requests for the current session and reports the outcome to the attached
 * SettingListener view. Each method builds a request model around BaseApplication.token,
 * serialises it to JSON with GsonHelper, and posts it through HttpExecutor to a main.do method.
 * The anonymous HttpCallback then either updates the view and toasts the server message, or toasts
 * and logs the error. BaseApplication.token must already be set, for example by a login in
 * LoginPresenter, before these calls are made.
 */
package com.belmelio.leque.setting.presenter;

import android.app.Activity;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.setting.listener.SettingListener;
import com.belmelio.leque.setting.model.CourseRqsModel;
import com.belmelio.leque.setting.model.SignRqsModel;

public class CourseSignPresenter extends BasePresenter<SettingListener> {
    /**
     * Signs in to a class by store and classroom; on success the view is told to reset.
     */
    public void signCourse(Activity activity, int store_id, String classroom) {
        SignRqsModel requestModel = new SignRqsModel(BaseApplication.token, store_id, classroom);

        HttpExecutor.create(new RequestBuilder("main.do?method=signed_course")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
                    @Override
                    public void onSuccess(final RpsChangePw_MsgModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(RpsChangePw_MsgModel responseModel) {
                        // Both the reply and the view may be null; because they are checked
                        // together, a null reply produces neither the view update nor a toast.
                        if (responseModel != null && view != null){
                            view.reset();
                            ToastUtils.show(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        ToastUtils.show(errorMsg);
                        LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }

    /**
     * Signs a personal course by id, with the same flow as signCourse except that success calls
     * view.apply instead of view.reset.
     */
    public void signPersonalCourse(Activity activity, int course_id) {
        CourseRqsModel requestModel = new CourseRqsModel(BaseApplication.token, course_id);

        HttpExecutor.create(new RequestBuilder("main.do?method=signed_personal_course")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
                    @Override
                    public void onSuccess(final RpsChangePw_MsgModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(RpsChangePw_MsgModel responseModel) {
                        if (responseModel != null && view != null){
                            view.apply();
                            ToastUtils.show(responseModel.getMsg());
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        // Failures are shown to the user whether or not a view is attached, and
                        // the code is logged too.
                        ToastUtils.show(errorMsg);
                        LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }
}
