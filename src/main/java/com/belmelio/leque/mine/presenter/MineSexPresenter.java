/*
 * Sends a sex change for the current token to the member_edit_sex endpoint and notifies the
 * attached SexUpdateView once a non-null result arrives. The request body is the RqsUpdateSexModel
 * serialized to JSON by GsonHelper. On failure the server message is shown as a toast and logged,
 * and the view is not told.
 */
package com.belmelio.leque.mine.presenter;

import android.app.Activity;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.mine.model.request.RqsUpdateSexModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.view.SexUpdateView;

public class MineSexPresenter extends BasePresenter<SexUpdateView> {
    /**
     * The activity goes only to the HttpCallback constructor, and sex is sent exactly as passed,
     * with no check made here.
     */
    public void updateSex(Activity activity, String sex) {
        RqsUpdateSexModel request = new RqsUpdateSexModel(
                BaseApplication.token, sex);
        HttpExecutor
                .create(new RequestBuilder(
                        "main.do?method=member_edit_sex")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
                    @Override
                    public void onSuccess(RpsChangePw_MsgModel t) {
                        handleSexUpdated(t);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LogUtils.error("request errorCode:" + code + ",errorMsg:" + msg);
                    }
                });
    }

    private void handleSexUpdated(RpsChangePw_MsgModel result) {
        // A null result or a detached view is dropped silently, and the view gets only a bare
        // notice, not the response model.
        if (result != null && view != null) {
            view.onSexUpdated();
        }
    }
}
