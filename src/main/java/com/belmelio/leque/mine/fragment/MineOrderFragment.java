/*
 * Shows one paged list of the user's orders, selected by orderType, with pull-to-refresh and
 * load-more. handleArguments requests page 1 from OrderListPresenter and wires up the adapter.
 * Results return through showOrderList, which records page and totalPages, replaces the rows on
 * page 1, appends them on later pages and toggles the empty view. Row taps open the order detail,
 * and the cancel button goes through cancelOrderItem to onOrderCancelled. The pay button records
 * pendingOrder and opens the payment screen; for the unpaid list, onResume then asks for that
 * order's detail, and onOrderReloaded removes it from the list.
 */
package com.belmelio.leque.mine.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.activity.PayMoneyActivity;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.mine.adapter.OrderItemAdapter;
import com.belmelio.leque.mine.activity.MineOrderDetailActivity;
import com.belmelio.leque.mine.model.OrderItemModel;
import com.belmelio.leque.mine.presenter.OrderListPresenter;
import com.belmelio.leque.mine.view.OrderListView;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的订单 页面
 */

public class MineOrderFragment extends
        BaseFragment implements
        OrderListView {

    private XRecyclerView recyclerView;
    private OrderItemAdapter adapter;
    /**
     * This comes from the "fragmentTag" argument. The value 1 marks the unpaid list, which is the
     * only type for which pendingOrder is acted on in onOrderReloaded and onResume.
     */
    private int orderType;

    private View emptyView;
    private TextView emptyText;

    /**
     * The removal callbacks take orders out of this list with List.remove(Object), which matches
     * by equals, and then call notifyDataSetChanged.
     */
    private List<OrderItemModel> orders;

    /**
     * page is the last page requested, or the one reported by showOrderList. totalPages comes from
     * showOrderList and bounds onLoadMore.
     */
    private int page = 1;
    private int totalPages = 1;

    /**
     * Assigned when a pay button is tapped, and reset to null when the view or the fragment is
     * destroyed.
     */
    private OrderItemModel pendingOrder = null;     //待支付的订单

    public static MineOrderFragment newInstance(int fragmentTag) {
        MineOrderFragment fragment = new MineOrderFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("fragmentTag", fragmentTag);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine_order;
    }

    @Override
    public void initParams() {
        // getInt returns 0 when the key is absent; the value 1 selects the unpaid-order handling.
        this.orderType = getArguments().getInt("fragmentTag");
    }

    @Override
    public void initViews(Bundle savedInstanceState, View containerView) {
        recyclerView = (XRecyclerView) containerView.findViewById(R.id.rv_mine_order);
        LinearLayoutManager llm = new LinearLayoutManager(getActivity());
        llm.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(llm);
        recyclerView.setLoadingMoreEnabled(true);
        recyclerView.setPullRefreshEnabled(true);

        //check empty
        emptyView = containerView.findViewById(R.id.view_no_blank);
        emptyText = (TextView) containerView.findViewById(R.id.tv_no_blank);
        emptyText.setText(R.string.mine_order_no_blank);
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void handleArguments(Bundle arguments) {
        //load order list
        ((OrderListPresenter) presenter).loadOrderList(getActivity(), this.orderType, page);
        //init
        orders = new ArrayList<>();
        adapter = new OrderItemAdapter(orders);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        //refresh
        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1 and re-enables load-more, which onLoadMore turns off
                // after the last page. The spinner stops after a fixed 800 ms, not when the
                // response arrives.
                page = 1;
                ((OrderListPresenter) presenter).loadOrderList(getActivity(), orderType, page);
                recyclerView.setLoadingMoreEnabled(true);
                recyclerView.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.refreshComplete();
                    }
                }, 800);
            }

            @Override
            public void onLoadMore() {
                // Example: with totalPages 3 and page 1 loaded, two load-more gestures request
                // pages 2 and 3. The next one finds page == totalPages, closes the footer and
                // disables load-more until a refresh.
                if (page == totalPages) {
                    recyclerView.loadMoreComplete();
                    recyclerView.setLoadingMoreEnabled(false);
                } else {
                    page++;
                    ((OrderListPresenter) presenter).loadOrderList(getActivity(), orderType, page);
                    // As with refresh, the footer is closed on an 800 ms timer rather than on the
                    // response.
                    recyclerView.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            recyclerView.loadMoreComplete();
                        }
                    }, 800);
                }
            }
        });
        //item click
        adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View convertView, int position) {
                // positions are shifted by one for the refresh header
                OrderItemModel orderItemModel = (OrderItemModel) adapter.getItem(position - 1);
                if (orderItemModel != null) {
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("PARAMETER_ORDER_DETAIL", orderItemModel);
                    ActivityNavigator.start(getActivity(), MineOrderDetailActivity.class, bundle, false);
                }
            }
        });

        //取消/支付 click
        adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {

            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View convertView, int position) {
                // Child positions carry the same one-row header shift as item clicks, and this
                // adjusted index is what goes to cancelOrderItem with the model.
                int index = position - 1;
                OrderItemModel orderItemModel = (OrderItemModel) adapter.getItem(index);
                if (orderItemModel != null) {
                    switch (convertView.getId()) {
                        case R.id.btn_item_order_cancle:    // 取消订单
                            ((OrderListPresenter) presenter).cancelOrderItem(orderItemModel, index);
                            break;
                        case R.id.btn_item_order_pay:   // 支付订单
                            // go to pay money
                            pendingOrder = orderItemModel;
                            RpsCardOrderModel order = new RpsCardOrderModel(orderItemModel.getOrder_id(), "", orderItemModel.getNeed_pay());
                            PayMoneyActivity.start(getActivity(), order);
                            break;
                    }
                }
            }
        });

    }

    @Override
    public OrderListPresenter createPresenter() {
        return new OrderListPresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    /**
     * 订单列表
     *
     * @param page        已加载的页数
     * @param totalPages  总页数
     * @param orderModels 数据源
     */
    @Override
    public void showOrderList(int page, int totalPages, List<OrderItemModel> orderModels) {
        // page and totalPages are stored first so onLoadMore can compare them. A null list changes
        // nothing visible and an empty one shows the empty view; otherwise page 1 replaces the
        // rows and later pages append.
        this.page = page;
        this.totalPages = totalPages;
        if (orderModels != null) {
            if (orderModels.isEmpty()) {
                showEmpty(true);
            } else {
                showEmpty(false);
                if (page == 1) {
                    adapter.setNewData(orderModels);
                } else {
                    adapter.addData(orderModels);
                }
            }
        }
    }

    /**
     * 取消订单 回调
     *
     * @param orderItemModel 订单实体
     * @param position       数组标
     */
    @Override
    public void onOrderCancelled(OrderItemModel orderItemModel, int position) {
        //刷新列表
        LogUtils.debug(simpleName, "order_cancel.position=" + ";");
        // Removal is by object, so the position argument is not needed to find the row.
        orders.remove(orderItemModel);
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onOrderReloaded(boolean reloaded) {
        // drop the order that was sent to payment from the unpaid list
        if (pendingOrder != null && this.orderType == 1) {
            orders.remove(pendingOrder);
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Swaps visibility between the list and the empty-state view, so exactly one of the two is
     * visible after each call.
     */
    private void showEmpty(boolean empty) {
        if (empty) {
            emptyView.setVisibility(View.VISIBLE);
            recyclerView.setVisibility(View.GONE);
        } else {
            emptyView.setVisibility(View.GONE);
            recyclerView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // This runs on every resume, including the return from PayMoneyActivity, so the order sent
        // to payment is looked up again once the list is visible.
        if (pendingOrder != null && this.orderType == 1) {
            // 待支付列表
            ((OrderListPresenter) presenter).loadOrderDetail(pendingOrder.getOrder_id());
        }
        LogUtils.debug(simpleName, "onResume" + "001" + ".fragmentTag" + orderType);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Dropping the reference ends the tracking of the order sent to payment.
        pendingOrder = null;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clearing pendingOrder here as well as in onDestroy stops a view rebuilt for the same
        // fragment instance from reloading or removing an order picked in the earlier view.
        pendingOrder = null;
    }
}
