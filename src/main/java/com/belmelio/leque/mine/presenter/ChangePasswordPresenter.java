/*
 * Sends the old and new password, with the session token from BaseApplication, as a JSON body to
 * the member_edit_pwd method. A non-null reply reaches the attached ChangePwResultView through
 * onPwChanged, followed by a success toast. A failure shows the server's message and logs the
 * code.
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
import com.belmelio.leque.mine.activity.MineChangePasswordActivity;
import com.belmelio.leque.mine.model.request.RqsChangePwModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.view.ChangePwResultView;

/**
 * 修改密码的Presenter
 */
public class ChangePasswordPresenter extends BasePresenter<ChangePwResultView> {

    public void changePassword(MineChangePasswordActivity activity, String oldPw, String newPw) {
        RqsChangePwModel changePwModel = new RqsChangePwModel(BaseApplication.token,
                oldPw, newPw);
        RequestBuilder builder = new RequestBuilder("main.do?method=member_edit_pwd")
                .setBody(GsonHelper.getInstance().toJson(changePwModel));

        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel changePwResultModel) {
                if (null != changePwResultModel) {
                    // The success toast sits inside the view check, so with no attached view
                    // neither the callback nor the toast happens.
                    if (null != view) {
                        view.onPwChanged(changePwResultModel);
                        ToastUtils.show("修改密码成功...");
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure the view receives no callback; only the toast and the log report it.
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }
}
