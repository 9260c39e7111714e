/*
 * Robolectric tests of the home tab: its header, function entries, banner and nearby-store list,
 * and the door-code screen. They also check how a reported location fix reorders the stores, and
 * how a pull-to-refresh rebuilds the dot indicators after the server drops a banner slide. Store
 * order is checked by comparing each name's index in the concatenated list text, so only relative
 * position matters. The door-code test decodes the QR bitmap with ZXing to read back the code
 * actually drawn.
 */
package com.belmelio.leque.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.amap.api.location.AMapLocation;
import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.activity.ActivityMapView;
import com.belmelio.leque.common.activity.ActivityWebView;
import com.belmelio.leque.home.activity.LocalPositionActivity;
import com.belmelio.leque.home.activity.PersonnalScanCodeActivity;
import com.belmelio.leque.home.activity.ShopDetailActivity;
import com.belmelio.leque.home.adapter.BannerPagerAdapter;
import com.belmelio.leque.home.fragment.HomeFragment;
import com.belmelio.leque.home.model.response.RpsLocalModel;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.Test;

import java.time.Duration;

public class HomePageTest extends AppTest {

    @Test
    public void homePageShowsContentAndNearestStoresThenThoseOfTheReportedLocation() {
        HomeFragment tab = homeTab();
        View root = tab.getView();
        Activity home = tab.getActivity();
        RecyclerView stores = root.findViewById(R.id.rv_home);
        assertEquals("夏季燃脂季，团课预约开启", text(root, R.id.tv_home_head_title));
        assertEquals("团体课程", text(root, R.id.tv_home_func_one));
        assertEquals("健身指南", text(root, R.id.tv_home_func_four));
        // three banner slides, one dot each
        assertEquals(3, ((ViewGroup) root.findViewById(R.id.indicators)).getChildCount());
        assertEquals("新店开业", ((BannerPagerAdapter) ((ViewPager) root.findViewById(R.id.viewPager)).getAdapter()).getBannerItem(0).getTitle());
        // the three nearest to the default coordinates, nearest first
        String shown = listed(stores);
        // Order is judged from each name's index in the listed text, so a store that must be
        // absent is checked separately with assertFalse.
        assertTrue(shown, shown.indexOf("越秀店") < shown.indexOf("海珠店") && shown.indexOf("海珠店") < shown.indexOf("天河店"));
        assertFalse(shown.contains("福田店"));

        tap(root.findViewById(R.id.giv_home_func_three));
        Intent web = nextIntent(home, ActivityWebView.class);
        // The third function entry hands the web screen its page through the "PARAMETER_UEL"
        // extra.
        assertEquals("https://wx.sports-app.example/#/recommend/3", web.getStringExtra("PARAMETER_UEL"));

        tap(rowShowing(stores, "海珠店"));
        Intent detail = nextIntent(home, ShopDetailActivity.class);
        // Tapping a row passes that store's model as a serializable extra under shopDetailKey; 海珠店
        // carries id 3.
        assertEquals(3, ((RpsLocalModel) detail.getSerializableExtra(ShopDetailActivity.shopDetailKey)).getId());
        // The map icon inside the row is a separate tap target from the row itself and opens the
        // map screen instead of the detail.
        tap(rowShowing(stores, "海珠店").findViewById(R.id.iv_item_near_local));
        assertEquals(ActivityMapView.class.getName(), nextName(home));

        // A successful fix, with error code 0 and Shenzhen coordinates, is delivered by calling
        // onLocationChanged on the fragment directly. The city label updates at once, while the
        // store list reloads later, hence the waitFor.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setLatitude(22.5431);
        fix.setLongitude(114.0579);
        fix.setCity("深圳市");
        tab.onLocationChanged(fix);
        assertEquals("深圳市", text(root, R.id.tv_show_local));
        waitFor(() -> listed(stores).contains("福田店"));
        shown = listed(stores);
        assertTrue(shown, shown.indexOf("福田店") < shown.indexOf("天河店") && shown.indexOf("天河店") < shown.indexOf("海珠店"));
        assertFalse(shown.contains("越秀店"));
        tap(root.findViewById(R.id.tv_show_local));
        assertEquals(LocalPositionActivity.class.getName(), nextName(home));

        // on the third slide, the list is pulled down after the club withdrew a slide
        ViewPager banner = root.findViewById(R.id.viewPager);
        ViewGroup dots = root.findViewById(R.id.indicators);
        // The banner's page index runs one ahead of its dot index: page 3 lights dot 2 here, and
        // page 1 lights dot 0 further down.
        banner.setCurrentItem(3, false);
        assertTrue(dots.getChildAt(2).isActivated());
        // From here the server keeps two slides, so the refresh must shrink the indicators from
        // three dots to two.
        server.keepSliders(2);
        stores.scrollToPosition(0);
        // Scrolling to the top and draining the main looper first lets the downward drag start at
        // the list's top, where it can act as a pull-to-refresh.
        shadowOf(Looper.getMainLooper()).idle();
        stores.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        // Ten moves of 60 px, from y 10 down to y 600, build the drag step by step instead of in
        // one jump.
        for (int y = 60; y <= 600; y += 60) {
            stores.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        stores.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 600, 0));
        waitFor(() -> dots.getChildCount() == 2);
        // Advancing the clock 1200 ms lets the delayed work queued by the refresh run before the
        // list and pager are read again.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1200));
        // the stores stay those of the reported location, and the shorter banner turns
        shown = listed(stores);
        // The refresh must keep the stores of the reported location and not fall back to the ones
        // nearest the default coordinates.
        assertTrue(shown, shown.indexOf("福田店") < shown.indexOf("天河店") && !shown.contains("越秀店"));
        banner.setCurrentItem(1, false);
        assertTrue(dots.getChildAt(0).isActivated());
    }

    @Test
    public void doorCodeIsTheServersCodeDrawnAsQrAndNeedsLogin() throws Exception {
        HomeFragment tab = homeTab();
        tap(tab.getView().findViewById(R.id.iv_shaoyishao));
        assertEquals(LoginActivity.class.getName(), nextName(tab.getActivity()));
        // A token the server rejects: the tap no longer goes to login, but the code request fails
        // with the expired-login toast.
        BaseApplication.token = "stale";
        tap(tab.getView().findViewById(R.id.iv_shaoyishao));
        next(tab.getActivity());
        waitFor(() -> "登录已失效，请重新登录".equals(toast()));

        login();
        tap(tab.getView().findViewById(R.id.iv_shaoyishao));
        Activity door = next(tab.getActivity());
        assertTrue(door instanceof PersonnalScanCodeActivity);
        assertEquals(door.getString(R.string.home_code_title), text(root(door), R.id.toolbar_title));
        ImageView image = door.findViewById(R.id.iv_personnal_scan_code);
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable);
        Bitmap qr = ((BitmapDrawable) image.getDrawable()).getBitmap();
        // The bitmap's pixels, read row by row with a stride equal to the width, feed ZXing's
        // luminance source, so the decoded text is exactly what the screen shows.
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        String code = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)))).getText();
        // Only the prefix is fixed; the rest of the code is not compared.
        assertTrue(code, code.startsWith("belmelio-door#0001#1#"));
    }
}
