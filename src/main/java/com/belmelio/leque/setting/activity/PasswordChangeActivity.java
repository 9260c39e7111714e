/*
 * Changes the user's password: a submit click checks the three fields and asks ResetPwdPresenter
 * to replace the old password with the new one, and the presenter closes the screen through
 * setSelected(true).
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
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.setting.listener.ToggleListener;
import com.belmelio.leque.setting.presenter.ResetPwdPresenter;

/***
 * 密码修改
 */
public class PasswordChangeActivity extends BaseActivity implements ToggleListener {

    public static String tokenParameter = "PARAMETER_TOKEN";

    public static String mobileParameter = "PARAMETER_MOBILE";

    private ImageView closeView; //关闭
    private EditText oldPwEdit; //旧密码
    private EditText newPwEdit; //新密码
    private EditText confirmPwEdit; //确认密码
    private Button submitButton; //提交

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_pw_change;
    }

    @Override
    public void handleExtras(Bundle bundle) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeView = (ImageView) findViewById(R.id.iv_setting_register_close);
        oldPwEdit = (EditText) findViewById(R.id.et_setting_register_pw_old);
        newPwEdit = (EditText) findViewById(R.id.et_setting_register_pw);
        confirmPwEdit = (EditText) findViewById(R.id.et_setting_register_pw_again);
        submitButton = (Button) findViewById(R.id.btn_setting_register_entry);
    }

    @Override
    public void initListeners() {
        submitButton.setOnClickListener(this);
    }

    /**
     * The close button gets its listener here rather than in initListeners, which registers only
     * the submit button.
     */
    @Override
    public void initData() {
        closeView.setOnClickListener(this);
    }

    @Override
    public ResetPwdPresenter createPresenter() {
        return new ResetPwdPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_setting_register_close: //关闭页面
                finish();
                break;
            case R.id.btn_setting_register_entry://提交
                String oldPw = oldPwEdit.getText().toString().trim();
                String newPw = newPwEdit.getText().toString().trim();
                String confirmPw = confirmPwEdit.getText().toString().trim();
                // All three fields are trimmed first, so whitespace-only input counts as empty.
                if (TextUtils.isEmpty(oldPw) || TextUtils.isEmpty(newPw) || TextUtils.isEmpty(confirmPw)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_pw_not_null));
                    break;
                }
                // Only the new password goes through InputValidator; the old one is sent after
                // trimming alone.
                if (!InputValidator.isPasswordValid(newPw)) {
                    ToastUtils.show(R.string.login_new_pw_not_match);
                    break;
                }
                // Compared after trimming, so trailing spaces in only one field still match.
                if (!newPw.equals(confirmPw)) {
                    ToastUtils.show(R.string.login_new_pw_inequality);
                    break;
                }
                ((ResetPwdPresenter) presenter).editPassword(oldPw, confirmPw);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onResetResult(boolean success) {

    }

    @Override
    public void setSelected(boolean isSelected) {
        // False leaves the form open so the user can correct it and submit again.
        if (isSelected) {
            finish();
        }
    }
}
