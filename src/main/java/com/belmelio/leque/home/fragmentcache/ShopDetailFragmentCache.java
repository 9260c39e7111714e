/*
 * Holds ShopDetailLessonsFragment instances keyed by tab position in a static map, building each
 * on first request and returning the same one afterwards until removeFragment discards it.
 */
package com.belmelio.leque.home.fragmentcache;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.home.fragment.ShopDetailLessonsFragment;

import java.util.Map;

public class ShopDetailFragmentCache {
    /**
     * Shared process-wide because it is static; entries stay until removeFragment is called for
     * their position.
     */
    private static Map<Integer, Fragment> fragmentCache = new ArrayMap<>();

    /**
     * The key is position only; weekAndDayModel matters only on first creation, and later calls get
     * the cached fragment unchanged.
     */
    public static Fragment getFragment(int position, WeekAndDayModel weekAndDayModel) {
        Fragment fragment = fragmentCache.get(position);

        if (fragment == null) {
            // The six cases, 0 through 5, all call the same factory; other positions get no
            // fragment and the method returns null.
            switch (position) {
                case 0:
                    fragment = ShopDetailLessonsFragment.newInstance(position, weekAndDayModel);
                    break;
                case 1:
                    fragment = ShopDetailLessonsFragment.newInstance(position, weekAndDayModel);
                    break;
                case 2:
                    fragment = ShopDetailLessonsFragment.newInstance(position, weekAndDayModel);
                    break;
                case 3:
                    fragment = ShopDetailLessonsFragment.newInstance(position, weekAndDayModel);
                    break;
                case 4:
                    fragment = ShopDetailLessonsFragment.newInstance(position, weekAndDayModel);
                    break;
                case 5:
                    fragment = ShopDetailLessonsFragment.newInstance(position, weekAndDayModel);
                    break;
            }
            fragmentCache.put(position, fragment);
            // Reading back from the map returns the object just stored, so this line does not
            // change the result.
            fragment = fragmentCache.get(position);
        }
        return fragment;
    }

    /**
     * Dropping an entry lets the next getFragment call create a fresh fragment with its current
     * weekAndDayModel.
     */
    public static void removeFragment(int position) {
        fragmentCache.remove(position);
    }
}
