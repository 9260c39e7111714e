/*
 * Shows messages in two tabs, system and lesson, using a ViewPager linked to a TabLayout. It loads
 * nothing itself because it uses EmptyPresenter. initViews binds the toolbar and the pager views
 * from the layout it shares with the order screen. initData builds the title list and passes it to
 * MineFragmentPagerAdapter, links the tabs to the pager, then gives each tab an inflated custom
 * label. The close icon finishes the activity.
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
import com.belmelio.leque.mine.adapter.MineFragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息
 */
public class MineMessingActivity extends BaseActivity {
    public static int DEFAULT_TYPE = 1;
    public static int SECOND_TYPE = 2;

    private ImageView closeButton;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;

    private List<String> titles;
    private MineFragmentPagerAdapter pagerAdapter;
    /**
     * Filled from the extras with DEFAULT_TYPE as the fallback, and not read anywhere else in this
     * class.
     */
    private int pageType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // This is the order screen's layout, so it must contain the tabLayout and viewpager ids
        // looked up in initViews.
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
        titleView.setText(R.string.mine_message);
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
        titles.add(getString(R.string.mine_message_system));
        titles.add(getString(R.string.mine_message_lesson));

        pagerAdapter = new MineFragmentPagerAdapter(getSupportFragmentManager(), titles);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager makes one tab per adapter page. The loop below reads titles.get(i)
        // for each tab, so the adapter must report no more pages than there are titles.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Passing tabLayout with attachToRoot false gives the view its parent's layout params
            // without adding it. setCustomView then puts it inside the tab.
            LinearLayout view = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tabs_mine_order_layou, tabLayout, false);
            TextView title = (TextView)view.findViewById(R.id.tab_title);
            title.setText(titles.get(i));
            tab.setCustomView(view);
            // Selecting tab 0 here and moving the pager to page 0 below keeps the tab strip and
            // the pager showing the same page.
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
}
