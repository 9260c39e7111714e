/*
 * Demo of pull-to-refresh and paged loading on an XRecyclerView backed by a list of strings.
 * onCreate sets up a vertical list, a header and footer hints, then registers a listener and
 * finally creates the list and adapter. Each callback schedules its work one second later on the
 * main thread. The runnables change items, call notifyDataSetChanged and end the XRecyclerView's
 * refresh or load state. loadCount, shared by the two callbacks, decides when load-more stops.
 */
package com.belmelio.leque.test;

import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.TextListAdapter;

import java.util.ArrayList;

public class TestSwipeLoadRecycleActivity extends AppCompatActivity {
    private XRecyclerView recyclerView;
    private TextListAdapter adapter;
    private ArrayList<String> items;
    /**
     * refreshCount labels the regenerated items. loadCount counts load-more calls since the last
     * refresh and decides when paging ends.
     */
    private int refreshCount = 0, loadCount = 0;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_swipe_layout);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_show_view);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        recyclerView.setArrowImageView(R.mipmap.ic_font_downgrey);
        // Passing the content view as parent with attach false lets the header's layout params
        // resolve without adding it to that view.
        View header = LayoutInflater.from(this).inflate(R.layout.layout_home_header, (ViewGroup) this.findViewById(android.R.id.content), false);
        recyclerView.addHeaderView(header);
        recyclerView.getDefaultFootView().setLoadingHint("正在加载中...");
        recyclerView.getDefaultFootView().setNoMoreHint("没有更多的数据");
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                refreshCount++;
                // Resetting loadCount starts paging over, so after each refresh the next two loads
                // add full pages again.
                loadCount = 0;
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        // Clearing the list first replaces its contents. The list always holds 100
                        // items after a refresh, whatever was loaded before.
                        items.clear();
                        for (int i = 0; i < 100; i++) {
                            items.add("item" + i + "after " + refreshCount + " times of refresh");
                        }
                        adapter.notifyDataSetChanged();
                        recyclerView.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Calls 0 and 1 each add 15 items and call 2 adds 9 and sets no-more. After a
                // refresh with 100 items, that gives 115, then 130, then 139.
                if (loadCount < 2) {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            for (int i = 0; i < 15; i++) {
                                // Names come from the current size, so the first item added to 100
                                // items is "item101".
                                items.add("item" + (items.size() + 1));
                            }
                            recyclerView.loadMoreComplete();
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                } else {
                    new Handler().postDelayed(new Runnable() {
                        public void run() {
                            for (int i = 0; i < 9; i++) {
                                items.add("item" + (items.size() + 1));
                            }
                            recyclerView.setNoMore(true);
                            adapter.notifyDataSetChanged();
                        }
                    }, 1000);
                }
                // The count goes up at once, not when the delayed runnable runs. Two quick calls
                // therefore pick their branches from separate counts.
                loadCount++;
            }
        });
        // The callbacks read the items and adapter fields when they run, not when they are
        // registered, so they use the instances created here.
        items = new ArrayList<>();
        adapter= new TextListAdapter(items);
        recyclerView.setAdapter(adapter);
    }
}
