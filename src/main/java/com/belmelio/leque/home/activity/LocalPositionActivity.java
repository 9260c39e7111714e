/*
 * Lets the user pick a local region from a list that slides down from the top. initData fills the
 * list with city names built in code; no request is made, so the presenter is EmptyPresenter. The
 * refresh icon only spins for three seconds, and closing slides the screen back up.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.HomeLocalAdapter;
import com.belmelio.leque.home.presenter.EmptyPresenter;
import com.belmelio.leque.home.model.HomeLocalModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地地区选择
 */

public class LocalPositionActivity extends BaseActivity {

    private ImageView closeButton;
    private XRecyclerView recyclerView;
    private ImageView refreshButton;

    private HomeLocalAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 设置打开关闭动画
        overridePendingTransition(R.anim.anim_open_from_top, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_local_position;
    }

    @Override
    public void handleExtras(Bundle extras) {

    }


    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.iv_home_local_close);
        refreshButton = (ImageView) findViewById(R.id.iv_home_local_refresh);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_home_local);
        final LinearLayoutManager layoutManager = new LinearLayoutManager(LocalPositionActivity.this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Paging and pull-to-refresh are off because the list is fixed.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        refreshButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<HomeLocalModel> models = new ArrayList<>();
        // Each of the 6 passes adds two rows, 12 in all, with names suffixed 0 to 5, e.g. 上海市0 and
        // 深圳市0.
        for (int i = 0; i < 6; i++) {
            models.add(new HomeLocalModel(1, "上海市" + i));
            models.add(new HomeLocalModel(1, "深圳市" + i));
        }

        adapter = new HomeLocalAdapter(models);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_home_local_close:
                finish();
                break;
            case R.id.iv_home_local_refresh:
                // The rotation is cleared after 3000 ms; no data is reloaded.
                Animation loadAnimation = AnimationUtils.loadAnimation(this, R.anim.anim_rotate);
                refreshButton.startAnimation(loadAnimation);
                refreshButton.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        refreshButton.clearAnimation();
                    }
                }, 3000);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // 设置打开关闭动画
        overridePendingTransition(0, R.anim.anim_close_to_top);
    }
}
