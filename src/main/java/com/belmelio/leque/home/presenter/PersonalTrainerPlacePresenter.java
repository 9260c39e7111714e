/*
 * Requests the stores where a trainer serves, keyed by the trainer id, and passes the returned
 * list to the attached PlaceChoiceView.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsPersonalTrainerPlaceChoiceModel;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerPlaceChoiceModel;
import com.belmelio.leque.home.view.PlaceChoiceView;

import java.util.List;

public class PersonalTrainerPlacePresenter extends BasePresenter<PlaceChoiceView> {
    public void loadPlaces(long id) {
        // The long id is narrowed to int, so values outside int range wrap, for example
        // 4294967297L becomes 1.
        RqsPersonalTrainerPlaceChoiceModel model = new RqsPersonalTrainerPlaceChoiceModel((int) id);
        RequestBuilder builder = new RequestBuilder("main.do?method=trainer_service_store")
                .setBody(GsonHelper.getInstance().toJson(model));
        // The body is the Gson JSON of the request model, sent to the trainer_service_store
        // method.
        HttpExecutor.create(builder).execute(new HttpCallback<List<RpsPersonalTrainerPlaceChoiceModel>>(false) {
            @Override
            public void onSuccess(List<RpsPersonalTrainerPlaceChoiceModel> list) {
                // A null list or a detached view drops the result; a failure shows the server
                // message as a toast and logs the error code.
                if (list != null) {
                    if (view != null) {
                        view.showPlaces(list);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.info("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }
}
