/*
 * Loads a trainer's bookable times by trainer id and passes the week list from the reply to a
 * SevenDayTrainerView. The id is posted as JSON. On failure, the server message is shown as a
 * toast and logged.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsSevenDayTrainerModel;
import com.belmelio.leque.home.model.response.RpsSevenDayTrainerModel;
import com.belmelio.leque.home.view.SevenDayTrainerView;

public class TrainerAppointmentPresenter extends BasePresenter<SevenDayTrainerView> {

    /**
     * 加载教练可预约时间
     */
    public void loadTrainerAppointmentTimes(int id) {
        // Only the trainer id is sent; no token or date goes with this request.
        RqsSevenDayTrainerModel model = new RqsSevenDayTrainerModel(id);
        HttpExecutor.create(new RequestBuilder("main.do?method=trainer_appointment_time")
                .setBody(GsonHelper.getInstance().toJson(model))
        ).execute(new HttpCallback<RpsSevenDayTrainerModel>(false) {

            @Override
            public void onSuccess(RpsSevenDayTrainerModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsSevenDayTrainerModel response) {
                if (response != null && view != null) {
                    // The reply is checked for null but its week list is not, so a missing list
                    // reaches showSevenDayTrainers as null.
                    view.showSevenDayTrainers(response.getWeek_list());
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
