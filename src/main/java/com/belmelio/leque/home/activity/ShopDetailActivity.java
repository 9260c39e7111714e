/*
 * Shows one shop's detail screen. It reads a serialized local model from the launch bundle, then
 * builds five day tabs over a fragment pager, a banner pager with indicators and a three-column
 * trainer grid, and finally asks the presenter to load the shop detail by the model's id. Until
 * the presenter calls back through showShopDetail, the grid holds three empty placeholder trainers
 * and the banner has an empty item list. The callback stores the model in shopDetail, fills the
 * banner when images exist, writes the basic info text and swaps in the real trainers. initData
 * depends on handleExtras having already set localModel, because it returns early when that field
 * is null.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.activity.ActivityMapView;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.libraly.utils.assist.WeekAndDayModel;
import com.belmelio.leque.common.libraly.utils.assist.WeekDayHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.model.LocalPositionModel;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.home.adapter.BannerPagerAdapter;
import com.belmelio.leque.home.adapter.WeekAndDayFragmentAdapter;
import com.belmelio.leque.home.presenter.ShopDetailPresenter;
import com.belmelio.leque.home.view.ShopDetailView;
import com.belmelio.leque.home.model.CourseModel;
import com.belmelio.leque.home.model.HomeModelItemCon;
import com.belmelio.leque.home.model.HomeShopDetailModel;
import com.belmelio.leque.home.model.HomeShopDetailTrainerModel;
import com.belmelio.leque.home.model.response.RpsLocalModel;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 店铺信息页面
 */
public class ShopDetailActivity extends BaseActivity implements ShopDetailView{

    private TabLayout tabLayout;
    private ViewPager detailPager;
    private WeekAndDayFragmentAdapter pagerAdapter;
    /**
     * Day entries from WeekDayHelper; entry i supplies both labels of tab i, so the list must be
     * at least as long as the pager's tab count.
     */
    private List<WeekAndDayModel> weekList;
    /**
     * Set only from the launch extras; while it is null, initData builds no tabs, banner or grid
     * and requests nothing.
     */
    private RpsLocalModel localModel;
    /**
     * Bundle key shared by start and handleExtras; both sides must use the same value for the
     * model to arrive.
     */
    public static String shopDetailKey = "PARAMETER_SHOP_DETAIL";
    private ImageView closeButton;
    private ViewPager bannerPager;
    private LinearLayout indicatorLayout;
    /**
     * Created by whichever of setupIndicator or setupBanner first finds the banner pager without
     * an adapter; the lifecycle callbacks null-check it because initData can return before it
     * exists.
     */
    private BannerPagerAdapter indicatorAdapter;
    /**
     * The list handed to the banner adapter; setupBanner clears and refills this same instance
     * instead of passing a new one.
     */
    private List<HomeModelItemCon> bannerItems;
    private TextView titleView;
    private TextView subtitleView;
    private ImageView nearLocalIcon;
    private TextView storekeeperView;
    private TextView areaView;
    private TextView placeView;
    private TextView heartView;
    private TextView powerView;
    private LinearLayout personNumLayout;
    private TextView personNumView;
    private RecyclerView trainerRecycler;
    private ShopDetailTrainerAdapter trainerAdapter;
    /**
     * Starts with three placeholder entries; updateTrainers replaces the adapter's data with the
     * server list.
     */
    private List<HomeShopDetailTrainerModel> trainers;
    /**
     * Null until showShopDetail receives a non-null model; both click paths fall back to id 0
     * while it is null.
     */
    private HomeShopDetailModel shopDetail;

    @Override
    public ShopDetailPresenter createPresenter() {
        return new ShopDetailPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static void start(Activity activity, RpsLocalModel model){
        // The model travels as a Serializable under shopDetailKey, which handleExtras reads back.
        Bundle bundle = new Bundle();
        bundle.putSerializable(shopDetailKey, model);
        ActivityNavigator.start(activity, ShopDetailActivity.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_detail;
    }

    @Override
    public void handleExtras(Bundle extras) {
        // Without extras localModel stays null, and initData stops at its first check.
        if (extras != null) {
            localModel = (RpsLocalModel) extras.getSerializable(shopDetailKey);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton =       (ImageView) findViewById(R.id.toolbar_close);
        tabLayout =         (TabLayout) findViewById(R.id.tabLayout);
        detailPager =       (ViewPager) findViewById(R.id.viewpager_show_detail);
        bannerPager =       (ViewPager) findViewById(R.id.viewPager);
        indicatorLayout =   (LinearLayout) findViewById(R.id.indicators);
        titleView =         (TextView) findViewById(R.id.tv_title);
        subtitleView =      (TextView) findViewById(R.id.tv_title_sub);
        nearLocalIcon =     (ImageView) findViewById(R.id.iv_near_local);
        storekeeperView =   (TextView) findViewById(R.id.tv_storekeeper);
        areaView =          (TextView) findViewById(R.id.tv_shop_detail_introduce_area);
        placeView =         (TextView) findViewById(R.id.tv_shop_detail_introduce_place);
        heartView =         (TextView) findViewById(R.id.tv_shop_detail_introduce_heart);
        powerView =         (TextView) findViewById(R.id.tv_shop_detail_introduce_power);
        personNumLayout =   (LinearLayout) findViewById(R.id.llyt_shop_detail_person_num);
        personNumView =     (TextView) findViewById(R.id.tv_shop_detail_person_num);
        trainerRecycler =   (RecyclerView) findViewById(R.id.rv_shop_detail_person_num);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        nearLocalIcon.setOnClickListener(this);
        personNumLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        if (localModel != null) {
            // Builds 5 day entries starting from the current time and tagged with the shop id;
            // they feed both the fragment pages and the tab labels.
            weekList = WeekDayHelper.getWeekAndDays(Calendar.getInstance().getTimeInMillis(), 5, localModel.getId());
        } else {
            // Without a shop there is no id to request, so no views are populated and no load is
            // started.
            return;
        }
        pagerAdapter = new WeekAndDayFragmentAdapter(getSupportFragmentManager(), weekList);
        detailPager.setAdapter(pagerAdapter);
        // setupWithViewPager creates one tab per pager page, so the loop below can index weekList
        // by tab position.
        tabLayout.setupWithViewPager(detailPager);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            // Each tab gets a custom two-line view: the week label and the day label of the same
            // weekList entry; attachToRoot is false so the tab, not the layout, takes ownership of
            // the view.
            LinearLayout tabView = (LinearLayout) LayoutInflater.from(this).inflate(R.layout.item_tabs_layout, tabLayout, false);
            TextView textView = (TextView) tabView.findViewById(R.id.tab_title);
            textView.setText(weekList.get(i).getWeekStr());
            TextView textTime = (TextView) tabView.findViewById(R.id.tab_title_time);
            textTime.setText(weekList.get(i).getDayStr());
            tab.setCustomView(tabView);
            if (i == 0) {
                tab.select();
            }
        }
        // Shows the first day's page, matching the tab selected in the loop.
        detailPager.setCurrentItem(0, true);
        // Creates the banner with an empty list so the pager and its adapter exist before any
        // images arrive.
        setupIndicator(bannerPager, indicatorLayout);
        // Fills the count text with an empty argument until updateTrainers supplies the real
        // number.
        personNumView.setText(ResourceUtils.getString(R.string.shop_detail_person_num, ""));
        // Three columns, so the three placeholder trainers fill exactly one row.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        trainerRecycler.setLayoutManager(gridLayoutManager);
        // 数据返回前先显示三个占位教练
        trainers = new ArrayList<>();
        trainers.add(new HomeShopDetailTrainerModel());
        trainers.add(new HomeShopDetailTrainerModel());
        trainers.add(new HomeShopDetailTrainerModel());
        trainerAdapter = new ShopDetailTrainerAdapter(trainers);
        trainerRecycler.setAdapter(trainerAdapter);
        // The clicked position is ignored: every item opens the same trainer page for the whole
        // shop.
        trainerAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View holder, int position) {
                if (shopDetail == null) {
                    HomePersonalTrainerActivity.start(ShopDetailActivity.this, 0);
                } else {
                    HomePersonalTrainerActivity.start(ShopDetailActivity.this, shopDetail.getId());
                }
            }
        });
        ((ShopDetailPresenter) presenter).loadShopDetail(this, localModel.getId());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            // Same rule as the trainer grid: the shop id once loaded, otherwise 0.
            case R.id.llyt_shop_detail_person_num:
                if (shopDetail == null) {
                    HomePersonalTrainerActivity.start(ShopDetailActivity.this, 0);
                } else {
                    HomePersonalTrainerActivity.start(ShopDetailActivity.this, shopDetail.getId());
                }
                break;
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.iv_near_local:
                // The map page gets a position built from constant arguments, not from shopDetail.
                LocalPositionModel localPositionModel = new LocalPositionModel(12, 23);
                Bundle bundle = new Bundle();
                bundle.putParcelable("PARAMETER_MAP", localPositionModel);
                ActivityNavigator.start(this, ActivityMapView.class, bundle, false);
                break;
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Banner auto-scroll stops while the page is hidden and restarts in onResume; the null
        // check covers an initData that returned before the adapter existed.
        if (indicatorAdapter != null) {
            indicatorAdapter.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (indicatorAdapter != null) {
            indicatorAdapter.startAutoScroll();
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showShopDetail(HomeShopDetailModel model) {
        // A null result is ignored, leaving the placeholders or earlier data as they were.
        if (model != null){
            shopDetail = model;
            // A missing or empty image list keeps whatever the banner already shows.
            if (model.getImages() != null && model.getImages().size() > 0) {
                setupBanner(model.getImages());
            }
            showBasicInfo(model);
            updateTrainers(model);
        }
    }

    private void updateTrainers(HomeShopDetailModel model) {
        // A null trainer list leaves the three placeholders and the empty count in place.
        if (model != null && model.getPersonal_trainers() != null) {
            trainerAdapter.setNewData(model.getPersonal_trainers());
            personNumView.setText(ResourceUtils.getString(R.string.shop_detail_person_num,
                    String.valueOf(model.getPersonal_trainer_count())));
        }
    }

    @Override
    public void showShopCourses(List<CourseModel> courses) {
    }

    private void setupIndicator(ViewPager viewPager, LinearLayout indicatorLayout){
        // Each call replaces bannerItems with a new empty list.
        bannerItems = new ArrayList<>();
        // The adapter is created and registered only when the pager has none, so repeated calls
        // don't add a second page-change listener.
        if (viewPager.getAdapter() == null) {
            indicatorAdapter = new BannerPagerAdapter(viewPager, indicatorLayout);
            viewPager.setAdapter(indicatorAdapter);
            viewPager.addOnPageChangeListener(indicatorAdapter);
        }
        indicatorAdapter.setItems(bannerItems);
    }

    private void setupBanner(List<String> banners){
        if (bannerItems == null) {
            bannerItems = new ArrayList<>();
        }
        // The shared list is cleared before refilling, so a second callback replaces the banner
        // images rather than appending to them; e.g. 3 images then 2 images leaves 2 items.
        bannerItems.clear();
        for (String banner : banners){
            HomeModelItemCon model = new HomeModelItemCon();
            model.setImage(banner);
            bannerItems.add(model);
        }

        // Creates and wires the adapter if no earlier call did; otherwise the existing adapter is
        // reused and refreshed.
        if (bannerPager.getAdapter() == null) {
            indicatorAdapter = new BannerPagerAdapter(bannerPager, indicatorLayout);
            bannerPager.setAdapter(indicatorAdapter);
            bannerPager.addOnPageChangeListener(indicatorAdapter);
            indicatorAdapter.setItems(bannerItems);
            indicatorAdapter.notifyDataSetChanged();
        } else {
            indicatorAdapter.setItems(bannerItems);
            indicatorAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Writes name, address, manager, area and place count; e.g. an area of 120 shows as "120m²".
     * String.valueOf turns the count into text, because setText given an int looks it up as a
     * string resource id.
     */
    public void showBasicInfo(HomeShopDetailModel shopModel) {
        if (shopModel != null) {
            titleView.setText(shopModel.getName());
            subtitleView.setText(shopModel.getAddress());
            storekeeperView.setText(shopModel.getStore_manager());
            areaView.setText(shopModel.getStore_area() + "m²");
            placeView.setText(String.valueOf(shopModel.getPlace_count()));
            heartView.setText(shopModel.getCardio_pulmonary());
            powerView.setText(shopModel.getPhysical_strength());
        }
    }
}
