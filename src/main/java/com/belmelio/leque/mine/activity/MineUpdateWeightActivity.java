/*
 * Shows a one-field form under the weight title, filled with the value passed in the extras, with
 * a close button in the toolbar. handleExtras stores the value before initData copies it into the
 * field, and an EmptyPresenter backs the screen.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class MineUpdateWeightActivity extends BaseActivity {

    private TextView titleView;
    private ImageView closeButton;

    private Button submitButton;

    private EditText inputView;

    private String presetValue = "";

    /**
     * Same key string as MineUpdateSexActivity.PARAM_NAME_KEY; a caller must put the value under
     * this key for handleExtras to find it.
     */
    public static String PARAM_NAME_KEY = "PARAMTER_NAME";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Reuses the name-editing layout, so the ids looked up in initViews must exist in that
        // layout.
        return R.layout.activity_mine_update_name;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        if (null != bundle) {
            presetValue = bundle.getString(PARAM_NAME_KEY);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_update_weight_title);
        inputView = (EditText) findViewById(R.id.et_suggest);
        submitButton = (Button) findViewById(R.id.btn_suggest_sub);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // presetValue is null when the bundle lacks the key; TextView.setText shows null as empty
        // text.
        inputView.setText(presetValue);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();

    }
}
