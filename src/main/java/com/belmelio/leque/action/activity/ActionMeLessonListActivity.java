/*
 * Lists the user's booked lessons as a paged list with pull-to-refresh. lessonType, read from the
 * incoming Bundle, picks the title and the empty text, and it decides whether anything loads at
 * all: only TYPE_PERSONAL calls ActionMeLessonListPresenter. That call happens for the first page
 * at the end of initData, on each refresh and on each load-more. The presenter reports back
 * through showLessonList, which stores the server's page numbers and either replaces or appends
 * rows. currentPage and totalPage are shared by the loading listener and showLessonList, and
 * together they decide when load-more stops.
 */
package com.belmelio.leque.action.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.action.adapter.ActionMeLessonAdapter;
import com.belmelio.leque.action.callback.LessonListView;
import com.belmelio.leque.action.model.ActionMeLessonListModel;
import com.belmelio.leque.action.model.ActionMeLessonModel;
import com.belmelio.leque.action.presenter.ActionMeLessonListPresenter;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 预约课程列表
 */
public class ActionMeLessonListActivity extends BaseActivity
        implements LessonListView {

    /**
     * Static and non-final; compared against lessonType to choose between the personal and group
     * variants.
     */
    public static int TYPE_PERSONAL = 1;
    public static int TYPE_GROUP = 2;

    private ImageView closeButton;

    private TextView titleView;

    private XRecyclerView listView;

    private ActionMeLessonAdapter lessonAdapter;

    private List<ActionMeLessonModel> lessons;

    private int currentPage = 1;
    /**
     * Starts at 1, so a load-more triggered before any response sees currentPage equal to
     * totalPage and stops.
     */
    private int totalPage = 1;

    private View emptyLayout;
    private TextView emptyText;

    /**
     * Stays 0 when handleExtras receives no Bundle; 0 is not TYPE_PERSONAL, so initData then
     * follows the group branch and requests nothing.
     */
    private int lessonType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_appoint_list;
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            lessonType = savedInstanceState.getInt(AppConfig.fromTypeKey, TYPE_PERSONAL);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) this.findViewById(R.id.toolbar_close);
        titleView = (TextView) this.findViewById(R.id.toolbar_title);

        listView = (XRecyclerView) this.findViewById(R.id.rv_action_oppoint_list);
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
        // Any value other than TYPE_PERSONAL, including 0 and TYPE_GROUP, takes the else branch.
        if (this.lessonType == TYPE_PERSONAL) {
            titleView.setText(R.string.action_appoint_list_title);
            emptyText.setText("暂无私教课");
        } else {
            titleView.setText(R.string.mine_me_attention_lesson);
            emptyText.setText(R.string.action_personal_group_lesson);
        }

        lessons = new ArrayList<>();
        lessonAdapter = new ActionMeLessonAdapter(lessons);
        lessonAdapter.openLoadAnimation(3);

        listView.setAdapter(lessonAdapter);
        listView.setPullRefreshEnabled(true);
        listView.setLoadingMoreEnabled(true);

        lessonAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The position is shifted down by one before lookup, so position 1 maps to the
                // first lesson.
                ActionMeLessonModel lesson = (ActionMeLessonModel) adapter.getItem(position - 1);
                if (lesson != null) {
                    ActionMePersonalLessonDetailActivity.start(
                            ActionMeLessonListActivity.this, lesson);
                }
            }
        });

        lessonAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                ActionMeLessonModel lesson = (ActionMeLessonModel) adapter.getItem(position - 1);
                // Child clicks act only on lessons with status 1; rows with any other status
                // ignore the tap.
                if (lesson != null && lesson.getStatus() == 1) {
                    ActionToAppointMePersonalLessonActivity.start(
                            ActionMeLessonListActivity.this, lesson);
                }
            }
        });

        listView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts from page 1 and re-enables load-more, which onLoadMore
                // switches off after the last page.
                currentPage = 1;
                if (lessonType == TYPE_PERSONAL) {
                    ((ActionMeLessonListPresenter) presenter).loadLessonList(currentPage);
                }
                listView.setLoadingMoreEnabled(true);
                // The refresh spinner closes on an 800 ms timer rather than when the response
                // arrives, so it ends even if the request is slow or fails.
                listView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        listView.refreshComplete();
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
                // Example with totalPage 3: two calls fetch pages 2 and 3, then the next call
                // finds 3 equal to 3 and disables load-more until a refresh.
                if (currentPage == totalPage) {
                    listView.loadMoreComplete();
                    listView.setLoadingMoreEnabled(false);
                } else {
                    // The page counter advances for every type, so for non-personal types it still
                    // climbs even though nothing is fetched.
                    currentPage ++;
                    if (lessonType == TYPE_PERSONAL) {
                        ((ActionMeLessonListPresenter) presenter).loadLessonList(currentPage);
                    }
                    listView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            listView.loadMoreComplete();
                        }
                    }, 800);
                }
            }
        });

        // The empty panel is shown before the first request, so the list stays hidden until a
        // non-empty page arrives.
        showEmpty(true);

        if (lessonType == TYPE_PERSONAL) {
            ((ActionMeLessonListPresenter) presenter).loadLessonList(currentPage);
        }
    }

    @Override
    public ActionMeLessonListPresenter createPresenter() {
        return new ActionMeLessonListPresenter();
    }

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

    @Override
    public void showLessonList(ActionMeLessonListModel lessonList) {
        if (lessonList != null) {
            // Both counters are overwritten from the response, so load-more continues from the
            // page the server reports rather than the local guess.
            currentPage = lessonList.getPageNumber();
            totalPage = lessonList.getTotalPage();

            if (lessonList.getList() != null) {
                if (lessonList.getList().isEmpty()) {
                    // An empty list on any page, not only the first, hides the whole list.
                    showEmpty(true);
                } else {
                    showEmpty(false);
                    // Page 1 replaces the adapter data, which is what makes a refresh drop old
                    // rows; later pages are appended.
                    if (currentPage == 1) {
                        lessonAdapter.setNewData(lessonList.getList());
                    } else {
                        lessonAdapter.addData(lessonList.getList());
                    }
                }
            }
        }
    }

    private void showEmpty(boolean isEmpty) {
        if (isEmpty) {
            emptyLayout.setVisibility(View.VISIBLE);
            listView.setVisibility(View.GONE);
        } else {
            emptyLayout.setVisibility(View.GONE);
            listView.setVisibility(View.VISIBLE);
        }
    }
}
