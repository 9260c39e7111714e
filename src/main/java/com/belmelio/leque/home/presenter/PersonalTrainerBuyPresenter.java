/*
 * Builds a course-order request from the course id, count and store id, together with the session
 * token and platform, posts it as JSON, and hands a non-null order to the attached CardOrderView.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsPersonalTrainerBuyModel;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.home.view.CardOrderView;

public class PersonalTrainerBuyPresenter extends BasePresenter<CardOrderView> {
    public void createCourseOrder(int id, int num, int storeId) {
        // Returns without sending whenever BaseApplication.checkLogin() returns true.
        if (BaseApplication.checkLogin()) {
            return;
        }
        RqsPersonalTrainerBuyModel model = new RqsPersonalTrainerBuyModel();
        model.setToken(BaseApplication.token);
        model.setClient_type(AppConfig.platform);
        model.setId(id);
        model.setNum(num);
        model.setStore_id(storeId);
        // The model is serialized with Gson into the request body for the create_course_order
        // method.
        RequestBuilder builder = new RequestBuilder("main.do?method=create_course_order")
                .setBody(GsonHelper.getInstance().toJson(model));

        HttpExecutor.create(builder).execute(new HttpCallback<RpsCardOrderModel>(false) {
            @Override
            public void onSuccess(RpsCardOrderModel data) {
                // A null response or a detached view drops the result silently; only onFail shows
                // a toast and writes a log.
                if (data != null) {
                    if (view != null) {
                        view.showCardOrder(data);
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
