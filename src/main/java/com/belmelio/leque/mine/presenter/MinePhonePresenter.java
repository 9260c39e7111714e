package com.belmelio.leque.mine.presenter;

import android.text.TextUtils;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.mine.model.request.RqsUpdatePhoneModel;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.view.PhoneUpdateView;
import com.belmelio.leque.setting.model.LoginRepModel;
import com.belmelio.leque.setting.model.LoginRqModel;

/**
 * Sends the code-sending and phone-change requests and reports their results to a PhoneUpdateView.
 */
public class MinePhonePresenter extends BasePresenter<PhoneUpdateView> {
    public void sendCode(String phoneNumber, String type) {
        LoginRqModel request = new LoginRqModel(phoneNumber, type);
        // The body is the LoginRqModel as JSON, and a success goes to handleCodeSent.
        HttpExecutor
                .create(new RequestBuilder(
                        "main.do?method=send_message")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<LoginRepModel>(false) {
                    @Override
                    public void onSuccess(LoginRepModel t) {
                        handleCodeSent(t);
                    }

                    @Override
                    public void onFail(int errorId, String errorMsg) {
                        // With no view attached the failure is dropped and not even logged.
                        // Otherwise the view is told first that no code was sent.
                        if (view != null) {
                            view.onCodeSent(false);
                            LogUtils.error("request errorCode:" + errorId + ",errorMsg:" + errorMsg);
                        }
                    }
                });
    }

    /**
     * A null response with a view attached reports no code sent. The log line runs either way.
     * With data present, a null or empty message reports no code sent and any other message reports
     * it sent.
     */
    private void handleCodeSent(LoginRepModel data) {
        if (data == null && view != null) {
            view.onCodeSent(false);
        }
        LogUtils.debug("request onSuccess!"+data);

        if (view != null && data != null) {
            if (TextUtils.isEmpty(data.getMsg())) {
                view.onCodeSent(false);
            }else {
                view.onCodeSent(true);
            }
        }
    }

    /**
     * The token is read from BaseApplication when the request is built, not when it is sent.
     */
    public void updatePhone(String phoneNumber, String captcha) {
        RqsUpdatePhoneModel request = new RqsUpdatePhoneModel(
                BaseApplication.token, phoneNumber, captcha);
        HttpExecutor
                .create(new RequestBuilder(
                        "main.do?method=member_edit_mobile")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<RpsChangePw_MsgModel>(true) {
                    @Override
                    public void onSuccess(RpsChangePw_MsgModel t) {
                        handlePhoneUpdated(t);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // Failures are toasted whether or not a view is attached, and never reach
                        // the view.
                        ToastUtils.show(msg);
                        LogUtils.error("request errorCode:" + code + ",errorMsg:" + msg);
                    }
                });
    }

    /**
     * A null result is dropped, so the view gets no callback for it.
     */
    private void handlePhoneUpdated(RpsChangePw_MsgModel result) {
        if (result != null && view != null) {
            view.onPhoneUpdated(result);
        }
    }
}
