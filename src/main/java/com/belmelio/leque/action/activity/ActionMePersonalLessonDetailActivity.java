/*
 * Shows the detail of one booked personal-training lesson and lets the user book its next session
 * or cancel a booking. start packs the lesson into a Bundle under EXTRA_LESSON and handleExtras
 * reads it back. loadDetail then asks PersonalLessonDetailPresenter for the detail using the
 * application token and the lesson id, on every onResume and on pull-to-refresh. The presenter
 * answers through showLessonDetail, which fills the header and stores the detail, and
 * updateActionButton sets the button's text, colours and listener from the status. Status 1 opens
 * the booking screen, and status 5 cancels the booking through the presenter, whose reply arrives
 * through showError.
 */
package com.belmelio.leque.action.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.adapter.HomeTrainerDetailAdapter;
import com.belmelio.leque.action.callback.PersonalLessonDetailView;
import com.belmelio.leque.action.model.ActionMeLessonModel;
import com.belmelio.leque.action.model.response.RpsMePersonalLessonDetailModel;
import com.belmelio.leque.action.presenter.PersonalLessonDetailPresenter;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.LessonStatusUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.model.HomeTrainerDetailModel;

import java.util.ArrayList;

/**
 * 我的私教课详情
 */
public class ActionMePersonalLessonDetailActivity extends BaseActivity
        implements PersonalLessonDetailView {

    /**
     * The same key is used to write the lesson in start and to read it in handleExtras, so the two
     * must stay in step.
     */
    private static String EXTRA_LESSON = "PARAMTER_TRAINERR";

    private ImageView closeButton;

    private TextView titleView;

    private XRecyclerView listView;

    private HomeTrainerDetailAdapter adapter;

    /**
     * Added to the XRecyclerView as a header, so every detail field lives inside it and is looked
     * up through headView rather than the activity.
     */
    private View headView;

    private ImageView courseImage;
    private TextView nameView;
    private TextView nowView;
    private TextView timeView;

    /**
     * 预约按钮
     */
    private TextView actionButton;

    /**
     * 课程简介
     */
    private TextView introView;

    /**
     * 上课时间
     */
    private TextView courseTimeView;

    /**
     * 运动建议
     */
    private TextView adviceView;

    /**
     * 传递过来的数据
     */
    private ActionMeLessonModel lesson;
    /**
     * 请求到的数据
     */
    private RpsMePersonalLessonDetailModel detail;

    public static void start(Activity activity, ActionMeLessonModel lesson) {
        // A null lesson starts nothing, so this screen is not opened through start without a
        // lesson to show.
        if (lesson != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_LESSON, lesson);
            ActivityNavigator.start(activity, ActionMePersonalLessonDetailActivity.class, bundle, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_personal_lesson_detail;
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            // Stays null if no Bundle arrives; loadDetail then never sends a request and the
            // header stays unfilled.
            lesson = (ActionMeLessonModel) savedInstanceState.getSerializable(EXTRA_LESSON);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) this.findViewById(R.id.toolbar_close);
        titleView = (TextView) this.findViewById(R.id.toolbar_title);
        titleView.setText(R.string.action_appoint_lesson_detail_title);

        listView = (XRecyclerView) this.findViewById(R.id.rv_action_appoint_personal_lesson);
        // Inflating against the content view with attachToRoot false gives the header layout
        // params without adding it to the content view.
        headView = LayoutInflater.from(this).inflate(
                R.layout.layout_action_me_personal_lesson_detail_head,
                (ViewGroup) findViewById(android.R.id.content), false);
        listView.addHeaderView(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        listView.setLayoutManager(layoutManager);
        listView.setLoadingMoreEnabled(false);
        listView.setPullRefreshEnabled(false);

        courseImage = (ImageView) headView.findViewById(R.id.iv_appoint_personal_detail);
        nameView = (TextView) headView.findViewById(R.id.tv_appoint_personal_detail_info_name);
        nowView = (TextView) headView.findViewById(R.id.tv_appoint_personal_detail_info_now);
        timeView = (TextView) headView.findViewById(R.id.tv_appoint_personal_detail_info_time);
        // The button is not wired here; updateActionButton attaches or removes its listener once a
        // status is known, so taps before the first response do nothing.
        actionButton = (TextView) headView.findViewById(R.id.tv_appoint_personal_detail_to);

        introView = (TextView) headView.findViewById(R.id.tv_action_oppoint_detail_lesson_intro_con);
        courseTimeView = (TextView) headView.findViewById(R.id.tv_action_oppoint_detail_lesson_time_con);
        adviceView = (TextView) headView.findViewById(R.id.tv_action_oppoint_detail_sport_advance_con);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        ArrayList<HomeTrainerDetailModel> data = new ArrayList<>();
        this.adapter = new HomeTrainerDetailAdapter(data);
        adapter.openLoadAnimation(3);
        listView.setAdapter(adapter);
        listView.setPullRefreshEnabled(true);

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                loadDetail();
                // The spinner closes on an 800 ms timer rather than on the response.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.refreshComplete();
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume refreshes the status each time the user comes back, for example
        // after booking on ActionToAppointMePersonalLessonActivity.
        this.loadDetail();
    }

    private void loadDetail() {
        if (lesson != null) {
            ((PersonalLessonDetailPresenter) presenter).loadLessonDetail(
                    BaseApplication.token, lesson.getId());
        }
    }

    @Override
    public PersonalLessonDetailPresenter createPresenter() {
        return new PersonalLessonDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close :
                finish();
                break;
            case R.id.tv_appoint_personal_detail_to :
                if (detail != null) {

                    if (detail.getStatus() == 1) {
                        // The detail's id is cast to int and written into the passed-in lesson
                        // object before it is handed on, so the booking screen receives the
                        // detail's id rather than the lesson's original one.
                        lesson.setId((int) detail.getId());
                        ActionToAppointMePersonalLessonActivity.start(
                                ActionMePersonalLessonDetailActivity.this, lesson);
                    } else if (detail.getStatus() == 5) {
                        // 取消预约
                        ((PersonalLessonDetailPresenter) presenter).cancelAppointment(
                                BaseApplication.token, (int) detail.getId());
                    }

                }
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
    public void showLessonDetail(RpsMePersonalLessonDetailModel detail) {
        if (detail != null) {
            this.detail = detail;

            // The image is requested at the full screen width and at 214 dp converted to pixels.
            int imageWidth = DensityUtils.getScreenWidth();
            int imageHeight = ((int) DensityUtils.dp2px(214f));
            ImgManager.load(courseImage, detail.getCourse_image(), new ImageSize(imageWidth, imageHeight));
            String name = ResourceUtils.getString(
                    R.string.action_me_perdon_lesson_detail_name,
                    detail.getCourse_name(), detail.getTrainer_name());
            nameView.setText(name);
            nowView.setText(ResourceUtils.getString(
                    R.string.action_me_person_lesson_detail_com, detail.getSection(), detail.getTotal_section()));
            // Store name and course date are joined with " | " into one line.
            String time = detail.getStore_name() + " | " + detail.getCourse_date();
            timeView.setText(time);

            introView.setText(detail.getIntroduction());
            courseTimeView.setText(detail.getCourse_time());
            adviceView.setText(detail.getExercise_advice());

            updateActionButton(detail.getStatus());
        }
    }

    @Override
    public void showError(String msg) {
        // 取消预约成功后恢复为可预约状态
        if (!TextUtils.isEmpty(msg) && this.detail != null) {
            // Any non-empty message while a detail is loaded resets the status to 1 locally and
            // redraws the button without a new request; a null or empty message changes nothing.
            this.detail.setStatus(1);
            updateActionButton(1);
        }
    }

    /**
     * 更新操作按钮
     */
    private void updateActionButton(int status) {
        actionButton.setVisibility(View.VISIBLE);
        // The text for every status comes from LessonStatusUtils; only the colours, background and
        // listener differ between the branches.
        actionButton.setText(LessonStatusUtils.getStatusText(status));
        if (status == 1) {
            actionButton.setOnClickListener(this);
            actionButton.setTextColor(ResourceUtils.getColor(R.color.col_7ECD00));
            actionButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_text_action_oppoint_lesson));
        } else if (status == 5) {
            actionButton.setOnClickListener(this);
            actionButton.setTextColor(ResourceUtils.getColor(R.color.col_BBBBBB));
            actionButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_text_action_oppoint_lesson_nor));
        } else {
            // Clearing the listener leaves the button visible but inert for every status other
            // than 1 and 5.
            actionButton.setOnClickListener(null);
            actionButton.setTextColor(ResourceUtils.getColor(R.color.col_BBBBBB));
            actionButton.setBackground(ResourceUtils.getDrawable(R.drawable.shape_text_action_oppoint_lesson_nor));
        }
    }
}
