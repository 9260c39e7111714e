/*
 * Serves a SevenDayTrainerView with two calls. One loads a trainer's bookable days for the week,
 * and the other books a course at a given time. Both post JSON built with GsonHelper. Both show
 * server failures as a toast and log them. The booking call sends the token from BaseApplication.
 */
package com.belmelio.leque.action.presenter;

import com.belmelio.leque.action.callback.SevenDayTrainerView;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.home.model.request.RqsAppointCourseModel;
import com.belmelio.leque.home.model.request.RqsSevenDayTrainerModel;
import com.belmelio.leque.home.model.response.RpsSevenDayTrainerModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;

public class AppointmentPresenter extends BasePresenter<SevenDayTrainerView>{

    /**
     * Sends only the trainer id, with no token, and does not check login.
     */
    public void loadAppointmentWeek(int trainerId){
        RqsSevenDayTrainerModel model = new RqsSevenDayTrainerModel(trainerId);
        HttpExecutor.create(new RequestBuilder("main.do?method=trainer_appointment_time").setBody(GsonHelper.getInstance().toJson(model))).execute(new HttpCallback<RpsSevenDayTrainerModel>(false){
            @Override
            public void onSuccess(RpsSevenDayTrainerModel model) {
                handleResult(model);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            public void handleResult(RpsSevenDayTrainerModel model){
                if (model != null &&view!=null){
                    // getWeek_list() is passed on without a null check, so the view may receive
                    // null when the response has no week list.
                    view.showSevenDayTrainers(model.getWeek_list());
                }
            }
        });
    }

    /**
     * Returns before sending anything when BaseApplication.checkLogin() returns true. The request
     * only goes out when it returns false.
     */
    public void appointCourse(int courseId,String time){
        if (BaseApplication.checkLogin()){
            return;
        }
        RqsAppointCourseModel model = new RqsAppointCourseModel(BaseApplication.token,courseId,time);
        // This callback is built with true, while every other request in these presenters passes
        // false.
        HttpExecutor.create(new RequestBuilder("main.do?method=appointment_course").setBody(GsonHelper.getInstance().toJson(model))).execute(new HttpCallback<RpsChangePw_MsgModel>(true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel rpsChangePw_msgModel) {
                handleResult(rpsChangePw_msgModel);
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.debug("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }

            // A successful booking reports the server's msg text through the view's showError, the
            // same method used for error text.
            public void handleResult(RpsChangePw_MsgModel rpsChangePw_msgModel){
                if (rpsChangePw_msgModel != null &&view!=null){
                    // getMsg() is not null-checked, so the view gets whatever the server put in
                    // msg, null included.
                    view.showError(rpsChangePw_msgModel.getMsg());
                }
            }
        });
    }

}
