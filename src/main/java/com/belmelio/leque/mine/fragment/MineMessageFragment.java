/*
 * Displays the my-messages page as a vertical XRecyclerView with refresh and load-more turned off,
 * backed by a MineMessageAdapter that starts with an empty list. handleArguments relies on the
 * views from initViews and always ends by hiding the list and showing the empty-state view with
 * the no-messages text. The presenter is an EmptyPresenter.
 */
package com.belmelio.leque.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.MineMessageModel;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.presenter.EmptyPresenter;
import com.belmelio.leque.mine.adapter.MineMessageAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的消息 页面
 */

public class MineMessageFragment extends BaseFragment {
    private XRecyclerView recyclerView;
    private MineMessageAdapter adapter;
    private int fragmentTag;

    private View emptyView;
    private TextView emptyText;

    /**
     * The tag travels in the arguments bundle, which Android keeps across fragment recreation;
     * initParams reads it back into fragmentTag.
     */
    public static MineMessageFragment newInstance(int fragmentTag) {
        MineMessageFragment fragment = new MineMessageFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentTag", fragmentTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_message;
    }

    @Override
    public void initParams() {
        // Expects the bundle set by newInstance; getInt returns 0 if the key is absent.
        this.fragmentTag = getArguments().getInt("fragmentTag");
    }

    @Override
    public void initViews(Bundle savedInstanceState, View containerView) {
        recyclerView = (XRecyclerView) containerView.findViewById(R.id.rv_mine_message);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        //check empty
        emptyView = containerView.findViewById(R.id.view_no_blank);
        emptyText = (TextView) containerView.findViewById(R.id.tv_no_blank);
        emptyText.setText(R.string.mine_message_no_blank);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleArguments(Bundle arguments) {
        List<MineMessageModel> datas = new ArrayList<>();
        adapter = new MineMessageAdapter(datas);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View convertView, int position) {

            }
        });
        // The list is hidden unconditionally here, so the empty state shows even though an adapter
        // and an item listener are installed.
        recyclerView.setVisibility(View.GONE);
        emptyView.setVisibility(View.VISIBLE);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }
}
