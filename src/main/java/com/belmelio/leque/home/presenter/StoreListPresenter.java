/*
 * Fetches the store list for a city from the store_list method and passes the results to the
 * attached StoreListView.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsShopStoreAllModel;
import com.belmelio.leque.home.model.response.RpsLocalModel;
import com.belmelio.leque.home.view.StoreListView;

import java.util.List;

public class StoreListPresenter extends BasePresenter<StoreListView> {
    /**
     * Sends the city in the request body; the results replace nothing here and are handed to
     * the view as they arrive.
     */
    public void loadStoreList(String city) {
        RqsShopStoreAllModel model = new RqsShopStoreAllModel(city);
        RequestBuilder builder = new RequestBuilder("main.do?method=store_list")
                .setBody(GsonHelper.getInstance().toJson(model));
        HttpExecutor.create(builder).execute(new HttpCallback<List<RpsLocalModel>>(true) {
            @Override
            public void onSuccess(List<RpsLocalModel> list) {
                // Null lists are dropped, and the view is called only while one is attached.
                if (list != null) {
                    if (view != null) {
                        view.showStores(list);
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // On failure the server message is shown as a toast, and the code and message are
                // logged.
                ToastUtils.show(errorMsg);
                LogUtils.info("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });

    }
}
