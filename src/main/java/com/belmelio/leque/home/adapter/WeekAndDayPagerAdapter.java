/*
 * Pages one fragment per week-day entry and takes each fragment from HomeGroupFragmentCache.
 * getItem clears the cache slot for a position before asking the cache for a fragment built from
 * that position's entry, and destroyItem clears it again. POSITION_NONE from getItemPosition makes
 * ViewPager rebuild every page after notifyDataSetChanged.
 */
package com.belmelio.leque.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.home.fragmentcache.HomeGroupFragmentCache;

import java.util.ArrayList;
import java.util.List;

public class WeekAndDayPagerAdapter extends FragmentStatePagerAdapter {

    private List<WeekAndDayModel> weekDays = new ArrayList<>();

    public WeekAndDayPagerAdapter(FragmentManager fm, List<WeekAndDayModel> weekDays) {
        super(fm);
        // Kept by reference, so the page count tracks later changes the caller makes to this list.
        this.weekDays = weekDays;
    }

    @Override
    public Fragment getItem(int position) {
        HomeGroupFragmentCache.removeFragment(position);
        return HomeGroupFragmentCache.getFragment(position, weekDays.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return weekDays.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Runs after the base class has removed the fragment, so the cache no longer holds a
        // fragment for this index.
        HomeGroupFragmentCache.removeFragment(position);
    }
}
