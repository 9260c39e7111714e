/*
 * Sets up a list screen titled from home_attention_lesson_title on the shared comment-list layout.
 * The list is a vertical XRecyclerView with pull-refresh and load-more turned off, and it is
 * backed by an adapter over an empty list. The empty-state layout is shown while the list stays
 * hidden. Tapping an item toasts its position and text, and the toolbar close button finishes the
 * activity.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.HomeCommentAllAdapter;
import com.belmelio.leque.home.model.HomeCommentAllModel;
import com.belmelio.leque.home.presenter.AttentionLessonPresenter;

import java.util.ArrayList;

public class HomeAttentionLessonActivity extends BaseActivity {

    private ImageView closeButton;

    private TextView titleView;

    private XRecyclerView recyclerView;

    private HomeCommentAllAdapter adapter;

    private View emptyLayout;

    private TextView emptyText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_comment_all;
    }

    @Override
    public AttentionLessonPresenter createPresenter() {
        return new AttentionLessonPresenter();
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_attention_lesson_title);
        emptyLayout = findViewById(R.id.layout_no_blank);
        emptyText = (TextView) findViewById(R.id.tv_no_blank);
        emptyText.setText("暂时没有专注课程");
        recyclerView = (XRecyclerView) findViewById(R.id.rv_home_comment_all);

        // 列表配置
        final LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        // Neither refresh nor paging is enabled, so no LoadingListener is attached to this list.
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);
        // Nothing in this class switches these back, so the empty layout stays visible and the
        // list stays hidden.
        emptyLayout.setVisibility(View.VISIBLE);
        recyclerView.setVisibility(View.GONE);
    }

    @Override
    public void initListeners() {
        // The activity itself is the click listener, and onClick routes by view id.
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The adapter starts on an empty list, and nothing in this class adds items to it.
        ArrayList<HomeCommentAllModel> list = new ArrayList<>();
        adapter = new HomeCommentAllAdapter(list);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter baseAdapter, View itemView, int position) {
                // The position is used as passed, without an offset. A null item produces no
                // toast.
                Object model = baseAdapter.getItem(position);
                if (model != null) {
                    ToastUtils.show(position + "    " + model.toString());
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        // Only the close button is handled; clicks from other ids do nothing.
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
}
