/*
 * Loads a trainer's certificates and photos in pages and passes each reply to a TrainerCertView.
 * Both methods post the same request model, built from the trainer id, page number and page size,
 * to different main.do methods and read the same reply type. Only certificate replies are changed
 * before display; photo replies pass through as received. On failure, the server message is shown
 * as a toast and logged.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.TrainerPicCerModel;
import com.belmelio.leque.home.model.request.RqsTrainerPicCerModel;
import com.belmelio.leque.home.model.response.RpsTrainerPicCerModel;
import com.belmelio.leque.home.view.TrainerCertView;

import java.util.List;

public class TrainerPicPresenter extends BasePresenter<TrainerCertView> {


    /**
     * 加载证书
     */
    public void loadTrainerCredentials(int trainerId, int pageNumber, int pageSize) {
        RqsTrainerPicCerModel model = new RqsTrainerPicCerModel(trainerId, pageNumber, pageSize);
        HttpExecutor.create(new RequestBuilder("main.do?method=trainer_credentials")
                .setBody(GsonHelper.getInstance().toJson(model))
        ).execute(new HttpCallback<RpsTrainerPicCerModel>(true) {

            @Override
            public void onSuccess(RpsTrainerPicCerModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsTrainerPicCerModel response) {
                if (response != null && view != null) {
                    // Every certificate item is set to type 2 before the reply reaches the view.
                    List<TrainerPicCerModel> list = response.getList();
                    // A null or empty list skips the loop. The list object is edited in place, so
                    // any other holder of it also sees the new types.
                    if (list != null && list.size() > 0) {
                        for (int i = 0; i < list.size(); i++) {
                            list.get(i).setType(2);
                        }
                    }
                    // setList stores the same list, possibly null, back on the reply; the view
                    // then receives that reply object itself.
                    response.setList(list);
                    // A successful certificate reply goes to showTrainerCredentials.
                    view.showTrainerCredentials(response);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 加载照片
     */
    public void loadTrainerPhotos(int trainerId, int pageNumber, int pageSize) {
        // Same request model and reply type as the certificate call; only the URL method and the
        // view method differ, and photo items keep whatever type the server sent.
        RqsTrainerPicCerModel model = new RqsTrainerPicCerModel(trainerId, pageNumber, pageSize);
        HttpExecutor.create(new RequestBuilder("main.do?method=trainer_photos")
                .setBody(GsonHelper.getInstance().toJson(model))
        ).execute(new HttpCallback<RpsTrainerPicCerModel>(true) {

            @Override
            public void onSuccess(RpsTrainerPicCerModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsTrainerPicCerModel response) {
                if (response != null && view != null) {
                    view.showTrainerPhotos(response);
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
