/*
 * Builds the home screen as a vertical pull-to-refresh list whose header holds a banner pager,
 * four recommendation tiles, lesson shortcuts and a title, with nearby stores as the list rows.
 * handleArguments wires the adapter and listeners, sets up the banner, asks HomePresenter for the
 * home page and nearby stores, and then starts location updates. The presenter answers through the
 * HomeView callbacks showHome and showNearbyStores, which fill the header and the list.
 * onLocationChanged keeps the last good fix so that later refreshes query stores near it. Header
 * clicks go through onClick, and the four tiles index into recommendList. handleArguments relies
 * on the views found in initViews, so initViews must run first.
 */
package com.belmelio.leque.home.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseApplication;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.activity.ActivityMapView;
import com.belmelio.leque.common.activity.ActivityWebView;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.model.LocalPositionModel;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.glideimageview.GlideImageView;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.activity.GroupLessonActivity;
import com.belmelio.leque.home.activity.HomeAttentionLessonActivity;
import com.belmelio.leque.home.activity.HomePersonalTrainerActivity;
import com.belmelio.leque.home.activity.LocalPositionActivity;
import com.belmelio.leque.home.activity.PersonnalScanCodeActivity;
import com.belmelio.leque.home.activity.ShopDetailActivity;
import com.belmelio.leque.home.activity.ShopMemberCardActivity;
import com.belmelio.leque.home.activity.ShopStoreAllActivity;
import com.belmelio.leque.home.adapter.BannerPagerAdapter;
import com.belmelio.leque.home.adapter.NearLocalAdapter;
import com.belmelio.leque.home.model.HomeModelItem;
import com.belmelio.leque.home.model.HomeModelItemCon;
import com.belmelio.leque.home.model.response.CodeModel;
import com.belmelio.leque.home.model.response.RpsLocalModel;
import com.belmelio.leque.home.presenter.HomePresenter;
import com.belmelio.leque.home.view.HomeView;

import java.util.ArrayList;
import java.util.List;

public class HomeFragment extends BaseFragment<HomeView, HomePresenter> implements AMapLocationListener, HomeView {


    private TextView tvLocal;
    private TextView tvTitle;
    private ImageView ivScan;

    private XRecyclerView recyclerView;
    private NearLocalAdapter listAdapter;
    /**
     * Backing list given to NearLocalAdapter at creation; showNearbyStores passes the adapter a
     * new list through setNewData instead of editing this one.
     */
    private List<RpsLocalModel> listData;
    private View headerView;

    private ViewPager viewPager;
    private LinearLayout indicators;
    private BannerPagerAdapter mAdapter;
    /**
     * The same list object is created in initBanner, then cleared and refilled by showSliders and
     * handed to the banner adapter each time.
     */
    private List<HomeModelItemCon> bannerData;

    private TextView tvHeadTitle;
    private TextView tvBuyCard;


    private GlideImageView funcOneImage;
    private GlideImageView funcTwoImage;
    private GlideImageView funcThreeImage;
    private GlideImageView funcFourImage;

    private TextView funcOneText;
    private TextView funcTwoText;
    private TextView funcThreeText;
    private TextView funcFourText;

    private TextView tvGroupLesson;
    private TextView tvPersonalLesson;
    private TextView tvProfessionLesson;
    private TextView tvNearAll;

    /**
     * Keeps the last recommendations so that a tile click can map tile index 0 to 3 to a link in
     * openFunction; it stays null until the first showRecommend.
     */
    private List<HomeModelItemCon> recommendList;

    /**
     * Last fix with error code 0; while it is null, requestHomeData falls back to its built-in
     * coordinates.
     */
    private AMapLocation location;


    /**
     * The arguments are an empty Bundle, and nothing in this class reads them.
     */
    public static HomeFragment newInstance(){
        Bundle bundle = new Bundle();
        HomeFragment fragment = new HomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home;
    }

    @Override
    public void initParams() {

    }

    @Override
    public void initViews(Bundle savedInstanceState, View view) {

        tvLocal = (TextView) view.findViewById(R.id.tv_show_local);
        tvTitle = (TextView) view.findViewById(R.id.tv_title);

        ivScan = (ImageView) view.findViewById(R.id.iv_shaoyishao);

        recyclerView = (XRecyclerView) view.findViewById(R.id.rv_home);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);


        // Passing the content view as parent gives the header its layout params, while
        // attachToRoot false leaves adding it to XRecyclerView alone.
        headerView = LayoutInflater.from(getActivity()).inflate(R.layout.layout_home_header,
                (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        recyclerView.addHeaderView(headerView);

        // These lookups go through headerView, because the banner, tiles and shortcuts live in the
        // inflated header and not in the fragment layout.
        viewPager = (ViewPager) headerView.findViewById(R.id.viewPager);
        indicators = (LinearLayout) headerView.findViewById(R.id.indicators);
        recyclerView.getDefaultFootView().setLoadingHint(ResourceUtils.getString(R.string.loading_now));
        recyclerView.setPullRefreshEnabled(true);

        tvBuyCard = (TextView)headerView.findViewById(R.id.tv_home_head_buy);
        tvHeadTitle = (TextView) headerView.findViewById(R.id.tv_home_head_title);

        //function
        funcOneImage = (GlideImageView)headerView.findViewById(R.id.giv_home_func_one);
        funcTwoImage = (GlideImageView)headerView.findViewById(R.id.giv_home_func_two);
        funcThreeImage = (GlideImageView)headerView.findViewById(R.id.giv_home_func_three);
        funcFourImage = (GlideImageView)headerView.findViewById(R.id.giv_home_func_four);

        funcOneText = (TextView) headerView.findViewById(R.id.tv_home_func_one);
        funcTwoText = (TextView) headerView.findViewById(R.id.tv_home_func_two);
        funcThreeText = (TextView) headerView.findViewById(R.id.tv_home_func_three);
        funcFourText = (TextView) headerView.findViewById(R.id.tv_home_func_four);

        tvGroupLesson = (TextView) headerView.findViewById(R.id.tv_lession_group);
        tvPersonalLesson = (TextView) headerView.findViewById(R.id.tv_lession_person);
        tvProfessionLesson = (TextView) headerView.findViewById(R.id.tv_lession_profession);

        tvNearAll = (TextView) headerView.findViewById(R.id.tv_home_near_all);

    }

    @Override
    public void initListeners() {
        // Each registered view lands in onClick, which switches on the view id.
        tvLocal.setOnClickListener(this);
        ivScan.setOnClickListener(this);
        tvBuyCard.setOnClickListener(this);
        funcOneImage.setOnClickListener(this);
        funcTwoImage.setOnClickListener(this);
        funcThreeImage.setOnClickListener(this);
        funcFourImage.setOnClickListener(this);

        tvGroupLesson.setOnClickListener(this);
        tvPersonalLesson.setOnClickListener(this);
        tvProfessionLesson.setOnClickListener(this);

        tvNearAll.setOnClickListener(this);


    }

    @Override
    public void handleArguments(Bundle savedInstanceState) {


        // The adapter must be set before the listeners below and before requestHomeData, because
        // showNearbyStores writes into listAdapter.
        listData = new ArrayList<>();
        listAdapter = new NearLocalAdapter(listData);
        listAdapter.openLoadAnimation(3);
        recyclerView.setAdapter(listAdapter);

        recyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
                // The refresh spinner closes after a fixed 1000 ms, posted on the calling thread's
                // looper, whether or not the responses have arrived.
                requestHomeData();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        recyclerView.refreshComplete();
                    }
                }, 1000);
            }

            @Override
            public void onLoadMore() {
                // Only ends the load-more state after one second; no request is made here.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // 加载更多完成
                        recyclerView.loadMoreComplete();
                    }
                }, 1000);
            }
        });

        listAdapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                // The click position is shifted by 2 before lookup, so position 2 maps to data
                // item 0; a null model ends the click.
                RpsLocalModel model = (RpsLocalModel) adapter.getItem(position - 2);
                if (model == null) {
                    return;
                }
                // The map screen gets a LocalPositionModel built from constants, passed under the
                // key PARAMETER_MAP.
                LocalPositionModel mapPosition = new LocalPositionModel(11, 12);
                Bundle bundle = new Bundle();
                bundle.putParcelable("PARAMETER_MAP", mapPosition);
                ActivityNavigator.start(getActivity(), ActivityMapView.class, bundle, false);
            }
        });

        listAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                // Uses the same shift of 2 as the child-click handler, then opens the store detail
                // screen with the clicked model.
                RpsLocalModel model = (RpsLocalModel) adapter.getItem(position - 2);
                if (model != null) {
                    LogUtils.info(simpleName, model.toString());
                    ShopDetailActivity.start(getActivity(), model);
                }
            }
        });

        // The banner adapter is set up before requestHomeData, so showSliders normally takes its
        // branch for an existing adapter; location starts last, so the first store request uses
        // the fallback coordinates.
        initBanner(viewPager, indicators);
        initIndicators();
        requestHomeData();

        initLocation();
    }

    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;

    /**
     * Asks for high-accuracy fixes every 120000 ms, that is 2 minutes; each fix arrives in
     * onLocationChanged because this fragment is the listener.
     */
    private void initLocation() {
        locationClient = new AMapLocationClient(getActivity());
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(120000L);
        locationClient.setLocationOption(locationOption);
        // 启动定位
        locationClient.startLocation();
    }

    /**
     * Returns without a request while no presenter exists; otherwise it loads the page data and
     * the nearby stores as two separate calls.
     */
    private void requestHomeData() {
        if (presenter == null) {
            return;
        }
        presenter.loadHomePage();
        //本地位置: the last fix once there is one, else the fixed coordinates
        if (location != null) {
            presenter.loadLocalStores(String.valueOf(location.getLongitude()), String.valueOf(location.getLatitude()));
        } else {
            presenter.loadLocalStores("113.2759952545166", " 23.117055306224895");
        }
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    private void initIndicators() {

    }

    /**
     * The null check covers the case where initLocation never ran; destroying the client stops
     * further onLocationChanged calls.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    /**
     * Copies the items into recommendList before drawing, so that openFunction reads the same
     * order that the tiles show.
     */
    private void showRecommend(List<HomeModelItemCon> recommend) {

        if (recommendList == null) {
            recommendList = new ArrayList<>();
        }
        recommendList.clear();
        recommendList.addAll(recommend);

        // Each tile is half the screen width minus 34 dp; for example, a 1080 px screen at density
        // 3 gives (1080 - 102) / 2 = 489 px wide and 345 px tall.
        int width  = (int)(DensityUtils.getScreenWidth()- DensityUtils.dp2px(34.0F))/2;
        int height = (int)DensityUtils.dp2px(115.0F);

        // Only indexes 0 to 3 fill a tile and later items are ignored; with fewer than four items,
        // the remaining tiles keep their previous image and text.
        for (int i = 0; i < recommendList.size(); i++){
            HomeModelItemCon con = recommendList.get(i);
            switch (i){
                case 0:
                    ImgManager.load(funcOneImage, con.getImage(), new ImageSize(width, height));
                    funcOneText.setText(con.getTitle());
                    break;
                case 1:
                    ImgManager.load(funcTwoImage, con.getImage(), new ImageSize(width, height));
                    funcTwoText.setText(con.getTitle());
                    break;
                case 2:
                    ImgManager.load(funcThreeImage, con.getImage(), new ImageSize(width, height));
                    funcThreeText.setText(con.getTitle());
                    break;
                case 3:
                    ImgManager.load(funcFourImage, con.getImage(), new ImageSize(width, height));
                    funcFourText.setText(con.getTitle());
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Opens nothing when no recommendations are loaded or the tile index is past the list end, for
     * example tile 3 with only two items.
     */
    private void openFunction(int position){
        if (recommendList != null && !recommendList.isEmpty() && position < recommendList.size()){
            HomeModelItemCon con = recommendList.get(position);
            if (con != null){
                Bundle bundle = new Bundle();
                // The link goes to the web view under the key PARAMETER_UEL, spelled as the
                // receiving screen reads it.
                bundle.putString("PARAMETER_UEL", con.getLink_url());
                ActivityNavigator.start(getActivity(), ActivityWebView.class, bundle, false);
            }
        }
    }
    /**
     * Refills the shared bannerData list and pushes it to the adapter; the branch that creates the
     * adapter runs only if initBanner has not already set one.
     */
    private void showSliders(List<HomeModelItemCon> sliders) {
        if (bannerData == null) {
            bannerData = new ArrayList<>();
        }
        bannerData.clear();
        bannerData.addAll(sliders);
        if (viewPager.getAdapter() == null) {
            mAdapter = new BannerPagerAdapter(viewPager, indicators);
            viewPager.setAdapter(mAdapter);
            viewPager.addOnPageChangeListener(mAdapter);
            mAdapter.setItems(bannerData);
            mAdapter.notifyDataSetChanged();
        } else {
            mAdapter.setItems(bannerData);
            mAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Gives the pager an adapter with an empty list, so auto-scroll and showSliders have an
     * adapter before any data arrives.
     */
    private void initBanner(ViewPager viewPager, LinearLayout indicators) {
        bannerData = new ArrayList<>();
        if (viewPager.getAdapter() == null) {
            mAdapter = new BannerPagerAdapter(viewPager, indicators);
            viewPager.setAdapter(mAdapter);
            viewPager.addOnPageChangeListener(mAdapter);
            mAdapter.setItems(bannerData);
        } else {
            mAdapter.setItems(bannerData);
        }
    }


    @Override
    public void onPause() {
        super.onPause();
        // mAdapter is only created in initBanner or showSliders, so it can still be null here.
        if (mAdapter != null) {
            mAdapter.stopAutoScroll();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mAdapter != null) {
            // Auto-scroll restarts on resume to match the stop in onPause.
            mAdapter.startAutoScroll();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_shaoyishao:
                // The scan screen opens only when checkLogin() returns false; otherwise the click
                // does nothing.
                if (!BaseApplication.checkLogin()) {
                    ActivityNavigator.start(getActivity(), PersonnalScanCodeActivity.class);
                }
                break;
            case R.id.tv_show_local:
                ActivityNavigator.start(getActivity(), LocalPositionActivity.class);
                break;
            case R.id.tv_home_head_buy:
                //buy card
                ActivityNavigator.start(getActivity(), ShopMemberCardActivity.class);
                break;
            case R.id.tv_lession_group:
                ActivityNavigator.start(getActivity(), GroupLessonActivity.class);
                //group lesson
                break;
            case R.id.tv_lession_person:
                // The trainer screen is started with id 0L rather than with a specific trainer.
                HomePersonalTrainerActivity.start(getActivity(), 0L);
                //personal lesson
                break;
            case R.id.tv_lession_profession:
                //atention lesson
                ActivityNavigator.start(getActivity(), HomeAttentionLessonActivity.class);
                break;
            case R.id.giv_home_func_one:
                openFunction(0);
                break;
            case R.id.giv_home_func_two:
                openFunction(1);
                break;
            case R.id.giv_home_func_three:
                openFunction(2);
                break;
            case R.id.giv_home_func_four:
                openFunction(3);
                break;
            case R.id.tv_home_near_all:
                ActivityNavigator.start(getActivity(), ShopStoreAllActivity.class);
                break;
        }
    }

    /**
     * Sliders and recommendations are replaced only when their lists are non-empty, so an empty
     * list keeps the previous banner and tiles, while the topic is set whenever item is non-null.
     */
    @Override
    public void showHome(HomeModelItem item) {
        if (item != null){
            if (item.getSliders() != null && item.getSliders().size() >0){
                showSliders(item.getSliders());
            }
            if (item.getRecommend() != null && item.getRecommend().size() > 0){
                showRecommend(item.getRecommend());
            }

            tvHeadTitle.setText(item.getTopic());
        }
    }

    @Override
    public void showCode(CodeModel item, boolean isShowScanCode) {

    }

    @Override
    public void onLocationChanged(AMapLocation amapLocation) {
        if (amapLocation != null) {
            // Error code 0 is success; any other code is only logged and the coordinates in use
            // stay.
            if (amapLocation.getErrorCode() == 0) {
                // The fix is stored before the city check, so a fix without a city still feeds
                // later pull-to-refresh requests.
                location = amapLocation;
                //定位成功回调信息，设置相关消息
                amapLocation.getLocationType();
                amapLocation.getLatitude();//获取纬度
                amapLocation.getLongitude();//获取经度
                amapLocation.getAccuracy();//获取精度信息
                LogUtils.info(simpleName, "aMapLocation="+amapLocation.toString());
                // Stores are reloaded with the real position only when getCity() is non-empty;
                // otherwise the label and list keep their old values.
                if (! TextUtils.isEmpty(amapLocation.getCity())) {
                    tvLocal.setText(amapLocation.getCity());
                    presenter.loadLocalStores(String.valueOf(amapLocation.getLongitude()), String.valueOf(amapLocation.getLatitude()));
                }
            } else {
                //ErrCode是错误码，errInfo是错误信息
                LogUtils.error("AmapError","location Error, ErrCode:"+ amapLocation.getErrorCode() + ", errInfo:" + amapLocation.getErrorInfo());
            }
        }
    }


    /**
     * A null or empty list leaves the current rows; longer lists are cut to their first three, so
     * 5 stores show items 0, 1 and 2.
     */
    @Override
    public void showNearbyStores(List<RpsLocalModel> list) {
        if (list != null && ! list.isEmpty()) {
            List<RpsLocalModel> nearbyList = list;
            if (list.size() > 3) {
                nearbyList = new ArrayList<>();
                for (int i = 0; i < 3; i++) {
                    nearbyList.add(list.get(i));
                }
            }
            listAdapter.setNewData(nearbyList);
        }
    }
}
