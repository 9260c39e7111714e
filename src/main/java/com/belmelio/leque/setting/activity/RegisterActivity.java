/*
 * Registers an account with a phone number, an SMS code and a password. A click on the get-code
 * label checks the phone and calls LoginPresenter.sendVerifyCode, and setChecked(true) starts a
 * 60-second RegisterCountDown that locks the label. The submit button checks all three fields and
 * calls registerMobile. refresh stores the trimmed phone in preferences and opens HomeActivity.
 * finish cancels the timer and resets the label.
 */
package com.belmelio.leque.setting.activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.utils.InputValidator;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.setting.listener.ValueListener;
import com.belmelio.leque.setting.presenter.LoginPresenter;

/**
 * 注册
 */
public class RegisterActivity extends BaseActivity implements ValueListener {

    private ImageView closeImage;
    private EditText phoneEdit;
    private EditText codeEdit;
    private EditText pwEdit;
    private TextView getCodeText;
    private Button nextButton;

    /**
     * Null until setChecked(true) creates a timer, and set back to null by finish.
     */
    private RegisterCountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_register;
    }

    @Override
    public void handleExtras(Bundle arguments) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeImage = (ImageView) findViewById(R.id.iv_setting_register_close);
        phoneEdit = (EditText) findViewById(R.id.et_setting_register_phone);
        codeEdit = (EditText) findViewById(R.id.et_setting_register_identifying);
        pwEdit = (EditText) findViewById(R.id.et_setting_register_pw);
        getCodeText = (TextView) findViewById(R.id.tv_setting_register_get_identifying);
        nextButton = (Button) findViewById(R.id.btn_setting_register_entry);
    }

    @Override
    public void initListeners() {
        // Listeners are attached here, which leaves initData empty.
        closeImage.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void finish() {
        super.finish();

        // CountDownTimer.cancel does not call onFinish. Calling it directly afterwards puts the
        // label back to its clickable green state before the field is cleared.
        if (countDown != null) {
            countDown.cancel();
            countDown.onFinish();
            countDown = null;
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_register_close:
                finish();
                break;

            case R.id.tv_setting_register_get_identifying:
                // Trimmed once and reused. The empty check comes before the format check, so a
                // blank field gets its own message.
                final String phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    return;
                }
                if (!InputValidator.isMobile(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    return;
                }
                ((LoginPresenter) presenter).sendVerifyCode(phone, "1");
                break;

            case R.id.btn_setting_register_entry:
                // The password is trimmed too, so leading and trailing spaces are removed before
                // validation and before it is sent.
                final String mobile = phoneEdit.getText().toString().trim();
                final String code = codeEdit.getText().toString().trim();
                final String pw = pwEdit.getText().toString().trim();

                // Order: empty phone, phone format, empty code, empty password, password rule.
                // Each failure shows one toast and returns.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    return;
                }
                if (!InputValidator.isMobile(mobile)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_indentify_not_null));
                    return;
                }
                if (TextUtils.isEmpty(pw)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_pw_not_null));
                    return;
                }
                // isPasswordValid runs only after the empty check, so blank input gets the not-null
                // message instead of the rule message.
                if (!InputValidator.isPasswordValid(pw)) {
                    ToastUtils.show(R.string.login_pw_not_match);
                    return;
                }
                ((LoginPresenter) presenter).registerMobile(mobile, code, pw);
                break;
        }
    }



    /**
     * Same behaviour as ForgetCountDown: it keeps a reference to the activity and drives
     * getCodeText.
     */
    class RegisterCountDown extends CountDownTimer {

        public RegisterCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            getCodeText.setText("获取验证码");
            getCodeText.setClickable(true);
            getCodeText.setTextColor(ResourceUtils.getColor(R.color.col_7ECD00));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, so 30,400 ms remaining displays 30.
            getCodeText.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            getCodeText.setTextColor(ResourceUtils.getColor(R.color.col_999999));
            // Re-disabled on every tick, so the label cannot send another code until onFinish
            // runs.
            getCodeText.setClickable(false);
        }
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            // 60,000 ms in total with a 1,000 ms interval. Each true call stores a new timer in
            // the field.
            countDown = new RegisterCountDown(60000, 1000);
            countDown.start();
        }
    }

    @Override
    public void refresh() {
        // The key is spelled exactly "PARAMTER_PHONE", so any reader of this preference must use
        // the same string. The value is the field's text at the time refresh runs.
        PreferenceUtils.putString("PARAMTER_PHONE", phoneEdit.getText().toString().trim());
        ActivityNavigator.start(this, HomeActivity.class, true);
    }

    @Override
    public void setValue(String data) {

    }
}
