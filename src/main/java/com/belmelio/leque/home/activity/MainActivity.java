/*
 * Shows two buttons, each opening a test activity: one opens TestGlideActivity and the other
 * TestSwipeLoadRecycleActivity. The buttons are found in initViews and routed to onClick in
 * initListeners. Nothing is loaded or passed between screens.
 */
package com.belmelio.leque.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;
import com.belmelio.leque.test.TestGlideActivity;
import com.belmelio.leque.test.TestSwipeLoadRecycleActivity;

public class MainActivity extends BaseActivity {

    private Button glideButton;
    private Button swipeButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Both ids must exist in activity_main, since initListeners calls setOnClickListener on
        // these fields.
        glideButton = (Button) findViewById(R.id.btn_toGlideView);
        swipeButton = (Button) findViewById(R.id.btn_toSwipeLoadRecycle);
    }

    @Override
    public void initListeners() {
        glideButton.setOnClickListener(this);
        swipeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * This screen loads no data, so its presenter is EmptyPresenter.
     */
    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_toGlideView:
                // Each test screen is started with a plain intent and no extras, and this screen
                // stays in the back stack.
                startActivity(new Intent(this, TestGlideActivity.class));
                break;
            case R.id.btn_toSwipeLoadRecycle:
                startActivity(new Intent(this, TestSwipeLoadRecycleActivity.class));
                break;
        }
    }

}
