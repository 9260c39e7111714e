/*
 * A settings menu. Rows open the password change, agreement and about screens, a text view shows
 * the app version name, and a logout entry calls LogoutPresenter. The presenter answers through
 * PwChangeCallback.onLoggedOut. Only a non-null response runs the private logout, which clears
 * stored preferences, blanks the static token, calls exitApp and opens LoginActivity. The close
 * icon finishes the activity.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.common.libraly.utils.app.VersionUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.mine.model.response.RpsChangePw_MsgModel;
import com.belmelio.leque.mine.presenter.LogoutPresenter;
import com.belmelio.leque.mine.view.PwChangeCallback;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.belmelio.leque.setting.activity.PasswordChangeActivity;

/**
 * 设置
 */
public class MineSettingActivity extends BaseActivity
    implements PwChangeCallback {
    public static int DEFAULT_TYPE = 1;
    public static int SECOND_TYPE = 2;

    private ImageView closeButton;
    private TextView titleView;
    private RelativeLayout pwChangeLayout;
    private RelativeLayout agreementLayout;
    private RelativeLayout cleanLayout;
    private RelativeLayout aboutLayout;

    private TextView versionText;
    private TextView logoutText;

    /**
     * Set from the extras with DEFAULT_TYPE as the fallback, and not read anywhere else in this
     * class.
     */
    private int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        if (bundle != null) {
            pageType = bundle.getInt(AppConfig.fromTypeKey, DEFAULT_TYPE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_setting);
        pwChangeLayout = (RelativeLayout) findViewById(R.id.rlyt_pw_change_agreement);
        agreementLayout= (RelativeLayout) findViewById(R.id.rlyt_mine_setting_agreement);
        cleanLayout = (RelativeLayout) findViewById(R.id.rlyt_mine_setting_clean);
        aboutLayout = (RelativeLayout) findViewById(R.id.rlyt_mine_setting_about);

        versionText = (TextView) findViewById(R.id.mine_setting_about_ver);
        // The logout entry is a TextView, while the other entries are RelativeLayout rows. All of
        // them share this activity as click listener.
        logoutText = (TextView) findViewById(R.id.rlyt_mine_setting_longin_off);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        pwChangeLayout.setOnClickListener(this);
        agreementLayout.setOnClickListener(this);
        cleanLayout.setOnClickListener(this);
        aboutLayout.setOnClickListener(this);
        logoutText.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The version name comes from VersionUtils for this context and is set once, when data is
        // initialised.
        versionText.setText(VersionUtils.getVersionName(this));
    }

    @Override
    public LogoutPresenter createPresenter() {
        return new LogoutPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;

            case R.id.rlyt_pw_change_agreement:
                ActivityNavigator.start(this, PasswordChangeActivity.class);
                break;

            case R.id.rlyt_mine_setting_agreement:
                ActivityNavigator.start(this, MineSettingAgreementActivity.class);
                break;

            case R.id.rlyt_mine_setting_about:
                ActivityNavigator.start(this, MineSettingAboutActivity.class);
                break;

            // Passes this activity as the PwChangeCallback. Preferences are cleared and the login
            // screen opened only from onLoggedOut, not directly here.
            case R.id.rlyt_mine_setting_longin_off:
                ((LogoutPresenter) presenter).logout(this);
                break;

            default:
                break;
        }
    }

    /**
     * Preferences and the static token are cleared before exitApp and LoginActivity start, so the
     * login screen does not find the old session. The arguments 1 and true are passed as given.
     */
    private void logout() {
        PreferenceUtils.clear(this);
        BaseApplication.token = "";
        BaseApplication.getInstance().exitApp(1);
        ActivityNavigator.start(this, LoginActivity.class, true);
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void onLoggedOut(RpsChangePw_MsgModel rpsData) {
        // A null response skips the logout steps, and the user stays on this screen still logged
        // in.
        if (rpsData != null) {
            logout();
        }
    }
}
