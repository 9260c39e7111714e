/*
 * Collects a phone number and an SMS code for a forgotten password, then opens
 * PasswordSettingActivity with the token that comes back. A click on the get-code label checks the
 * phone and calls LoginPresenter.sendVerifyCode. setChecked(true) then starts a 60-second
 * ForgetCountDown that disables the label until it finishes. The next button checks the phone and
 * the code and calls requestPasswordReset. A non-empty token passed to setValue opens the reset
 * screen. finish cancels any running countdown.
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
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.utils.InputValidator;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.setting.listener.ValueListener;
import com.belmelio.leque.setting.presenter.LoginPresenter;

/**
 * 密码忘记
 */
public class PasswordForgetActivity extends BaseActivity implements ValueListener {

    private ImageView closeImage;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeText;
    private Button nextButton;

    /**
     * Null until setChecked(true) starts the first 60-second countdown, and again once finish()
     * cancels it.
     */
    private ForgetCountDown countDown;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_register_forget_pw;
    }

    @Override
    public void handleExtras(Bundle arguments) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeImage = (ImageView) findViewById(R.id.iv_setting_register_close);
        phoneEdit = (EditText) findViewById(R.id.et_setting_register_phone);
        codeEdit = (EditText) findViewById(R.id.et_setting_register_identifying);
        getCodeText = (TextView) findViewById(R.id.tv_setting_register_get_identifying);
        nextButton = (Button) findViewById(R.id.btn_setting_register_next);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // The activity is the click handler for all three views, and onClick dispatches on view
        // id. initViews must have filled these fields before this runs, or these calls hit null.
        closeImage.setOnClickListener(this);
        getCodeText.setOnClickListener(this);
        nextButton.setOnClickListener(this);
    }

    @Override
    public LoginPresenter createPresenter() {
        return new LoginPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_register_close:
                // Goes through the finish override below, so closing the screen also stops a
                // running countdown.
                finish();
                break;

            case R.id.tv_setting_register_get_identifying:
                // Emptiness is checked before format, so a blank field gets its own message. Both
                // checks and the request use the trimmed text.
                if (TextUtils.isEmpty(phoneEdit.getText().toString().trim())) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    return;
                }
                if (!InputValidator.isMobile(phoneEdit.getText().toString().trim())) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    return;
                }
                ((LoginPresenter) presenter).sendVerifyCode(phoneEdit.getText().toString().trim(), "1");
                break;

            case R.id.btn_setting_register_next:
                // Checks run in a fixed order: empty phone, phone format, empty code. The first
                // failure shows its toast and returns, so each click gives at most one message.
                // The code is checked only for emptiness.
                final String phone = phoneEdit.getText().toString().trim();
                final String code = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    return;
                }
                if (!InputValidator.isMobile(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    return;
                }
                if (TextUtils.isEmpty(code)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_indentify_not_null));
                    return;
                }
                ((LoginPresenter) presenter).requestPasswordReset(phone, code);
                break;
        }
    }

    @Override
    public void finish() {
        // Cancelling matters because ForgetCountDown.onTick would otherwise keep writing to
        // getCodeText after the activity has closed. Afterwards the field is nulled, so a second
        // finish call skips this block.
        super.finish();
        if (countDown != null) {
            countDown.cancel();
            countDown = null;
        }
    }


    /**
     * An inner class, so it reaches getCodeText directly and holds a reference to the activity for
     * as long as it runs.
     */
    class ForgetCountDown extends CountDownTimer {

        public ForgetCountDown(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the label text, makes it clickable again and switches it back to the
            // col_7ECD00 colour once the 60 seconds have passed.
            getCodeText.setText("获取验证码");
            getCodeText.setClickable(true);
            getCodeText.setTextColor(ResourceUtils.getColor(R.color.col_7ECD00));
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division floors the remaining time, so millisUntilFinished = 59,990 shows 59
            // and 1,500 shows 1.
            getCodeText.setText("重新获取(" + millisUntilFinished / 1000 + ")");
            getCodeText.setTextColor(ResourceUtils.getColor(R.color.col_999999));
            // Setting clickable false on every tick keeps the label locked for the whole
            // countdown. Only onFinish re-enables it.
            getCodeText.setClickable(false);
        }
    }

    @Override
    public void setChecked(boolean isChecked) {
        if (isChecked) {
            // Runs for 60,000 ms with one tick each 1,000 ms. Passing false does nothing, and the
            // timer already in the field is not touched.
            countDown = new ForgetCountDown(60000, 1000);
            countDown.start();
        }
    }

    @Override
    public void refresh() {

    }

    @Override
    public void setValue(String token) {
        // TextUtils.isEmpty is true for null as well as "", so either value leaves the user on
        // this screen.
        if (!TextUtils.isEmpty(token)) {
            Bundle bundle = new Bundle();
            bundle.putString(PasswordSettingActivity.EXTRA_TOKEN, token);
            // The phone is read from the field at the moment the token arrives, trimmed as in
            // onClick. It is not a copy saved from the earlier click.
            bundle.putString(PasswordSettingActivity.EXTRA_MOBILE, phoneEdit.getText().toString().trim());
            ActivityNavigator.start(this, PasswordSettingActivity.class, bundle, false);
        }
    }
}
