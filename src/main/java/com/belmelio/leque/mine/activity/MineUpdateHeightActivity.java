/*
 * Screen for one text value, prefilled from the string extra under EXTRA_PARAM_NAME, that shares
 * the name-edit layout and shows the height title. The close and submit views both send clicks to
 * onClick, which finishes the activity for the close button; other ids fall through to the default
 * branch.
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

public class MineUpdateHeightActivity extends BaseActivity {

    private ImageView closeButton;
    private TextView titleView;
    private EditText inputView;
    private Button submitButton;

    public static String EXTRA_PARAM_NAME = "PARAMTER_NAME";
    /**
     * Becomes null when extras exist but lack the key; setText then shows an empty field.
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
        if (extras != null) {
            initialValue = extras.getString(EXTRA_PARAM_NAME);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_update_height_title);

        // These ids come from the shared activity_mine_update_name layout.
        inputView = (EditText) findViewById(R.id.et_suggest);
        submitButton = (Button) findViewById(R.id.btn_suggest_sub);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(MineUpdateHeightActivity.this);
        submitButton.setOnClickListener(MineUpdateHeightActivity.this);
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
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
