/*
 * Shows the amount due on a card order and lets the user choose one of two payment channels, then
 * asks OrderPayPresenter to create a payment order for the chosen channel. The order arrives as a
 * Serializable extra that handleExtras stores, and initData, initListeners and onClick all read it
 * from orderModel. The presenter answers through the OrderPayView callbacks. For Alipay,
 * showAlipayOrder runs PayTask on a worker thread and passes the result map to payHandler on the
 * main thread, which shows a toast and moves on to the order list. For WeChat, the screen closes
 * when the event bus delivers requestCodeFirst.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.event.EventMessage;
import com.belmelio.leque.config.RequestCodes;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.home.model.response.RpsOrderAlipayModel;
import com.belmelio.leque.home.model.response.RpsOrderPayModel;
import com.belmelio.leque.home.presenter.OrderPayPresenter;
import com.belmelio.leque.home.view.OrderPayView;
import com.belmelio.leque.mine.activity.MineOrderActivity;
import com.belmelio.leque.wxapi.PayResult;

import java.util.Map;

public class PayMoneyActivity extends BaseActivity implements OrderPayView {
    TextView titleView;
    ImageView closeButton;

    /**
     * Stays null when the activity starts without extras; the price labels then keep their layout
     * text and the pay button does nothing.
     */
    private RpsCardOrderModel orderModel;
    private TextView priceView;
    private TextView payButton;
    private RelativeLayout alipayLayout;
    private RelativeLayout wechatLayout;
    private CheckBox alipayCheckBox;
    private CheckBox wechatCheckBox;

    /**
     * Built with the no-argument Handler constructor, so it is bound to the looper of the thread
     * that creates the activity, and handleMessage runs there rather than on the Alipay worker
     * thread.
     */
    private Handler payHandler = new Handler() {
        @Override
        public void handleMessage(Message message) {
            switch (message.what) {
                // Code 1 is the only code this class sends, posted from showAlipayOrder with the
                // Map returned by payV2 as obj.
                case 1: {
                    @SuppressWarnings("unchecked")
                    PayResult payResult = new PayResult((Map<String, String>) message.obj);
                    payResult.getResult();// 同步返回需要验证的信息
                    String resultStatus = payResult.getResultStatus();
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        ToastUtils.show(R.string.pay_success_tip);
                    } else {
                        ToastUtils.show(R.string.pay_fail_tip);
                    }
                    // Success and failure take the same path: after 150 ms the order list opens
                    // and this screen finishes, so the user always ends up on the order list.
                    ResourceUtils.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ActivityNavigator.start(PayMoneyActivity.this, MineOrderActivity.class, true);
                            finish();
                        }
                    }, 150);
                    break;
                }
            }
        }
    };

    /**
     * A null model opens nothing, and the key written here must match the one handleExtras reads.
     */
    public static void start(Activity context, RpsCardOrderModel model) {
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PARAMETER_PAY_MONEY", model);
            ActivityNavigator.start(context, PayMoneyActivity.class, bundle, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            // getSerializable returns null when the key is absent, which leaves orderModel null.
            orderModel = (RpsCardOrderModel) extras.getSerializable("PARAMETER_PAY_MONEY");
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /** WXPayEntryActivity posts requestCodeFirst when WeChat reports a paid order. */
    public void onEvent(EventMessage message) {
        // Any other event code is ignored, so only the WeChat success event closes this screen.
        if (message.getCode() == RequestCodes.requestCodeFirst) {
            finish();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_pay_money;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_pay_money_title);
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        priceView = (TextView) findViewById(R.id.tv_pay_money_show);
        payButton = (TextView) findViewById(R.id.tv_pay_money_go);
        alipayLayout = (RelativeLayout) findViewById(R.id.rlyt_pay_way_zhifubao);
        wechatLayout = (RelativeLayout) findViewById(R.id.rlyt_pay_way_weixin);
        alipayCheckBox = (CheckBox) findViewById(R.id.cb_pay_way_zhifubao);
        wechatCheckBox = (CheckBox) findViewById(R.id.cb_pay_way_weixin);
    }

    @Override
    public OrderPayPresenter createPresenter() {
        return new OrderPayPresenter();
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        alipayLayout.setOnClickListener(this);
        wechatLayout.setOnClickListener(this);
        // Clicks on the checkboxes are routed to onClick as well, so the two boxes act as a radio
        // pair. Example: tapping an already checked Alipay box first unchecks it through
        // CheckBox's own toggle, then onClick sets it back to checked.
        wechatCheckBox.setOnClickListener(this);
        alipayCheckBox.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (orderModel != null) {
            // The same need_pay value, formatted once for each label, fills both the price display
            // and the pay button text.
            priceView.setText(ResourceUtils.getString(R.string.member_card_detail_price, PriceFormatter.format(orderModel.getNeed_pay())));
            payButton.setText(ResourceUtils.getString(R.string.home_pay_money_go, PriceFormatter.format(orderModel.getNeed_pay())));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.cb_pay_way_weixin:
            case R.id.rlyt_pay_way_weixin:
                alipayCheckBox.setChecked(false);
                wechatCheckBox.setChecked(true);
                break;
            case R.id.cb_pay_way_zhifubao:
            case R.id.rlyt_pay_way_zhifubao:
                alipayCheckBox.setChecked(true);
                wechatCheckBox.setChecked(false);
                break;
            case R.id.tv_pay_money_go:
                // Any state other than Alipay checked, including both boxes unchecked, falls
                // through to the WeChat order.
                if (orderModel != null) {
                    if (alipayCheckBox.isChecked()) {
                        ((OrderPayPresenter) presenter).createAlipayOrder(orderModel.getOrder_id());
                    } else {
                        ((OrderPayPresenter) presenter).createWechatOrder(orderModel.getOrder_id());
                    }
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // removeMessages drops any Alipay result still queued. Setting the field to null makes a
        // worker that finishes later skip the send.
        if (payHandler != null) {
            payHandler.removeMessages(1);
            payHandler = null;
        }
    }

    @Override
    public void showCardOrder(RpsCardOrderModel model) {

    }

    @Override
    public void showPayOrder(RpsOrderPayModel model) {
        // The presenter starts the WeChat payment, and its outcome comes back only through
        // onEvent, not through this callback.
        if (model != null) {
            ((OrderPayPresenter) presenter).startWechatPay(this, model);
        }
    }

    @Override
    public void showAlipayOrder(final RpsOrderAlipayModel model) {
        // An empty order_param starts no thread, so nothing visible happens.
        if (!TextUtils.isEmpty(model.getOrder_param())) {
            //必须异步调用
            Runnable payRunnable = new Runnable() {
                @Override
                public void run() {
                    // payV2 blocks until the user leaves the Alipay flow, then returns a result
                    // map that is logged and forwarded to the handler.
                    PayTask alipay = new PayTask(PayMoneyActivity.this);
                    Map<String, String> result = alipay.payV2(model.getOrder_param(), true);
                    LogUtils.info(shortClassName, result.toString());
                    Message msg = new Message();
                    msg.what = 1;
                    msg.obj = result;
                    // the handler is cleared once the activity is destroyed
                    Handler handler = payHandler;
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }
            };
            // 必须异步调用
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        }
    }
}
