/*
 * Receives the WeChat payment result, reports it, then opens the order list. onCreate and
 * onNewIntent hand the intent to the SDK, which calls onResp. For a pay response, success is
 * posted on the app event bus, while any failure shows a toast. In both cases a task delayed by
 * 150 ms opens MineOrderActivity and finishes this screen. Requests from WeChat are ignored.
 */
package com.belmelio.leque.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.config.RequestCodes;
import com.belmelio.leque.common.event.EventMessage;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.event.EventBus;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.mine.activity.MineOrderActivity;
import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * <p/>
 * 微信支付返回
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
    private static final String TAG = "WXPay";

    /**
     * Created in onCreate; onNewIntent uses it, so it depends on onCreate having run first.
     */
    private IWXAPI api;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        LogUtils.info(TAG, "0001");
        super.onCreate(savedInstanceState);
        LogUtils.info(TAG, "0002");
        api = WXAPIFactory.createWXAPI(this, AppConfig.wxAppId);
        api.handleIntent(getIntent(), this);
        ActivityHelper.setup(this);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The layout is set only when a new intent arrives, not in onCreate.
        setContentView(R.layout.activity_pay_weixin);
        LogUtils.info(TAG, "0003");
        setIntent(intent);
        api.handleIntent(intent, this);
    }

    /**
     * Empty: requests from WeChat are ignored and the activity stays open.
     */
    @Override
    public void onReq(BaseReq req) {
    }

    @Override
    public void onResp(BaseResp resp) {
        LogUtils.info(TAG, "0004");
        LogUtils.debug(TAG, "onPayFinish, errCode = " + resp.errCode);

        // Responses of any other type are ignored, leaving the activity open.
        if (resp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {//支付回调
            // Success is posted with requestCodeFirst for
            // subscribers. Every non-zero code, user cancel included, shows the failure tip.
            if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                EventBus.getInstance().post(new EventMessage().setCode(RequestCodes.requestCodeFirst));
            } else {
                ToastUtils.show(R.string.pay_fail_tip);
            }
            // Whatever the result, the order screen opens 150 ms later, after the event post or
            // toast above, and this activity then finishes.
            ResourceUtils.postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityNavigator.start(WXPayEntryActivity.this, MineOrderActivity.class, true);
                    finish();
                }
            }, 150);
        }
    }
}
