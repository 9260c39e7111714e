/*
 * Loads one personal trainer's details by id and passes them to a TrainerDetailView. The id is
 * wrapped in a request model and posted as JSON. A non-null reply reaches showTrainerDetail while
 * the view is set. A failure shows the server message as a toast and logs the error code.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsPersonalTrainerDetailModel;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerDetailModel;
import com.belmelio.leque.home.view.TrainerDetailView;

public class PersonalTrainerDetailPresenter extends BasePresenter<TrainerDetailView> {

    /**
     * 加载教练详情
     */
    public void loadPersonalTrainerDetail(int id) {
        // The int id is the only request field; no token is sent with this call.
        RqsPersonalTrainerDetailModel model = new RqsPersonalTrainerDetailModel(id);
        HttpExecutor.create(new RequestBuilder("main.do?method=personal_trainer_detail")
        .setBody(GsonHelper.getInstance().toJson(model))
    ).execute(new HttpCallback<RpsPersonalTrainerDetailModel>(false) {

        @Override
        public void onSuccess(RpsPersonalTrainerDetailModel response) {
            handleResponse(response);
        }

        public void handleResponse(RpsPersonalTrainerDetailModel response) {
            // If view is null when the reply arrives, the reply is dropped without any message.
            if (response != null && view != null) {
                view.showTrainerDetail(response);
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
