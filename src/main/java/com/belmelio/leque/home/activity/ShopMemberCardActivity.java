/*
 * Lists the shop's membership cards in a vertical XRecyclerView that has a header view and has
 * pull-to-refresh and load-more turned off. initData creates the adapter over an empty list, then
 * asks the presenter to load the cards. The presenter answers through showMemberCards, which
 * appends any non-empty result. Tapping a card maps the list position back to an adapter index and
 * opens the card detail page with that card serialized under "PARAMETER_MEMBER_CARD", the key the
 * detail page reads from its intent.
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
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.MemberCardAdapter;
import com.belmelio.leque.home.presenter.MemberCardPresenter;
import com.belmelio.leque.home.view.MemberCardView;
import com.belmelio.leque.home.model.response.RpsShopMemberCardModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 店铺会员卡信息页面
 */
public class ShopMemberCardActivity extends BaseActivity implements MemberCardView{

    private ImageView closeButton;
    private TextView titleView;
    private XRecyclerView recycler;
    private MemberCardAdapter adapter;
    /**
     * The backing list handed to the adapter at creation; loaded cards are appended to the
     * adapter's data through addData.
     */
    private List<RpsShopMemberCardModel> cards;

    @Override
    public MemberCardPresenter createPresenter() {
        return new MemberCardPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_shop_member_card;
    }

    @Override
    public void handleExtras(Bundle extras) {
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_shop_member_title);
        recycler = (XRecyclerView) findViewById(R.id.rv_home_shop_member_card);
        // Inflated against the content root so it gets layout params, but not attached there; the
        // recycler adds it as a header.
        View head = LayoutInflater.from(this).inflate(R.layout.layout_home_shop_member_head,
                (ViewGroup) findViewById(android.R.id.content), false);
        recycler.addHeaderView(head);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycler.setLayoutManager(linearLayoutManager);
        recycler.setLoadingMoreEnabled(false);
        recycler.setPullRefreshEnabled(false);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        cards = new ArrayList<>();
        adapter = new MemberCardAdapter(cards);
        adapter.openLoadAnimation(3);
        recycler.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                // 减去列表头部占用的两个位置
                RpsShopMemberCardModel model = (RpsShopMemberCardModel) adapter.getItem(position - 2);
                // Example: with the two leading positions, a tap at position 2 reads item 0. Only
                // a non-null item opens the detail page.
                if (model != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAMETER_MEMBER_CARD", model);
                    ActivityNavigator.start(ShopMemberCardActivity.this, ShopMemberCardDetailActivity.class, bundle, false);
                }
            }
        });
        ((MemberCardPresenter)presenter).loadMemberCards();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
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
    public void showMemberCards(List<RpsShopMemberCardModel> cards) {
        // Null or empty results add nothing; results are appended, so each load adds its cards
        // after the existing ones.
        if (cards != null && !cards.isEmpty()) {
            adapter.addData(cards);
        }
    }
}
