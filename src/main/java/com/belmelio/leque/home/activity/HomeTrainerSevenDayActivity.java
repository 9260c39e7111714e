/*
 * Shows, as a sheet sliding up from the bottom, the times a trainer can be booked over the next
 * seven days. The trainer comes from the bundle built by start, and initViews asks the presenter
 * for that trainer's times. Replies reach showSevenDayTrainers, which fills the adapter that
 * initData creates under a header row. The buy button opens the lesson purchase screen, and the
 * right toolbar icon closes the sheet with a slide-down animation.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.adapter.SevenDayAdapter;
import com.belmelio.leque.home.presenter.TrainerAppointmentPresenter;
import com.belmelio.leque.home.view.SevenDayTrainerView;
import com.belmelio.leque.home.model.PersonalTrainerModel;
import com.belmelio.leque.home.model.SevenDayTrainerModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 7天内私教可预约
 */

public class HomeTrainerSevenDayActivity extends BaseActivity implements SevenDayTrainerView {

    /**
     * Possible values for mode, read from the fromTypeKey extra.
     */
    public static int MODE_DEFAULT = 1;
    public static int MODE_ALT = 2;
    public static  String EXTRA_TRAINER = "PARAMTER_TRAINERR";
    private ImageView closeButton;
    private TextView titleView;
    private TextView rightMenu;
    private RecyclerView recyclerView;
    private TextView buyButton;
    private SevenDayAdapter adapter;

    private PersonalTrainerModel trainer;
    private List<SevenDayTrainerModel> dayList = null;

    private int mode = 0;

    public static void start(Activity activity, PersonalTrainerModel trainer) {
        if (trainer != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_TRAINER, trainer);
            ActivityNavigator.start(activity, HomeTrainerSevenDayActivity.class, bundle, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 设置打开关闭动画
        overridePendingTransition(R.anim.anim_open_from_bottom, 0);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_trainer_detail_day;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            // A missing fromTypeKey gives MODE_DEFAULT; with no extras at all, mode stays 0 and
            // trainer null.
            mode = extras.getInt(AppConfig.fromTypeKey, MODE_DEFAULT);
            trainer = (PersonalTrainerModel) extras.getSerializable(EXTRA_TRAINER);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        // The usual close icon is hidden; the right menu, with its text cleared, carries the close
        // icon instead.
        closeButton.setVisibility(View.GONE);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_trainer_seven_day);

        rightMenu = (TextView) findViewById(R.id.toolbar_right_menu);
        rightMenu.setText("");
        rightMenu.setVisibility(View.VISIBLE);
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.ic_home_local_close);
        // setCompoundDrawables draws nothing without bounds, so bounds are set to the drawable's
        // minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightMenu.setCompoundDrawables(drawable, null, null, null);
        recyclerView = (RecyclerView) findViewById(R.id.rv_home_trainer_seven_day);

        final LinearLayoutManager layoutManager = new LinearLayoutManager(HomeTrainerSevenDayActivity.this);
        recyclerView.setLayoutManager(layoutManager);

        buyButton = (TextView) findViewById(R.id.tv_personal_trainer_buy);

        // Without a trainer no request is made and the list shows only its header.
        if (trainer != null) {
            ((TrainerAppointmentPresenter) presenter).loadTrainerAppointmentTimes(trainer.getTrainer_id());
        }
    }

    @Override
    public void initListeners() {
        rightMenu.setOnClickListener(this);
        buyButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        dayList = new ArrayList<>();
        adapter = new SevenDayAdapter(dayList);
        // The header is inflated against the list's parent for its layout params but not attached
        // to it.
        adapter.addHeaderView(LayoutInflater.from(HomeTrainerSevenDayActivity.this).inflate(R.layout.layout_home_trainer_day_header, (ViewGroup) recyclerView.getParent(), false));
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        // All days arrive in one reply, so there is no paging.
        adapter.setLoadMoreEnabled(false);
    }

    @Override
    public TrainerAppointmentPresenter createPresenter() {
        return new TrainerAppointmentPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_menu:
                finish();
                break;
            case R.id.tv_personal_trainer_buy:
                if (trainer != null) {
                    // The purchase screen opens over this sheet, which stays open.
                    HomeTrainerDetailLessonBuyActivity.start(this, trainer);
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 设置打开关闭动画
        overridePendingTransition(0, R.anim.anim_close_to_bottom);
    }

    @Override
    public void showSevenDayTrainers(List<SevenDayTrainerModel> models) {
        // A null or empty reply leaves the current list unchanged.
        if (models != null && models.size() > 0) {
            adapter.setNewData(models);
        }
    }
}
