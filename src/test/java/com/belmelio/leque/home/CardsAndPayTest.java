/*
 * Robolectric tests of buying a member card: from the home tab's buy link to the card list and the
 * card's web detail page, then on to the pay screen and its WeChat and Alipay outcomes. The
 * helpers chain together: cardDetail reaches the detail page, payScreen logs in and buys to reach
 * the pay screen, orderId reads the order carried by that screen, and onOrder asks the fake server
 * about that order. The tests compare what the client shows and opens with the order status the
 * server keeps. wechatAnswers plays WeChat's reply through the SDK's own channel into
 * WXPayEntryActivity.
 */
package com.belmelio.leque.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.home.activity.PayMoneyActivity;
import com.belmelio.leque.home.activity.ShopMemberCardDetailActivity;
import com.belmelio.leque.home.fragment.HomeFragment;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.mine.activity.MineOrderActivity;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.belmelio.leque.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.time.Duration;

public class CardsAndPayTest extends AppTest {

    private static Activity cardDetail() {
        // Reaches the card list through the home tab's buy link and opens the detail of the card
        // in row 2 once the list has loaded.
        HomeFragment tab = homeTab();
        tap(tab.getView().findViewById(R.id.tv_home_head_buy));
        Activity cards = next(tab.getActivity());
        RecyclerView list = cards.findViewById(R.id.rv_home_shop_member_card);
        // The list is read only after its adapter holds 3 + 3 items, since rows are bound from the
        // server reply.
        waitFor(() -> list.getAdapter().getItemCount() == 3 + 3);
        assertEquals("年卡\n2999.00\n", texts(row(cards, R.id.rv_home_shop_member_card, 4)));
        row(cards, R.id.rv_home_shop_member_card, 2).performClick();
        Activity detail = next(cards);
        assertTrue(detail instanceof ShopMemberCardDetailActivity);
        return detail;
    }

    /** Buys the first card as the logged-in member and returns the pay screen it opens. */
    private static Activity payScreen() {
        login();
        Activity detail = cardDetail();
        click(detail, R.id.tv_personal_trainer_buy);
        // The pay screen's start is polled for rather than read straight after the tap.
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        Activity pay = next(detail);
        assertTrue(pay instanceof PayMoneyActivity);
        return pay;
    }

    static long orderId(Activity pay) {
        // The pay screen carries the created order in its "PARAMETER_PAY_MONEY" extra, whose id
        // the server calls order_id.
        return ((RpsCardOrderModel) pay.getIntent().getSerializableExtra("PARAMETER_PAY_MONEY")).getOrder_id();
    }

    /** Calls a server method on one of the member's orders; gives the reply's data (null on failure). */
    static JsonObject onOrder(String method, long id) {
        return postAsMember(method, ",\"order_id\":" + id).getAsJsonObject("data");
    }

    @Test
    public void memberCardOpensDetailAndBuyingOpensPay() {
        Activity pay = payScreen();
        View root = root(pay);
        assertEquals("¥399.00", text(root, R.id.tv_pay_money_show));
        assertEquals("确认支付 ¥399.00", text(root, R.id.tv_pay_money_go));
        JsonObject order = onOrder("order_view", orderId(pay));
        assertEquals("月卡", order.get("goods_name").getAsString());
        // A newly created order has status 1; the payment tests below check that it is still 1
        // afterwards.
        assertEquals(1, order.get("status").getAsInt());
    }

    @Test
    public void theCardPageLoadsOverHttpsAndOpensPlainLinksOutsideIt() {
        login();
        Activity detail = cardDetail();
        WebView page = detail.findViewById(R.id.web_base);
        String url = shadowOf(page).getLastLoadedUrl();
        // The page is loaded over https with the session token appended as a query parameter, and
        // mixed content is refused.
        assertTrue(url, url.startsWith("https://") && url.endsWith("?token=" + BaseApplication.token));
        assertEquals(WebSettings.MIXED_CONTENT_NEVER_ALLOW, page.getSettings().getMixedContentMode());
        // a plain http link goes to the browser, away from the page's bridge
        assertTrue(shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "http://www.example.com/"));
        Intent link = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, link.getAction());
        assertEquals("http://www.example.com/", link.getDataString());
        assertEquals(url, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void buyingACardLoggedOutOpensLogin() {
        // No login() here, so buying sends the member to the login screen instead of creating an
        // order.
        Activity detail = cardDetail();
        assertEquals("¥399.00", text(root(detail), R.id.tv_personal_trainer_price));
        click(detail, R.id.tv_personal_trainer_buy);
        assertEquals(LoginActivity.class.getName(), nextName(detail));
    }

    /** WeChat answers through the SDK's channel: the PayResp bundle, its token and checksum, read by WXPayEntryActivity. */
    private static void wechatAnswers(Activity pay, int errCode) {
        // The reply is packed the way the SDK packs it: a PayResp written to a bundle with the
        // token key, sent to the entry activity through MMessageActV2.
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        Bundle answer = new Bundle();
        resp.toBundle(answer);
        answer.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = pay.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.bundle = answer;
        assertTrue(MMessageActV2.send(RuntimeEnvironment.getApplication(), args));
        // The SDK starts the entry activity from the application context, so the test captures
        // that intent and starts the activity itself.
        Intent fromWechat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Activity entry = start(WXPayEntryActivity.class, fromWechat);
        // The entry activity opens the orders screen and finishes only after a short delay, so the
        // clock is advanced 200 ms first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MineOrderActivity.class.getName(), nextName(entry));
        assertTrue(entry.isFinishing());
    }

    @Test
    public void payingWithWechatSendsTheRequestAndItsAnswerOpensOrders() {
        Activity pay = payScreen();
        click(pay, R.id.rlyt_pay_way_weixin);
        click(pay, R.id.tv_pay_money_go);
        // The SDK logs the outgoing request, and that log line is the sign that the pay request
        // has been sent.
        waitFor(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream()
                .anyMatch(log -> log.msg.equals("sendReq, req type = 5")));
        // While WeChat has not answered, the pay screen shows no toast and opens nothing.
        assertNull(toast());
        assertNull(shadowOf(pay).peekNextStartedActivity());

        // a cancelled payment shows the failure and leaves the pay screen open
        wechatAnswers(pay, BaseResp.ErrCode.ERR_USER_CANCEL);
        assertEquals("支付失败", toast());
        assertFalse(pay.isFinishing());

        // a paid answer closes the pay screen; the order's state stays the server's
        wechatAnswers(pay, BaseResp.ErrCode.ERR_OK);
        assertTrue(pay.isFinishing());
        // The client closes on a paid answer but leaves the order status to the server, which
        // still reads 1.
        assertEquals(1, onOrder("order_view", orderId(pay)).get("status").getAsInt());
    }

    @Test
    public void payingWithAlipayShowsTheFailureAndOpensOrders() {
        Activity pay = payScreen();
        // Choosing WeChat and then Alipay checks that the later choice is the one used.
        click(pay, R.id.rlyt_pay_way_weixin);
        click(pay, R.id.rlyt_pay_way_zhifubao);
        // With no Alipay app, payV2 answers {resultStatus=5000, memo=重复请求} while Robolectric's clock is under 3 s
        // (the SDK's repeat guard), and {resultStatus=4000, memo=系统繁忙，请稍后再试} after it.
        click(pay, R.id.tv_pay_money_go);
        waitFor(() -> toast() != null);
        assertEquals("支付失败", toast());
        // After the failure toast, the pay screen waits before opening the orders screen and
        // closing.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals(MineOrderActivity.class.getName(), nextName(pay));
        assertTrue(pay.isFinishing());
        assertEquals(1, onOrder("order_view", orderId(pay)).get("status").getAsInt());
    }

    @Test
    public void payingACancelledOrderShowsTheServerMessage() {
        Activity pay = payScreen();
        // A cancelled order reads status 3 on the server, so paying it must fail on the server
        // side.
        onOrder("order_cancel", orderId(pay));
        assertEquals(3, onOrder("order_view", orderId(pay)).get("status").getAsInt());
        click(pay, R.id.rlyt_pay_way_weixin);
        click(pay, R.id.tv_pay_money_go);
        waitFor(() -> toast() != null);
        // The server's refusal text is shown as is, and the pay screen opens nothing.
        assertEquals("订单不是待支付状态", toast());
        assertNull(shadowOf(pay).peekNextStartedActivity());
    }
}
