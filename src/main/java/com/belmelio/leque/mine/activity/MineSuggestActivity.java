/*
 * Feedback screen: the user types text, a counter shows how many characters the field holds, and
 * submit sends the trimmed text through SuggestPresenter. Blank input is refused with a toast
 * before any request. The presenter answers through the PwChangeView callbacks, and a non-null
 * result shows its message and closes the screen.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.presenter.SuggestPresenter;
import com.belmelio.leque.mine.view.PwChangeView;

/**
 * 意见反馈
 */
public class MineSuggestActivity extends BaseActivity implements PwChangeView {

    /**
     * Feedback screen. It implements PwChangeView so the presenter reports the result through
     * onSuggestionSubmitted.
     */
    private ImageView closeButton;
    private TextView titleView;
    private EditText contentEdit;
    private TextView countView;
    private Button submitButton;

    /**
     * Created in initData and attached to contentEdit; it keeps the latest text so that
     * afterTextChanged can update countView.
     */
    private CountTextWatcher textWatcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_suggest;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_suggest_title);

        contentEdit = (EditText) findViewById(R.id.et_suggest);
        countView = (TextView) findViewById(R.id.tv_suggest_num);
        submitButton = (Button) findViewById(R.id.btn_suggest_sub);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(MineSuggestActivity.this);
        submitButton.setOnClickListener(MineSuggestActivity.this);
    }

    @Override
    public void initData() {
        textWatcher = new CountTextWatcher();
        contentEdit.addTextChangedListener(textWatcher);
    }

    @Override
    public SuggestPresenter createPresenter() {
        return new SuggestPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.btn_suggest_sub:
                // Trimming first means input made only of spaces counts as empty and is refused;
                // the same trimmed text is what gets sent.
                if (TextUtils.isEmpty(contentEdit.getText().toString().trim())) {
                    ToastUtils.show(R.string.mine_suggest_empty);
                    return;
                }
                ((SuggestPresenter) presenter).submitSuggestion(contentEdit.getText().toString().trim());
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
    public void onSuggestionSubmitted(RpsChangePw_MsgModel model) {
        // A null model leaves the screen open with the text still in place, so the user can try
        // again.
        if(model != null){
            ToastUtils.show(model.getMsg());
            finish();
        }
    }

    /**
     * Required by PwChangeView; onClick here only calls submitSuggestion, so this callback has
     * nothing to do.
     */
    @Override
    public void onNameUpdated(RpsChangePw_MsgModel model) {

    }

    private class CountTextWatcher implements TextWatcher{

        /**
         * Holds the CharSequence from the last onTextChanged; TextWatcher calls afterTextChanged
         * after it, so the field is set before it is read.
         */
        private CharSequence text;

        @Override
        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            text = charSequence;
        }

        @Override
        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        }

        @Override
        public void afterTextChanged(Editable editable) {
            // Shows the raw length against 200: typing 12 characters, spaces included, gives
            // 12/200. The text itself is not trimmed or shortened here.
            countView.setText(text.length() + "/200");
        }
    }
}
