/*
 * Shows an AMap 2D map with the device's own location and keeps the toolbar title set to the
 * nearest place name. initViews creates the MapView and a location style, and initData configures
 * the map once, then starts a location client that reports to onLocationChanged every 15 seconds.
 * The activity forwards its lifecycle calls to mapView and releases the location client on
 * destroy. handleExtras reads a LocalPositionModel from the extras and only logs it.
 */
package com.belmelio.leque.common.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.MyLocationStyle;
import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.model.LocalPositionModel;
import com.belmelio.leque.home.presenter.EmptyPresenter;

public class ActivityMapView extends BaseActivity implements AMapLocationListener {
    private TextView titleView;
    private ImageView closeButton;

    private MapView mapView;
    /**
     * Stays null until initData runs, which is why onDestroy checks it before releasing it.
     */
    public AMapLocationClient locationClient;
    public AMapLocationClientOption locationOption = null;
    private AMap aMap;
    /**
     * Read from the extras under "PARAMETER_MAP"; in this class it is only written to the debug
     * log.
     */
    private LocalPositionModel position;
    /**
     * Built in initViews and handed to the map in initData, so initViews must run before initData
     * or the map gets a null style.
     */
    MyLocationStyle locationStyle;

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
        // The MapView needs its own onCreate with the saved state before getMap or drawing, so its
        // earlier state can be restored.
        mapView.onCreate(savedInstanceState);

        locationStyle = new MyLocationStyle();
        // The own-location marker refreshes every 15000 ms, which is 15 seconds, the same period
        // given to the location client below.
        locationStyle.interval(15000L);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void initData() {
        // The guard configures the map only once, so a repeated initData does not reset the
        // language, style or zoom.
        if (aMap == null) {
            aMap = mapView.getMap();
            aMap.setMapLanguage(AMap.CHINESE);
            aMap.setMyLocationStyle(locationStyle);
            aMap.setMyLocationEnabled(true);
            // Zoom level 17 is close street level; the min and max levels are logged below for
            // comparison.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(17.0F));
            LogUtils.debug(shortClassName, aMap.getMaxZoomLevel() + ";" + aMap.getMinZoomLevel());
        }

        // The listener and the option must be set before startLocation, otherwise the first fixes
        // use default settings or go to no listener.
        locationClient = new AMapLocationClient(this);
        // setup Option
        locationOption = new AMapLocationClientOption();
        locationClient.setLocationListener(this);// 此方法为每个定位监听。
        // 使用高精度定位模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        locationOption.setInterval(15000L);
        locationClient.setLocationOption(locationOption);
        // From here onLocationChanged is called about every 15 seconds until the client is
        // destroyed.
        locationClient.startLocation();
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
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // activity 暂停时同时暂停地图控件
        mapView.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Forwarding the save lets the map restore its camera and state when mapView.onCreate gets
        // this bundle back.
        super.onSaveInstanceState(outState);
        // 保存地图控件状态
        mapView.onSaveInstanceState(outState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // activity 销毁时同时销毁地图控件
        if (mapView != null)
            mapView.onDestroy();
        // Destroying the client stops location updates, so no callback reaches titleView after the
        // activity is gone.
        if (locationClient != null) {
            locationClient.onDestroy();
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // Null results are ignored; failed ones only log the error code and info.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == AMapLocation.LOCATION_SUCCESS) {
                aMapLocation.getLocationType();
                aMapLocation.getLatitude();// 获取纬度
                aMapLocation.getLongitude();// 获取经度
                aMapLocation.getAccuracy();// 获取精度信息

                LogUtils.debug(shortClassName, "aMapLocation=" + aMapLocation.toString());

                // The POI name is preferred and the street address is the fallback; if both are
                // empty the title keeps its previous text, at first the map_title string.
                if (!TextUtils.isEmpty(aMapLocation.getPoiName())) {
                    titleView.setText(aMapLocation.getPoiName());
                } else {
                    if (!TextUtils.isEmpty(aMapLocation.getAddress())) {
                        titleView.setText(aMapLocation.getAddress());
                    }
                }
            } else {
                /**
                 * 定位失败,可以通过错误代码信息来确定失败的原因
                 */
                LogUtils.error("AmapError", "location Error, ErrCode:" + aMapLocation.getErrorCode() + ", errInfo:" + aMapLocation.getErrorInfo());
            }
        }
    }
}
