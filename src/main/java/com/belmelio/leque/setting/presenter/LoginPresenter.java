/*
 * Drives the phone-number account flows: requesting a verification code, registering, logging in
 * by code or password, binding a WeChat union id to a phone number, and requesting a
 * password-reset token. Each method wraps its inputs in a request model, serialises it to JSON and
 * posts it to a main.do method through HttpExecutor, then handles the reply in an anonymous
 * HttpCallback. The register, login and bind paths store the returned token in
 * BaseApplication.token and in preferences under PARAMTER_TOKEN before calling view.refresh. View
 * calls are null-checked because the inherited view field may be null.
 */
package com.belmelio.leque.setting.presenter;

import android.text.TextUtils;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.model.DataResponModel;
import com.belmelio.leque.setting.listener.ValueListener;
import com.belmelio.leque.setting.model.LoginForgetPwdRqModel;
import com.belmelio.leque.setting.model.LoginMobileBindWxRqModel;
import com.belmelio.leque.setting.model.LoginMobilePwdRqModel;
import com.belmelio.leque.setting.model.LoginMobileRepModel;
import com.belmelio.leque.setting.model.LoginMobileRqModel;
import com.belmelio.leque.setting.model.LoginRepModel;
import com.belmelio.leque.setting.model.LoginRqModel;
import com.belmelio.leque.setting.model.RegisterRqModel;

public class LoginPresenter extends BasePresenter<ValueListener> {
    /**
     * Asks the server to send a verification code to mobile; from is passed through in the request
     * body unchanged. The view learns the outcome only as a boolean through setChecked.
     */
    public void sendVerifyCode(String mobile, String from) {
        LoginRqModel requestModel = new LoginRqModel(mobile, from);

        HttpExecutor.create(new RequestBuilder("main.do?method=send_message")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<LoginRepModel>(false) {
                    @Override
                    public void onSuccess(final LoginRepModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(LoginRepModel responseModel) {
                        // A null reply counts as failure: the view is unchecked and nothing is
                        // logged.
                        if (responseModel == null) {
                            if (view != null) {
                                view.setChecked(false);
                            }
                            return;
                        }
                        LogUtils.info("request onSuccess!" + responseModel);
                        if (view != null) {
                            // Success is judged by the reply's message text: a non-empty msg
                            // checks the view, while an empty or null one unchecks it, so a reply
                            // without a message reads as failure.
                            if (TextUtils.isEmpty(responseModel.getMsg())){
                                view.setChecked(false);
                            } else {
                                view.setChecked(true);
                            }
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        // Failure only unchecks the view and logs; unlike the other methods no
                        // toast is shown, and the log line is skipped when no view is attached.
                        if (view != null) {
                            view.setChecked(false);
                            LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                        }
                    }
                });
    }

    /**
     * Creates an account from mobile, the received verify_code and the chosen password; a
     * successful reply logs the user straight in by storing its token.
     */
    public void registerMobile(String mobile, String verify_code, String new_password) {
        RegisterRqModel requestModel = new RegisterRqModel(mobile, verify_code, new_password);

        HttpExecutor.create(new RequestBuilder("main.do?method=mobile_register")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<LoginMobileRepModel>(false) {
                    @Override
                    public void onSuccess(final LoginMobileRepModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(LoginMobileRepModel responseModel) {
                        if (responseModel != null) {
                            LogUtils.info("request onSuccess!" + responseModel.toString());
                            BaseApplication.token = responseModel.getToken();
                            // The same token is also written to preferences under PARAMTER_TOKEN,
                            // while BaseApplication.token is the copy that request models
                            // elsewhere, such as in CourseSignPresenter, read directly.
                            PreferenceUtils.putString("PARAMTER_TOKEN", BaseApplication.token);
                            if (view != null) {
                                view.refresh();
                            }
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        // An empty server error falls back to a fixed registration-failed message,
                        // so the user always sees some text.
                        if (TextUtils.isEmpty(errorMsg)){
                            ToastUtils.show("注册失败...");
                        } else {
                            ToastUtils.show(errorMsg);
                        }
                        LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }

    /**
     * Verifies mobile and verify_code for a forgotten password; the reply type carries a token,
     * which is handed to the view through setValue.
     */
    public void requestPasswordReset(String mobile, String verify_code) {
        LoginMobileRqModel requestModel = new LoginMobileRqModel(mobile, verify_code);

        HttpExecutor.create(new RequestBuilder("main.do?method=back_password")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<LoginForgetPwdRqModel>(false) {
                    @Override
                    public void onSuccess(final LoginForgetPwdRqModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(LoginForgetPwdRqModel responseModel) {
                        // A reply without a token is dropped silently, so in that case the view
                        // gets no callback at all.
                        if (responseModel != null && !TextUtils.isEmpty(responseModel.getToken())) {
                            if (view != null){
                                view.setValue(responseModel.getToken());
                            }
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
     * Chooses the endpoint by which credential is filled. For example, verify_code "123456" with
     * an empty password posts to mobile_login, and an empty code with password "abc" posts to
     * account_login. If both are filled or both are empty, the method returns at once without any
     * request or view callback.
     */
    public void login(String mobile, String verify_code, String password) {
        // url and params are assigned only in the two branches that go on; the else branch returns
        // before either is used.
        String url = null;
        String params;
        // 只有验证码时用验证码登录，只有密码时用密码登录
        if (!TextUtils.isEmpty(verify_code) && TextUtils.isEmpty(password)) {
            LoginMobileRqModel requestModel = new LoginMobileRqModel(mobile, verify_code);
            params = GsonHelper.getInstance().toJson(requestModel);
            url = "main.do?method=mobile_login";
        } else if (TextUtils.isEmpty(verify_code) && !TextUtils.isEmpty(password)) {
            LoginMobilePwdRqModel requestModel = new LoginMobilePwdRqModel(mobile, password);
            params = GsonHelper.getInstance().toJson(requestModel);
            url = "main.do?method=account_login";
        } else {
            return;
        }

        HttpExecutor.create(new RequestBuilder(url).setBody(params))
                .execute(new HttpCallback<LoginMobileRepModel>() {
                    @Override
                    public void onSuccess(final LoginMobileRepModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(LoginMobileRepModel responseModel) {
                        if (responseModel != null) {
                            LogUtils.info("request onSuccess!" + responseModel);

                            // Same token handling as registerMobile: the returned token becomes
                            // the session token in memory and in preferences before the view
                            // refreshes.
                            BaseApplication.token = responseModel.getToken();
                            PreferenceUtils.putString("PARAMTER_TOKEN", BaseApplication.token);

                            if (view != null) {
                                view.refresh();
                            }
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        // The user sees a generic login-failed resource string rather than the
                        // server's errorMsg, which only goes to the log.
                        ToastUtils.show(ResourceUtils.getString(R.string.login_fail));
                        LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }

    /**
     * Links a WeChat unionid to mobile after code verification; the reply's token becomes the
     * session token exactly as in login.
     */
    public void bindWechatMobile(String unionid, String mobile, String verify_code) {
        LoginMobileBindWxRqModel requestModel = new LoginMobileBindWxRqModel(unionid, mobile, verify_code);

        HttpExecutor.create(new RequestBuilder("main.do?method=wechat_bind_mobile")
                .setBody(GsonHelper.getInstance().toJson(requestModel)))
                .execute(new HttpCallback<DataResponModel>(false) {
                    @Override
                    public void onSuccess(final DataResponModel obj) {
                        handleResponse(obj);
                    }

                    public void handleResponse(DataResponModel responseModel) {
                        if (responseModel != null) {
                            LogUtils.info("request onSuccess!" + responseModel);

                            BaseApplication.token = responseModel.getToken();
                            PreferenceUtils.putString("PARAMTER_TOKEN", BaseApplication.token);

                            if (view != null) {
                                view.refresh();
                            }
                        }
                    }

                    @Override
                    public void onFail(final int errorCode, final String errorMsg) {
                        // Failure shows the same login-failed string as login, and the server
                        // message is only logged.
                        ToastUtils.show(ResourceUtils.getString(R.string.login_fail));
                        LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                    }
                });
    }
}
