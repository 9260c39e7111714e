/*
 * Lists a trainer's credential images page by page and opens a tapped one full screen. The trainer
 * comes from start through the EXTRA_TRAINER key. initData asks the presenter for page 1, and each
 * load-more asks for currentPage + 1. The presenter answers through showTrainerCredentials, which
 * copies both page counters from the response, switches between the empty view and the list, and
 * either replaces or appends rows. Load-more stops once currentPage equals totalPage.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.home.adapter.TrainerPicCerAdapter;
import com.belmelio.leque.home.presenter.TrainerPicPresenter;
import com.belmelio.leque.home.view.TrainerCertView;
import com.belmelio.leque.home.model.TrainerModel;
import com.belmelio.leque.home.model.TrainerPicCerModel;
import com.belmelio.leque.home.model.response.RpsTrainerPicCerModel;
import com.belmelio.leque.setting.activity.SingleImageActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练资格证
 */
public class HomeTrainerCerActivity extends BaseActivity implements TrainerCertView {
    /**
     * Bundle key written by start and read by handleExtras.
     */
    public static String EXTRA_TRAINER = "PARAMTER_TRAINERR";
    //关闭按钮
    private ImageView closeButton;
    //标题
    private TextView titleView;
    private RecyclerView recyclerView;
    private TrainerPicCerAdapter adapter;

    //空布局
    private View emptyView;
    private TextView emptyTextView;

    //数据源
    private List<TrainerPicCerModel> pics;

    private TrainerModel trainer = null;
    /**
     * Pages count from 1. showTrainerCredentials overwrites both counters from each response.
     */
    private int currentPage = 1;
    /**
     * Example: after a response for page 2 of 3, the next load-more asks for page 3, and the one
     * after that stops paging.
     */
    private int totalPage = 1;

    /**
     * Starts the screen for a trainer; a null trainer opens nothing.
     */
    public static void start(Activity activity, TrainerModel trainer) {
        if (trainer == null) return;
        Bundle bundle = new Bundle();
        bundle.putSerializable(EXTRA_TRAINER, trainer);
        ActivityNavigator.start(activity, HomeTrainerCerActivity.class, bundle, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        // Reuses the trainer-pictures layout; initViews sets the certificate title and empty-state
        // text.
        return R.layout.activity_home_trainer_pic;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            trainer = (TrainerModel) extras.getSerializable(EXTRA_TRAINER);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_trainer_cer_title);

        recyclerView = (RecyclerView) findViewById(R.id.rv_home_trainer_pic);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        emptyView = findViewById(R.id.layout_no_blank);
        emptyTextView = (TextView) findViewById(R.id.tv_no_blank);
        emptyTextView.setText(R.string.home_trainer_cer_no_empty);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        pics = new ArrayList<>();
        adapter = new TrainerPicCerAdapter(pics);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Opens the tapped certificate's image_url in SingleImageActivity, passing an
                // empty string as the last argument.
                TrainerPicCerModel picModel = (TrainerPicCerModel) adapter.getItem(position);
                SingleImageActivity.start(HomeTrainerCerActivity.this, picModel.getImage_url(), "");
            }
        });

        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {


                // On the last page the spinner closes and load-more is switched off. For example,
                // currentPage 3 with totalPage 3 stops, while currentPage 2 requests page 3.
                if (currentPage == totalPage) {
                    adapter.loadMoreComplete();
                    adapter.setLoadMoreEnabled(false);
                } else {
                    if (trainer != null) {
                        ((TrainerPicPresenter) presenter).loadTrainerCredentials(trainer.getTrainer_id(), currentPage + 1, AppConfig.pageSize);
                    }

                    // The load-more spinner closes after 800 ms, independent of when the presenter
                    // answers.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.loadMoreComplete();
                        }
                    }, 800);
                }
            }
        }, recyclerView);

        // First request, always for page 1 because currentPage starts at 1; with no trainer
        // nothing loads.
        if (trainer != null) {
            ((TrainerPicPresenter) presenter).loadTrainerCredentials(trainer.getTrainer_id(), currentPage, AppConfig.pageSize);
        }
    }

    @Override
    public TrainerPicPresenter createPresenter() {
        return new TrainerPicPresenter();
    }

    @Override
    public void onClick(View v) {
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

    /**
     * Toggles between the empty placeholder and the list so that exactly one of them is visible.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTrainerPhotos(RpsTrainerPicCerModel pic) {

    }

    @Override
    public void showTrainerCredentials(RpsTrainerPicCerModel cer) {
        if (cer != null) {
            // Paging follows the page numbers in each response rather than a local increment, so a
            // failed request leaves the counters unchanged.
            currentPage = cer.getPage_number();
            totalPage = cer.getTotal_page();

            // Zero total rows shows the placeholder and leaves the adapter's rows unchanged.
            if (cer.getTotal_rows() == 0) {
                showEmpty(true);
            } else {
                showEmpty(false);

                // Page 1 replaces the rows, so reloading the first page never duplicates them;
                // later pages are appended.
                if (currentPage == 1) {
                    adapter.setNewData(cer.getList());
                } else {
                    adapter.addData(cer.getList());
                }
            }
        }
    }
}
