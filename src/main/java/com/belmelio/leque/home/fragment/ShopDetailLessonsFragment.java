/*
 * Lists the courses of one store for one day in a vertical list, with an empty-state panel when
 * the store has none. newInstance packs a tab number and a WeekAndDayModel into the arguments.
 * handleArguments reads them back, creates a ShopLessonAdapter over the courses list and, when a
 * model is present, asks ShopDetailPresenter to load courses by that model's store id and date.
 * The presenter answers through showShopCourses, which switches between the list and the panel.
 * Because handleArguments sets the adapter on recyclerView, initViews must run first.
 */
package com.belmelio.leque.home.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.view.View;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.activity.CourseDetailActivity;
import com.belmelio.leque.home.adapter.ShopLessonAdapter;
import com.belmelio.leque.home.model.CourseModel;
import com.belmelio.leque.home.model.HomeShopDetailModel;
import com.belmelio.leque.home.presenter.ShopDetailPresenter;
import com.belmelio.leque.home.view.ShopDetailView;

import java.util.ArrayList;
import java.util.List;

/**
 * 门店课程页
 */
public class ShopDetailLessonsFragment extends BaseFragment<ShopDetailView, ShopDetailPresenter> implements ShopDetailView {
    private XRecyclerView recyclerView;
    private ShopLessonAdapter adapter;
    private View noBlankLayout;
    private TextView noBlankText;

    // 页面传入数据
    private int fragmentTag;
    private WeekAndDayModel weekAndDayModel;
    /**
     * The list backing the adapter; it is reassigned on each handleArguments call and checked by
     * the click handler.
     */
    private List<CourseModel> courses;

    @Override
    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }

    /**
     * 构建新对象
     * @param fragmentTag      页签
     * @param weekAndDayModel  星期数据
     */
    public static ShopDetailLessonsFragment newInstance(int fragmentTag, WeekAndDayModel weekAndDayModel) {
        ShopDetailLessonsFragment fragment = new ShopDetailLessonsFragment();
        Bundle args = new Bundle();
        args.putInt("fragmentTag", fragmentTag);
        // The model is stored as a Serializable, so WeekAndDayModel must remain serializable for
        // the arguments to be saved and restored.
        args.putSerializable("weekAndDayModel", weekAndDayModel);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_shop_detail_lessons;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews(Bundle savedInstanceState, View rootView) {
        noBlankLayout = rootView.findViewById(R.id.layout_no_blank);
        noBlankText = (TextView) rootView.findViewById(R.id.tv_no_blank);
        noBlankText.setText("暂没有课程");
        // The list view id is looked up in this fragment's own layout. No header view is added
        // here, so the click handler offsets positions by one rather than two.
        recyclerView = (XRecyclerView) rootView.findViewById(R.id.rv_home_group_lesson);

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
        // Without a bundle, fragmentTag stays 0 and weekAndDayModel null. The adapter is still
        // attached, but the load at the end is skipped.
        if ( bundle != null ) {
            fragmentTag = bundle.getInt("fragmentTag");
            weekAndDayModel = (WeekAndDayModel) bundle.getSerializable("weekAndDayModel");
            if ( weekAndDayModel != null )
                LogUtils.debug(simpleName, weekAndDayModel.toString());
        }
        courses = new ArrayList<>();
        adapter = new ShopLessonAdapter(courses);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        // 点击事件
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseRecyclerAdapter, View view, int position) {
                // Taps are ignored while the backing list is empty.
                if ( courses.size() < 1 )
                    return;
                // Subtracts 1 from the row position, so position 1 gives the first course and
                // position 4 the fourth. The cast assumes every adapter item is a CourseModel.
                CourseModel courseModel = (CourseModel) baseRecyclerAdapter.getItem(position - 1);
                if ( courseModel != null ) {
                    CourseDetailActivity.open(getActivity(), courseModel);
                }
            }
        });

        // 加载数据
        if ( weekAndDayModel != null )
            presenter.loadShopCourses(weekAndDayModel.getStore_id(), weekAndDayModel.getDateStr(), 1, 1000);
    }

    @Override
    public void showShopDetail(HomeShopDetailModel shopDetailModel) {
    }

    @Override
    public void showShopCourses(List<CourseModel> list) {
        // A null list leaves both views and the adapter untouched.
        if ( list != null ) {
            // An empty result hides the list and shows the "暂没有课程" panel configured in initViews.
            if ( list.size() == 0 ) {
                recyclerView.setVisibility(View.GONE);
                noBlankLayout.setVisibility(View.VISIBLE);
            }
            else {
                recyclerView.setVisibility(View.VISIBLE);
                noBlankLayout.setVisibility(View.GONE);
                // Each non-empty batch is passed to addData; nothing here clears courses already
                // shown.
                adapter.addData(list);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }
}
