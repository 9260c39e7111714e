/*
 * Shows every store in a vertical list with paging and pull-to-refresh switched off. initData
 * attaches a NearLocalAdapter backed by an empty list, wires row and row-child clicks, then asks
 * the StoreListPresenter for stores; the presenter reports back through showStores, which swaps
 * the adapter data. Tapping a row opens ShopDetailActivity with that store, a row child opens the
 * map screen, and the toolbar's right menu opens ChoiseLocalPositionActivity.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.activity.ActivityMapView;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.model.LocalPositionModel;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.NearLocalAdapter;
import com.belmelio.leque.home.presenter.StoreListPresenter;
import com.belmelio.leque.home.view.StoreListView;
import com.belmelio.leque.home.model.response.RpsLocalModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有门店
 *
 */

public class ShopStoreAllActivity extends BaseActivity implements StoreListView {

    private ImageView closeButton;
    private TextView titleText;
    private TextView rightMenu;
    private XRecyclerView recyclerView;

    private NearLocalAdapter adapter;
    /**
     * Starts as the adapter's initial empty list; setNewData later passes the presenter's list to
     * the adapter.
     */
    private List<RpsLocalModel> shopList;

    /**
     * initData casts the presenter to StoreListPresenter, so createPresenter must keep returning that
     * type.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_shop_store_all;
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(R.string.home_shop_store_all);
        rightMenu = (TextView) findViewById(R.id.toolbar_right_menu);
        // Made visible because onClick routes its taps to the location chooser.
        rightMenu.setVisibility(View.VISIBLE);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_home_shop_store_all);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // With both paging and pull-to-refresh off, the list only changes when showStores is
        // called.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
    }

    @Override
    public void initListeners() {
        // Both views share this activity's onClick, which tells them apart by view id.
        closeButton.setOnClickListener(this);
        rightMenu.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Needs recyclerView from initViews, and builds the adapter before requesting stores,
        // because showStores calls setNewData on it.
        shopList = new ArrayList<>();
        adapter = new NearLocalAdapter(shopList);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The reported position is taken as one past the data index, so a tap reported at
                // position 1 reads item 0; a null item opens nothing.
                RpsLocalModel model = (RpsLocalModel) adapter.getItem(position - 1);
                if (model != null) {
                    LogUtils.debug(shortClassName, model.toString());
                    Bundle bundle = new Bundle();
                    // The store is passed whole as a Serializable under
                    // ShopDetailActivity.shopDetailKey.
                    bundle.putSerializable(ShopDetailActivity.shopDetailKey, model);
                    ActivityNavigator.start(ShopStoreAllActivity.this, ShopDetailActivity.class, bundle, false);
                }
            }
        });
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Every child tap sends the same LocalPositionModel, whatever row was tapped; the
                // map screen receives it as a Parcelable under PARAMETER_MAP.
                LocalPositionModel positionModel = new LocalPositionModel(12,23);
                Bundle bundle = new Bundle();
                bundle.putParcelable("PARAMETER_MAP", positionModel);
                ActivityNavigator.start(ShopStoreAllActivity.this, ActivityMapView.class, bundle, false);
            }
        });

        ((StoreListPresenter) presenter).loadStoreList("");
    }

    @Override
    public StoreListPresenter createPresenter() {
        return new StoreListPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.toolbar_right_menu:
                ActivityNavigator.start(ShopStoreAllActivity.this, ChoiseLocalPositionActivity.class);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showStores(List<RpsLocalModel> stores) {
        if (stores == null || stores.isEmpty()) {
            return;
        }
        // A null or empty result returns early, so the list keeps whatever it showed before.
        adapter.setNewData(stores);
    }
}
