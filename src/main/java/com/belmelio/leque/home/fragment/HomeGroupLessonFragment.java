/*
 * Shows a vertical list of group courses for one day under a fixed header, with an empty-state
 * panel when none come back. The host creates it through newInstance, which packs a tab number and
 * a WeekAndDayModel into the arguments. handleArguments reads them back, builds a
 * GroupLessonAdapter over the courses list and asks NearStoreCoursePresenter to load courses for
 * that model's date. Results arrive in showCourses, which switches between the list and the panel.
 * handleArguments sets the adapter on recyclerView, so initViews must have run before it.
 */
package com.belmelio.leque.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.activity.CourseDetailActivity;
import com.belmelio.leque.home.adapter.GroupLessonAdapter;
import com.belmelio.leque.home.model.CourseModel;
import com.belmelio.leque.home.presenter.NearStoreCoursePresenter;
import com.belmelio.leque.home.view.CourseListView;

import java.util.ArrayList;
import java.util.List;

public class HomeGroupLessonFragment extends BaseFragment<CourseListView, NearStoreCoursePresenter> implements CourseListView {
    private XRecyclerView recyclerView;
    private GroupLessonAdapter adapter;
    /**
     * Empty-state panel, shown in place of the list; only showCourses changes its visibility.
     */
    private View noBlankLayout;
    private TextView noBlankText;

    /** 页面传递参数 */
    private int fragmentTag;
    /** 星期数据 */
    private WeekAndDayModel weekAndDayModel;
    /** 课程数据 */
    private List<CourseModel> courses;


    @Override
    public NearStoreCoursePresenter createPresenter() {
        return new NearStoreCoursePresenter();
    }

    /**
     * 构建新对象
     * @param fragmentTag      页签
     * @param weekAndDayModel  星期数据
     */
    public static HomeGroupLessonFragment newInstance(int fragmentTag, WeekAndDayModel weekAndDayModel) {
        HomeGroupLessonFragment fragment = new HomeGroupLessonFragment();
        Bundle args = new Bundle();
        args.putInt("fragmentTag", fragmentTag);
        // The model is stored as a Serializable, so WeekAndDayModel must stay serializable for the
        // arguments to survive being saved and restored.
        args.putSerializable("weekAndDayModel", weekAndDayModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_group_lesson;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        noBlankLayout = rootView.findViewById(R.id.layout_no_blank);
        noBlankText = (TextView) rootView.findViewById(R.id.tv_no_blank);
        noBlankText.setText("暂没有课程");
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.rv_home_group_lesson);
        // 添加顶部View
        View headView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_group_lesson_head,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        // The header is inflated against the activity's content view with attachToRoot false, so
        // it gets layout params from that parent without being added to it. addHeaderView then
        // places it above the course rows, which is why the click handler shifts positions.
        recyclerView.addHeaderView(headView);

        // 线性布局管理器
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this.getActivity());
        linearLayoutManager.setOrientation(OrientationHelper.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        // 取消下拉加载和上拉刷新
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListeners() {
    }

    @Override
    public void handleArguments(Bundle bundle) {
        // A missing bundle leaves fragmentTag at 0 and weekAndDayModel null. The adapter is still
        // built, but no load is requested.
        if ( bundle != null ) {
            fragmentTag = bundle.getInt("fragmentTag");
            weekAndDayModel = (WeekAndDayModel) bundle.getSerializable("weekAndDayModel");
            if ( weekAndDayModel != null )
                LogUtils.debug(simpleName, weekAndDayModel.toString());
        }
        // This list is handed to the adapter and checked by the click guard. Every call to
        // handleArguments replaces it, together with the adapter.
        courses = new ArrayList<>();
        adapter = new GroupLessonAdapter(courses);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        // 点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int position) {
                // Taps are ignored while that list is still empty.
                if ( courses.size() < 1 )
                    return;
                // Maps the row position to an adapter index by subtracting 2, so position 2 gives
                // the first course and position 3 the second. The cast assumes every adapter item
                // is a CourseModel.
                CourseModel courseModel = (CourseModel) baseRecyclerAdapter.getItem(position - 2);
                // A null item skips opening the detail screen.
                if ( courseModel != null ) {
                    CourseDetailActivity.open(getActivity(), courseModel);
                }
            }
        });

        // 加载数据
        if ( weekAndDayModel != null )
            presenter.loadNearStoreCourses(1, weekAndDayModel.getDateStr(), 1);
    }

    @Override
    public void onClick(View view) {
    }

    @Override
    public void showCourses(List<CourseModel> list) {
        // A null list changes nothing: neither view's visibility is touched and no data is added.
        if ( list != null ) {
            // An empty result hides the list and shows the panel whose text initViews set to
            // "暂没有课程".
            if ( list.size() == 0 ) {
                recyclerView.setVisibility(View.GONE);
                noBlankLayout.setVisibility(View.VISIBLE);
            }
            else {
                recyclerView.setVisibility(View.VISIBLE);
                noBlankLayout.setVisibility(View.GONE);
                // Each non-empty batch goes to addData; nothing here clears earlier courses first.
                adapter.addData(list);
            }
        }
    }
}
