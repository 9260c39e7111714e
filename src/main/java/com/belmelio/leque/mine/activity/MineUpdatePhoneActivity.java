/*
 * Screen for changing the account phone number through MinePhonePresenter: one action asks for a
 * verification code for the entered number, and another submits the number together with the code.
 * Both actions check the trimmed phone for emptiness and with InputValidator.isMobile before
 * calling the presenter, and submit also needs a non-empty code. The presenter answers through
 * PhoneUpdateView, and a non-null update result shows its message and closes the screen.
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
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.presenter.MinePhonePresenter;
import com.belmelio.leque.mine.view.PhoneUpdateView;

public class MineUpdatePhoneActivity extends BaseActivity implements PhoneUpdateView {

    private ImageView closeButton;
    private TextView titleView;
    private EditText phoneEdit;
    private EditText codeEdit;
    private TextView getCodeView;
    private Button submitButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_update_phone;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_update_phone_title);

        phoneEdit = (EditText) findViewById(R.id.et_setting_register_phone);
        codeEdit = (EditText) findViewById(R.id.et_setting_register_identifying);
        getCodeView = (TextView) findViewById(R.id.tv_setting_register_get_identifying);
        submitButton = (Button) findViewById(R.id.btn_setting_register_entry);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(MineUpdatePhoneActivity.this);
        getCodeView.setOnClickListener(MineUpdatePhoneActivity.this);
        submitButton.setOnClickListener(MineUpdatePhoneActivity.this);
    }

    @Override
    public void initData() {
    }

    @Override
    public MinePhonePresenter createPresenter() {
        return new MinePhonePresenter();
    }

    @Override
    public void onClick(View view) {
        // Declared outside the switch so that both the code-request and submit cases can assign it
        // without clashing declarations.
        String phone;
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            // A code is requested only for a non-empty phone that passes
            // InputValidator.isMobile. The request goes through presenter.sendCode with "1" as
            // the second argument.
            case R.id.tv_setting_register_get_identifying:
                phone = phoneEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    return;
                } else if (!InputValidator.isMobile(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    return;
                }
                ((MinePhonePresenter) presenter).sendCode(phone, "1");
                break;
            // Checks run in a fixed order and stop at the first failure (empty phone, then phone
            // format, then empty code), so a blank form reports only the missing phone.
            case R.id.btn_setting_register_entry:
                phone = phoneEdit.getText().toString().trim();
                String identifyCode = codeEdit.getText().toString().trim();
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    return;
                } else if (!InputValidator.isMobile(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    return;
                } else if (TextUtils.isEmpty(identifyCode)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_indentify_not_null));
                    return;
                }
                ((MinePhonePresenter) presenter).updatePhone(phone, identifyCode);
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onCodeSent(boolean sent) {
    }

    @Override
    public void onPhoneUpdated(RpsChangePw_MsgModel model) {
        // A null model keeps the screen open with both fields still filled, so the user can retry.
        if(model != null){
            ToastUtils.show(model.getMsg());
            finish();
        }
    }
}
