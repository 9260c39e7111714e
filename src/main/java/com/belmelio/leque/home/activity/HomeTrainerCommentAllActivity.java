/*
 * Shows a comment list whose title depends on the type passed in the extras: TYPE_ALL gives the
 * all-comments title, and any other value gives the personal one. initViews puts up the empty
 * placeholder and hides the list at once. initData still fills an adapter with six locally built
 * rows. Tapping a row shows its position and toString in a toast, and no presenter load happens
 * here.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.HomeCommentAllAdapter;
import com.belmelio.leque.home.presenter.EmptyPresenter;
import com.belmelio.leque.home.model.HomeCommentAllModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 所有评论
 */
public class HomeTrainerCommentAllActivity  extends BaseActivity{
    //全部评论
    public static int TYPE_ALL = 1;
    //他的评论
    public static int TYPE_PERSONAL = 2;
    //关闭按钮
    private ImageView closeButton;
    //标题
    private TextView titleView;
    private XRecyclerView recyclerView;
    private HomeCommentAllAdapter adapter;

    //空布局
    private View emptyView;
    private TextView emptyTextView;

    /**
     * Stays 0 when no extras arrive, and initViews treats 0 like any other value except TYPE_ALL,
     * giving the personal title.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_comment_all;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            // A missing key falls back to TYPE_ALL; a null bundle leaves type at 0.
            type = extras.getInt(AppConfig.fromTypeKey, TYPE_ALL);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);

        // The title depends on type, so the extras must already be handled when this runs.
        if (type == TYPE_ALL) {
            titleView.setText(R.string.home_comment_all);
        } else {
            titleView.setText(R.string.home_comment_personal);
        }

        recyclerView = (XRecyclerView) findViewById(R.id.rv_home_comment_all);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        emptyView = findViewById(R.id.layout_no_blank);
        emptyTextView = (TextView) findViewById(R.id.tv_no_blank);
        // The placeholder reuses the function-not-open text, and showEmpty(true) hides the list
        // immediately.
        emptyTextView.setText(R.string.home_function_unopen_title);
        showEmpty(true);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<HomeCommentAllModel> models = new ArrayList<>();
        // Builds six rows locally, appending the loop index to three of each row's text fields.
        for (int i = 0; i < 6; i++) {
            models.add(new HomeCommentAllModel(1,"","玛丽莲"+i,3,ResourceUtils.getString(R.string.testStr),"深圳大亚湾"+i,"2017.11.1"+i));
        }
        adapter = new HomeCommentAllAdapter(models);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Shows the row position and the item's toString in a toast; null items are
                // skipped.
                if (adapter.getItem(position)!=null) {
                    ToastUtils.show(position+"    "+adapter.getItem(position).toString());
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

    /**
     * Toggles between the empty placeholder and the list so that exactly one of them is visible.
     */
    private void showEmpty(boolean isEmpty){
        if (isEmpty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        }else{
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }
}
