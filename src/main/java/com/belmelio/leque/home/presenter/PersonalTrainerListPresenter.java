/*
 * Loads one page of personal trainers for a shop and passes the reply to a TrainerView. The page
 * number, page size and shop id go into a request model that is posted as JSON. A non-null reply
 * goes to showTrainer whole. On failure, the server message is shown as a toast and logged.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsPersonalTrainerModel;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerModel;
import com.belmelio.leque.home.view.TrainerView;

public class PersonalTrainerListPresenter extends BasePresenter<TrainerView> {

    /**
     * 加载私教列表
     */
    public void loadPersonalTrainers(int pageNo, int pageSize, long shopId) {
        // shopId arrives as a long but is cast to int for the model, so ids outside the int range
        // wrap around; for example, 4294967297 becomes 1.
        RqsPersonalTrainerModel model = new RqsPersonalTrainerModel(pageNo, pageSize, (int) shopId);
        HttpExecutor.create(new RequestBuilder("main.do?method=personal_trainers")
                .setBody(GsonHelper.getInstance().toJson(model))
        ).execute(new HttpCallback<RpsPersonalTrainerModel>(false) {

            @Override
            public void onSuccess(RpsPersonalTrainerModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsPersonalTrainerModel model) {
                if (model != null && view != null) {
                    // The whole reply object is handed to the view; no paging or merging with
                    // earlier pages happens here.
                    view.showTrainer(model);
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
