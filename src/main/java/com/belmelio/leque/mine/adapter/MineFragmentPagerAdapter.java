/*
 * Serves pager pages from MineMessageFragmentCache, keyed by position, with the page count taken
 * from the titles list. destroyItem removes the cached fragment for that position, so getItem
 * supplies a fresh one when the page is needed again.
 */
package com.belmelio.leque.mine.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.view.ViewGroup;

import com.belmelio.leque.mine.fragmentcache.MineMessageFragmentCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心菜单Adapter
 */
public class MineFragmentPagerAdapter extends FragmentStatePagerAdapter {

    /**
     * The empty list is replaced by the constructor argument. getCount reads that argument's size,
     * so a null list throws there.
     */
    private List<String> titles = new ArrayList();

    public MineFragmentPagerAdapter(FragmentManager fm, List<String> titles) {
        super(fm);
        this.titles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return MineMessageFragmentCache.getFragment(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Returning POSITION_NONE makes the pager treat every page as changed when it is notified
        // of a data change, so all pages are rebuilt from the cache.
        return FragmentStatePagerAdapter.POSITION_NONE;
    }

    @Override
    public int getCount() {
        return titles.size();
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        MineMessageFragmentCache.removeFragment(position);
    }
}
