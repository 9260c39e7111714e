/*
 * Keeps one static cache of fragments keyed by position, so each position builds its fragment once
 * and then reuses it until removeFragment drops the entry. Positions 0 to 5 all build the same
 * fragment type from the position and the week/day model. Any other position yields null.
 */
package com.belmelio.leque.action.fragmentcache;

import android.support.v4.app.Fragment;
import android.support.v4.util.ArrayMap;

import com.belmelio.leque.action.fragment.ActionLessonMeFragment;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;

import java.util.Map;

public class FragmentCache {

    /**
     * Static, so every caller shares one cache and it outlives any single screen that uses it.
     */
    private static Map<Integer,Fragment> fragments = new ArrayMap<Integer, Fragment>();

    /**
     * The model is only read when a position has no cached fragment. A cached fragment comes back
     * unchanged even if a different model is passed later.
     */
    public static Fragment getFragment(int position, WeekAndDayModel weekAndDayModel){
        Fragment fragment = fragments.get(position);
        if (null == fragment) {
            // All six cases make the same call, so the position only changes the arguments. For a
            // position outside 0 to 5, fragment stays null.
            switch (position) {
                case 0:
                    fragment = ActionLessonMeFragment.newInstance(position, weekAndDayModel);
                    break;
                case 1:
                    fragment = ActionLessonMeFragment.newInstance(position, weekAndDayModel);
                    break;
                case 2:
                    fragment = ActionLessonMeFragment.newInstance(position, weekAndDayModel);
                    break;
                case 3:
                    fragment = ActionLessonMeFragment.newInstance(position, weekAndDayModel);
                    break;
                case 4:
                    fragment = ActionLessonMeFragment.newInstance(position, weekAndDayModel);
                    break;
                case 5:
                    fragment = ActionLessonMeFragment.newInstance(position, weekAndDayModel);
                    break;
            }
            // A null fragment is stored as well, so an unknown position such as 6 returns null on
            // every call and runs the switch again each time.
            fragments.put(position, fragment);
            fragment = fragments.get(position);
        }
        return fragment;
    }

    /**
     * After removal, the next getFragment for that position builds a new fragment from the model
     * passed at that time.
     */
    public static void removeFragment(int position){
        fragments.remove(position);
    }

}
