/*
 * Lets the user change their password. onClick trims the three fields, checks them locally, and
 * hands the old and new password to ChangePasswordPresenter, which reports back through
 * onPwChanged. initViews looks up the views and initListeners sends the close and confirm clicks
 * to onClick, so initViews has to run first or the listeners are set on null fields. The presenter
 * field comes from BaseActivity and is cast to the type that createPresenter returns.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.utils.InputValidator;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.presenter.ChangePasswordPresenter;
import com.belmelio.leque.mine.view.ChangePwResultView;

public class MineChangePasswordActivity extends BaseActivity implements ChangePwResultView {

    private ImageView closeButton;
    private TextView titleView;
    private EditText originalPassword;
    private EditText newPassword;
    private EditText confirmPassword;
    private Button confirmButton;

    /**
     * Starts at 0. handleExtras sets it only when extras are present, and then falls back to
     * DEFAULT_TYPE if the key is absent.
     */
    private int mode = 0;
    public static int DEFAULT_TYPE = 1;
    public static int TYPE_ALT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_change_pw;
    }

    @Override
    public void handleExtras(Bundle extras) {
        // When extras is null the mode stays 0, not DEFAULT_TYPE.
        if (extras != null) this.mode = extras.getInt(AppConfig.fromTypeKey, DEFAULT_TYPE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_change_password);

        originalPassword = (EditText) findViewById(R.id.et_mine_change_pw_original);
        newPassword = (EditText) findViewById(R.id.et_mine_change_pw_new);
        confirmPassword = (EditText) findViewById(R.id.et_mine_change_pw_confirm);

        confirmButton = (Button) findViewById(R.id.btn_mine_change_pw_confirm);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public ChangePasswordPresenter createPresenter() {
        return new ChangePasswordPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.btn_mine_change_pw_confirm:

                // Trimming makes a whitespace-only field count as empty in the check below, and it
                // drops leading and trailing spaces from the passwords that are sent.
                String original = originalPassword.getText().toString().trim();
                String newPw = newPassword.getText().toString().trim();
                String confirm = confirmPassword.getText().toString().trim();

                // All three fields must be non-empty, otherwise the branch below shows a single
                // "not null" toast. Format and equality are checked only after this.
                if (!TextUtils.isEmpty(original) && !TextUtils.isEmpty(newPw) && !TextUtils.isEmpty(confirm)) {

                    // Only the new password's format is checked here. The original password goes
                    // to the presenter unchecked.
                    if (!InputValidator.isPasswordValid(newPw)) {
                        ToastUtils.show(R.string.login_pw_not_match);
                        return;
                    }

                    // The comparison runs on the trimmed strings, so "abc " and "abc" match. Past
                    // this check, confirm equals newPw, so passing confirm to the presenter sends
                    // the new password.
                    if (!newPw.equals(confirm)) {
                        ToastUtils.show(R.string.login_pw_inequality);
                        return;
                    }

                    ((ChangePasswordPresenter) presenter).changePassword(this, original, confirm);
                } else {
                    ToastUtils.show(R.string.login_pw_not_null);
                }


                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onPwChanged(RpsChangePw_MsgModel pwModel) {
        // A null result leaves the screen open so the user can try again. Any non-null result
        // closes it.
        if (pwModel != null) {
            finish();
        }
    }
}
