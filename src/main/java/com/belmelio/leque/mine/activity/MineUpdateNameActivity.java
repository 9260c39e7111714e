/*
 * Screen for changing the user's name: a field prefilled with the current value, checked on submit
 * and then sent through SuggestPresenter.updateName. Callers open it with start, which puts the
 * value under EXTRA_PARAM_NAME for handleExtras to read back. A failed check shows a toast and
 * leaves the field for correction. The presenter reports through the PwChangeView callbacks, and a
 * non-null result shows a toast and closes the screen.
 */
package com.belmelio.leque.mine.activity;

import android.app.Activity;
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
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.presenter.SuggestPresenter;
import com.belmelio.leque.mine.view.PwChangeView;

public class MineUpdateNameActivity extends BaseActivity implements PwChangeView {

    private ImageView closeButton;
    private TextView titleView;
    private EditText inputView;
    private Button submitButton;

    public static String EXTRA_PARAM_NAME = "PARAMTER_NAME";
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

    /**
     * Packs initialValue under EXTRA_PARAM_NAME and opens this screen; a null initialValue gives a
     * blank field.
     */
    public static void start(Activity activity, String initialValue) {
        Bundle bundle = new Bundle();
        bundle.putString(EXTRA_PARAM_NAME, initialValue);
        ActivityNavigator.start(activity, MineUpdateNameActivity.class, bundle, false);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_update_name_title);

        inputView = (EditText) findViewById(R.id.et_suggest);
        submitButton = (Button) findViewById(R.id.btn_suggest_sub);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(MineUpdateNameActivity.this);
        submitButton.setOnClickListener(MineUpdateNameActivity.this);
    }

    @Override
    public void initData() {
        inputView.setText(initialValue);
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
                String content = inputView.getText().toString().trim();
                if(TextUtils.isEmpty(content)){
                    ToastUtils.show(R.string.mine_update_nick_no_empty);
                    return;
                }
                // The 2 to 8 range is checked on the untrimmed field length, so " ab " (4) passes
                // while "abcdefghi" (9) fails; the text sent is still the trimmed content.
                if(!(inputView.length() <= 8 && inputView.length() >= 2)){
                    ToastUtils.show(R.string.mine_nick_num_no_match);
                    return;
                }
                // Runs last, only on text that has already passed the empty and length checks.
                if(InputValidator.hasPunctuation(content)){
                    ToastUtils.show(R.string.mine_update_nick_no_puncta);
                    return;
                }

                ((SuggestPresenter) presenter).updateName(content);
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
        if(model != null){
            ToastUtils.show(model.getMsg());
            finish();
        }
    }

    /**
     * Shows a fixed success string instead of the server message used by onSuggestionSubmitted; a
     * null model leaves the screen open.
     */
    @Override
    public void onNameUpdated(RpsChangePw_MsgModel model) {
        if(model != null){
            ToastUtils.show(R.string.mine_update_nick_suc);
            finish();
        }
    }
}
