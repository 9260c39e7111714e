/*
 * Screen for editing one text value, prefilled from the string extra under EXTRA_PARAM_NAME, that
 * reuses the name-edit layout with its own title. On submit it checks that the trimmed text is
 * non-empty, that the field length is 2 to 8 and that InputValidator.hasPunctuation finds nothing.
 * It shows a toast and stops at the first check that fails. It builds an EmptyPresenter.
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
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class MineUpdateBirthActivity extends BaseActivity {

    private ImageView closeButton;
    private TextView titleView;
    private EditText inputView;
    private Button submitButton;

    public static String EXTRA_PARAM_NAME = "PARAMTER_NAME";
    /**
     * Becomes null when extras exist but lack the key; TextView.setText treats null as empty text,
     * so the field then starts blank.
     */
    private String initialValue = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_update_name;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if(extras != null){
            initialValue = extras.getString(EXTRA_PARAM_NAME);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_update_brith_title);

        inputView = (EditText) findViewById(R.id.et_suggest);
        submitButton = (Button) findViewById(R.id.btn_suggest_sub);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(MineUpdateBirthActivity.this);
        submitButton.setOnClickListener(MineUpdateBirthActivity.this);
    }

    @Override
    public void initData() {
        inputView.setText(initialValue);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.btn_suggest_sub:
                String content = inputView.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show(R.string.mine_update_nick_no_empty);
                    return;
                }
                // The length comes from the field itself, so leading and trailing spaces count: "
                // ab " is 4 and passes, "a" is 1 and fails, and a 9-character entry fails.
                if(!(inputView.length() <= 8 && inputView.length() >= 2)){
                    ToastUtils.show(R.string.mine_nick_num_no_match);
                    return;
                }
                // Runs only on text that has already passed the empty and length checks.
                if(InputValidator.hasPunctuation(content)){
                    ToastUtils.show(R.string.mine_update_nick_no_puncta);
                    return;
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
