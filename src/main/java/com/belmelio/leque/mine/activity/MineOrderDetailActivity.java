/*
 * Shows one order's detail. A header view holding goods, prices, order number and creation time
 * sits above an empty list. Orders awaiting payment also get pay and cancel buttons and a
 * per-second countdown. handleExtras takes the order item from the bundle, initData asks
 * OrderDetailPresenter for the detail by order id, and showOrderDetail fills the header and
 * decides whether to start the countdown. Pay opens PayMoneyActivity, cancel goes through the
 * presenter and onOrderCancelled closes the screen. The Timer and TimerTask are shared state, torn
 * down in finish and onDestroy.
 */
package com.belmelio.leque.mine.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.banner.TextBannerAdapter;
import com.belmelio.leque.common.util.LessonStatusUtils;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.model.DataModel;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.activity.PayMoneyActivity;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.mine.model.OrderDetailModel;
import com.belmelio.leque.mine.model.OrderItemModel;
import com.belmelio.leque.mine.presenter.OrderDetailPresenter;
import com.belmelio.leque.mine.view.OrderDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 我的订单详情
 */
public class MineOrderDetailActivity extends BaseActivity implements OrderDetailView {
    /**
     * Null unless the bundle carries it under the key read in handleExtras. If it stays null, no
     * detail is requested.
     */
    private OrderItemModel orderItem = null;
    /**
     * Set only in showOrderDetail. The pay and cancel handlers check it, so taps before the detail
     * arrives do nothing.
     */
    private OrderDetailModel orderDetail;

    private ImageView closeButton;
    private TextView titleView;
    private XRecyclerView orderRecycler;

    private TextBannerAdapter orderAdapter;
    private View headView;
    private RelativeLayout paymentLayout;
    private Button payButton;
    private Button cancelButton;

    private TextView timeText;
    private View timeView;

    private ImageView goodsImage;
    private TextView priceText;
    private TextView goodsNameText;
    private TextView goodsNumText;
    private TextView goodsNameSubText;
    private TextView totalPriceText;
    private TextView favourPriceText;
    private TextView payFactText;
    private TextView orderNumberText;
    private TextView businessTimeText;

    /**
     * Counts seconds: the tick splits it by 60 into minutes and seconds. It is written in
     * showOrderDetail and decremented inside runOnUiThread.
     */
    private long remainTime = 0;
    private Timer countdownTimer;

    // 定时任务
    TimerTask countdownTask = new TimerTask() {

        @Override
        public void run() {
            // Timer runs this task on its own background thread. The body is posted to the UI
            // thread because it updates views and may call finish.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // The value is decremented before it is shown, and the first tick comes one
                    // second after scheduling. For a start value of 125, the first tick gives 124,
                    // shown as minute "2" and second "4". String.valueOf adds no zero padding.
                    remainTime--;
                    if (remainTime > 0) {
                        int minute = (int) (remainTime / 60);
                        int second = (int) (remainTime % 60);
                        timeText.setText(ResourceUtils.getString(R.string.mine_order_detail_time,
                                String.valueOf(minute), String.valueOf(second)));
                    } else {
                        // Reached when the decrement leaves 0 or less. A start value of 1, 0 or a
                        // negative number therefore shows the unpaid tip and closes on the first
                        // tick.
                        ToastUtils.show(ResourceUtils.getString(R.string.orden_no_pay_tip));
                        // This stops further runs of this task. finish below cancels it again and
                        // clears the field.
                        countdownTask.cancel();
                        finish();
                    }
                }
            });
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_order_detail;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        if (bundle != null) {
            // The key must match the one the sender used. A missing key or a non-OrderItemModel
            // value leaves orderItem null or makes the cast fail.
            orderItem = (OrderItemModel) bundle.getSerializable("PARAMETER_ORDER_DETAIL");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_order_detail);
        paymentLayout = (RelativeLayout) findViewById(R.id.rlyt_item_order_detail_payment);
        payButton = (Button) findViewById(R.id.btn_item_order_pay);
        cancelButton = (Button) findViewById(R.id.btn_item_order_cancle);

        orderRecycler = (XRecyclerView) findViewById(R.id.rv_mine_order_detail);
        // The header is inflated against the content view for layout params only, then added above
        // the adapter rows. All header fields below are looked up in headView, not in the
        // activity.
        headView = LayoutInflater.from(this).inflate(R.layout.layout_mine_order_detail_head,
               (ViewGroup) findViewById(android.R.id.content), false);
        orderRecycler.addHeaderView(headView);
        RecyclerView.LayoutManager layoutManager = new LinearLayoutManager(this);
        orderRecycler.setLayoutManager(layoutManager);

        timeText = (TextView) headView.findViewById(R.id.tv_mine_order_detail_time);
        timeView = headView.findViewById(R.id.view_order_detail_time);

        goodsImage = (ImageView) headView.findViewById(R.id.iv_mine_order_detail_head);
        priceText = (TextView) headView.findViewById(R.id.tv_item_order_detail_money);
        goodsNameText = (TextView) headView.findViewById(R.id.tv_item_order_detail_name);
        goodsNumText = (TextView) headView.findViewById(R.id.tv_item_order_detail_num);
        goodsNameSubText = (TextView) headView.findViewById(R.id.tv_item_order_detail_name_sub);

        totalPriceText = (TextView) headView.findViewById(R.id.tv_item_order_detail_total_price);
        favourPriceText = (TextView) headView.findViewById(R.id.tv_item_order_detail_favour_price);
        payFactText = (TextView) headView.findViewById(R.id.tv_item_order_detail_pay_fact);
        orderNumberText = (TextView) headView.findViewById(R.id.tv_item_order_detail_number);
        businessTimeText = (TextView) headView.findViewById(R.id.tv_item_order_detail_business_time);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        payButton.setOnClickListener(this);
        cancelButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        List<DataModel> models = new ArrayList<>();
        // The adapter starts with no rows and nothing here adds any, so the header holds all the
        // visible content. Pull refresh and load-more are turned off.
        orderAdapter = new TextBannerAdapter(models);
        orderAdapter.openLoadAnimation(3);
        orderRecycler.setAdapter(orderAdapter);
        orderRecycler.setPullRefreshEnabled(false);
        orderRecycler.setLoadingMoreEnabled(false);

        if (orderItem != null) {
            ((OrderDetailPresenter) presenter).loadOrderDetail(orderItem.getOrder_id());
        }
    }

    @Override
    public OrderDetailPresenter createPresenter() {
        return new OrderDetailPresenter();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;

            case R.id.btn_item_order_cancle:
                // Cancelling needs the loaded detail. The presenter reports success through
                // onOrderCancelled.
                if (orderDetail != null) {
                    ((OrderDetailPresenter) presenter).cancelOrder(orderDetail);
                }
                break;

            case R.id.btn_item_order_pay:
                if (orderDetail != null) {
                    // The payment request is built from the order id and the need_pay amount, with
                    // an empty string as its second argument.
                    PayMoneyActivity.start(this,
                            new RpsCardOrderModel(
                                    orderDetail.getOrder_id(),
                                    "",
                                    orderDetail.getNeed_pay()
                            ));
                }
                break;

            default:
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();

        // After the cancel, the field is set to null, so a later finish call skips this block. The
        // Timer thread itself is cancelled only in onDestroy.
        if (countdownTask != null) {
            countdownTask.cancel();
            countdownTask = null;
        }
    }

    @Override
    protected void onDestroy() {
        // Destroyed without finish (e.g. on a configuration change) the timer would keep ticking.
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        super.onDestroy();
    }

    @Override
    public void showOrderDetail(OrderDetailModel orderDetail) {
        if (orderDetail != null) {
            this.orderDetail = orderDetail;
            // 61dp is converted to pixels and used for both sides, giving a square image request.
            int defaultWidth = (int) (DensityUtils.dp2px(61.0F));

            ImgManager.load(goodsImage, orderDetail.getGoods_image(),
                    new ImageSize(defaultWidth, defaultWidth));

            priceText.setText(orderDetail.getGoods_price());
            goodsNameText.setText(orderDetail.getGoods_name());
            // An amount of 3 shows as "x3".
            goodsNumText.setText("x" + orderDetail.getGoods_amount());
            goodsNameSubText.setText(LessonStatusUtils.getStatusText(
                    orderDetail.getStatus()));
            // The status text is hidden but still set. The check below reads it to decide whether
            // the order is awaiting payment.
            goodsNameSubText.setVisibility(View.GONE);

            // Each amount goes through PriceFormatter and is then placed in the money string
            // resource.
            totalPriceText.setText(ResourceUtils.getString(R.string.money,
                    PriceFormatter.format(orderDetail.getTotal_cost())));
            favourPriceText.setText(ResourceUtils.getString(R.string.money,
                    PriceFormatter.format(orderDetail.getDiscount())));
            payFactText.setText(ResourceUtils.getString(R.string.money,
                    PriceFormatter.format(orderDetail.getNeed_pay())));
            orderNumberText.setText(ResourceUtils.getString(R.string.mine_order_detail_number, orderDetail.getOrder_key()));
            businessTimeText.setText(ResourceUtils.getString(R.string.mine_order_detail_business_time,
                    orderDetail.getCreate_time()));

            // The payment branch depends on LessonStatusUtils producing exactly this literal for
            // an unpaid order. Any other text hides the payment controls.
            if (goodsNameSubText.getText().equals("待支付")) {
                paymentLayout.setVisibility(View.VISIBLE);
                timeText.setVisibility(View.VISIBLE);

                // Timer(true) runs on a daemon thread. A TimerTask can be scheduled only once, so
                // this branch must run at most once per activity, and only before finish has
                // cleared countdownTask.
                countdownTimer = new Timer(true);
                remainTime = orderDetail.getRemain_time();

                countdownTimer.schedule(countdownTask, 1000, 1000);
            } else {
                paymentLayout.setVisibility(View.GONE);
                timeText.setVisibility(View.GONE);
                // timeView is hidden only in this branch. In the payment branch it keeps the
                // visibility set by the layout.
                timeView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onOrderCancelled() {
        finish();
    }
}
