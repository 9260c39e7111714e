/*
 * Feeds a HomeView: it loads the home page content, the stores near a given position, and the
 * door-opening code. Each method posts to a main.do method through HttpExecutor and passes a
 * non-null reply to one view method, as long as view is still set. openDoor is the only call gated
 * on login and the only one here that sends BaseApplication.token. Every failure is logged with
 * its code, and all calls but loadHomePage also show the server message as a toast.
 */
package com.belmelio.leque.home.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.HomeModelItem;
import com.belmelio.leque.home.model.request.RqsLocalModel;
import com.belmelio.leque.home.model.request.RqsOpenDoorModel;
import com.belmelio.leque.home.model.response.CodeModel;
import com.belmelio.leque.home.model.response.RpsLocalModel;
import com.belmelio.leque.home.view.HomeView;

import java.util.List;

public class HomePresenter extends BasePresenter<HomeView> {

    /**
     * 加载首页内容
     */
    public void loadHomePage() {
        // No body is set, so the home page request carries only the method name in the URL.
        HttpExecutor.create(new RequestBuilder("main.do?method=home_page")
        ).execute(new HttpCallback<HomeModelItem>(true) {

            @Override
            public void onSuccess(HomeModelItem response) {
                handleResponse(response);
            }

            public void handleResponse(HomeModelItem model) {
                LogUtils.info("request onSuccess!");
                if (model != null && view != null) {
                    view.showHome(model);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed home page load is only logged; unlike the other calls here, the user
                // sees no toast.
                LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 加载附近门店
     */
    public void loadLocalStores(String longitude, String latitude) {
        // The coordinates are passed through unchanged as strings, longitude first; no parsing or
        // range check happens here.
        RqsLocalModel request = new RqsLocalModel(longitude, latitude);
        HttpExecutor.create(new RequestBuilder("main.do?method=home_page_stores")
                .setBody(GsonHelper.getInstance().toJson(request))
        ).execute(new HttpCallback<List<RpsLocalModel>>(false) {

            @Override
            public void onSuccess(List<RpsLocalModel> response) {
                handleResponse(response);
            }

            public void handleResponse(List<RpsLocalModel> localStores) {
                if (localStores != null && view != null) {
                    view.showNearbyStores(localStores);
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
     * 开门
     */
    public void openDoor(final boolean isShowScanCode) {
        // Sends only when BaseApplication.checkLogin() returns false; otherwise no code is
        // requested and the view gets no call.
        if (!BaseApplication.checkLogin()) {
            RqsOpenDoorModel request = new RqsOpenDoorModel("0001", BaseApplication.token);
            HttpExecutor.create(new RequestBuilder("main.do?method=open_door")
                    .setBody(GsonHelper.getInstance().toJson(request))
            ).execute(new HttpCallback<CodeModel>(false) {

                @Override
                public void onSuccess(CodeModel response) {
                    handleResponse(response);
                }

                public void handleResponse(CodeModel code) {
                    if (code != null && view != null) {
                        // isShowScanCode is declared final so the callback can pass the caller's
                        // flag on to the view unchanged, together with the code.
                        view.showCode(code, isShowScanCode);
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
}
