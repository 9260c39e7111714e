package com.belmelio.leque.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.a;
import com.amap.api.location.b;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.d;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BasePresenter;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.model.LocalPositionModel;
import com.belmelio.leque.home.presenter.EmptyPresenterOne;

public class ActivityMapView extends BaseActivity implements b {
    private TextView titleView;
    private ImageView closeButton;

    private MapView mapView;
    public a locationClient;
    public AMapLocationClientOption locationOption = null;
    private com.amap.api.maps2d.a aMap;
    private LocalPositionModel position;
    MyLocationStyle locationStyle;

    @Override
    public BasePresenter createPresenter() {
        return newPresenter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_basicmap;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            position = extras.getParcelable("PARAMETER_MAP");
            LogUtils.debug(shortClassName, position.toString());
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.map_title);
        closeButton = (ImageView) findViewById(R.id.toolbar_close);

        mapView = (MapView) findViewById(R.id.map);
        mapView.a(savedInstanceState);

        locationStyle = new MyLocationStyle();
        locationStyle.a(15000L);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    public EmptyPresenterOne newPresenter() {
        return new EmptyPresenterOne();
    }

    @Override
    public void initData() {
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.a("zh_cn");
            aMap.a(locationStyle);
            aMap.a(true);
            aMap.a(d.a(17.0F));
            LogUtils.debug(shortClassName, aMap.a() + ";" + aMap.b());
        }

        locationClient = new a(this);
        // setup Option
        locationOption = new AMapLocationClientOption();
        locationClient.a(this);// 此方法为每个定位监听。
        // 使用高精度定位模式
        locationOption.a(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.a(15000L);
        locationClient.a(locationOption);
        locationClient.a();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;

            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // activity 恢复时同时恢复地图控件
        mapView.a();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mapView.b();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // 保存地图控件状态
        mapView.b(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 销毁时同时销毁地图控件
        if (mapView != null)
            mapView.c();
        if (locationClient != null) {
            locationClient.c();
        }
    }

    @Override
    public void a(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            if (aMapLocation.c() == 0) {
                aMapLocation.a();
                aMapLocation.getLatitude();// 获取纬度
                aMapLocation.getLongitude();// 获取经度
                aMapLocation.getAccuracy();// 获取精度信息

                LogUtils.debug(shortClassName, "aMapLocation=" + aMapLocation.toString());

                if (!TextUtils.isEmpty(aMapLocation.m())) {
                    titleView.setText(aMapLocation.m());
                } else {
                    if (!TextUtils.isEmpty(aMapLocation.g())) {
                        titleView.setText(aMapLocation.g());
                    }
                }
            } else {
                /**
                 * 定位失败,可以通过错误代码信息来确定失败的原因
                 */
                LogUtils.error("AmapError", "location Error, ErrCode:" + aMapLocation.c() + ", errInfo:" + aMapLocation.d());
            }
        }
    }
}
