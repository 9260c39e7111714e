/*
 * Logs the member out by posting the session token to the member_logout method. When a reply
 * arrives, it tells the attached PwChangeCallback through onLoggedOut. Failures show the server
 * message as a toast and are logged.
 */
package com.belmelio.leque.mine.presenter;

import android.app.Activity;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.mine.model.request.RqsChangePwModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.view.PwChangeCallback;

/**
 * 注销
 */

public class LogoutPresenter extends BasePresenter<PwChangeCallback> {

    public void logout(Activity activity) {
        // Reuses the password-change request model with both password fields empty, so the body
        // carries the token plus two empty strings.
        RqsChangePwModel logoutModel = new RqsChangePwModel(BaseApplication.token,
                "", "");
        RequestBuilder builder = new RequestBuilder("main.do?method=member_logout")
                .setBody(GsonHelper.getInstance().toJson(logoutModel));

        HttpExecutor.create(builder).execute(new HttpCallback<RpsChangePw_MsgModel>(activity, true) {
            @Override
            public void onSuccess(RpsChangePw_MsgModel o) {
                handleSuccess(o);
            }

            public void handleSuccess(RpsChangePw_MsgModel result) {
                // The view learns of logout through onLoggedOut. A null reply or a detached view
                // means no callback.
                if (null != result) {
                    if (null != view) {
                        // Unlike the password change, no success toast is shown here.
                        view.onLoggedOut(result);
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // On failure onLoggedOut is not called, so the view must not wait on it to react
                // to errors.
                ToastUtils.show(errMsg);
                LogUtils.error("request errorCode:" + errCode + ",errorMsg:" + errMsg);
            }
        });
    }

}
