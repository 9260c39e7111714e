/*
 * Hosts the main screen: three tab fragments are created and loaded into one container, and a
 * bottom navigation bar swaps which one is shown through FragmentSwitcher. The shown tab index is
 * kept in currentIndex. The tab handler updates it, onSaveInstanceState writes it under
 * "curIndex", and initViews reads it back before loading the fragments, so the saved index reaches
 * loadFragments when the activity is recreated. initData starts an update check through
 * UpdateDialog, and the back key needs two presses within two seconds to leave the app.
 */
package com.belmelio.leque.home.activity;

import android.os.Bundle;
import android.os.PersistableBundle;
import android.support.annotation.NonNull;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;

import com.belmelio.leque.R;
import com.belmelio.leque.action.fragment.ActionFragment;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.common.util.FragmentSwitcher;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.module.update.UpdateDialog;
import com.belmelio.leque.common.module.update.model.UpdateInfo;
import com.belmelio.leque.common.module.update.listener.UpdateDialogListener;
import com.belmelio.leque.home.fragment.HomeFragment;
import com.belmelio.leque.home.presenter.HomePresenter;
import com.belmelio.leque.mine.fragment.MineFragment;

public class HomeActivity extends BaseActivity {

    private BottomNavigationView mNavigation;
    /**
     * Index into fragments of the tab last selected; it stays 0 until a tab is picked or a saved
     * value is restored.
     */
    private int currentIndex;

    /**
     * Slot order is fixed (0 HomeFragment, 1 ActionFragment, 2 MineFragment), and every index
     * passed to selectTab or restored from the bundle refers to these slots.
     */
    private Fragment[] fragments = new Fragment[3];

    /**
     * Time in milliseconds of the last back press that showed the exit tip. Starting at 0 means
     * the first press always shows the tip.
     */
    private long exitTime = 0L;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void handleExtras(Bundle extras) {

    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        // Restored before the fragments load so that the saved index, not 0, is passed to
        // loadFragments.
        if (null != savedInstanceState) {
            currentIndex = savedInstanceState.getInt("curIndex", 0);
        }

        mNavigation = (BottomNavigationView) findViewById(R.id.navigation_fragment);
        // mNavigationListener is set by a field initializer, so it is already assigned when this
        // runs even though it is declared further down.
        mNavigation.setOnNavigationItemSelectedListener(mNavigationListener);

        fragments[0] = HomeFragment.newInstance();
        fragments[1] = ActionFragment.newInstance();
        fragments[2] = MineFragment.newInstance();
        FragmentSwitcher.loadFragments(getSupportFragmentManager(), fragments, R.id.fragment_container, currentIndex);

    }

    @Override
    public void initListeners() {

    }

    @Override
    public void initData() {
        // Sets the update dialog to be shown and not forced, then starts the check; none of the
        // listener callbacks below act on the result here.
        UpdateDialog.UpdateDialogBuilder dialogBuilder = new UpdateDialog.UpdateDialogBuilder(HomeActivity.this);
        dialogBuilder
                .setDomain("www.sportsapp.example")
                .setShowDialog(true)
                .setForceUpdate(false)
                .build()
                .checkUpdate(new UpdateDialogListener() {
                    @Override
                    public void onProgress(int progress) {
                    }

                    @Override
                    public void onStart() {
                    }

                    @Override
                    public void onUpdate(UpdateInfo info) {
                    }

                    @Override
                    public void onNoUpdate() {
                    }

                    @Override
                    public void onFailed() {
                    }
                });
    }

    /**
     * Returning true lets BottomNavigationView mark the tapped item as selected. Returning false
     * leaves the previous item highlighted and the shown fragment unchanged.
     */
    private BottomNavigationView.OnNavigationItemSelectedListener mNavigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {

        @Override
        public boolean onNavigationItemSelected(@NonNull MenuItem item) {
            boolean selected = true;

            switch (item.getItemId()) {
                case R.id.navigation_fragment_home:
                    // 首页不需要登录，直接切换页面
                    selectTab(0);
                    break;

                case R.id.navigation_fragment_action:
                    // 检查登录状态
                    if (!BaseApplication.checkLogin()) {
                        selectTab(1);
                    } else {
                        selected = false;
                    }
                    break;

                case R.id.navigation_fragment_me:
                    // 检查登录状态
                    if (!BaseApplication.checkLogin()) {
                        selectTab(2);
                    } else {
                        selected = false;
                    }
                    break;

                // Item ids not listed above are refused.
                default:
                    selected = false;
                    break;
            }
            return selected;
        }

    };

    private void selectTab(int i) {
        // Recorded before switching so that a later onSaveInstanceState stores the tab actually
        // shown.
        currentIndex = i;
        // 切换页面
        FragmentSwitcher.showFragment(i, fragments);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // This key must match the one read in initViews.
        outState.putInt("curIndex", currentIndex);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Consumes the back press instead of finishing. If the last tip was shown at 10000 ms, a
        // press at 11500 ms (gap 1500, not over 2000) exits through exitApp(0), while a press at
        // 12500 ms (gap 2500) shows the tip again and restarts the window.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                ToastUtils.show(R.string.home_exit_tip);
                exitTime = System.currentTimeMillis();
            } else {
                BaseApplication.getInstance().exitApp(0);
            }
            return true;
        }
        // Other keys, and back events that are not ACTION_DOWN, fall through to the default
        // handling.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
}
