/*
 * Shows a two-column location picker that slides down from the top, with province entries on the
 * left and the cities for the chosen one on the right. initData uses the lists that initViews
 * looked up, so initViews has to run first. Both data lists are local final lists shared by the
 * adapters and the click listeners. A left tap marks one entry as chosen, then rebuilds and
 * refreshes the right list in place. A right tap only moves the chosen mark. All entries are
 * generated in code rather than loaded.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.HomeLocalMultiAdapter;
import com.belmelio.leque.home.presenter.EmptyPresenter;
import com.belmelio.leque.home.model.HomeLocalModel;

import java.util.ArrayList;
import java.util.List;

public class ChoiseLocalPositionActivity extends BaseActivity {

    private ImageView closeButton;
    private XRecyclerView leftList;
    private XRecyclerView rightList;
    private HomeLocalMultiAdapter leftAdapter;
    private HomeLocalMultiAdapter rightAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the entering transition uses anim_open_from_top instead
        // of the default; finish pairs it with anim_close_to_top.
        overridePendingTransition(R.anim.anim_open_from_top, 0);
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_choice_local;
    }

    @Override
    public void handleExtras(Bundle arguments) {}

    @Override
    public void initViews(Bundle savedInstanceState) {

        closeButton = (ImageView) findViewById(R.id.iv_home_local_close);
        leftList    = (XRecyclerView) findViewById(R.id.rv_choice_local_left);

        LinearLayoutManager leftManager = new LinearLayoutManager(this);
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        leftList.setLayoutManager(leftManager);
        // Both lists are fixed pickers, so load-more and pull-to-refresh are switched off on each.
        leftList.setLoadingMoreEnabled(false);
        leftList.setPullRefreshEnabled(false);

        rightList   = (XRecyclerView) findViewById(R.id.rv_choice_local_right);
        LinearLayoutManager rightManager = new LinearLayoutManager(this);
        leftManager.setOrientation(LinearLayoutManager.VERTICAL);
        rightList.setLayoutManager(rightManager);
        rightList.setLoadingMoreEnabled(false);
        rightList.setPullRefreshEnabled(false);

    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Five province entries: the first, code 1000, starts chosen. The loop adds two per pass
        // for i = 1 and 2 with codes i+1000 and i+1002, giving 1001, 1003, 1002, 1004. The leading
        // 3 is passed unchanged to every entry.
        final List<HomeLocalModel> provinceList = new ArrayList<>();
        provinceList.add(new HomeLocalModel(3, "上海市", 1000, true));
        for (int i = 1; i < 3; i++) {
            provinceList.add(new HomeLocalModel(3, "上海市" + i, i + 1000, false));
            provinceList.add(new HomeLocalModel(3, "上海市" + i, i + 1002, false));
        }
        // Right column before any tap: four entries with codes 1001, 1003, 1002, 1004, none
        // chosen.
        final List<HomeLocalModel> cityList = new ArrayList<>();
        for (int i = 1; i < 3; i++) {
            cityList.add(new HomeLocalModel(3, "地级市" + i, i + 1000, false));
            cityList.add(new HomeLocalModel(3, "宁波市" + i, i + 1002, false));
        }

        leftAdapter = new HomeLocalMultiAdapter(provinceList);
        leftAdapter.openLoadAnimation(3);

        leftList.setAdapter(leftAdapter);

        rightAdapter = new HomeLocalMultiAdapter(cityList);
        rightAdapter.openLoadAnimation(3);
        rightList.setAdapter(rightAdapter);

        leftAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Every chosen flag is cleared first, so at most one province is marked after the
                // tap.
                for (int i = 0; i < provinceList.size(); i++) {
                    if (provinceList.get(i).isChoice()) {
                        provinceList.get(i).setChoice(false);
                    }
                }
                // The listener's position is one ahead of the data index, so position 1 marks
                // provinceList entry 0; getItem below and the right-hand listener use the same
                // offset.
                provinceList.get(position - 1).setChoice(true);
                leftAdapter.notifyDataSetChanged();

                if (adapter.getItem(position - 1) != null) {
                    ToastUtils.show(position + "    " + adapter.getItem(position - 1).toString());
                }
                // Refills the same list object the right adapter was built with instead of
                // replacing it. For position p it adds eight entries, two for each i from p to
                // p+3. Tapping position 2 gives 地级市2..5 with codes 1002..1005 and 宁波市2..5 with
                // codes 1004..1007.
                cityList.clear();
                for (int i = position; i < position + 4; i++) {
                    cityList.add(new HomeLocalModel(3, "地级市" + i, i + 1000, false));
                    cityList.add(new HomeLocalModel(3, "宁波市" + i, i + 1002, false));
                }
                rightAdapter.notifyDataSetChanged();
            }
        });

        rightAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Same single-choice rule as the left column, but a city tap rebuilds no other
                // list.
                for (int i = 0; i < cityList.size(); i++) {
                    if (cityList.get(i).isChoice()) {
                        cityList.get(i).setChoice(false);
                    }
                }
                cityList.get(position - 1).setChoice(true);
                rightAdapter.notifyDataSetChanged();

                if (adapter.getItem(position - 1) != null) {
                    ToastUtils.show(position + "    " + adapter.getItem(position - 1).toString());
                }

            }
        });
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
        }

    }

    @Override
    public void finish() {
        super.finish();
        // overridePendingTransition has to follow super.finish to replace the exit animation; it
        // runs on every finish, including the close-button path in onClick.
        overridePendingTransition(0, R.anim.anim_close_to_top);
    }
}
