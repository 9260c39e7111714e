/*
 * Collects a name, phone number and place and submits them through CooperationPresenter, which
 * calls back onCooperationSubmitted. onClick checks the fields in a fixed order and stops at the
 * first failure with a toast. Only a non-null callback result closes the screen. As with the other
 * screens here, initViews must run before initListeners because the listeners are attached to the
 * fields it fills.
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
import com.belmelio.leque.mine.presenter.CooperationPresenter;
import com.belmelio.leque.mine.view.ChangePwResultListener;

public class MineCooperationActivity extends BaseActivity implements ChangePwResultListener {

    private ImageView closeButton;
    private TextView titleView;
    /**
     * Name and phone are required. Place is never checked, so an empty place is submitted as an
     * empty string.
     */
    private EditText placeEdit, phoneEdit, nameEdit;
    private Button submitButton;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_cooperation;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_coopetation_title);

         submitButton = (Button) findViewById(R.id.btn_sub);

         placeEdit = (EditText) findViewById(R.id.et_place);
         phoneEdit = (EditText) findViewById(R.id.et_phone);
         nameEdit = (EditText) findViewById(R.id.et_name);

    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public CooperationPresenter createPresenter() {
        return new CooperationPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;

            case R.id.btn_sub:

                // Each value is trimmed, so input made only of spaces fails the emptiness checks
                // below.
                String place = placeEdit.getText().toString().trim();
                String phone = phoneEdit.getText().toString().trim();
                String name = nameEdit.getText().toString().trim();

                // The order of the checks decides which toast the user sees. An empty name is
                // reported before anything about the phone.
                if (TextUtils.isEmpty(name)) {
                    ToastUtils.show(R.string.name_no_emp_tip);
                    return;
                }

                // An empty phone gets its own message before the format check, so the user sees
                // "not null" rather than "format error" for a blank field.
                if (TextUtils.isEmpty(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_phone_not_null));
                    return;
                }

                // Only a phone that passes InputValidator.isMobile reaches the presenter. Each
                // failed check returns from onClick outright, so the break below is reached only
                // after a submit.
                if (!InputValidator.isMobile(phone)) {
                    ToastUtils.show(ResourceUtils.getString(R.string.login_login_phone_form_error));
                    return;
                }

                ((CooperationPresenter) presenter).submitCooperation(this, name, phone, place);

                break;

        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    // ChangePwResultListener

    @Override
    public void onCooperationSubmitted(RpsChangePw_MsgModel result) {
        // A null result keeps the form open with its input intact. Any non-null result closes it.
        if (result != null) {
            finish();
        }
    }
}
