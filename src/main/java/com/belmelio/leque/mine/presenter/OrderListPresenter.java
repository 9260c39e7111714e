/*
 * Pages through the member's orders, cancels one listed order and re-checks a single order, each
 * as a JSON request carrying the current token, and reports the results to the attached
 * OrderListView. Every success goes through a private handler that skips null results. Failures
 * toast the server message and log it, and the view is not told. The cancel path carries the item
 * and its list position through the callback so the view can update that row.
 */
package com.belmelio.leque.mine.presenter;

import android.app.Activity;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.mine.model.OrderItemModel;
import com.belmelio.leque.mine.model.request.RqsOrderListModel;
import com.belmelio.leque.mine.model.request.RqsOrderModel;
import com.belmelio.leque.mine.model.response.RpsOrderCancelModel;
import com.belmelio.leque.mine.model.response.RpsOrderListModel;
import com.belmelio.leque.mine.view.OrderListView;

public class OrderListPresenter extends BasePresenter<OrderListView> {
    /**
     * page is forwarded unchecked, and the view later receives the page and total page as the
     * response states them, not this argument.
     */
    public void loadOrderList(Activity activity, int orderType, int page) {
        // Only orderType 1 and 2 map to a filter. Any other value, such as 0 or 3, leaves type as
        // the empty string, and that empty string is sent as is.
        String type = "";
        switch (orderType) {
            case 1:
                type = "1";
                break;
            case 2:
                type = "2";
                break;
        }

        // The token and AppConfig.pageSize are both read when the request is built.
        RqsOrderListModel request = new RqsOrderListModel(
                BaseApplication.token, type, page, AppConfig.pageSize);
        HttpExecutor.create(new RequestBuilder(
                "main.do?method=order_list")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<RpsOrderListModel>(activity, true) {
                    @Override
                    public void onSuccess(RpsOrderListModel t) {
                        handleOrderList(t);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LogUtils.error("request errorCode:" + code + ",errorMsg:" + msg);
                    }
                });
    }

    private void handleOrderList(RpsOrderListModel result) {
        if(result != null && view != null) {
            // The page numbers and the list come straight from the response, so a null orders list
            // would reach the view unchanged.
            view.showOrderList(result.getPage(), result.getTotal_page(), result.getOrders());
        }
    }

    /**
     * order and position are final so the anonymous callback can capture them. position is not
     * checked against any list here.
     */
    public void cancelOrderItem(final OrderItemModel order, final int position) {
        // Negative ids are dropped, but an id of 0 is still sent, unlike loadOrderDetail below,
        // which requires at least 1.
        if(order == null || order.getOrder_id() < 0) return;

        RqsOrderModel request = new RqsOrderModel(BaseApplication.token, order.getOrder_id());
        HttpExecutor
                .create(new RequestBuilder(
                        "main.do?method=order_cancel")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<RpsOrderCancelModel>(true) {
                    @Override
                    public void onSuccess(RpsOrderCancelModel t) {
                        // The captured order and position are handed back as they were, so the
                        // view can locate the row it asked to cancel.
                        handleCancel(t, order, position);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LogUtils.error("request errorCode:" + code + ",errorMsg:" + msg);
                    }
                });
    }

    private void handleCancel(RpsOrderCancelModel result, OrderItemModel order, int position) {
        if (result != null) {
            // The server message is shown whether or not a view is attached.
            ToastUtils.show(result.getMsg());

            if(view != null) {
                view.onOrderCancelled(order, position);
            }
        }
    }

    /**
     * Ids below 1 send nothing. A successful response only reports that the order was reloaded, and
     * the order content is not passed to the view.
     */
    public void loadOrderDetail(long orderId) {
        if(orderId < 1) return;

        RqsOrderModel request = new RqsOrderModel(BaseApplication.token, orderId);
        HttpExecutor
                .create(new RequestBuilder(
                        "main.do?method=order_view")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<OrderItemModel>(false) {
                    @Override
                    public void onSuccess(OrderItemModel t) {
                        handleDetail(t);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LogUtils.error("request errorCode:" + code + ",errorMsg:" + msg);
                    }
                });
    }

    private void handleDetail(OrderItemModel result) {
        if(result != null && view != null) {
            // Only true is ever passed here. A null result or a detached view sends nothing, so
            // this path never gives the view false.
            view.onOrderReloaded(true);
        }
    }
}
