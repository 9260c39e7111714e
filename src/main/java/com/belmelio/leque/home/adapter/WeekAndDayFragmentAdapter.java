/*
 * Pages one fragment per week-day entry and takes each fragment from ShopDetailFragmentCache.
 * getItem clears the cache slot for a position before asking the cache for a fragment built from
 * that position's entry, and destroyItem clears the slot again. Returning POSITION_NONE makes
 * ViewPager treat every page as changed on notifyDataSetChanged, so pages are rebuilt through
 * getItem.
 */
package com.belmelio.leque.home.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.home.fragmentcache.ShopDetailFragmentCache;

import java.util.ArrayList;
import java.util.List;

public class WeekAndDayFragmentAdapter extends FragmentStatePagerAdapter {

    private List<WeekAndDayModel> weekDays = new ArrayList<>();

    public WeekAndDayFragmentAdapter(FragmentManager fm, List<WeekAndDayModel> weekDays) {
        super(fm);
        // Kept by reference, so getCount and getItem follow later changes the caller makes to this
        // list.
        this.weekDays = weekDays;
    }

    @Override
    public Fragment getItem(int position) {
        // Clearing first means the cache is asked for a fragment for the current weekDays entry
        // instead of handing back one stored earlier under this index.
        ShopDetailFragmentCache.removeFragment(position);
        return ShopDetailFragmentCache.getFragment(position, weekDays.get(position));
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
        ShopDetailFragmentCache.removeFragment(position);
    }
}
