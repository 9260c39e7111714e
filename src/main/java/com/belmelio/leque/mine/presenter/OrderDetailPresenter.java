/*
 * Loads one order's detail and cancels an order, each through a JSON request built from the
 * current token and an order id, and forwards the results to the attached OrderDetailView. Each
 * success goes to a private handler that skips null results. Failures toast the server message and
 * log it without telling the view. The two requests share nothing but the view reference, so they
 * can be issued in any order.
 */
package com.belmelio.leque.mine.presenter;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.mine.model.OrderDetailModel;
import com.belmelio.leque.mine.model.request.RqsOrderModel;
import com.belmelio.leque.mine.model.response.RpsOrderCancelModel;
import com.belmelio.leque.mine.view.OrderDetailView;

public class OrderDetailPresenter extends BasePresenter<OrderDetailView> {
    public void loadOrderDetail(long orderId) {
        // Ids of 0 or below send nothing and give the caller no feedback.
        if(orderId < 1) return;

        RqsOrderModel request = new RqsOrderModel(BaseApplication.token, orderId);
        HttpExecutor
                .create(new RequestBuilder(
                        "main.do?method=order_view")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<OrderDetailModel>(true) {
                    @Override
                    public void onSuccess(OrderDetailModel t) {
                        handleDetail(t);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LogUtils.error("request errorCode:" + code + ",errorMsg:" + msg);
                    }
                });
    }

    private void handleDetail(OrderDetailModel result) {
        if(result != null && view != null) {
            view.showOrderDetail(result);
        }
    }

    public void cancelOrder(OrderDetailModel order) {
        // This guard is looser than the one in loadOrderDetail: an id of 0 passes and is sent, and
        // only a null order or a negative id is dropped.
        if(order == null || order.getOrder_id() < 0) return;

        RqsOrderModel request = new RqsOrderModel(BaseApplication.token, order.getOrder_id());
        HttpExecutor
                .create(new RequestBuilder(
                        "main.do?method=order_cancel")
                        .setBody(GsonHelper.getInstance().toJson(request)))
                .execute(new HttpCallback<RpsOrderCancelModel>(true) {
                    @Override
                    public void onSuccess(RpsOrderCancelModel t) {
                        handleCancel(t);
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtils.show(msg);
                        LogUtils.error("request errorCode:" + code + ",errorMsg:" + msg);
                    }
                });
    }

    private void handleCancel(RpsOrderCancelModel result) {
        // The server message is toasted even with no view attached, and only the cancel notice
        // needs a view.
        if (result != null) {
            ToastUtils.show(result.getMsg());

            if(view != null) {
                view.onOrderCancelled();
            }
        }
    }
}
