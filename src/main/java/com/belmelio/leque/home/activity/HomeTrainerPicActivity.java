/*
 * Lists a trainer's photos in a two-column grid, a page at a time. initData builds the adapter
 * over an empty list and asks the presenter for page 1. Each reply reaches showTrainerPhotos,
 * which records the server's page and page count, then shows the empty layout, replaces the data
 * or appends it. Scrolling to the end asks for the next page until the page reached equals the
 * page count. Tapping a photo opens it alone in SingleImageActivity.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.decoration.GridSpacingItemDecoration;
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
 * 私教照片
 */

public class HomeTrainerPicActivity extends BaseActivity implements TrainerCertView {

    /**
     * The same key is used by start to write the trainer and by handleExtras to read it.
     */
    public static String EXTRA_TRAINER = "PARAMTER_TRAINERR";
    private ImageView closeButton;
    private TextView titleView;
    private RecyclerView recyclerView;
    private TrainerPicCerAdapter adapter;
    private View emptyLayout;
    private TextView emptyText;

    private TrainerModel trainer = null;
    /**
     * The adapter is built over this list in initData, and later pages reach it through setNewData
     * and addData.
     */
    private List<TrainerPicCerModel> picList = null;

    /**
     * Both counters are 1-based, and each server response overwrites them in showTrainerPhotos.
     */
    private int pageNumber = 1;
    private int totalPage = 1;

    public static void start(Activity activity, TrainerModel trainer) {
        if (trainer != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable(EXTRA_TRAINER, trainer);
            ActivityNavigator.start(activity, HomeTrainerPicActivity.class, bundle, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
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
        titleView.setText(R.string.home_trainer_pic_title);

        recyclerView = (RecyclerView) findViewById(R.id.rv_home_trainer_pic);
        final GridLayoutManager layoutManager = new GridLayoutManager(HomeTrainerPicActivity.this, 2);
        // Spacing is 9dp converted to pixels and rounded, for 2 columns to match the grid's span
        // count.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(2, Math.round(DensityUtils.dp2px(9f)), false));
        recyclerView.setLayoutManager(layoutManager);

        emptyLayout = findViewById(R.id.layout_no_blank);
        emptyText = (TextView) findViewById(R.id.tv_no_blank);
        emptyText.setText(R.string.home_trainer_pic_no_emp_tip);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        picList = new ArrayList<>();
        adapter = new TrainerPicCerAdapter(picList);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The photo's URL is passed with an empty second argument.
                TrainerPicCerModel model = (TrainerPicCerModel) adapter.getItem(position);
                SingleImageActivity.start(HomeTrainerPicActivity.this, model.getImage_url(), "");
            }
        });

        adapter.setLoadMoreEnabled(true);
        adapter.setOnLoadMoreListener(new BaseRecyclerAdapter.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Because both counters start at 1, this branch also runs if load more fires
                // before the first reply; once disabled, load more is not turned back on in this
                // screen.
                if (pageNumber == totalPage) {
                    adapter.loadMoreComplete();
                    adapter.setLoadMoreEnabled(false);
                } else {
                    // The next page is asked for, and showTrainerPhotos then sets pageNumber to the page
                    // the server reports, so a failed request asks for the same page again.
                    if (trainer != null) {
                        ((TrainerPicPresenter) presenter).loadTrainerPhotos(trainer.getTrainer_id(), pageNumber + 1, AppConfig.pageSize);
                    }
                    // The spinner is stopped after 800 ms whether or not the reply has arrived.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            adapter.loadMoreComplete();
                        }
                    }, 800);
                }
            }
        }, recyclerView);

        // Without a trainer no request is made and the grid stays empty.
        if (trainer != null) {
            ((TrainerPicPresenter) presenter).loadTrainerPhotos(trainer.getTrainer_id(), pageNumber, AppConfig.pageSize);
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
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Shows either the empty layout or the grid, never both.
     */
    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showTrainerPhotos(RpsTrainerPicCerModel model) {
        if (model != null) {
            // Example: a reply for page 2 of 5 sets pageNumber 2 and totalPage 5 and appends its
            // list; a page-1 reply replaces all data.
            pageNumber = model.getPage_number();
            totalPage = model.getTotal_page();
            // Zero rows shows the empty layout and leaves the adapter unchanged.
            if (model.getTotal_rows() == 0) {
                showEmpty(true);
            } else {
                showEmpty(false);
                if (pageNumber == 1) {
                    adapter.setNewData(model.getList());
                } else {
                    adapter.addData(model.getList());
                }
            }
        }
    }

    /**
     * Required by TrainerCertView; this screen only requests photos and does nothing with
     * credential replies.
     */
    @Override
    public void showTrainerCredentials(RpsTrainerPicCerModel model) {

    }
}
