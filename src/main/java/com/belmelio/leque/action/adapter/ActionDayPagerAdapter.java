/*
 * Supplies one fragment page per WeekAndDayModel in the list. Each fragment comes from
 * FragmentCache by position and is removed from the cache when the pager destroys that page.
 */
package com.belmelio.leque.action.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belmelio.leque.action.fragmentcache.FragmentCache;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;

import java.util.ArrayList;
import java.util.List;

public class ActionDayPagerAdapter extends FragmentStatePagerAdapter {

    private List<WeekAndDayModel> weekAndDayList = new ArrayList<>();

    public ActionDayPagerAdapter(FragmentManager fm, List<WeekAndDayModel> list) {
        super(fm);
        // The caller's list is kept as given, so later changes to it show up in getCount and
        // getItem once the pager is told with notifyDataSetChanged.
        weekAndDayList = list;
    }

    @Override
    public Fragment getItem(int position) {
        return FragmentCache.getFragment(position, weekAndDayList.get(position));
    }

    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes every page be recreated on notifyDataSetChanged, so pages pick up
        // changed day data.
        return POSITION_NONE;
    }


    @Override
    public int getCount() {
        return weekAndDayList.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        // Dropping the cache entry here keeps FragmentCache in step with the pages the pager still
        // holds.
        FragmentCache.removeFragment(position);
    }
}
