/*
 * Robolectric tests of app start-up against the stub server that AppTest sets up. Each test
 * launches SplashActivity, lets its delay pass and follows it into HomeActivity. They check that
 * the action and me tabs send a logged-out user to login, that a saved token is restored at start
 * and the tabs switch fragments, and that two back presses leave the app.
 */
package com.belmelio.leque;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.design.widget.BottomNavigationView;
import android.view.KeyEvent;

import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.home.activity.HomeActivity;
import com.belmelio.leque.setting.activity.LoginActivity;
import com.belmelio.leque.setting.activity.SplashActivity;

import org.junit.Test;

import java.security.Permission;
import java.time.Duration;

public class AppStartTest extends AppTest {

    private HomeActivity launch() {
        SplashActivity splash = start(SplashActivity.class);
        // Advances the main looper's clock by 2000 ms so the work the splash screen posted with a
        // delay runs. The next line checks that the splash finished.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2000));
        assertTrue(splash.isFinishing());
        return (HomeActivity) next(splash);
    }

    @Test
    public void withoutTokenTheActionAndMeTabsOpenLogin() {
        HomeActivity home = launch();
        BottomNavigationView tabs = home.findViewById(R.id.navigation_fragment);
        tabs.setSelectedItemId(R.id.navigation_fragment_action);
        assertEquals(LoginActivity.class.getName(), nextName(home));
        tabs.setSelectedItemId(R.id.navigation_fragment_me);
        assertEquals(LoginActivity.class.getName(), nextName(home));
        // Selecting either guarded tab opened login and left home as the selected tab.
        assertEquals(R.id.navigation_fragment_home, tabs.getSelectedItemId());
    }

    /** With -Dleque.server the README runs this test to print what the home screen shows. */
    @Test
    public void savedTokenIsRestoredAndTheTabsSwitch() {
        login();
        // login() stored the token in preferences. Clearing only the in-memory copy means the
        // equality below proves start-up read it back.
        String saved = BaseApplication.token;
        BaseApplication.token = "";
        HomeActivity home = launch();
        assertEquals(saved, BaseApplication.token);
        waitFor(() -> texts(root(home)).contains("燃脂"));
        System.out.println("Home screen shows:\n" + texts(root(home)));

        BottomNavigationView tabs = home.findViewById(R.id.navigation_fragment);
        tabs.setSelectedItemId(R.id.navigation_fragment_me);
        assertEquals(R.id.navigation_fragment_me, tabs.getSelectedItemId());
        // Fragment index 2 is taken as the me tab, as in AppTest.mineTab.
        waitFor(() -> home.getSupportFragmentManager().getFragments().get(2).isVisible());
        assertFalse(home.getSupportFragmentManager().getFragments().get(0).isVisible());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeavesTheApp() {
        HomeActivity home = launch();
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        assertTrue(home.onKeyDown(KeyEvent.KEYCODE_BACK, back));
        assertEquals(home.getString(R.string.home_exit_tip), toast());
        assertFalse(home.isFinishing());

        SecurityManager before = System.getSecurityManager();
        // The second back calls System.exit. This manager turns that call into a SecurityException
        // carrying the status, so the test JVM keeps running, and it allows every other permission
        // check.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            home.onKeyDown(KeyEvent.KEYCODE_BACK, back);
            // Reached only if no exit was attempted.
            throw new AssertionError("the second back did not leave the app");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            // The previous manager is restored even when an assertion fails, so later tests can
            // exit normally.
            System.setSecurityManager(before);
        }
        assertTrue(home.isFinishing());
    }
}
