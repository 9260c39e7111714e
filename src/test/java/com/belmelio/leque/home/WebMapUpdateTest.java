/*
 * Drives the home screen through Robolectric to check three flows that start from it: a function
 * tile that opens a web page, a store row's map icon that opens a map screen, and the update
 * prompt shown at start-up. Each test reaches the next screen from the intent the previous screen
 * started. The web checks call the page's WebViewClient callbacks directly in place of real
 * network results. The update test raises the server's latest version and restores 1.0.0 in a
 * finally block, so the tests after it see no prompt.
 */
package com.belmelio.leque.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps2d.MapView;
import com.belmelio.leque.AppTest;
import com.belmelio.leque.R;
import com.belmelio.leque.common.activity.ActivityMapView;
import com.belmelio.leque.common.activity.ActivityWebView;
import com.belmelio.leque.common.module.update.UpdateDialog;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.home.fragment.HomeFragment;

import java.lang.reflect.Proxy;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class WebMapUpdateTest extends AppTest {

    @Test
    public void aTileOpensItsLinkAndAnEmptyLinkOrFailedPageShowsTheEmptyState() {
        HomeFragment tab = homeTab();
        tap(tab.getView().findViewById(R.id.giv_home_func_two));
        Activity web = next(tab.getActivity());
        WebView page = web.findViewById(R.id.web_base);
        // The second tile loads its own link, ending in recommend/2. While no load has failed, the
        // web view stays visible and the empty-state layout stays hidden.
        assertEquals("https://wx.sports-app.example/#/recommend/2", shadowOf(page).getLastLoadedUrl());
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.layout_no_blank).getVisibility());
        // Only the suffix of the user agent is checked, so the rest of the default string may
        // differ from one platform level to another.
        assertTrue(page.getSettings().getUserAgentString().endsWith(";lqapp"));
        // a page that fails to load gives way to the empty state
        String url = shadowOf(page).getLastLoadedUrl();
        // Error code -2 is WebViewClient.ERROR_HOST_LOOKUP, and this four-argument callback
        // reports a failure of the page itself. The states are checked after onPageFinished, which
        // is the order in which the platform delivers the two calls.
        shadowOf(page).getWebViewClient().onReceivedError(page, -2, "net::ERR_NAME_NOT_RESOLVED", url);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.GONE, page.getVisibility());
        assertEquals(View.VISIBLE, web.findViewById(R.id.layout_no_blank).getVisibility());
        // the next page shows again, though one of its images fails to load
        url = "https://wx.sports-app.example/#/recommend/1";
        // The proxy answers isForMainFrame with false, which marks the failure as belonging to one
        // of the page's resources rather than to the page.
        WebResourceRequest image = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> method.getName().equals("isForMainFrame") ? false : null);
        // A new page is started before the resource error, so the test can check that the earlier
        // failure does not carry over to this page.
        shadowOf(page).getWebViewClient().onPageStarted(page, url, null);
        shadowOf(page).getWebViewClient().onReceivedError(page, image, null);
        shadowOf(page).getWebViewClient().onPageFinished(page, url);
        assertEquals(View.VISIBLE, page.getVisibility());
        assertEquals(View.GONE, web.findViewById(R.id.layout_no_blank).getVisibility());

        // An empty link under the screen's own extra key shows the empty state at once, with the
        // fixed load-failure text.
        Activity empty = start(ActivityWebView.class, new Intent().putExtra("PARAMETER_UEL", ""));
        assertEquals(View.GONE, empty.findViewById(R.id.web_base).getVisibility());
        assertEquals(View.VISIBLE, empty.findViewById(R.id.layout_no_blank).getVisibility());
        assertEquals("页面加载失败，请稍后重试", text(root(empty), R.id.tv_no_blank));
    }

    @Test
    public void aStoresMapIconOpensTheMapWhichLocatesTheUser() {
        HomeFragment tab = homeTab();
        RecyclerView stores = tab.getView().findViewById(R.id.rv_home);
        // Tapping the location icon on the row that shows this store opens the map screen. Its map
        // exists and its location client has started before any fix arrives.
        tap(rowShowing(stores, "越秀店").findViewById(R.id.iv_item_near_local));
        ActivityMapView map = (ActivityMapView) next(tab.getActivity());
        assertEquals("门店位置", text(root(map), R.id.toolbar_title));
        assertNotNull(((MapView) map.findViewById(R.id.map)).getMap());
        assertTrue(map.locationClient.isStarted());

        // A fix with error code 0 counts as a success. With only an address set, the title shows
        // the address. Once a POI name is added, the same fix shows that name instead, so the name
        // wins over the address.
        AMapLocation fix = new AMapLocation("lbs");
        fix.setErrorCode(0);
        fix.setAddress("广州市越秀区中山五路20号");
        map.onLocationChanged(fix);
        assertEquals("广州市越秀区中山五路20号", text(root(map), R.id.toolbar_title));
        fix.setPoiName("乐趣健身 越秀店");
        map.onLocationChanged(fix);
        assertEquals("乐趣健身 越秀店", text(root(map), R.id.toolbar_title));
    }

    @Test
    public void aNewerVersionIsOfferedAndTheSameVersionIsNot() {
        server.setLatestVersion("2.0.0");
        try {
            start(HomeActivity.class);
            // The prompt follows an asynchronous version check, so the test polls the shown
            // dialogs rather than asserting at once.
            waitFor(() -> updateDialog() != null);
            Dialog dialog = updateDialog();
            assertEquals("发现新版本", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_update_title));
            // The version line joins the server's version with a size in megabytes.
            assertEquals("最新版本：2.0.0 (18.6M)", text(dialog.getWindow().getDecorView(), R.id.tv_dialog_update_version));
            dialog.findViewById(R.id.tv_dialog_update_later).performClick();
            assertTrue(!dialog.isShowing());
        } finally {
            server.setLatestVersion("1.0.0");
        }
        // Resetting the shadow's dialog list drops the dismissed prompt, so the null check below
        // sees only dialogs shown after the version was restored.
        ShadowDialog.reset();
        homeTab();
        assertNull(updateDialog());
    }

    /**
     * Returns the first UpdateDialog in Robolectric's list of shown dialogs, or null when none has
     * been shown since the last reset.
     */
    private static Dialog updateDialog() {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d instanceof UpdateDialog) {
                return d;
            }
        }
        return null;
    }
}
