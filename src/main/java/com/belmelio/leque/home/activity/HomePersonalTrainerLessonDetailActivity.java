/*
 * Shows a personal-training course detail screen: a header row inflated into a list that has both
 * pull-to-refresh and load-more off. handleExtras reads the course under its key into lesson.
 * initViews builds the header and the list, and initData attaches a LessonDetailAdapter over an
 * empty local list. The close button finishes the screen.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.LessonDetailAdapter;
import com.belmelio.leque.home.presenter.EmptyPresenter;
import com.belmelio.leque.home.model.PersonalTrainerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 私教课程详情
 */
public class HomePersonalTrainerLessonDetailActivity extends BaseActivity {
    //关闭按钮
    private ImageView closeButton;
    //标题
    private TextView titleView;
    private XRecyclerView recyclerView;
    private LessonDetailAdapter adapter;
    private View headView;

    //数据源
    private PersonalTrainerModel lesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_home_personal_lesson_detail;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            // lesson stays null when the bundle is null or lacks this key.
            lesson = (PersonalTrainerModel) extras.getSerializable("PARAMTER_TRAINER_LESSON_DETAIL");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_personal_lesson_detail);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_home_personal_lesson_detail);
        //添加头布局
        headView = LayoutInflater.from(this).inflate(R.layout.layout_home_personal_lesson_detail_head, (ViewGroup) findViewById(android.R.id.content),false);
        recyclerView.addHeaderView(headView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Both list gestures are off, so no loading listener is set on this list.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<PersonalTrainerModel> datas = new ArrayList<>();
        // The adapter starts on an empty local list, and the code here adds no rows to it.
        adapter = new LessonDetailAdapter(datas);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {

            }
        });
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View v) {
        // Only the close button is registered with this listener, so only its id is handled.
        switch (v.getId()) {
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
