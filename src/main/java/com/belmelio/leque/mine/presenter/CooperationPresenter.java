/*
 * Posts a partner application, carrying name, phone and address as JSON, to the partner_join
 * method. A non-null reply reaches the attached ChangePwResultListener through
 * onCooperationSubmitted, followed by a success toast. Failures show the server message and log
 * the error code.
 */
package com.belmelio.leque.mine.presenter;

import android.app.Activity;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.mine.model.request.RqsMineCooperationModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.view.ChangePwResultListener;

/**
 * 申请合作
 */

public class CooperationPresenter extends BasePresenter<ChangePwResultListener> {

    /**
     * Submits a partner application. No token is sent, only name, phone and address.
     */
    public void submitCooperation(Activity activity, String name, String phone, String address) {
        RqsMineCooperationModel model = new RqsMineCooperationModel(name, phone, address);
        RequestBuilder builder = new RequestBuilder("main.do?method=partner_join")
                .setBody(GsonHelper.getInstance().toJson(model));

        // The reply is parsed as RpsChangePw_MsgModel, the same type the password and logout calls
        // use; only whether it is non-null is checked here.
        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel result) {
                if (null != result) {
                    // With no attached view the success toast is skipped as well.
                    if (null != view) {
                        view.onCooperationSubmitted(result);
                        ToastUtils.show("提交信息成功...");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure onCooperationSubmitted is not called; the toast and the log line are
                // the only report.
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }
}
