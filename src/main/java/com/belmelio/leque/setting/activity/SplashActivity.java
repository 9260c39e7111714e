/*
 * Launch screen. It copies the stored token into BaseApplication.token, then after 2 seconds opens
 * HomeActivity. The back key asks the application to exit.
 */
package com.belmelio.leque.setting.activity;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class SplashActivity extends BaseActivity {

    private ImageView splashImage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting_splash;
    }

    @Override
    public void handleExtras(Bundle arguments) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        splashImage = (ImageView) findViewById(R.id.iv_setting_splash_begin);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Falls back to "" when no token has been stored, so BaseApplication.token always receives
        // a value here.
        BaseApplication.token = PreferenceUtils.get("PARAMTER_TOKEN", "");
        // Posting on the image view runs the runnable on the main thread after 2,000 ms. It runs
        // even if the user has not touched the screen.
        splashImage.postDelayed(new Runnable() {
            @Override
            public void run() {
                ActivityNavigator.start(SplashActivity.this, HomeActivity.class, true);
            }
        }, 2000);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // exitApp(0) is called for back presses only, and super.onKeyDown still runs afterwards
        // for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            BaseApplication.getInstance().exitApp(0);
        }
        return super.onKeyDown(keyCode, event);
    }
}
