/*
 * Exercises the order screens. Each test first buys member cards through the card detail screen,
 * which leaves unpaid orders, then opens the order list from the mine tab and checks its tabs,
 * paging and detail screen. Judging by the cards each shows, tab 0 lists every order, tab 1 the
 * unpaid ones and tab 2 the paid ones. The paid 年卡 order comes from the server's data, not from a
 * purchase. Because the fragment cache is static, it is emptied before and after each test and the
 * server is rebuilt, so orders bought in one test do not show in the next.
 */
package com.belmelio.leque.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.home.activity.PayMoneyActivity;
import com.belmelio.leque.home.activity.ShopMemberCardDetailActivity;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.home.model.response.RpsShopMemberCardModel;
import com.belmelio.leque.mine.activity.MineOrderActivity;
import com.belmelio.leque.mine.activity.MineOrderDetailActivity;
import com.belmelio.leque.mine.fragmentcache.MineOrderFragmentCache;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** A tall screen, so that every row of a list is laid out. */
@Config(qualifiers = "h2000dp")
public class MineOrderTest extends AppTest {

    /** The order pages of a fresh app process: Robolectric keeps the app's statics from test to test. */
    @Before
    @After
    public void freshOrderPages() {
        // Clears the cached pages of all three order tabs, positions 0 to 2.
        for (int i = 0; i < 3; i++) {
            MineOrderFragmentCache.removeFragment(i);
        }
    }

    /** A fresh stub server per test: the tests add orders. */
    @Before
    public void eachTestFromTheDataFile() {
        freshServer();
    }

    /** Buys member cards through the card screen's buy button, leaving unpaid orders. */
    private static void buyCards(long cardId, int times) {
        // Only the card id matters to the buy button here; the other fields are left empty or
        // zero.
        Intent intent = new Intent().putExtra("PARAMETER_MEMBER_CARD",
                new RpsShopMemberCardModel(cardId, "", 0.0, "", "", "", ""));
        ShopMemberCardDetailActivity card = start(ShopMemberCardDetailActivity.class, intent);
        for (int i = 0; i < times; i++) {
            click(card, R.id.tv_personal_trainer_buy);
            // Each tap waits until the next started screen is the pay screen before the loop taps
            // again, so the orders are created one at a time.
            waitFor(() -> PayMoneyActivity.class.getName().equals(nextName(card)));
        }
    }

    private static MineOrderActivity openOrders() {
        HomeActivity home = start(HomeActivity.class);
        mineTab(home).findViewById(R.id.rlyt_mine_fuc_order).performClick();
        return (MineOrderActivity) next(home);
    }

    /** The order list of a tab, once it shows rows. */
    private static RecyclerView tab(MineOrderActivity orders, int position) {
        ((ViewPager) orders.findViewById(R.id.viewpager)).setCurrentItem(position, false);
        // The fragment may not have a view yet, so the check allows null. More than two items
        // means at least one order row, because the adapter also counts a header and a footer (see
        // rows).
        waitFor(() -> {
            View page = MineOrderFragmentCache.getFragment(position).getView();
            return page != null && ((RecyclerView) page.findViewById(R.id.rv_mine_order)).getAdapter().getItemCount() > 2;
        });
        return MineOrderFragmentCache.getFragment(position).getView().findViewById(R.id.rv_mine_order);
    }

    @Test
    public void ordersAreListedByStateAndCanBeCancelledPaidAndOpened() {
        buyCards(1, 1);
        buyCards(2, 1);
        MineOrderActivity orders = openOrders();
        RecyclerView all = tab(orders, 0);
        // All three card names must appear: two from the purchases and one from the server's data.
        waitFor(() -> texts(all).contains("月卡") && texts(all).contains("季卡") && texts(all).contains("年卡"));
        RecyclerView paid = tab(orders, 2);
        assertTrue(texts(paid).contains("年卡"));
        assertFalse(texts(paid).contains("月卡"));
        // A paid order's row hides its payment bar.
        assertEquals(View.GONE, rowShowing(paid, "年卡").findViewById(R.id.rlyt_item_order_payment).getVisibility());

        RecyclerView unpaid = tab(orders, 1);
        assertFalse(texts(unpaid).contains("年卡"));
        // Cancelling the 季卡 order removes it from the unpaid tab and leaves the 月卡 order there.
        rowShowing(unpaid, "季卡").findViewById(R.id.btn_item_order_cancle).performClick();
        waitFor(() -> !texts(unpaid).contains("季卡"));
        assertEquals("订单已取消", toast());
        assertTrue(texts(unpaid).contains("月卡"));

        rowShowing(unpaid, "月卡").findViewById(R.id.btn_item_order_pay).performClick();
        Intent pay = nextIntent(orders, PayMoneyActivity.class);
        // The pay screen receives the order itself, and for card 1 the amount due is 399.0.
        assertEquals(399.0, ((RpsCardOrderModel) pay.getSerializableExtra("PARAMETER_PAY_MONEY")).getNeed_pay(), 0.001);
    }

    /** Rows of a list, without XRecyclerView's refresh header and load-more footer. */
    private static int rows(RecyclerView list) {
        // Subtracts the header and footer that the adapter counts, so an adapter reporting 20
        // items gives 18 rows.
        return list.getAdapter().getItemCount() - 2;
    }

    private static void scrollToEnd(RecyclerView list) {
        // Targets the last adapter position, the footer. Idling the main looper for two seconds of
        // looper time lets the smooth scroll finish and the list ask for its next page.
        list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    @Test
    public void ordersLoadTheNextPageAtTheEndOfTheList() {
        // Nineteen purchases plus the paid order in the server's data make 20 orders. The first
        // page shows 18 of them, and scrolling to the end brings the remaining two.
        buyCards(1, 19);
        MineOrderActivity orders = openOrders();
        RecyclerView all = tab(orders, 0);
        waitFor(() -> rows(all) == 18);
        scrollToEnd(all);
        waitFor(() -> rows(all) == 20);
    }

    /**
     * Opens the detail of the row that shows the goods on the given tab, then waits until the
     * detail screen has loaded and shows those goods.
     */
    private static MineOrderDetailActivity detail(MineOrderActivity orders, int tab, String goods) {
        rowShowing(tab(orders, tab), goods).performClick();
        MineOrderDetailActivity detail = (MineOrderDetailActivity) next(orders);
        waitFor(() -> texts(root(detail)).contains(goods));
        return detail;
    }

    @Test
    public void orderDetailCountsDownAnUnpaidOrderAndCancelsOrPaysIt() throws InterruptedException {
        buyCards(1, 1);
        buyCards(2, 1);
        MineOrderActivity orders = openOrders();
        MineOrderDetailActivity paid = detail(orders, 2, "年卡");
        View root = root(paid);
        // The paid detail shows its price with two decimals and hides both the payment bar and the
        // countdown.
        assertTrue(texts(root).contains("¥2999.00"));
        assertEquals(View.GONE, paid.findViewById(R.id.rlyt_item_order_detail_payment).getVisibility());
        assertEquals(View.GONE, paid.findViewById(R.id.tv_mine_order_detail_time).getVisibility());

        MineOrderDetailActivity unpaid = detail(orders, 1, "月卡");
        assertEquals(View.VISIBLE, unpaid.findViewById(R.id.rlyt_item_order_detail_payment).getVisibility());
        // An unpaid order shows its remaining payment time. Just after buying, it reads 29 minutes
        // and some seconds.
        waitFor(() -> text(root(unpaid), R.id.tv_mine_order_detail_time).matches("剩余支付时间：29分\\d+秒"));
        // turned (destroyed without finishing), the old screen's countdown stops and the new screen counts down
        rowShowing(tab(orders, 1), "月卡").performClick();
        // The detail is built from the intent the row started, so the test holds the controller
        // and can recreate the screen.
        ActivityController<MineOrderDetailActivity> turned = Robolectric.buildActivity(MineOrderDetailActivity.class,
                nextIntent(orders, MineOrderDetailActivity.class)).setup();
        View old = root(turned.get());
        waitFor(() -> text(old, R.id.tv_mine_order_detail_time).matches("剩余支付时间：29分\\d+秒"));
        // recreate destroys the activity without finishing it and builds a new one. The old root
        // view is kept so the old screen's countdown can still be read.
        turned.recreate();
        waitFor(() -> text(root(turned.get()), R.id.tv_mine_order_detail_time).matches("剩余支付时间：29分\\d+秒"));
        String left = text(old, R.id.tv_mine_order_detail_time);
        // The real sleep lets more than a second of wall time pass before the main looper runs its
        // queued work. The old screen's text must not have moved.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(left, text(old, R.id.tv_mine_order_detail_time));
        click(unpaid, R.id.btn_item_order_pay);
        Intent pay = nextIntent(unpaid, PayMoneyActivity.class);
        assertEquals(399.0, ((RpsCardOrderModel) pay.getSerializableExtra("PARAMETER_PAY_MONEY")).getNeed_pay(), 0.001);
        // Cancelling from the detail closes the screen and shows the same toast as cancelling from
        // the list.
        click(unpaid, R.id.btn_item_order_cancle);
        waitFor(unpaid::isFinishing);
        assertEquals("订单已取消", toast());

        // On the all tab, the cancelled order's detail no longer offers payment.
        MineOrderDetailActivity again = detail(orders, 0, "月卡");
        assertEquals(View.GONE, again.findViewById(R.id.rlyt_item_order_detail_payment).getVisibility());
    }
}
