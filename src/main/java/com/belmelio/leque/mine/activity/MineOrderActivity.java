/*
 * Shows orders in three tabs: all, waiting, and a third status, using a ViewPager linked to a
 * TabLayout. It loads nothing itself because it uses EmptyPresenter. initViews binds the toolbar
 * and pager views. initData builds the titles and passes them to MineOrderPagerAdapter, connects
 * the tabs, and replaces each tab label with an inflated custom view. The close icon and the back
 * key both end the activity.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;
import com.belmelio.leque.mine.adapter.MineOrderPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单
 */
public class MineOrderActivity extends BaseActivity {
    public static int DEFAULT_TYPE = 1;
    public static int SECOND_TYPE = 2;
    /**
     * THIRD_TYPE matches the third tab. None of the three constants is compared against pageType
     * in this class.
     */
    public static int THIRD_TYPE = 3;

    private ImageView closeButton;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> titles;
    private MineOrderPagerAdapter pagerAdapter;
    /**
     * Read from the extras in handleExtras, with DEFAULT_TYPE as the fallback. It stays 0 if no
     * bundle arrives.
     */
    private int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order;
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
        titleView.setText(R.string.mine_order);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewpager);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        titles = new ArrayList<>();
        titles.add(getString(R.string.mine_order_all_title));
        titles.add(getString(R.string.mine_order_wait_title));
        titles.add(getString(R.string.mine_wait_suc_title));

        pagerAdapter = new MineOrderPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // One tab is created per adapter page. titles.get(i) below therefore needs the adapter to
        // report at most three pages.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // The view is inflated against tabLayout without being attached, so it gets the right
            // layout params. The tab adopts it through setCustomView.
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tabs_mine_order_layou, tabLayout, false);
            TextView title = (TextView)view.findViewById(R.id.tab_title);
            title.setText(titles.get(i));
            tab.setCustomView(view);
            // The first tab is selected and the pager is sent to page 0, so both start on the
            // all-orders page.
            if (i == 0) {
                tab.select();
            }
        }

        viewPager.setCurrentItem(0, true);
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

    @Override
    public void onBackPressed() {
        // The default back handling runs first, then finish, which here only delegates to
        // super.finish.
        super.onBackPressed();
        finish();
    }
}
