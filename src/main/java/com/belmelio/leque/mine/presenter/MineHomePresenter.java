/*
 * Loads the member summary from the member_info method and hands a non-null reply to the attached
 * MineInfoListener through showMineInfo. It posts the same body to the same endpoint as
 * MineInfoPresenter.loadMineInfo, but passes false instead of true to HttpCallback.
 */
package com.belmelio.leque.mine.presenter;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.mine.model.MineInfoModel;
import com.belmelio.leque.mine.model.request.RqsOrderModel;
import com.belmelio.leque.mine.view.MineInfoListener;

public class MineHomePresenter extends BasePresenter<MineInfoListener> {

    public void loadMineSummary() {
        // RqsOrderModel is reused for this query, filled with the token and a fixed 0L.
        RqsOrderModel model = new RqsOrderModel(BaseApplication.token, 0L);
        RequestBuilder builder = new RequestBuilder("main.do?method=member_info")
                .setBody(GsonHelper.getInstance().toJson(model));

        HttpExecutor.create(builder).execute(new HttpCallback<MineInfoModel>(false) {
            @Override
            public void onSuccess(MineInfoModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(MineInfoModel result) {
                if (null != result) {
                    if (null != view) {
                        view.showMineInfo(result);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // Failures reach the user only as a toast and a log line; showMineInfo is not
                // called.
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }
}
