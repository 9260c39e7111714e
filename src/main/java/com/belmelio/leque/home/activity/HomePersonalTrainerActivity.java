/*
 * Shows a paged list of trainers for one store. start() packs the store id into the launch bundle,
 * and handleExtras reads it back into storeId, which every page request sends to the presenter.
 * initData wires up the adapter, item clicks that open the trainer detail screen, and refresh and
 * load-more handlers that move pageNumber, then requests the first page. Each page response
 * arrives in showTrainer, which copies the page counters from the response. It then either shows
 * the empty layout, replaces the list for page 1, or appends a later page.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.PersonalTrainerAdapter;
import com.belmelio.leque.home.model.TrainerModel;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerModel;
import com.belmelio.leque.home.presenter.PersonalTrainerListPresenter;
import com.belmelio.leque.home.view.TrainerView;

import java.util.ArrayList;
import java.util.List;

public class HomePersonalTrainerActivity extends BaseActivity<TrainerView, PersonalTrainerListPresenter> implements TrainerView {

    private ImageView closeButton;

    private TextView titleView;

    private View emptyLayout;

    private TextView emptyText;

    private XRecyclerView recyclerView;

    private PersonalTrainerAdapter adapter;
    /**
     * This is the same list object handed to the adapter in initData; it is null until then.
     */
    private List<TrainerModel> trainerList = null;
    // 当前页
    private int pageNumber = 1;
    // 总页数
    private int totalPage = 1;
    // 门店id
    private long storeId = 0L;

    public static void start(Activity activity, long storeId) {
        Bundle bundle = new Bundle();
        // This key must match the one read in handleExtras.
        bundle.putLong("PARAMEATER_STORE_ID", storeId);
        ActivityNavigator.start(activity, HomePersonalTrainerActivity.class, bundle, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_personal_trainer;
    }

    @Override
    public PersonalTrainerListPresenter createPresenter() {
        return new PersonalTrainerListPresenter();
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (null != extras) {
            // Without extras or without the key, storeId stays 0, and that value is sent with
            // every request.
            storeId = extras.getLong("PARAMEATER_STORE_ID", 0L);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_personal_trainer);
        emptyLayout = findViewById(R.id.layout_no_blank);
        emptyText = (TextView) findViewById(R.id.tv_no_blank);
        emptyText.setText(R.string.home_personal_trainer_empty_tip);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_home_personal_trainer);

        // 列表配置
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        trainerList = new ArrayList<TrainerModel>();
        adapter = new PersonalTrainerAdapter(trainerList);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseAdapter, View itemView, int position) {
                // The adapter index is position minus one, so a click at position 1 opens the
                // first trainer. Only a non-null item opens the detail screen.
                TrainerModel model = (TrainerModel) baseAdapter.getItem(position - 1);
                if (null != model) {
                    HomePersonalTrainerDetailActivity.start(HomePersonalTrainerActivity.this, model);
                }
            }
        });

        recyclerView.setPullRefreshEnabled(true);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, and because showTrainer replaces the data for page
                // 1, the list is rebuilt rather than appended to.
                pageNumber = 1;
                presenter.loadPersonalTrainers(pageNumber, AppConfig.pageSize, storeId);
                // 重新允许加载更多
                recyclerView.setLoadingMoreEnabled(true);
                // The spinner stops after a fixed 800 ms, whether or not the response has arrived
                // by then.
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.refreshComplete();
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
                // With totalPage 3 and page 1 shown, the next two calls request pages 2 and 3, and
                // pageNumber is updated from each response. The third call finds 3 == 3, ends the
                // spinner and turns load-more off until a refresh turns it back on.
                if (pageNumber == totalPage) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    // Incremented before the request; showTrainer later overwrites it with the
                    // page number that the response reports.
                    pageNumber += 1;
                    presenter.loadPersonalTrainers(pageNumber, AppConfig.pageSize, storeId);
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.loadMoreComplete();
                        }
                    }, 800);
                }
            }
        });

        // 通过分页加载
        presenter.loadPersonalTrainers(pageNumber, AppConfig.pageSize, storeId);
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

    @Override
    public void showTrainer(RpsPersonalTrainerModel personalTrainerModel) {
        // A null response changes nothing, so the counters and the list stay as they were.
        if (null != personalTrainerModel) {
            // The counters come from the response, so onLoadMore compares the page numbers that
            // were actually returned.
            pageNumber = personalTrainerModel.getPageNumber();
            totalPage = personalTrainerModel.getTotalPage();
            // Zero total rows hides the list without clearing the adapter, so any earlier items
            // stay in it.
            if (personalTrainerModel.getTotalRows() == 0) {
                emptyLayout.setVisibility(View.VISIBLE);
                recyclerView.setVisibility(View.GONE);
            } else {
                emptyLayout.setVisibility(View.GONE);
                recyclerView.setVisibility(View.VISIBLE);
                // Checked against the response's page number: page 1 replaces the adapter data,
                // and any other page is appended to it.
                if (pageNumber == 1) {
                    adapter.setNewData(personalTrainerModel.getList());
                } else {
                    adapter.addData(personalTrainerModel.getList());
                }
            }
        }
    }
}
