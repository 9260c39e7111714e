/*
 * Feeds a looping banner pager from a list of home items and keeps a row of indicator dots in step
 * with it. setItems replaces the list and calls notifyDataSetChanged, which is overridden here to
 * rebuild the dots before the base adapter refreshes. createPageView builds or reuses one page per
 * item and loads its image. onRealPageSelected moves the activated state from the last dot to the
 * new one, with currentPosition as the state both sides share.
 */
package com.belmelio.leque.home.adapter;

import android.content.res.Resources;
import android.os.Build;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.banner.LoopPagerAdapter;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.home.model.HomeModelItemCon;

import java.util.ArrayList;
import java.util.List;

public class BannerPagerAdapter extends LoopPagerAdapter {

    /**
     * Stored in the page view's tag, so a reused view skips the findViewById lookups.
     */
    public static class BannerViewHolder {
        ImageView banner;
        TextView name;
    }

    private final List<HomeModelItemCon> bannerItems;
    private final ViewGroup indicatorContainer;
    /**
     * Index of the dot last marked activated; buildIndicators sets it back to 0 when it rebuilds
     * the dots.
     */
    private int currentPosition;

    @Override
    public Object getPageData(int position) {
        return getBannerItem(position);
    }

    public BannerPagerAdapter(ViewPager pager, ViewGroup indicatorContainer) {
        super(pager);
        this.indicatorContainer = indicatorContainer;
        bannerItems = new ArrayList<>();
    }

    public void setItems(List<HomeModelItemCon> items) {
        bannerItems.clear();
        // addAll copies the elements into this adapter's own list, so later changes to the
        // caller's list do not show here until setItems is called again.
        bannerItems.addAll(items);
        this.notifyDataSetChanged();
    }

    // Rebuilds one indicator dot per item when the count changed and there is more than one item.
    private void buildIndicators() {
        // Example: going from 0 dots to 3 items builds 3 dots. A second setItems with another 3
        // items keeps the existing dots and the current selection. A list of 0 or 1 items leaves
        // whatever dots are already there.
        if (indicatorContainer.getChildCount() == bannerItems.size() || bannerItems.size() <= 1) {
            return;
        }
        indicatorContainer.removeAllViews();
        currentPosition = 0;
        Resources res = indicatorContainer.getResources();
        int indicatorSize = res.getDimensionPixelOffset(R.dimen.indicator_size);
        int indicatorMargin = res.getDimensionPixelOffset(R.dimen.indicator_margin);
        for (int i = 0; i < getPageCount(); i++) {
            ImageView indicator = new ImageView(indicatorContainer.getContext());
            // The int form of ImageView.setAlpha sets image alpha on a 0–255 scale, so 180 leaves
            // each dot partly transparent.
            indicator.setAlpha(180);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(indicatorSize, indicatorSize);
            // Only a left margin is set, so every dot, the first included, is spaced from whatever
            // comes before it.
            lp.setMargins(indicatorMargin, 0, 0, 0);
            lp.gravity = Gravity.CENTER;
            indicator.setLayoutParams(lp);
            indicator.setImageDrawable(res.getDrawable(R.drawable.home_viewpager_selector_indicator));
            indicatorContainer.addView(indicator);
        }
    }

    @Override
    public void notifyDataSetChanged() {
        // Runs on every refresh, including the one triggered by setItems, so the dot count follows
        // the item count before the pages are redrawn.
        buildIndicators();
        super.notifyDataSetChanged();
    }

    @Override
    public int getPageCount() {
        return bannerItems.size();
    }

    public HomeModelItemCon getBannerItem(int position) {
        return bannerItems.get(position);
    }

    @Override
    public View createPageView(int position, View reusableView, ViewGroup container) {
        View view;
        BannerViewHolder holder;
        if (reusableView == null) {
            view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_home_viewpager, container, false);
            holder = new BannerViewHolder();
            holder.banner = (ImageView) view.findViewById(R.id.ivBanner);
            holder.name = (TextView) view.findViewById(R.id.tvName);
            view.setTag(holder);
        } else {
            view = reusableView;
            holder = (BannerViewHolder) view.getTag();
        }
        HomeModelItemCon item = bannerItems.get(position);
        // The name text is hidden on every bind, whether the view is new or reused.
        holder.name.setVisibility(View.GONE);
        int width = DensityUtils.getScreenWidth();
        int height = (int) DensityUtils.dp2px(175);
        if (item != null) {
            // When the item is null no load is started, so a reused view keeps the image it showed
            // before.
            ImgManager.load(holder.banner, item.getImage(), new ImageSize(width, height));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
        return view;
    }

    @Override
    public void onRealPageSelected(int position) {
        // setActivated exists only from API 11, so older devices skip the dot update but still
        // record currentPosition below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            // currentPosition starts at 0, and returns to 0 when the dots are rebuilt, so the first
            // call clears dot 0 before marking the new one.
            indicatorContainer.getChildAt(currentPosition).setActivated(false);
            indicatorContainer.getChildAt(position).setActivated(true);
        }
        currentPosition = position;
    }
}
