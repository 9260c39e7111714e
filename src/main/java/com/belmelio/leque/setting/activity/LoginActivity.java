/*
 * Lets a user sign in by phone plus verification code or by phone plus password, or, when started
 * with a WeChat binding value, bind a phone number to that account. The label on entryAccountView
 * doubles as the mode flag: switchLoginMode flips it, and the login button reads it to choose
 * which fields to check and which LoginPresenter call to make. The presenter reports back through
 * ValueListener, where setChecked(true) starts a 60 second countdown on the get-code button and
 * refresh saves the phone number and opens HomeActivity. finish cancels the countdown and plays
 * the slide-down animation.
 */
package com.belmelio.leque.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.utils.InputValidator;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.setting.listener.ValueListener;
import com.belmelio.leque.setting.presenter.LoginPresenter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

/***
 * 登录页
 */
public class LoginActivity extends BaseActivity implements ValueListener {

    /**
     * Extra key read in handleExtras; its value is the one later passed to bindWechatMobile.
     */
    public static String bindWxParameter = "PARAMETER_BIND_WX";

    /**
     * 传入是否需要绑定微信值
     */
    private static String wxBindValue = null;

    private ImageView closeView;    //关闭按钮
    private EditText phoneEdit; //手机号
    private EditText identifyingEdit; //验证码
    private TextView getIdentifyingView; //获取验证码
    private EditText pwEdit;    //密码
    private TextView forgetPwView; //忘记密码
    private Button loginButton; //登录或绑定
    private TextView entryAccountView; //进入账号登录
    private TextView registerNowView; //立即注册
    private ImageView weixinView; //微信登录

    /**
     * Created in setChecked when a code has been sent and cancelled in finish; null otherwise.
     */
    private CodeCountdownTimer codeCountdownTimer; //验证码倒计时

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //修改动画
        overridePendingTransition(R.anim.anim_open_from_bottom, 0);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_login;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        // A start without the key (or without extras) gives "", which means no binding.
        wxBindValue = "";
        if (bundle != null) { //从微信登录过来,需要传递过来是否需要绑定微信
            wxBindValue = bundle.getString(bindWxParameter, "");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeView = (ImageView) findViewById(R.id.iv_setting_login_close);
        phoneEdit = (EditText) findViewById(R.id.et_setting_login_phone);
        identifyingEdit = (EditText) findViewById(R.id.et_setting_login_identifying);
        getIdentifyingView = (TextView) findViewById(R.id.tv_setting_login_get_identifying);
        pwEdit = (EditText) findViewById(R.id.et_setting_login_pw);
        forgetPwView = (TextView) findViewById(R.id.tv_setting_login_forget_pw);
        loginButton = (Button) findViewById(R.id.tv_setting_login_entry);
        entryAccountView = (TextView) findViewById(R.id.tv_setting_login_entry_account);
        registerNowView = (TextView) findViewById(R.id.tv_setting_login_register_now);
        weixinView = (ImageView) findViewById(R.id.iv_setting_login_weixin);
        entryAccountView = (TextView) findViewById(R.id.tv_setting_login_entry_account);
        registerNowView = (TextView) findViewById(R.id.tv_setting_login_register_now);
    }

    @Override
    public void initListeners() {
        loginButton.setOnClickListener(this);
        entryAccountView.setOnClickListener(this);
        registerNowView.setOnClickListener(this);
        getIdentifyingView.setOnClickListener(this);
        forgetPwView.setOnClickListener(this);
        weixinView.setOnClickListener(this);
        closeView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // In binding mode the mode switch is hidden, so only the code form can be used, and the
        // button is relabeled.
        if (!TextUtils.isEmpty(wxBindValue)) {
            ToastUtils.show("首次微信登录,请先绑定手机...");
            entryAccountView.setVisibility(View.GONE);
            loginButton.setText("绑定手机");
        }
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_login_close: //关闭页面
                finish();
                break;
            case R.id.tv_setting_login_register_now: //立即注册
                ActivityNavigator.start(this, RegisterActivity.class);
                break;
            case R.id.tv_setting_login_entry_account: //使用账号登录
                // The current label text is passed in, and switchLoginMode compares it with the
                // account-login string to know which form is showing.
                switchLoginMode(entryAccountView.getText().toString());
                break;
            case R.id.tv_setting_login_entry: //登录或者绑定手机
                String phone = phoneEdit.getText().toString().trim();
                String identifying = identifyingEdit.getText().toString().trim();
                String pw = pwEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    break;
                }
                if (!InputValidator.isMobile(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    break;
                }
                // While the label still offers account login, the code form is showing, so the
                // code is required. Otherwise the password form is showing and only the password
                // is checked.
                if (entryAccountView.getText().toString().equals(ResourceUtils.getString(R.string.setting_login_entry_account))) {
                    if (!InputValidator.isMobile(phone)) {
                        ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                        break;
                    }
                    if (TextUtils.isEmpty(identifying)) {
                        ToastUtils.show(ResourceUtils.getString(R.string.login_indentify_not_null));
                        break;
                    }
                    // Without a binding value this is a code login with an empty password; with
                    // one, the phone and code are bound to that value instead.
                    if (TextUtils.isEmpty(wxBindValue)) {
                        ((LoginPresenter) presenter).login(phone, identifying, "");
                    } else {
                        ((LoginPresenter) presenter).bindWechatMobile(wxBindValue, phone, identifying);
                    }
                } else {
                    if (TextUtils.isEmpty(pw)) {
                        ToastUtils.show(ResourceUtils.getString(R.string.login_pw_not_null));
                        break;
                    }
                    ((LoginPresenter) presenter).login(phone, "", pw);
                }

                break;
            case R.id.tv_setting_login_get_identifying: //获取验证码
                // Unlike the login branch, the phone text is not trimmed here, so a number with
                // surrounding spaces can fail the mobile check.
                if (TextUtils.isEmpty(phoneEdit.getText().toString())) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    break;
                }
                if (!InputValidator.isMobile(phoneEdit.getText().toString())) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    break;
                }
                ((LoginPresenter) presenter).sendVerifyCode(phoneEdit.getText().toString(), "1");

                break;
            case R.id.iv_setting_login_weixin: //使用微信登录
                LogUtils.debug(shortClassName, "001");
                // When WeChat is not installed, the screen stays open with a toast; otherwise an
                // authorization request with the snsapi_userinfo scope is sent and this screen
                // closes.
                if (BaseApplication.wxApi != null && !BaseApplication.wxApi.isWXAppInstalled()) {
                    ToastUtils.show(R.string.mine_login_weixin_no);
                    break;
                }
                LogUtils.debug(shortClassName, "002");
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "diandi_wx_login";
                BaseApplication.wxApi.sendReq(req);
                finish();
                break;
            case R.id.tv_setting_login_forget_pw: //忘记密码
                ActivityNavigator.start(this, PasswordForgetActivity.class);
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // finish runs here so the timer cleanup and the slide-down animation also apply to the
        // back key; the default key handling still runs afterwards.
        if (keyCode == KeyEvent.KEYCODE_BACK) { //按下的如果是BACK
            finish();
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void finish() {
        super.finish();
        // cancel does not call onFinish, so it is called directly to restore the get-code button's
        // text, color and clickability.
        if (codeCountdownTimer != null) {
            codeCountdownTimer.cancel();
            codeCountdownTimer.onFinish();
            codeCountdownTimer = null;
        }
        //修改动画
        overridePendingTransition(0, R.anim.anim_close_to_bottom);
    }


    /**
     * 切换登录方式
     */
    private void switchLoginMode(String currentMode) {
        // The label always names the mode the user can switch to: in code mode it offers account
        // login, and a click shows the password fields and relabels it to offer phone login.
        if (currentMode.equals(ResourceUtils.getString(R.string.setting_login_entry_account))) { //进入账号密码登录
            entryAccountView.setText(R.string.setting_login_entry_phone);
            identifyingEdit.setVisibility(View.GONE);
            getIdentifyingView.setVisibility(View.GONE);
            pwEdit.setVisibility(View.VISIBLE);
            forgetPwView.setVisibility(View.VISIBLE);
        } else {                                                                         //进入手机验证码登录
            entryAccountView.setText(R.string.setting_login_entry_account);
            identifyingEdit.setVisibility(View.VISIBLE);
            getIdentifyingView.setVisibility(View.VISIBLE);
            pwEdit.setVisibility(View.GONE);
            forgetPwView.setVisibility(View.GONE);
        }
    }

    /**
     * Counts down on the get-code button and keeps it unclickable until onFinish restores it;
     * finish also calls onFinish directly.
     */
    class CodeCountdownTimer extends CountDownTimer {

        public CodeCountdownTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getIdentifyingView.setText("获取验证码");
            getIdentifyingView.setClickable(true);
            getIdentifyingView.setTextColor(ResourceUtils.getColor(R.color.col_7ECD00));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division shows whole seconds, so 59500 ms left displays as 59.
            getIdentifyingView.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            getIdentifyingView.setTextColor(ResourceUtils.getColor(R.color.col_999999));
            getIdentifyingView.setClickable(false);
        }
    }

    /**
     * 验证码发送结果, 为true时开始倒计时
     */
    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            //开始倒计时
            codeCountdownTimer = new CodeCountdownTimer(60000, 1000);
            codeCountdownTimer.start();
        }
    }

    /**
     * 保存手机号并进入首页
     */
    @Override
    public void refresh() {
        // The trimmed phone is stored under PARAMTER_PHONE, then HomeActivity is started with the
        // extra flag true.
        PreferenceUtils.putString("PARAMTER_PHONE", phoneEdit.getText().toString().trim());
        ActivityNavigator.start(this, HomeActivity.class, true);
    }

    /**
     * String values from the presenter are not used by this screen.
     */
    @Override
    public void setValue(String s) {}
}
