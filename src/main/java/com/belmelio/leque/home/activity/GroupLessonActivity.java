/*
 * Shows group lessons as a row of day tabs over a ViewPager, one page per WeekAndDayModel.
 * initData gets the entries from WeekDayHelper starting at the current time and builds the pager
 * from them. It lets TabLayout create the tabs, then gives each tab a custom two-line view with
 * week and day text from the same list. The close button finishes the activity.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.common.libraly.utils.assist.WeekDayHelper;
import com.belmelio.leque.home.adapter.WeekAndDayPagerAdapter;
import com.belmelio.leque.home.presenter.NearStoreCoursePresenter;

import java.util.Calendar;
import java.util.List;

public class GroupLessonActivity extends BaseActivity {

    private ImageView closeButton;
    private TextView titleView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private WeekAndDayPagerAdapter pagerAdapter;
    private List<WeekAndDayModel> weeks;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_group_lesson;
    }

    @Override
    public void handleExtras(Bundle arguments) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {

        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView   = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_group_lesson_title);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager   = (ViewPager) findViewById(R.id.vp_group_lesson_data);

    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {

        // Starts from the current moment, so the tabs are computed afresh each time initData runs;
        // the 5 is passed through to WeekDayHelper unchanged.
        weeks = WeekDayHelper.getWeekAndDays(Calendar.getInstance().getTimeInMillis(), 5);
        pagerAdapter = new WeekAndDayPagerAdapter(getSupportFragmentManager(), weeks);
        viewPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per adapter page, so it must come before the loop
        // that decorates the tabs.
        tabLayout.setupWithViewPager(viewPager);

        for(int i = 0; i < tabLayout.getTabCount(); i++) {

            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // attachToRoot is false because setCustomView attaches the view itself; tabLayout only
            // supplies layout parameters here.
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tabs_layout, tabLayout, false);
            TextView week = (TextView)tabView.findViewById(R.id.tab_title);
            // Tabs are indexed into weeks, so the adapter must report no more pages than weeks has
            // entries.
            week.setText(weeks.get(i).getWeekStr());
            TextView weekTime = (TextView)tabView.findViewById(R.id.tab_title_time);
            weekTime.setText(weeks.get(i).getDayStr());
            tab.setCustomView(tabView);

            // Selecting the first tab and then page 0 opens the screen on the first day.
            if(i == 0) {
                tab.select();
            }
        }

        viewPager.setCurrentItem(0, true);
    }

    @Override
    public NearStoreCoursePresenter createPresenter() {
        return new NearStoreCoursePresenter();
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
