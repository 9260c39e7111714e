/*
 * Lists member cards in a vertical RecyclerView and swaps in an empty-state layout when there are
 * none. initViews binds the toolbar, list and empty views. initData builds the backing list and
 * MineCardAdapter, attaches them, then asks MemberCardsPresenter for cards with fixed arguments.
 * Results come back through showCards, the MineCardView callback, which picks between the list and
 * the empty layout and appends cards to the adapter. The toolbar close icon finishes the activity
 * through onClick.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.mine.adapter.MineCardAdapter;
import com.belmelio.leque.mine.model.MineCardModel;
import com.belmelio.leque.mine.presenter.MemberCardsPresenter;
import com.belmelio.leque.mine.view.MineCardView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的会员卡
 */
public class MineMemberCardsActivity extends BaseActivity implements MineCardView {
    public static int DEFAULT_TYPE = 1;
    public static int SECOND_TYPE = 2;

    private ImageView closeButton;
    private TextView titleView;
    private RecyclerView cardRecycler;

    private MineCardAdapter cardAdapter;
    private List<MineCardModel> cards;
    /**
     * Set only from the extras in handleExtras and never read in this class.
     */
    private int pageType = 0;

    private View emptyView;
    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_card_member_list;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        if (bundle != null) {
            // If the bundle lacks the key, getInt returns DEFAULT_TYPE (1). With no bundle at all,
            // pageType keeps its initial 0.
            pageType = bundle.getInt(AppConfig.fromTypeKey, DEFAULT_TYPE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_me_card_member);

        cardRecycler = (RecyclerView) findViewById(R.id.rv_mine_card_member);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        cardRecycler.setLayoutManager(layoutManager);
        emptyView = findViewById(R.id.layout_no_blank);
        emptyText = (TextView) findViewById(R.id.tv_no_blank);
        // The empty-state text is set while the views are bound, so it is already in place if the
        // first result is empty.
        emptyText.setText("暂无会员卡");
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // This list is handed to the adapter once. showCards takes a parameter with the same name
        // that hides this field, so incoming cards reach the adapter only through addData.
        cards = new ArrayList<>();
        cardAdapter = new MineCardAdapter(cards);
        cardAdapter.openLoadAnimation(3);
        // This reads cardRecycler, so initViews must have run before initData.
        cardRecycler.setAdapter(cardAdapter);
        cardAdapter.isFirstOnly(false);

        ((MemberCardsPresenter) presenter).loadMemberCards(1, 1000);
    }

    @Override
    public MemberCardsPresenter createPresenter() {
        return new MemberCardsPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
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

    @Override
    public void showCards(List<MineCardModel> cards) {
        // A null list changes nothing, and the views keep their current visibility. An empty list
        // shows the empty layout and hides the list. A non-empty one does the reverse and appends.
        // Because addData appends, delivering the same cards twice would list them twice.
        if (cards != null) {
            if (cards.size() > 0) {
                emptyView.setVisibility(View.GONE);
                cardRecycler.setVisibility(View.VISIBLE);

                // 写入
                cardAdapter.addData(cards);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                cardRecycler.setVisibility(View.GONE);
            }
        }
    }
}
