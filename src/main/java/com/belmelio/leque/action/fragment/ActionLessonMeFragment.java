/*
 * Shows the courses for one day, or an empty-state prompt whose tip opens appointment booking.
 * newInstance packs a tag and a WeekAndDayModel into the arguments. handleArguments unpacks them,
 * wires an ActionCourseAdapter to the recycler view and, when a day is present, asks the
 * ActionLessonMePresenter for that date's courses. The answer comes back through showCourses,
 * which switches between the list and the empty layout.
 */
package com.belmelio.leque.action.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.adapter.ActionCourseAdapter;
import com.belmelio.leque.action.activity.ActionAppointChoiceActivity;
import com.belmelio.leque.action.callback.CourseListView;
import com.belmelio.leque.action.presenter.ActionLessonMePresenter;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.activity.CourseDetailActivity;
import com.belmelio.leque.home.model.CourseModel;

import java.util.ArrayList;
import java.util.List;

public class ActionLessonMeFragment extends BaseFragment<CourseListView, ActionLessonMePresenter> implements CourseListView {

    private XRecyclerView recyclerView;
    private ActionCourseAdapter lessonAdapter;
    private LinearLayout emptyLayout;
    private TextView emptyTipView;

    private int fragmentTag;
    private WeekAndDayModel weekAndDay;
    /**
     * Starts null; handleArguments replaces it with the empty list that the adapter is built on.
     */
    private List<CourseModel> courses = null;

    public static ActionLessonMeFragment newInstance(int tag, WeekAndDayModel weekAndDayModel) {
        ActionLessonMeFragment fragment = new ActionLessonMeFragment();
        Bundle bundle = new Bundle();
        // These keys must match the ones read back in handleArguments, or the day and tag come
        // back missing.
        bundle.putInt("fragmentTag", tag);
        bundle.putSerializable("weekAndDayModel", weekAndDayModel);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_action_lesson_me;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {
        recyclerView = view.findViewById(R.id.rv_home_action_lesson_me);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Paging and pull-to-refresh are both off, so the single request made in handleArguments
        // is the only load this fragment starts.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        emptyLayout = view.findViewById(R.id.llyt_action_oppoint_lesson);
        emptyTipView = view.findViewById(R.id.tv_action_oppoint_lesson_tip);
    }

    @Override
    public void initListeners() {
        emptyTipView.setOnClickListener(this);
    }

    @Override
    public void handleArguments(Bundle bundle) {
        if (bundle != null) {
            fragmentTag = bundle.getInt("fragmentTag");
            weekAndDay = (WeekAndDayModel) bundle.getSerializable("weekAndDayModel");
            if (weekAndDay != null) {
                LogUtils.debug(simpleName, weekAndDay.toString());
            }
        }
        // The adapter starts with an empty list; real items arrive later through showCourses.
        courses = new ArrayList<>();
        lessonAdapter = new ActionCourseAdapter(courses);
        lessonAdapter.openLoadAnimation(3);
        recyclerView.setAdapter(lessonAdapter);

        lessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The click position is shifted down by one before the lookup, so a click reported
                // at position 1 fetches the first course; a null item opens nothing.
                CourseModel course = (CourseModel) adapter.getItem(position - 1);
                if (course != null) {
                    CourseDetailActivity.open(getActivity(), course);
                }
            }
        });

        // Without a day model no request is sent, so neither the list nor the empty layout is ever
        // switched.
        if (weekAndDay != null) {
            presenter.loadLessons(weekAndDay.getDateStr(), 1, 30);
        }
    }

    @Override
    public ActionLessonMePresenter createPresenter() {
        return new ActionLessonMePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The empty-state tip leads to choosing an appointment.
            case R.id.tv_action_oppoint_lesson_tip:
                ActivityNavigator.start(getActivity(), ActionAppointChoiceActivity.class);
                break;
            default:
        }
    }

    @Override
    public void showCourses(List<CourseModel> courses) {
        // A null list is ignored. An empty one hides the recycler view and shows the empty layout,
        // and anything else shows the list and passes the items to the adapter through setNewData.
        // The parameter shadows the field, so the field is not reassigned here.
        if (courses != null) {
            if (courses.size() == 0) {
                recyclerView.setVisibility(View.GONE);
                emptyLayout.setVisibility(View.VISIBLE);
            } else {
                recyclerView.setVisibility(View.VISIBLE);
                emptyLayout.setVisibility(View.GONE);
                lessonAdapter.setNewData(courses);
            }
        }
    }
}
