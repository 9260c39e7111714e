package com.belmelio.leque;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.libraly.http.HttpExecutor;
import com.belmelio.leque.common.utils.PreferenceUtils;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.home.fragment.HomeFragment;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.net.ServerSocket;
import java.util.concurrent.Callable;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import stubserver.StubServer;

/**
 * Base of the app's tests: the stub server runs in this JVM on a free loopback port and the app's server setting
 * points at it. Replies arrive on OkHttp's threads and are posted to the main looper, so waits idle that looper.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static StubServer server;

    /** -Dleque.server=URL runs against a stub server already started (README), else one is started here. */
    @BeforeClass
    public static void startServer() {
        String url = System.getProperty("leque.server");
        server = url == null ? StubServer.start(0) : null;
        AppConfig.serverUrl = url != null ? url : "http://127.0.0.1:" + server.port() + "/";
    }

    @AfterClass
    public static void stopServer() {
        if (server != null) {
            server.stop();
        }
    }

    @Before
    public void loggedOut() {
        BaseApplication.token = "";
    }

    /** Restarts the stub server from its data file and logs the member in, for tests that change the server's data. */
    protected static void freshServer() {
        stopServer();
        startServer();
        login();
    }

    /** Idles the main looper until the condition holds, for at most 10 s. */
    protected static void waitFor(Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 10000;
        try {
            while (true) {
                shadowOf(Looper.getMainLooper()).idle();
                if (condition.call()) {
                    return;
                }
                if (System.currentTimeMillis() > end) {
                    throw new AssertionError("condition not met within 10 s");
                }
                Thread.sleep(20);
            }
        } catch (AssertionError e) {
            throw e;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T start(Class<T> type) {
        return start(type, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> type, Intent intent) {
        intent.setClass(org.robolectric.RuntimeEnvironment.getApplication(), type);
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return controller.get();
    }

    /** The activity the app started next from the given one, created and resumed. */
    protected static Activity next(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        if (intent == null) {
            throw new AssertionError("no activity started from " + from.getClass().getSimpleName());
        }
        try {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The intent the app started next from the given one, checked to open the given type. */
    protected static Intent nextIntent(Activity from, Class<? extends Activity> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        org.junit.Assert.assertEquals(type.getName(), intent.getComponent().getClassName());
        return intent;
    }

    protected static String nextName(Activity from) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    protected static final String MOBILE = "13800138000";
    protected static final String PASSWORD = "abc12345";

    /** Logs the data file's member in at the stub server and keeps the token as the login screen does. */
    protected static void login() {
        BaseApplication.token = post("account_login", "{\"mobile\":\"" + MOBILE + "\",\"pwd\":\"" + PASSWORD + "\"}")
                .getAsJsonObject("data").get("token").getAsString();
        PreferenceUtils.putString("PARAMTER_TOKEN", BaseApplication.token);
    }

    /** Posts the JSON to a method of the stub server directly (to set up or check its state); gives the reply envelope. */
    protected static JsonObject post(String method, String json) {
        try (Response response = new OkHttpClient().newCall(new Request.Builder()
                .url(AppConfig.serverUrl + "main.do?method=" + method)
                .post(RequestBody.create(MediaType.parse("application/json"), json)).build()).execute()) {
            return JsonParser.parseString(response.body().string()).getAsJsonObject();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Posts to the stub server as the logged-in member: the token, then the given fields (each led by a comma). */
    protected static JsonObject postAsMember(String method, String fields) {
        return post(method, "{\"token\":\"" + BaseApplication.token + "\"" + fields + "}");
    }

    /** Runs the steps with the server's address on a closed port, as when the network is down. */
    protected static void offline(Runnable steps) {
        String url = AppConfig.serverUrl;
        try (ServerSocket closed = new ServerSocket(0)) {
            AppConfig.serverUrl = "http://127.0.0.1:" + closed.getLocalPort() + "/";
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        HttpExecutor.getInstance().setRetryCount(0);
        try {
            steps.run();
        } finally {
            AppConfig.serverUrl = url;
        }
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    /** Clicks the view as a user taps it and runs what the click posted. */
    protected static void tap(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static void click(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    protected static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** The root view of an activity's window. */
    protected static View root(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    protected static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Every text the view tree shows, for printing and for loose checks. */
    protected static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view.getVisibility() != View.VISIBLE) {
            return "";
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out.toString();
    }

    /** The home tab of a freshly started HomeActivity, once its topic, tiles and stores have arrived. */
    protected static HomeFragment homeTab() {
        HomeActivity home = start(HomeActivity.class);
        HomeFragment tab = null;
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                tab = (HomeFragment) f;
            }
        }
        View root = tab.getView();
        waitFor(() -> texts(root).contains("夏季燃脂季") && texts(root).contains("健身指南")
                && listed(root.findViewById(R.id.rv_home)).contains("乐趣健身 "));
        return tab;
    }

    /** The mine tab of a HomeActivity, selected, once the member's summary has arrived. */
    protected static View mineTab(HomeActivity home) {
        ((BottomNavigationView) home.findViewById(R.id.navigation_fragment)).setSelectedItemId(R.id.navigation_fragment_me);
        Fragment mine = home.getSupportFragmentManager().getFragments().get(2);
        waitFor(() -> mine.getView() != null && texts(mine.getView()).contains("乐趣会员"));
        return mine.getView();
    }

    /** The row of a list showing the text; the list is scrolled through, as rows off screen are not laid out. */
    protected static View rowShowing(RecyclerView list, String shown) {
        View[] found = new View[1];
        waitFor(() -> {
            for (int p = 0; list.getAdapter() != null && p < list.getAdapter().getItemCount() && found[0] == null; p++) {
                list.scrollToPosition(p);
                shadowOf(Looper.getMainLooper()).idle();
                for (int i = 0; i < list.getChildCount(); i++) {
                    if (texts(list.getChildAt(i)).contains(shown)) {
                        found[0] = list.getChildAt(i);
                    }
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    /** The row at this adapter position (headers included), scrolled into view. */
    protected static View row(Activity activity, int listId, int position) {
        RecyclerView list = activity.findViewById(listId);
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
        RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
        if (holder == null) {
            throw new AssertionError("no row " + position + " in " + texts(list));
        }
        return holder.itemView;
    }

    /** Every text of a list's rows, scrolling it from top to bottom. */
    protected static String listed(RecyclerView list) {
        list.scrollToPosition(0);
        shadowOf(Looper.getMainLooper()).idle();
        StringBuilder out = new StringBuilder(texts(list));
        for (int at = -1; at != list.computeVerticalScrollOffset(); ) {
            at = list.computeVerticalScrollOffset();
            list.scrollBy(0, Math.max(list.getHeight() / 2, 1));
            shadowOf(Looper.getMainLooper()).idle();
            out.append(texts(list));
        }
        return out.toString();
    }
}
