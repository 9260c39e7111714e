/*
 * Keeps one HomeGroupLessonFragment per tab position of the group-lesson schedule in a static map,
 * so each position's fragment is built once and reused until removeFragment drops it.
 */
package com.belmelio.leque.home.fragmentcache;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.home.fragment.HomeGroupLessonFragment;

import java.util.Map;

/**
 * 团课排课fragment cache
 *
 */
public class HomeGroupFragmentCache {
    /**
     * Static, so entries outlive any single screen and are shared by every caller in the process.
     */
    private static Map<Integer, Fragment> fragmentCache = new ArrayMap<>();

    /**
     * Cached by position alone: weekAndDayModel is used only when the fragment is first created, and
     * a cached one is returned even for a different model.
     */
    public static Fragment getFragment(int position, WeekAndDayModel weekAndDayModel) {
        Fragment fragment = fragmentCache.get(position);

        if (fragment == null) {
            // Only positions 0 to 5 build a fragment; any other position leaves it null.
            switch (position) {
                case 0:
                    fragment = HomeGroupLessonFragment.newInstance(position, weekAndDayModel);
                    break;
                case 1:
                    fragment = HomeGroupLessonFragment.newInstance(position, weekAndDayModel);
                    break;
                case 2:
                    fragment = HomeGroupLessonFragment.newInstance(position, weekAndDayModel);
                    break;
                case 3:
                    fragment = HomeGroupLessonFragment.newInstance(position, weekAndDayModel);
                    break;
                case 4:
                    fragment = HomeGroupLessonFragment.newInstance(position, weekAndDayModel);
                    break;
                case 5:
                    fragment = HomeGroupLessonFragment.newInstance(position, weekAndDayModel);
                    break;
            }
            // A null fragment is stored as well, but get returns null for it, so the next call for
            // that position tries again and still returns null.
            fragmentCache.put(position, fragment);
            fragment = fragmentCache.get(position);
        }
        return fragment;
    }

    /**
     * After removal the next getFragment for this position builds a new fragment with whatever
     * model it is given.
     */
    public static void removeFragment(int position) {
        fragmentCache.remove(position);
    }
}
