/*
 * Shows the agreement menu: a toolbar with a close button and three rows, each of which opens
 * MineSettingAgreementDetailActivity with an int under AppConfig.fromTypeKey that names the
 * agreement to show (user, personal or course). initListeners registers the activity itself as the
 * click listener for all four views, and onClick routes each click by view id. It builds an
 * EmptyPresenter, so no data is loaded for this screen.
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
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class MineSettingAgreementActivity extends BaseActivity {

    /**
     * These codes are not the ones sent to the detail screen; onClick uses
     * MineSettingAgreementDetailActivity's own TYPE_ values, where personal is 3.
     */
    public static int TYPE_USER = 1;
    public static int TYPE_COURSE = 2;

    private ImageView closeButton;
    private TextView titleView;
    private RelativeLayout userLayout;
    private RelativeLayout personalLayout;
    private RelativeLayout courseLayout;

    /**
     * Stays 0 when no extras arrive; with extras but no key it becomes TYPE_USER. Nothing else in
     * this class reads it.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting_agreement;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            type = extras.getInt(AppConfig.fromTypeKey, TYPE_USER);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_setting_agreement_title);

        userLayout = (RelativeLayout) findViewById(R.id.rlyt_mine_setting_agreement_user);
        personalLayout = (RelativeLayout) findViewById(R.id.rlyt_mine_setting_agreement_personal);
        courseLayout = (RelativeLayout) findViewById(R.id.rlyt_mine_setting_agreement_course);
    }

    @Override
    public void initListeners() {
        // Uses the view fields assigned in initViews; every click then arrives in onClick below.
        closeButton.setOnClickListener(MineSettingAgreementActivity.this);
        userLayout.setOnClickListener(MineSettingAgreementActivity.this);
        personalLayout.setOnClickListener(MineSettingAgreementActivity.this);
        courseLayout.setOnClickListener(MineSettingAgreementActivity.this);
    }

    @Override
    public void initData() {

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


            // Each row builds a fresh Bundle that carries only the detail type code; the three
            // cases differ only in that code (user 1, personal 3, course 2).
            case R.id.rlyt_mine_setting_agreement_user:{
                Bundle bundle = new Bundle();
                bundle.putInt(AppConfig.fromTypeKey, MineSettingAgreementDetailActivity.TYPE_USER);
                ActivityNavigator.start(MineSettingAgreementActivity.this, MineSettingAgreementDetailActivity.class, bundle, false);
                break;
            }

            case R.id.rlyt_mine_setting_agreement_personal:{
                Bundle bundle = new Bundle();
                bundle.putInt(AppConfig.fromTypeKey, MineSettingAgreementDetailActivity.TYPE_PERSONAL);
                ActivityNavigator.start(MineSettingAgreementActivity.this, MineSettingAgreementDetailActivity.class, bundle, false);
                break;
            }

            case R.id.rlyt_mine_setting_agreement_course:{
                Bundle bundle = new Bundle();
                bundle.putInt(AppConfig.fromTypeKey, MineSettingAgreementDetailActivity.TYPE_COURSE);
                ActivityNavigator.start(MineSettingAgreementActivity.this, MineSettingAgreementDetailActivity.class, bundle, false);
                break;
            }

            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
