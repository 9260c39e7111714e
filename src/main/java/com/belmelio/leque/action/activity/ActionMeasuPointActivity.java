/*
 * Displays a measurement-points screen whose list is hidden from the start behind an empty-state
 * message, leaving the toolbar close icon as the only active control. All setup happens in
 * initViews and initData, and the close icon goes through onClick to finish.
 */
package com.belmelio.leque.action.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.adapter.ActionMeasuPointAdapter;
import com.belmelio.leque.action.model.ActionMeasuPointModel;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.home.presenter.EmptyPresenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Measurement points list. Nothing fills the items, and the presenter is an EmptyPresenter, so
 * the screen shows only the empty message.
 */
public class ActionMeasuPointActivity extends BaseActivity {
    private ImageView closeButton;

    private TextView titleView;

    private RecyclerView listView;

    private ActionMeasuPointAdapter adapter;

    private View emptyLayout;

    private TextView emptyText;

    /**
     * Created empty in initData and handed to the adapter; no member of this class adds to it.
     */
    private List<ActionMeasuPointModel> items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_measu_point;
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) this.findViewById(R.id.toolbar_close);
        titleView = (TextView) this.findViewById(R.id.toolbar_title);
        titleView.setText(R.string.action_measu_point_title);
        listView = (RecyclerView) this.findViewById(R.id.rv_action_measu_point);
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        listView.setLayoutManager(layoutManager);
        emptyLayout = this.findViewById(R.id.layout_no_blank);
        emptyText = (TextView) this.findViewById(R.id.tv_no_blank);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        items = new ArrayList<>();
        items.clear();

        // Visibility is set directly rather than from the item count, so the list stays hidden
        // whatever the adapter holds.
        listView.setVisibility(View.GONE);
        emptyLayout.setVisibility(View.VISIBLE);
        emptyText.setText(R.string.action_measu_point_no_content);

        adapter = new ActionMeasuPointAdapter(items);
        adapter.openLoadAnimation(3);
        listView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            // The listener body is empty, so tapping a row has no effect.
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
            }
        });
        adapter.isFirstOnly(false);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    /**
     * Only the close icon is registered in this class; any other id falls to the default branch
     * and does nothing.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close :
                finish();
                break;
            default :
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }
}
