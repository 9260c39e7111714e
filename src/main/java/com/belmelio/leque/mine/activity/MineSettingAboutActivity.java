/*
 * Shows a static about page. initViews sets the toolbar title and binds the content view, and
 * initData fills it with a fixed paragraph. It uses EmptyPresenter, so nothing is loaded, and the
 * close icon finishes the activity.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;

/**
 * 设置 - 关于
 */
public class MineSettingAboutActivity extends BaseActivity {
    public static int DEFAULT_TYPE = 1;
    public static int SECOND_TYPE = 2;

    private ImageView closeButton;
    private TextView titleView;
    private TextView contentText;

    /**
     * Read from the extras, with DEFAULT_TYPE as the fallback, but not used anywhere else in this
     * class.
     */
    private int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_setting_about;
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
        titleView.setText(R.string.mine_setting_about_title);

        contentText = (TextView) findViewById(R.id.tv_mine_setting_abount_content);
    }
    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The paragraph is a literal in code, not a string resource, so resource qualifiers do not
        // localize it. Changing the text means editing this line.
        contentText.setText("星途健身，2017年成立于广州，是国内领先的健身O2O平台，星途健身的线下健身房是广州首家智能化的运动场所，从缴费、选课、预约到进门，使用器械均可以通过APP自助完成。\n\n" +
                "星途提倡的是“让运动更简单”的理念，符合目前“快消费”和年轻化的趋势，同时凭借着99元包月，全程无推销，一切以用户为中心的人性化服务，星途健身旨在打造一家“让运动更简单的健身房。");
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
