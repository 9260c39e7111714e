package com.belmelio.leque.common.util;

import android.support.annotation.IdRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

/**
 * Tabs of fragments in one container: all are added once, one is shown and the others hidden.
 */
public class FragmentSwitcher {

    /**
     * Fragments that the manager restored after a recreation take the place of the new ones in
     * the array, so no tab is added twice.
     */
    public static void loadFragments(FragmentManager manager, Fragment[] fragments, @IdRes int containerId, int showIndex) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            String tag = FragmentSwitcher.class.getSimpleName() + i;
            Fragment restored = manager.findFragmentByTag(tag);
            if (restored != null) {
                fragments[i] = restored;
            } else {
                transaction.add(containerId, fragments[i], tag);
            }
            if (i == showIndex) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }

    public static void showFragment(int index, Fragment[] fragments) {
        FragmentTransaction transaction = fragments[index].getFragmentManager().beginTransaction();
        for (int i = 0; i < fragments.length; i++) {
            if (i == index) {
                transaction.show(fragments[i]);
            } else {
                transaction.hide(fragments[i]);
            }
        }
        transaction.commitAllowingStateLoss();
    }
}
