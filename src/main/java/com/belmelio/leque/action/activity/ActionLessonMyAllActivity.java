/*
 * Shows the user's booked lessons for a day chosen on a month calendar. Each calendar change
 * rewrites the header text as year and month, then asks ActionLessonMePresenter for that day's
 * lessons. The presenter answers through showCourses, which swaps between the list and an empty
 * panel. Tapping a row opens the course detail, and the tip view opens ActionAppointChoiceActivity
 * so the user can book. Pull-to-refresh and load-more are both switched off, so a calendar change
 * is the only thing here that requests data.
 */
package com.belmelio.leque.action.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.adapter.ActionCourseAdapter;
import com.belmelio.leque.action.callback.CourseListView;
import com.belmelio.leque.action.presenter.ActionLessonMePresenter;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.ncalendar.listener.OnMonthCalendarChangedListener;
import com.belmelio.leque.common.views.ncalendar.calendar.MonthCalendar;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.activity.CourseDetailActivity;
import com.belmelio.leque.home.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

/**
 * 预约列表
 */
public class ActionLessonMyAllActivity extends BaseActivity
        implements CourseListView {

    private ImageView closeButton;
    private TextView titleView;
    private TextView dateView;

    private MonthCalendar calendarView;

    private XRecyclerView lessonList;

    private ActionCourseAdapter lessonAdapter;

    /**
     * Starts null; initData gives the adapter a fresh empty list, and later results replace the
     * adapter's data through setNewData.
     */
    private List<CourseModel> lessons = null;

    private LinearLayout emptyLayout;
    private TextView tipView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_lesson_my_all;
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) this.findViewById(R.id.toolbar_close);
        titleView = (TextView) this.findViewById(R.id.toolbar_title);
        titleView.setText(R.string.action_lesson_my_all_title);

        calendarView = (MonthCalendar) this.findViewById(R.id.calendar);
        dateView = (TextView) this.findViewById(R.id.tv_date);

        lessonList = (XRecyclerView) this.findViewById(R.id.rv_action_lesson_my_all);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        lessonList.setLayoutManager(layoutManager);
        lessonList.setLoadingMoreEnabled(false);
        lessonList.setPullRefreshEnabled(false);

        emptyLayout = (LinearLayout) this.findViewById(R.id.llyt_action_oppoint_lesson);
        tipView = (TextView) this.findViewById(R.id.tv_action_oppoint_lesson_tip);
    }

    @Override
    public void initListeners() {
        // One buffer is shared by every calendar callback; it is emptied at the start of each call
        // so text from the previous month never lingers.
        final StringBuffer dateBuilder = new StringBuffer();

        closeButton.setOnClickListener(this);
        calendarView.setOnMonthCalendarChangedListener(new OnMonthCalendarChangedListener() {
            @Override
            public void onMonthCalendarChanged(DateTime selectDate) {
                dateBuilder.delete(0, dateBuilder.length());
                // The month comes from getMonthOfYear as a plain int, so it is unpadded: year Y
                // with month 3 gives "Y年3月".
                dateBuilder.append(selectDate.getYear());
                dateBuilder.append("年");
                dateBuilder.append(selectDate.getMonthOfYear());
                dateBuilder.append("月");
                dateView.setText(dateBuilder.toString());
                // LocalDate.toString yields the ISO form yyyy-MM-dd; the same string is logged and
                // then sent to the presenter together with the fixed arguments 1 and 40.
                LogUtils.debug(shortClassName, selectDate.toLocalDate().toString());
                ((ActionLessonMePresenter) presenter).loadLessons(selectDate.toLocalDate().toString(), 1, 40);
            }
        });
        // Handled in onClick next to the close icon, where it opens the booking chooser.
        tipView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        lessons = new ArrayList<>();
        lessonAdapter = new ActionCourseAdapter(lessons);
        lessonAdapter.openLoadAnimation(3);

        lessonList.setAdapter(lessonAdapter);

        lessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The position is shifted down by one before lookup, so position 1 maps to the
                // first course; a null item opens nothing.
                CourseModel course = (CourseModel) adapter.getItem(position - 1);
                if (course != null) {
                    CourseDetailActivity.open(ActionLessonMyAllActivity.this, course);
                }
            }
        });
    }

    @Override
    public ActionLessonMePresenter createPresenter() {
        return new ActionLessonMePresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close :
                finish();
                break;
            case R.id.tv_action_oppoint_lesson_tip:
                // 跳转到预约选择
                ActivityNavigator.start(
                        ActionLessonMyAllActivity.this,
                        ActionAppointChoiceActivity.class);
                break;
            default :
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showCourses(List<CourseModel> courses) {
        // A null list changes nothing on screen, so whatever the previous day showed stays
        // visible.
        if (courses != null) {
            if (courses.size() == 0) {
                // The adapter is not cleared here, but the next non-empty result replaces its data
                // before the list is shown again, so stale rows never reappear.
                emptyLayout.setVisibility(View.VISIBLE);
                lessonList.setVisibility(View.GONE);
            } else {
                lessonList.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                // setNewData replaces the whole list, so each day shows only its own courses
                // instead of adding to the previous day's.
                lessonAdapter.setNewData(courses);
            }
        }
    }
}
