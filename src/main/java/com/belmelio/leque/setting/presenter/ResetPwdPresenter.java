/*
 * Changes the account password in two ways and reports the result to a ToggleListener view.
 * resetPassword posts the mobile, a token and the new password for a forgotten-password reset,
 * while editPassword posts the current session token with the old and new passwords. Both go
 * through HttpExecutor as JSON to a main.do method, and both toast and log the server error on
 * failure. Only editPassword replaces the stored session token with the one in its reply.
 */
package com.belmelio.leque.setting.presenter;

import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.setting.listener.ToggleListener;
import com.belmelio.leque.setting.model.LoginMobileRepModel;
import com.belmelio.leque.setting.model.MsgAndTokenModel;
import com.belmelio.leque.setting.model.ResetPwdReqModel;
import com.belmelio.leque.setting.model.RqsEditPwdModel;

public class ResetPwdPresenter extends BasePresenter<ToggleListener> {
    /**
     * The reply's content is not read: any non-null reply counts as success, and the session token
     * is left unchanged.
     */
    public void resetPassword(String mobile, String token, String new_password) {
        ResetPwdReqModel requestModel = new ResetPwdReqModel(mobile, token, new_password);

        HttpExecutor.create(new RequestBuilder("main.do?method=reset_password")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<LoginMobileRepModel>(true) {
                    @Override
                    public void onSuccess(final LoginMobileRepModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(LoginMobileRepModel responseModel) {
                        if (responseModel != null && view != null) {
                            view.onResetResult(true);
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        ToastUtils.show(errorMsg);
                        LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }


    /**
     * Needs an existing session, because the request carries BaseApplication.token alongside
     * old_password and new_password.
     */
    public void editPassword(String old_password, String new_password) {
        RqsEditPwdModel requestModel = new RqsEditPwdModel(
                BaseApplication.token, old_password, new_password);

        HttpExecutor.create(new RequestBuilder("main.do?method=member_edit_pwd")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<MsgAndTokenModel>(true) {
                    @Override
                    public void onSuccess(final MsgAndTokenModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(MsgAndTokenModel responseModel) {
                        if (responseModel != null) {
                            // The reply's token replaces the session token in memory and under
                            // PARAMTER_TOKEN, so requests made afterwards send the new token
                            // rather than the one used for this call.
                            BaseApplication.token = responseModel.getToken();
                            PreferenceUtils.putString("PARAMTER_TOKEN", BaseApplication.token);

                            if (view != null) {
                                // The view is toggled and the server message toasted only when a
                                // view is attached, but the token is stored either way.
                                view.setSelected(true);

                                ToastUtils.show(responseModel.getMsg());
                            }
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        // errorMsg is shown as given, with no fallback for an empty message like
                        // the one registerMobile has.
                        ToastUtils.show(errorMsg);
                        LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }
}
