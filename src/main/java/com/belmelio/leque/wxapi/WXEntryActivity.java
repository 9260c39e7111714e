/*
 * Receives the WeChat login-authorization result and turns it into an app login or a redirect. The
 * SDK handle created in onCreate, and fed again in onNewIntent, passes the intent to onResp. A
 * successful response's auth code goes to wechat_login, which posts it to the server with type
 * "APP". By the returned bind_mobile flag, it then either stores the token and opens the home
 * screen, or hands the unionid to the login screen. Denial, cancel, other error codes, an unknown
 * flag and a failed request close the activity, some with a toast.
 */
package com.belmelio.leque.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.umeng.socialize.weixin.view.WXCallbackActivity;

/**
 * <p/>
 * 微信登陆接口回调
 */
public class WXEntryActivity extends WXCallbackActivity implements IWXAPIEventHandler {
    /**
     * SDK handle created in onCreate and reused by onNewIntent, so onNewIntent relies on onCreate
     * having run first.
     */
    private IWXAPI api;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The false argument turns off the SDK's signature check; handleIntent then calls back
        // onReq or onResp on this activity.
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId, false);
        api.handleIntent(getIntent(), this);
    }

    @Override
    public void onReq(BaseReq baseReq) {
        // Requests coming from WeChat are not handled; the screen just closes.
        finish();
    }

    @Override
    public void onResp(BaseResp baseResp) {
        switch (baseResp.errCode) {
            case BaseResp.ErrCode.ERR_OK:
                // Only ERR_OK responses are cast to SendAuth.Resp to read the one-time auth code
                // the server needs.
                String code = ((SendAuth.Resp) baseResp).code;
                // With an empty code nothing is sent and the activity stays open.
                if (!TextUtils.isEmpty(code)) {
                    wechat_login(code);
                }
                break;
            case BaseResp.ErrCode.ERR_AUTH_DENIED:
                Toast.makeText(WXEntryActivity.this, "授权微信登录被拒绝", Toast.LENGTH_LONG).show();
                finish();
                break;
            case BaseResp.ErrCode.ERR_USER_CANCEL:
                Toast.makeText(WXEntryActivity.this, "授权微信登录取消", Toast.LENGTH_LONG).show();
                finish();
                break;
            // Any other error code closes the screen without a message.
            default:
                finish();
                break;
        }
    }

    /**
     * 微信登录接口
     */
    private void wechat_login(String code) {
        // Code plus the fixed type "APP" form the request, which the helper turns into the JSON
        // body.
        WXUserInfo wxUserInfo = new WXUserInfo(code, "APP");
        RequestBuilder requestBuilder = new RequestBuilder("main.do?method=wechat_login")
                .setBody(GsonHelper.getInstance().toJson(wxUserInfo));
        HttpExecutor.create(requestBuilder).execute(new HttpCallback<WXLoginRspModel>(false) {

            @Override
            public void onSuccess(WXLoginRspModel responseData) {
                // A null response leaves the activity open with no feedback.
                if (responseData != null) {
                    LogUtils.info("WXEntryActivity", "bind_mobile=" + responseData.getBind_mobile());
                    // The flag is compared as a string: "1" logs in directly, "0" sends the
                    // unionid to the login screen, anything else closes.
                    if (responseData.getBind_mobile().equals("1")) {
                        BaseApplication.token = responseData.getToken();
                        // The token is kept both in the static field and in preferences under
                        // PARAMTER_TOKEN.
                        PreferenceUtils.putString("PARAMTER_TOKEN", BaseApplication.token);
                        PreferenceUtils.putString("PARAMTER_PHONE", "PARAMTER_PHONE");
                        ActivityNavigator.start(WXEntryActivity.this, HomeActivity.class, true);
                    } else if (responseData.getBind_mobile().equals("0")) {
                        Bundle bundle = new Bundle();
                        bundle.putString(LoginActivity.bindWxParameter, responseData.getUnionid());
                        ActivityNavigator.start(WXEntryActivity.this, LoginActivity.class, bundle, true);
                    } else {
                        finish();
                    }
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                // A failed request logs the code and message, shows the login-failed string and
                // closes the screen.
                LogUtils.info("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                Toast.makeText(WXEntryActivity.this, R.string.login_fail, Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent() in step with the newest delivery before the SDK parses it.
        setIntent(intent);
        api.handleIntent(intent, this);
    }
}
