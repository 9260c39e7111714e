/*
 * Handles paying for an order. It creates a card order, asks the server for a WeChat or Alipay
 * payment order, and passes the WeChat reply to the WeChat SDK. Each server call sends an id,
 * BaseApplication.token and AppConfig.platform as JSON and passes a non-null reply to the matching
 * OrderPayView method. startWechatPay takes the RpsOrderPayModel that showPayOrder delivers, so it
 * follows createWechatOrder. Failed server calls show the server message as a toast and log the
 * code.
 */
package com.belmelio.leque.home.presenter;

import android.app.Activity;

import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.net.request.RequestBuilder;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.json.GsonHelper;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.libraly.http.callback.HttpCallback;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.home.model.request.RqsCardOrderModel;
import com.belmelio.leque.home.model.request.RqsOrderPayModel;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.home.model.response.RpsOrderAlipayModel;
import com.belmelio.leque.home.model.response.RpsOrderPayModel;
import com.belmelio.leque.home.view.OrderPayView;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;

public class OrderPayPresenter extends BasePresenter<OrderPayView> {

    /**
     * 点卡支付订单创建
     */
    public void createCardOrder(long productId) {
        // Only createCardOrder is gated: nothing is sent unless BaseApplication.checkLogin()
        // returns false.
        if (!BaseApplication.checkLogin()) {
            RqsCardOrderModel cardOrder = new RqsCardOrderModel(BaseApplication.token, productId, AppConfig.platform);
            HttpExecutor.create(new RequestBuilder("main.do?method=create_card_order")
                    .setBody(GsonHelper.getInstance().toJson(cardOrder))
            ).execute(new HttpCallback<RpsCardOrderModel>(true) {

                @Override
                public void onSuccess(RpsCardOrderModel response) {
                    handleResponse(response);
                }

                public void handleResponse(RpsCardOrderModel pay) {
                    if (pay != null && view != null) {
                        view.showCardOrder(pay);
                    }
                }

                @Override
                public void onFail(int errorCode, String errorMsg) {
                    ToastUtils.show(errorMsg);
                    LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
                }
            });
        }
    }

    /**
     * 微信支付订单生成
     */
    public void createWechatOrder(long orderId) {
        // There is no login check here, so the current token is sent as it is, even when it is
        // null or empty.
        RqsOrderPayModel orderPay = new RqsOrderPayModel(BaseApplication.token, orderId, AppConfig.platform);
        HttpExecutor.create(new RequestBuilder("main.do?method=wechat_unified_order")
                .setBody(GsonHelper.getInstance().toJson(orderPay))
        ).execute(new HttpCallback<RpsOrderPayModel>(true) {

            @Override
            public void onSuccess(RpsOrderPayModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsOrderPayModel pay) {
                if (pay != null && view != null) {
                    view.showPayOrder(pay);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }

    /**
     * 启动微信支付
     */
    public void startWechatPay(Activity activity, RpsOrderPayModel model) {
        // The shared WeChat API object is read once; when it is null, the method does nothing and
        // no message is shown or logged.
        final IWXAPI msgApi = BaseApplication.wxApi;
        if (msgApi != null) {
            try {
                PayReq request = new PayReq();
                // Each field of the server reply is copied unchanged into the SDK's PayReq; the
                // package value comes from getPackage_ext.
                request.appId = model.getAppid();
                request.partnerId = model.getPartnerid();
                request.prepayId = model.getPrepayid();
                request.nonceStr = model.getNoncestr();
                request.timeStamp = model.getTimestamp();
                request.packageValue = model.getPackage_ext();
                request.sign = model.getSign();
                msgApi.sendReq(request);
            } catch (Exception e) {
                LogUtils.debug("PAY_GET", "异常：" + e.getMessage());
            }
        }
    }

    /**
     * 支付宝支付订单生成
     */
    public void createAlipayOrder(long id) {
        // Builds the same RqsOrderPayModel as createWechatOrder; only the URL method and the reply
        // type differ.
        RqsOrderPayModel orderPayModel = new RqsOrderPayModel(BaseApplication.token, id, AppConfig.platform);
        HttpExecutor.create(new RequestBuilder("main.do?method=alipay_trade")
                .setBody(GsonHelper.getInstance().toJson(orderPayModel))
        ).execute(new HttpCallback<RpsOrderAlipayModel>(true) {

            @Override
            public void onSuccess(RpsOrderAlipayModel response) {
                handleResponse(response);
            }

            public void handleResponse(RpsOrderAlipayModel orderPay) {
                if (orderPay != null && view != null) {
                    view.showAlipayOrder(orderPay);
                }
            }

            @Override
            public void onFail(int errorCode, String errorMsg) {
                ToastUtils.show(errorMsg);
                LogUtils.error("request errorCode:" + errorCode + ",errorMsg:" + errorMsg);
            }
        });
    }
}
