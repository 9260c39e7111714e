/*
 * Base adapter for a ViewPager banner that loops without end and scrolls by itself. Subclasses
 * supply the page count, the data and the views. With more than one page, pages holds the real
 * pages padded with a copy of the last at index 0 and of the first at the end, so a swipe past
 * either end lands on a copy that onPageScrollStateChanged swaps for the matching real page
 * without animation. A main-thread Handler posts the adapter itself as a Runnable every
 * intervalMillis to advance a page, and touches pause it. pageViews caches one view per adapter
 * position, parallel to pages.
 */
package com.belmelio.leque.common.banner;

import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

/**
 * The constructor registers only the touch listener; the caller must also add this adapter as the
 * pager's page-change listener for the wrap-around and onRealPageSelected to work.
 */
public abstract class LoopPagerAdapter extends PagerAdapter
        implements ViewPager.OnPageChangeListener, View.OnTouchListener, Runnable {

    private final ViewPager viewPager;
    /**
     * Time in milliseconds between automatic page advances.
     */
    private int intervalMillis = 4000;
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Guards start and stop so at most one run is pending on the handler.
     */
    private boolean autoScrolling;
    /**
     * Its size is 0 before data, 1 for a single page, or the page count plus 2.
     */
    private final List pages = new ArrayList();
    private final List<View> pageViews = new LinkedList();
    /**
     * How many getItemPosition calls still answer POSITION_NONE, making the pager rebuild those
     * pages.
     */
    private int refreshCount;

    public LoopPagerAdapter(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.setOnTouchListener(this);
    }

    @Override
    public void notifyDataSetChanged() {
        // With a count of 0 nothing changes and the pager is not notified, so old pages stay
        // shown.
        int pageCount = getPageCount();
        if (pageCount > 0) {
            if (pageCount == 1) {
                if (pageCount != pages.size()) {
                    pages.clear();
                    pages.add(0, getPageData(0));
                }
                if (pageCount != pageViews.size()) {
                    pageViews.clear();
                    pageViews.add(0, null);
                }
            } else if (pageCount > 1) {
                // Pad both ends with the last and the first page so that scrolling wraps around
                if (pageCount + 2 != pages.size()) {
                    pages.clear();
                    // Example: data A, B, C gives pages C, A, B, C, A, size 5, with real pages at
                    // positions 1 to 3.
                    pages.add(0, getPageData(pageCount - 1));
                    for (int i = 0; i < pageCount; i++) {
                        pages.add(getPageData(i));
                    }
                    pages.add(getPageData(0));
                }
                if (pageCount + 2 != pageViews.size()) {
                    pageViews.clear();
                    for (int i = 0; i < pages.size(); i++) {
                        pageViews.add(null);
                    }
                }
            }

            // The data may have changed at the same count: drop the cached views so pages are rebound
            Collections.fill(pageViews, null);
            // The cache is emptied first, so the pages rebuilt through POSITION_NONE get new views
            // from createPageView.
            super.notifyDataSetChanged();
            // One forced rebuild per adapter position, used up in getItemPosition.
            refreshCount = getCount();

            // Position 0 is the padded copy when there are several pages, so the pager is moved to
            // 1, the first real page; with one page position 0 is the real page.
            if (viewPager.getCurrentItem() == 0 && refreshCount != 1) {
                viewPager.setCurrentItem(1, false);
            }

            // Stopping before starting restarts the timer, so a full interval passes after the
            // data changes.
            stopAutoScroll();
            startAutoScroll();
        }
    }

    public void startAutoScroll() {
        if (!autoScrolling) {
            scheduleNext();
            autoScrolling = true;
        }
    }

    public void stopAutoScroll() {
        if (autoScrolling) {
            // Removes the pending run, which is this adapter itself.
            handler.removeCallbacks(this);
            autoScrolling = false;
        }
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // A finger down pauses scrolling and lifting or cancelling resumes it; returning false
        // lets the ViewPager still handle the touch.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            stopAutoScroll();
        } else if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
            startAutoScroll();
        }
        return false;
    }

    @Override
    public final void run() {
        int item = viewPager.getCurrentItem();
        // Advances only from a real page; at a padded copy, or with fewer than 3 positions, no
        // further run is posted from here.
        if (item > 0 && item < pages.size() - 1) {
            // Example with 5 positions: from position 3 the next would be the copy at 4, so it
            // moves to 1 instead, animating back to the first real page.
            if (item + 1 == pages.size() - 1) {
                item = 1;
            } else {
                item = item + 1;
            }
            viewPager.setCurrentItem(item, true);
            scheduleNext();
        }
    }

    private void scheduleNext() {
        handler.postDelayed(this, intervalMillis);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int position) {
        int dataPosition;
        // Maps adapter positions to data indexes; with 3 pages positions 0 to 4 map to 2, 0, 1, 2,
        // 0. With one page position 0 maps to 0.
        if (position == 0) {
            dataPosition = getPageCount() - 1;
        } else if (position == pages.size() - 1) {
            dataPosition = 0;
        } else if (position > 0 && position < pages.size() - 1) {
            dataPosition = position - 1;
        } else {
            dataPosition = 0;
        }

        // A view is made once per position and reused until notifyDataSetChanged clears the cache;
        // the convertView passed is always null since this runs only when the slot is empty.
        if (pageViews.get(position) == null) {
            pageViews.set(position, createPageView(dataPosition, pageViews.get(position), container));
        }
        container.addView(pageViews.get(position));
        return pageViews.get(position);
    }

    @Override
    public final int getItemPosition(Object object) {
        // Force every page to be recreated once after a data change
        if (refreshCount > 0) {
            refreshCount--;
            return POSITION_NONE;
        }
        return super.getItemPosition(object);
    }

    @Override
    public final void destroyItem(ViewGroup container, int position, Object object) {
        // The view stays in pageViews, so instantiateItem can add it back without building it
        // again.
        container.removeView((View) object);
    }

    @Override
    public final int getCount() {
        return pages.size();
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageSelected(int position) {
        // Only real positions are reported, as data indexes; when a copy is selected, the jump to
        // its real position is reported instead.
        if (position > 0 && position < pages.size() - 1) {
            onRealPageSelected(position - 1);
        }
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
        // More than 3 positions means at least 2 real pages. With 5 positions, coming to rest at 0
        // jumps to 3 and at 4 jumps to 1.
        if (state == ViewPager.SCROLL_STATE_IDLE && pages.size() > 3) {
            if (viewPager.getCurrentItem() == 0) {
                viewPager.setCurrentItem(pages.size() - 2, false);
            } else if (viewPager.getCurrentItem() == pages.size() - 1) {
                viewPager.setCurrentItem(1, false);
            }
        }
    }

    public abstract int getPageCount();

    public abstract Object getPageData(int dataPosition);

    public abstract void onRealPageSelected(int dataPosition);

    public abstract View createPageView(int dataPosition, View convertView, ViewGroup parent);

}
