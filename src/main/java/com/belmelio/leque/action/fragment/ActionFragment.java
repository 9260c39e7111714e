/*
 * Drives the action tab: three summary counts with captions, a row of day tabs backed by a pager,
 * and shortcuts to lesson lists, body measurement, all lessons and a scanner. Views are bound in
 * initViews, every click is routed to onClick, and handleArguments builds the day tabs from the
 * current time. Each onResume asks the SportRecordPresenter for fresh data. The results come back
 * through the ActionView callbacks, where showActionInfo fills the counts and keeps the model that
 * the count taps pass on.
 */
package com.belmelio.leque.action.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.action.adapter.ActionDayPagerAdapter;
import com.belmelio.leque.action.activity.ActionLessonMyAllActivity;
import com.belmelio.leque.action.activity.ActionMeLessonListActivity;
import com.belmelio.leque.action.activity.ActionMeasuPointActivity;
import com.belmelio.leque.action.activity.ActionSportNotesActivity;
import com.belmelio.leque.action.callback.ActionView;
import com.belmelio.leque.action.model.ActionInfoModel;
import com.belmelio.leque.action.model.ActionSportRecordModel;
import com.belmelio.leque.action.model.ActionTeamAndPersonRecordModel;
import com.belmelio.leque.action.presenter.SportRecordPresenter;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.common.libraly.utils.assist.WeekDayHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.setting.activity.CaptureActivity;

import java.util.Calendar;
import java.util.List;

public class ActionFragment extends BaseFragment<ActionView, SportRecordPresenter> implements ActionView {
    private TextView totalCountText, teamCountText, personalCountText;
    private TextView totalCaptionText, teamCaptionText, personalCaptionText;
    private ProgressBar bodyMeasuProgress;
    private TextView bodyMeasuPoint;
    private ImageView scanIcon;
    private LinearLayout personTipLayout, professionLayout;
    private TextView allTipView;
    private TabLayout tabLayout;
    private ViewPager viewPager;
    private ActionDayPagerAdapter pagerAdapter;
    private List<WeekAndDayModel> weekDays;
    /**
     * Last non-null summary received in showActionInfo; it stays null until then, and it is what
     * gets handed to ActionSportNotesActivity when a count or caption is tapped.
     */
    private ActionInfoModel actionInfo;

    /**
     * Attaches an empty argument Bundle, since the fragment takes no parameters.
     */
    public static ActionFragment newInstance() {
        Bundle bundle = new Bundle();
        ActionFragment fragment = new ActionFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_action;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        
        totalCountText = view.findViewById(R.id.tv_person_trainer_fuc_one);
        teamCountText = view.findViewById(R.id.tv_person_trainer_fuc_two);
        personalCountText = view.findViewById(R.id.tv_person_trainer_fuc_three);
        totalCaptionText = view.findViewById(R.id.tv_person_trainer_fuc_one_show);
        teamCaptionText = view.findViewById(R.id.tv_person_trainer_fuc_two_show);
        personalCaptionText = view.findViewById(R.id.tv_person_trainer_fuc_three_show);
        // The three captions are fixed strings set once here; only the count views beside them
        // change later, in showActionInfo.
        totalCaptionText.setText(R.string.action_active_section);
        teamCaptionText.setText(R.string.action_group_lesson_section);
        personalCaptionText.setText(R.string.action_person_train_section);
        bodyMeasuProgress = view.findViewById(R.id.pb_action_body_measu);
        bodyMeasuPoint = view.findViewById(R.id.tv_action_body_measu_point);
        personTipLayout = view.findViewById(R.id.llyt_action_lesson_person_tip);
        professionLayout = view.findViewById(R.id.llyt_action_lesson_profession);
        allTipView = view.findViewById(R.id.tv_action_lesson_all_tip);
        tabLayout = view.findViewById(R.id.tabLayout);
        viewPager = view.findViewById(R.id.viewpager);
        scanIcon = view.findViewById(R.id.iv_scan);
    }

    @Override
    public void initListeners() {
        // Every listener is the fragment itself, so all of these clicks land in onClick, which
        // tells them apart by view id.
        bodyMeasuPoint.setOnClickListener(this);
        personTipLayout.setOnClickListener(this);
        professionLayout.setOnClickListener(this);
        allTipView.setOnClickListener(this);
        totalCountText.setOnClickListener(this);
        teamCountText.setOnClickListener(this);
        personalCountText.setOnClickListener(this);
        totalCaptionText.setOnClickListener(this);
        teamCaptionText.setOnClickListener(this);
        personalCaptionText.setOnClickListener(this);
        scanIcon.setOnClickListener(this);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // Builds the week and day labels from the current time; the same list feeds both the
        // adapter's pages and the tab labels below, which keeps the tabs and pages aligned.
        weekDays = WeekDayHelper.getWeekAndDays(Calendar.getInstance().getTimeInMillis(), 5);
        
        pagerAdapter = new ActionDayPagerAdapter(
                getChildFragmentManager(), weekDays);

        // Uses viewPager and tabLayout, so initViews must already have bound them.
        viewPager.setAdapter(pagerAdapter);

        // Linking the tabs to the pager creates one tab per adapter page.
        tabLayout.setupWithViewPager(viewPager);

        // Each tab's default label is replaced by a custom two-line view; weekDays.get(i) assumes
        // the adapter has no more pages than weekDays has entries, otherwise it throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            
            // Inflated with attachToRoot false because setCustomView does the attaching; the
            // layout's root must be a LinearLayout or the cast throws ClassCastException.
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(getActivity())
                    .inflate(R.layout.item_tabs_layout, tabLayout, false);
            ((TextView) tabView.findViewById(R.id.tab_title)).setText(weekDays.get(i).getWeekStr());
            ((TextView) tabView.findViewById(R.id.tab_title_time)).setText(weekDays.get(i).getDayStr());
            tab.setCustomView(tabView);
            // Selecting the first tab and moving the pager to item 0 makes the first weekDays
            // entry the page shown on entry.
            if (i == 0) {
                tab.select();
            }
        }
        viewPager.setCurrentItem(0, true);
    }

    @Override
    public SportRecordPresenter createPresenter() {
        return new SportRecordPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_scan:
                ActivityNavigator.start(getActivity(), CaptureActivity.class);
                break;
            case R.id.llyt_action_lesson_person_tip:
                Bundle person = new Bundle();
                // Both lesson-list shortcuts open the same activity and differ only in the type
                // int stored under AppConfig.fromTypeKey.
                person.putInt(AppConfig.fromTypeKey,
                        ActionMeLessonListActivity.TYPE_PERSONAL);
                ActivityNavigator.start(getActivity(),
                        ActionMeLessonListActivity.class, person, false);
                break;
            case R.id.llyt_action_lesson_profession:
                Bundle group = new Bundle();
                group.putInt(AppConfig.fromTypeKey,
                        ActionMeLessonListActivity.TYPE_GROUP);
                ActivityNavigator.start(getActivity(),
                        ActionMeLessonListActivity.class, group, false);
                break;
            case R.id.tv_action_body_measu_point:
                ActivityNavigator.start(getActivity(),
                        ActionMeasuPointActivity.class, false);
                break;
            case R.id.tv_action_lesson_all_tip:
                ActivityNavigator.start(getActivity(), ActionLessonMyAllActivity.class);
                break;
            // A count and its caption share a case, so tapping either opens the notes screen with
            // the same index: 0 for total, 1 for team, 2 for personal. If no summary has arrived
            // yet, the actionInfo passed on is null.
            case R.id.tv_person_trainer_fuc_one_show:
            case R.id.tv_person_trainer_fuc_one:

                ActionSportNotesActivity.start(getActivity(), 0, actionInfo);

                break;
            case R.id.tv_person_trainer_fuc_two_show:
            case R.id.tv_person_trainer_fuc_two:

                ActionSportNotesActivity.start(getActivity(), 1, actionInfo);

                break;
            case R.id.tv_person_trainer_fuc_three_show:
            case R.id.tv_person_trainer_fuc_three:

                ActionSportNotesActivity.start(getActivity(), 2, actionInfo);

                break;
            default:
                break;
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Runs on every resume, not just the first, so the counts refresh after returning from any
        // screen opened in onClick.
        presenter.loadSportInfo();
    }

    @Override
    public void showActionInfo(ActionInfoModel actionInfo) {
        // A null model is ignored, leaving both the displayed counts and the stored actionInfo as
        // they were.
        if (actionInfo != null) {
            this.actionInfo = actionInfo;
            // Each count is shown through String.valueOf, so a team count of 3 displays as the
            // text 3.
            totalCountText.setText(String.valueOf(actionInfo.getTotal_count()));
            teamCountText.setText(String.valueOf(actionInfo.getTeam_count()));
            personalCountText.setText(String.valueOf(actionInfo.getPersonal_count()));
        }
    }

    /**
     * Sport, team and personal record results leave this screen unchanged.
     */
    @Override
    public void showSportRecord(ActionSportRecordModel record) {

    }

    @Override
    public void showTeamRecord(ActionTeamAndPersonRecordModel teamRecord) {

    }

    @Override
    public void showPersonalRecord(ActionTeamAndPersonRecordModel personalRecord) {

    }
}
