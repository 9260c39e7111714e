/*
 * Displays a code for the user as a QR image. On start, initData asks HomePresenter for the code
 * with openDoor(true). The presenter answers through showCode, which encodes the code string into
 * a square bitmap and shows it. A type value is read from the extras. The other HomeView callbacks
 * have no effect on this screen.
 */
package com.belmelio.leque.home.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.module.qrcode.android.QrCodeEncoder;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.home.model.HomeModelItem;
import com.belmelio.leque.home.model.response.CodeModel;
import com.belmelio.leque.home.model.response.RpsLocalModel;
import com.belmelio.leque.home.presenter.HomePresenter;
import com.belmelio.leque.home.view.HomeView;

import java.util.List;

public class PersonnalScanCodeActivity extends BaseActivity implements HomeView {
    private ImageView qrImageView;
    private TextView titleView;
    private ImageView closeButton;

    /**
     * Used when the extras bundle exists but lacks fromTypeKey.
     */
    public static int DEFAULT_TYPE = 1;

    /**
     * Keeps 0 when the activity starts with no extras bundle at all.
     */
    private int type = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            type = extras.getInt(AppConfig.fromTypeKey, DEFAULT_TYPE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_personnal_scan_code;
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_code_title);
        closeButton.setVisibility(View.VISIBLE);
        qrImageView = (ImageView) findViewById(R.id.iv_personnal_scan_code);
    }

    @Override
    public HomePresenter createPresenter() {
        return new HomePresenter();
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
    }

    /**
     * The request starts as soon as data setup runs, so the image fills in only when the presenter
     * calls showCode.
     */
    @Override
    public void initData() {
        ((HomePresenter) presenter).openDoor(true);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void showHome(HomeModelItem model) {

    }

    @Override
    public void showNearbyStores(List<RpsLocalModel> model) {

    }

    @Override
    public void showCode(CodeModel model, boolean isShowScanCode) {
        if (model != null) {
            // 200 dp is converted to pixels so the code has the same physical size on every
            // screen; at a density of 3.0 that gives a 600×600 bitmap.
            int widthAndHeight = (int) DensityUtils.dp2px(200);
            // The code is trimmed first so surrounding whitespace is not encoded into the image.
            Bitmap qrCodeBitmap = QrCodeEncoder.createQrCode(model.getCode().trim(), widthAndHeight, widthAndHeight, null);
            qrImageView.setImageBitmap(qrCodeBitmap);
        }
    }
}
