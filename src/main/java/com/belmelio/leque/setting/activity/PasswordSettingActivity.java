/*
 * Final step of a password reset. handleExtras reads the token and mobile that
 * PasswordForgetActivity put into the bundle. A submit click checks the two password fields and
 * those extras, then calls ResetPwdPresenter.resetPassword. onResetResult(true) opens
 * LoginActivity, and false leaves the screen as it is.
 */
package com.belmelio.leque.setting.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.utils.InputValidator;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.setting.listener.ToggleListener;
import com.belmelio.leque.setting.presenter.ResetPwdPresenter;

/**
 * 重置密码
 */
public class PasswordSettingActivity extends BaseActivity implements ToggleListener {

    /**
     * PasswordForgetActivity writes the bundle under these same keys and handleExtras reads it
     * here, so both sides must use the same strings.
     */
    public static String EXTRA_TOKEN = "PARAMETER_TOKEN";
    public static String EXTRA_MOBILE = "PARAMETER_MOBILE";

    private ImageView closeImage;
    private EditText pwEdit;
    private EditText pwAgainEdit;
    private Button submitButton;

    /**
     * These stay null if handleExtras receives null arguments, and become "" if a key is absent.
     * onClick refuses to submit in both cases.
     */
    private String token = null;
    private String mobile = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_register_forget_pw_set;
    }

    @Override
    public void handleExtras(Bundle arguments) {
        if (arguments != null) {
            token = arguments.getString(EXTRA_TOKEN, "");
            mobile = arguments.getString(EXTRA_MOBILE, "");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeImage = (ImageView) findViewById(R.id.iv_setting_register_close);
        pwEdit = (EditText) findViewById(R.id.et_setting_register_pw);
        pwAgainEdit = (EditText) findViewById(R.id.et_setting_register_pw_again);
        submitButton = (Button) findViewById(R.id.btn_setting_register_entry);
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        closeImage.setOnClickListener(this);
    }

    @Override
    public ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_setting_register_close:
                finish();
                break;

            case R.id.btn_setting_register_entry:
                // Both fields are trimmed, so a password made only of spaces counts as empty and
                // surrounding spaces are never submitted.
                final String pw = pwEdit.getText().toString().trim();
                final String pwAgain = pwAgainEdit.getText().toString().trim();
                if (TextUtils.isEmpty(pw) || TextUtils.isEmpty(pwAgain)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_pw_not_null));
                    return;
                }
                // Only pw goes through the rule check. pwAgain is covered because the next check
                // requires it to equal pw.
                if (!InputValidator.isPasswordValid(pw)) {
                    ToastUtils.show(R.string.login_pw_not_match);
                    return;
                }
                if (!pw.equals(pwAgain)) {
                    ToastUtils.show(R.string.login_pw_inequality);
                    return;
                }
                // mobile and token are checked after the password checks, so with missing extras
                // the user sees password errors first and only then the phone or token message.
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.show(R.string.login_phone_not_null);
                    return;
                }
                if (TextUtils.isEmpty(token)) {
                    ToastUtils.show(R.string.login_pw_encryption);
                    return;
                }
                ((ResetPwdPresenter) presenter).resetPassword(mobile, token, pwAgain);
                break;
        }
    }

    @Override
    public void onResetResult(boolean success) {
        // The true flag on ActivityNavigator.start is also used by the other screens here. A false
        // result does nothing in this method.
        if (success) ActivityNavigator.start(this, LoginActivity.class, true);
    }

    @Override
    public void setSelected(boolean selected) {

    }
}
