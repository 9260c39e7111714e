/*
 * Shows a personal trainer's detail screen: a header with the trainer's profile, service-store
 * tags and free-time tags, then a list of the trainer's courses, then a bottom price-and-buy bar.
 * The trainer given to start arrives in handleExtras. initData loads the face image and asks the
 * presenter for the detail by trainer id, both on entry and on pull-to-refresh. The presenter
 * answers through showTrainerDetail, which fills the header and replaces the course list with the
 * first course preselected. Tapping a course's check box moves the single selection and reprices
 * the bar, and the buy and look actions act on the selected course.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.flowlayout.FlowLayout;
import com.belmelio.leque.common.views.flowlayout.TagAdapter;
import com.belmelio.leque.common.views.flowlayout.TagFlowLayout;
import com.belmelio.leque.common.views.glideimageview.GlideImageView;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.CourseDetailAdapter;
import com.belmelio.leque.home.presenter.PersonalTrainerDetailPresenter;
import com.belmelio.leque.home.view.TrainerDetailView;
import com.belmelio.leque.home.model.PersonalTrainerModel;
import com.belmelio.leque.home.model.TrainerModel;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerDetailModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 私教详情
 */
public class HomePersonalTrainerDetailActivity extends BaseActivity implements TrainerDetailView {
    //关闭按钮
    private ImageView closeButton;
    //标题
    private TextView titleView;
    //分享按钮
    private TextView shareView;
    /**
     * List with the inflated header added on top; initData turns pull-to-refresh on and load-more
     * off.
     */
    private XRecyclerView recyclerView;
    private CourseDetailAdapter adapter;
    /**
     * List first handed to the adapter; the check-box handler clears and sets the selection flags
     * of its entries.
     */
    private List<PersonalTrainerModel> courses;
    /**
     * Header row inflated in initViews; every profile view below is looked up inside it rather
     * than in the activity layout.
     */
    private View headView;
    //底部控件
    private LinearLayout buyLayout;
    /**
     * Shows the selected course's single-lesson price multiplied by its least purchase count,
     * formatted into a resource string.
     */
    private TextView priceView;
    private TextView buyView;
    //head布局控件
    private TextView nameView;
    private TextView lessonTotalView;
    private RatingBar ratingBar;
    private GlideImageView faceImage;
    private TextView commentCountView;
    private TextView imageCountView;
    private TextView credentialCountView;
    private TextView skilledView;
    private TagFlowLayout serviceTagLayout;
    private TextView lookView;
    private TagFlowLayout freeTimeTagLayout;

    //数据源
    private TrainerModel trainer;
    /**
     * Course whose check box was tapped last, or the first course after a load; while it is null,
     * buy and look taps do nothing.
     */
    private PersonalTrainerModel selectedLesson;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


    }

    /**
     * Opens this screen with the trainer stored under the same key that handleExtras reads; a null
     * trainer opens nothing.
     */
    public static void start(Activity activity, TrainerModel trainer) {
        if (trainer ==null )return;
        Bundle bundle = new Bundle();
        bundle.putSerializable("PARAMTER_TRAINERR", trainer);
        ActivityNavigator.start(activity, HomePersonalTrainerDetailActivity.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_personal_trainer_detail;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            trainer = (TrainerModel) extras.getSerializable("PARAMTER_TRAINERR");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_personal_trainer_detail);
        //分享按钮暂时不显示
        shareView = (TextView) findViewById(R.id.toolbar_right_menu);
        // The share item is hidden, but its icon and click listener are still set up.
        shareView.setVisibility(View.GONE);
        shareView.setText("");
        //顺便绑定图片右侧图片
        Drawable img = ResourceUtils.getDrawable(R.mipmap.ic_share);
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so the bounds
        // are set first to the drawable's minimum size.
        img.setBounds(0, 0, img.getMinimumWidth(), img.getMinimumHeight());
        shareView.setCompoundDrawablesRelative(null, null, img, null);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_home_personal_trainer_detail);
        //添加头布局
        headView = LayoutInflater.from(this).inflate(R.layout.layout_home_personal_trainer_detail_head, (ViewGroup) findViewById(android.R.id.content),false);
        recyclerView.addHeaderView(headView);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);

        //底部操作布局初始化
        buyLayout = (LinearLayout) findViewById(R.id.llyt_personal_trainer_price_buy);
        priceView = (TextView) findViewById(R.id.tv_personal_trainer_price);
        buyView = (TextView) findViewById(R.id.tv_personal_trainer_buy);

        //头布局初始化
        nameView = (TextView) headView.findViewById(R.id.tv_person_trainer_detail_name);
        lessonTotalView = (TextView) headView.findViewById(R.id.tv_person_trainer_lesson_total);
        ratingBar = (RatingBar) headView.findViewById(R.id.rb_item_person_trainer_detail);
        faceImage = (GlideImageView) headView.findViewById(R.id.iv_item_person_trainer_detail);

        commentCountView = (TextView) headView.findViewById(R.id.tv_person_trainer_fuc_one);
        imageCountView = (TextView) headView.findViewById(R.id.tv_person_trainer_fuc_two);
        credentialCountView = (TextView) headView.findViewById(R.id.tv_person_trainer_fuc_three);

        skilledView = (TextView) headView.findViewById(R.id.tv_home_trainer_detail_adv_content);
        serviceTagLayout = (TagFlowLayout) headView.findViewById(R.id.flyt_tag_ser);
        lookView = (TextView) headView.findViewById(R.id.tv_home_trainer_detail_look);
        freeTimeTagLayout = (TagFlowLayout) headView.findViewById(R.id.flyt_tag_time);
    }

    @Override
    public void initListeners() {
        // Every listed view routes its clicks to this activity's onClick, which switches on the
        // view id.
        closeButton.setOnClickListener(this);
        shareView.setOnClickListener(this);
        commentCountView.setOnClickListener(this);
        imageCountView.setOnClickListener(this);
        credentialCountView.setOnClickListener(this);
        lookView.setOnClickListener(this);
        buyView.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The face image is requested at a 70dp square converted to pixels; with no trainer, no
        // image is loaded.
        if (trainer!=null) {
            int size = (int) DensityUtils.dp2px(70);
            ImgManager.load(faceImage, trainer.getFace_image(), new ImageSize(size, size));
        }

        courses = new ArrayList<>();
        adapter = new CourseDetailAdapter(courses);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The tapped position is reduced by 2 before the lookup into the course data; a
                // null item opens nothing, otherwise the course detail screen starts for that
                // course.
                PersonalTrainerModel model = (PersonalTrainerModel) adapter.getItem(position -2);
                if (model != null) {
                    PersonalTrainerCourseDetailActivity.start(HomePersonalTrainerDetailActivity.this, model);
                }
            }
        });

        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter baseAdapter, View view, int position) {
                // Only the row's check box changes the selection; clicks on other child views are
                // ignored.
                if (view.getId() == R.id.cb_item_trainer_detail) {
                    PersonalTrainerModel model = (PersonalTrainerModel) baseAdapter.getItem(position -2);
                    if (model == null) {
                        return;
                    } else {
                        // Clearing every flag first keeps at most one course selected.
                        for (int i = 0; i < courses.size(); i++) {
                            courses.get(i).setSelect(false);
                        }

                        // The flag and price change only when the model is found in courses, while
                        // selectedLesson takes the model in both cases. Example: price 150 and
                        // least_num 8 show 1200 before formatting.
                        if (courses.contains(model)) {
                            courses.get(courses.indexOf(model)).setSelect(true);
                            //注意此处用的是“单节课程价格*最少购买节数”
                            priceView.setText(ResourceUtils.getString(R.string.home_personal_trainer_detail_money, PriceFormatter.format(model.getPrice()*model.getLeast_num())));
                        }
                        selectedLesson = model;
                        // Redraws all rows so the cleared and newly set check states both show.
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        // Only pull-to-refresh is offered; onLoadMore stays empty because load-more is disabled.
        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(false);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                //刷新数据
                if (trainer != null) {
                    ((PersonalTrainerDetailPresenter) presenter).loadPersonalTrainerDetail(trainer.getTrainer_id());
                }

               // The refresh spinner closes after a fixed 800 ms, whether or not the presenter has
               // answered by then.
               recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.refreshComplete();
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
                //加载更多
            }
        });

        // First load on entry; with no trainer nothing is requested and the list stays empty.
        if (trainer != null) {
            ((PersonalTrainerDetailPresenter) presenter).loadPersonalTrainerDetail(trainer.getTrainer_id());
        }
    }

    @Override
    public PersonalTrainerDetailPresenter createPresenter() {
        return new PersonalTrainerDetailPresenter();
    }

    @Override
    public void onClick(View v) {
        // Dispatches by view id; the picture, certificate, buy and look cases return early when
        // the trainer or selected course they need is null.
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.toolbar_right_menu:
                ToastUtils.show("分享要记得做.....");
                break;
            //评论
            case R.id.tv_person_trainer_fuc_one:
                Bundle bundle = new Bundle();
                // TYPE_PERSONAL makes the comment screen pick its personal title instead of the
                // all-comments title.
                bundle.putInt(AppConfig.fromTypeKey, HomeTrainerCommentAllActivity.TYPE_PERSONAL);
                ActivityNavigator.start(this, HomeTrainerCommentAllActivity.class, bundle, false);
                break;
            //老师图片
            case R.id.tv_person_trainer_fuc_two:
                if (trainer == null) {
                    return;
                }
                HomeTrainerPicActivity.start(this, trainer);
                break;
            //老师证书
            case R.id.tv_person_trainer_fuc_three:
                if (trainer == null) {
                    return;
                }
                HomeTrainerCerActivity.start(this, trainer);
                break;
            //买课
            case R.id.tv_personal_trainer_buy:
                if (selectedLesson == null) {
                    return;
                }

                HomeTrainerDetailLessonBuyActivity.start(HomePersonalTrainerDetailActivity.this, selectedLesson);
                break;
            case R.id.tv_home_trainer_detail_look:
                if (selectedLesson == null) {
                    return;
                }
                HomeTrainerSevenDayActivity.start(this, selectedLesson);
            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showTrainerDetail(RpsPersonalTrainerDetailModel model) {
        // Fills the header, then the tags, then the course list; each helper does its own null
        // check on the model.
        showBaseInfo(model);
        showServiceAndFreeTime(model);
        showCourses(model);
    }

    //显示课程信息
    private void showCourses(RpsPersonalTrainerDetailModel model) {
        // A null model, a null course list or an empty one hides the buy bar; the null cases leave
        // the list rows as they were.
        if (model != null && model.getCourses() != null) {
            if(model.getCourses().size() == 0){
                //没有课程的话，购买栏就不展示了
                buyLayout.setVisibility(View.GONE);
            }else{
                buyLayout.setVisibility(View.VISIBLE);
                // Same formula as the check-box handler, applied to the first course; for example,
                // price 80 and least_num 10 show 800.
                priceView.setText(ResourceUtils.getString(R.string.home_personal_trainer_detail_money, PriceFormatter.format(model.getCourses().get(0).getPrice() * model.getCourses().get(0).getLeast_num())));
                // The first course is preselected so buy works without a tap; setNewData then
                // replaces the list rows with the response's courses.
                model.getCourses().get(0).setSelect(true);
                selectedLesson=model.getCourses().get(0);
                adapter.setNewData(model.getCourses());
            }
        }else{
            buyLayout.setVisibility(View.GONE);
        }
    }

    //显示服务门店和空闲时间
    private void showServiceAndFreeTime(RpsPersonalTrainerDetailModel model) {
        if (model != null) {
            // Each tag layout gets a new adapter over the response's string list; every tag
            // inflates item_tag_trainer_detail and shows its string as given.
            serviceTagLayout.clearDisappearingChildren();
            serviceTagLayout.setAdapter(new TagAdapter<String>(model.getService_stores()) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_trainer_detail, serviceTagLayout, false);
                    tv.setText(tag);
                    return tv;
                }
            });

            freeTimeTagLayout.clearDisappearingChildren();
            freeTimeTagLayout.setAdapter(new TagAdapter<String>(model.getFree_time()) {
                @Override
                public View getView(FlowLayout parent, int position, String tag) {
                    TextView tv = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_trainer_detail, freeTimeTagLayout, false);
                    tv.setText(tag);
                    return tv;
                }
            });
        }
    }

    //显示基本信息
    private void showBaseInfo(RpsPersonalTrainerDetailModel model) {
        if (model!=null) {
            nameView.setText(model.getNickname());
            lessonTotalView.setText(ResourceUtils.getString(R.string.home_personal_trainer_course_num, String.valueOf(12)));
            ratingBar.setRating(model.getStar_level());
            commentCountView.setText(String.valueOf(model.getComment_count()));
            imageCountView.setText(String.valueOf(model.getImage_count()));
            credentialCountView.setText(String.valueOf(model.getCredenital_count()));
            skilledView.setText(model.getSkilled());
        }
    }


}
