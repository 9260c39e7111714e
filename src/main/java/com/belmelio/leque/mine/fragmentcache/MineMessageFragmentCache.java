/*
 * Hands out one MineMessageFragment per tab position from a static map, so repeated calls for a
 * position return the same instance until removeFragment drops it. Positions 0, 1 and 2 create a
 * fragment on first use. Any other position creates none and yields null.
 */
package com.belmelio.leque.mine.fragmentcache;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import com.belmelio.leque.mine.fragment.MineMessageFragment;

import java.util.Map;

public class MineMessageFragmentCache {
    private static Map<Integer, Fragment> fragmentMap = new ArrayMap<>();

    public static Fragment getFragment(int position) {
        Fragment fragment = fragmentMap.get(position);

        if (null == fragment) {
            switch (position) {
                case 0:
                    fragment = MineMessageFragment.newInstance(position);
                    break;
                case 1:
                    fragment = MineMessageFragment.newInstance(position);
                    break;
                case 2:
                    fragment = MineMessageFragment.newInstance(position);
                    break;
            }
            // For positions outside 0 to 2, null is stored, so the lookup misses again on every
            // later call.
            fragmentMap.put(position, fragment);
            fragment = fragmentMap.get(position);
        }

        return fragment;
    }

    public static void removeFragment(int position) {
        fragmentMap.remove(position);
    }
}
