/*
 * Loads the detail of one of the user's personal courses and cancels a booked one. Both calls
 * build the same request from BaseApplication.token and the course id, logging it first. They post
 * it to different endpoints. The detail goes to showLessonDetail. The cancel reply's message goes
 * to showError. Failures show a toast and are logged.
 */
package com.belmelio.leque.action.presenter;

import com.belmelio.leque.action.callback.PersonalLessonDetailView;
import com.belmelio.leque.action.model.request.RqsMePersonalLessonDetailModel;
import com.belmelio.leque.action.model.response.RpsMePersonalLessonDetailModel;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

public class PersonalLessonDetailPresenter extends BasePresenter<PersonalLessonDetailView> {

    public void loadLessonDetail(String token, int courseId) {
        // The course id is wrapped together with the token read from BaseApplication at call time.
        RqsMePersonalLessonDetailModel model = new RqsMePersonalLessonDetailModel(BaseApplication.token,courseId);
        LogUtils.debug(className, model.toString());
        HttpExecutor.create(new RequestBuilder("main.do?method=my_personal_courses_detail").setBody(GsonHelper.getInstance().toJson(model))).execute(new HttpCallback<RpsMePersonalLessonDetailModel>(false) {
            @Override
            public void onSuccess(RpsMePersonalLessonDetailModel model) {
                handleResult(model);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(RpsMePersonalLessonDetailModel model) {
                // The whole response model is passed on. Only the model itself and the view are
                // null-checked.
                if (model != null && view != null) {
                    view.showLessonDetail(model);
                }
            }
        });
    }

    public void cancelAppointment(String token, int courseId) {
        // This is the same request shape as loadLessonDetail. Only the endpoint and the response
        // type differ.
        RqsMePersonalLessonDetailModel model = new RqsMePersonalLessonDetailModel(BaseApplication.token,courseId);
        LogUtils.debug(className, model.toString());
        // The cancel reply is read as the generic message model, which holds just the server's msg
        // text.
        HttpExecutor.create(new RequestBuilder("main.do?method=cancel_appointment_course").setBody(GsonHelper.getInstance().toJson(model))).execute(new HttpCallback<RpsChangePw_MsgModel>(false) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel rpsChangePw_msgModel) {
                handleResult(rpsChangePw_msgModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(RpsChangePw_MsgModel rpsChangePw_msgModel){
                // Even a successful cancel reaches the view through showError, carrying the
                // server's message text.
                if (rpsChangePw_msgModel != null &&view!=null) {
                    view.showError(rpsChangePw_msgModel.getMsg());
                }
            }
        });
    }



}
