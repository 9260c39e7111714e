/*
 * Shows and edits the user's profile. All profile rows live in one header view added to an
 * XRecyclerView whose adapter starts with an empty list, so the list serves only to host that
 * header. Each onResume asks MineInfoPresenter to reload, and the presenter answers through
 * showMineInfo, which caches the model in userInfo. Clicks either open the edit screens, using
 * userInfo for initial values, or open pickers whose callbacks (onTimeSet, onWheelSelected) send
 * the chosen value to the presenter. The presenter then reports back through showBirthday,
 * showHeight or showWeight.
 */
package com.belmelio.leque.mine.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.banner.TextBannerAdapter;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.model.DataModel;
import com.belmelio.leque.common.views.glideimageview.GlideImageView;
import com.belmelio.leque.common.views.pickerview.TimePickerDialog;
import com.belmelio.leque.common.views.pickerview.listener.OnTimeSetListener;
import com.belmelio.leque.common.views.pickerview.data.Type;
import com.belmelio.leque.common.views.wheelpicker.WheelPickerDialog;
import com.belmelio.leque.common.views.wheelpicker.listener.OnWheelSelectedListener;
import com.belmelio.leque.common.views.wheelpicker.model.WheelModel;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.mine.model.MineInfoModel;
import com.belmelio.leque.mine.presenter.MineInfoPresenter;
import com.belmelio.leque.mine.view.MineInfoView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MineInfoActivity extends BaseActivity implements OnTimeSetListener,
        OnWheelSelectedListener, MineInfoView {

    private TextBannerAdapter adapter;
    private TimePickerDialog birthPicker;
    private WheelPickerDialog heightPicker;
    private WheelPickerDialog weightPicker;

    /**
     * Last model passed to showMineInfo. It stays null until the first load arrives, and the click
     * handlers fall back to defaults while it is null.
     */
    private MineInfoModel userInfo;

    private ImageView closeButton;
    private TextView titleView;
    private View headerView;
    private XRecyclerView recyclerView;

    private RelativeLayout mobileLayout;
    private RelativeLayout nicknameLayout;
    private RelativeLayout sexLayout;
    private RelativeLayout birthLayout;
    private RelativeLayout heightLayout;
    private RelativeLayout weightLayout;
    private RelativeLayout changePwLayout;

    private GlideImageView avatarView;
    private TextView nicknameView;
    private TextView sexView;
    private TextView birthView;
    private TextView heightView;
    private TextView weightView;
    private TextView mobileView;
    private TextView weixinView;

    /**
     * Set from extras in handleExtras. It stays 0 when extras is null and becomes DEFAULT_TYPE
     * when the key is missing.
     */
    private int type = 0;
    public static int DEFAULT_TYPE = 1;
    public static int TYPE_ALT = 2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_info;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) this.type = extras.getInt(AppConfig.fromTypeKey, DEFAULT_TYPE);
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_person_info);

        recyclerView = (XRecyclerView) findViewById(R.id.rv_mine_info);

        // Inflating against the content view with attachToRoot false gives the header layout
        // params without attaching it. addHeaderView then places it in the list.
        headerView = LayoutInflater.from(this).inflate(R.layout.layout_mine_info_head,
                (ViewGroup) findViewById(android.R.id.content), false);
        recyclerView.addHeaderView(headerView);

        final LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(linearLayoutManager);

        // Every profile view is looked up inside headerView, not the activity layout, because
        // these rows exist only in the inflated header.
        avatarView = (GlideImageView) headerView.findViewById(R.id.iv_mine_info_head);
        nicknameView = (TextView) headerView.findViewById(R.id.tv_mine_info_nickname);
        sexView = (TextView) headerView.findViewById(R.id.tv_mine_info_sex);
        birthView = (TextView) headerView.findViewById(R.id.tv_mine_info_birth);
        heightView = (TextView) headerView.findViewById(R.id.tv_mine_info_height);
        weightView = (TextView) headerView.findViewById(R.id.tv_mine_info_weight);
        mobileView = (TextView) headerView.findViewById(R.id.tv_mine_info_mobile);
        weixinView = (TextView) headerView.findViewById(R.id.tv_mine_info_weixin);

        changePwLayout = (RelativeLayout) headerView.findViewById(R.id.rlyt_mine_change_pw);
        mobileLayout = (RelativeLayout) headerView.findViewById(R.id.rlyt_mine_info_mobile);
        nicknameLayout = (RelativeLayout) headerView.findViewById(R.id.rlyt_mine_info_nickname);
        sexLayout = (RelativeLayout) headerView.findViewById(R.id.rlyt_mine_info_sex);
        birthLayout = (RelativeLayout) headerView.findViewById(R.id.rlyt_mine_info_birth);
        heightLayout = (RelativeLayout) headerView.findViewById(R.id.rlyt_mine_info_height);
        weightLayout = (RelativeLayout) headerView.findViewById(R.id.rlyt_mine_info_weight);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        changePwLayout.setOnClickListener(this);
        avatarView.setOnClickListener(this);
        mobileLayout.setOnClickListener(this);
        nicknameLayout.setOnClickListener(this);
        sexLayout.setOnClickListener(this);
        birthLayout.setOnClickListener(this);
        heightLayout.setOnClickListener(this);
        weightLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // The adapter gets an empty list. Pull-to-refresh and load-more are turned off, so the
        // list shows only the header and never pages.
        List<DataModel> datas = new ArrayList<>();
        adapter = new TextBannerAdapter(datas);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        adapter.isFirstOnly(false);
        recyclerView.setPullRefreshEnabled(false);
        recyclerView.setLoadingMoreEnabled(false);
    }

    @Override
    public MineInfoPresenter createPresenter() {
        return new MineInfoPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, including when returning from the edit screens opened in
        // onClick, so the header is filled again each time the screen comes back. The null check
        // covers a presenter that has not been created yet.
        if (presenter != null) ((MineInfoPresenter) presenter).loadMineInfo();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;

            case R.id.rlyt_mine_info_mobile:
                ActivityNavigator.start(this, MineUpdatePhoneActivity.class);
                break;

            case R.id.rlyt_mine_info_nickname:
                // Before the first load, an empty string is passed as the current nickname, and
                // likewise for sex below.
                if (userInfo == null) {
                    MineUpdateNameActivity.start(this, "");
                } else {
                    MineUpdateNameActivity.start(this, userInfo.getNick_name());
                }
                break;

            case R.id.rlyt_mine_info_sex:
                if (userInfo == null) {
                    MineUpdateSexActivity.start(this, "");
                } else {
                    MineUpdateSexActivity.start(this, userInfo.getSex());
                }
                break;

            case R.id.rlyt_mine_info_birth:
                // The dialog is built once and reused. Its min and max are fixed when it is first
                // built, so the latest selectable day is the one current at the first tap.
                if (birthPicker == null) {
                    // earliest selectable date lies 100 years (of 365 days) back
                    birthPicker = new TimePickerDialog.Builder()
                            .setType(Type.YEAR_MONTH_DAY)
                            .setMinMillseconds(System.currentTimeMillis() - 3153600000000L)
                            .setMaxMillseconds(System.currentTimeMillis())
                            .setCallBack(this).build();
                }
                birthPicker.show(getSupportFragmentManager(), "year_month_day");
                break;

            case R.id.rlyt_mine_info_height:
                // Any previous height dialog is dismissed and a new one is built on each tap, so
                // the preselected value follows the current userInfo.
                if (heightPicker != null) {
                    heightPicker.dismiss();
                    heightPicker = null;
                }

                // Type 2 marks height. onWheelSelected relies on this to tell the two wheels
                // apart, and "50" is the starting value before any info has loaded.
                heightPicker = new WheelPickerDialog().setListener(this)
                        .setType(2)
                        .setSelectValue(userInfo == null ? "50" : userInfo.getStature()).build();

                heightPicker.show(getSupportFragmentManager(), "mine_info_height");

                break;

            case R.id.rlyt_mine_info_weight:
                if (weightPicker != null) {
                    weightPicker.dismiss();
                    weightPicker = null;
                }

                // Type 1 marks weight. Any type other than 2 is routed to updateWeight in
                // onWheelSelected.
                weightPicker = new WheelPickerDialog().setListener(this)
                        .setType(1)
                        .setSelectValue(userInfo == null ? "50" : userInfo.getWeight()).build();

                weightPicker.show(getSupportFragmentManager(), "mine_info_weight");
                break;

            case R.id.rlyt_mine_change_pw:
                ActivityNavigator.start(this, MineChangePasswordActivity.class);
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    // MineInfoView

    @Override
    public void showMineInfo(MineInfoModel userInfo) {
        // A null model is ignored and leaves the header and userInfo as they were.
        if (userInfo != null) {
            this.userInfo = userInfo;

            // Each field is written only when the model has a value, so a blank value leaves
            // whatever text the view already shows.
            if (!TextUtils.isEmpty(userInfo.getFace_image())) {
                // The avatar is requested at 61dp converted to pixels for both width and height.
                int avatarSize = (int) DensityUtils.dp2px(61);
                ImgManager.load(avatarView, userInfo.getFace_image(), new ImageSize(avatarSize, avatarSize)); // 头像
            }

            if (!TextUtils.isEmpty(userInfo.getNick_name()))
                nicknameView.setText(userInfo.getNick_name()); // 昵称

            if (!TextUtils.isEmpty(userInfo.getSex()))
                sexView.setText(userInfo.getSex()); // 性别

            if (!TextUtils.isEmpty(userInfo.getBirthday()))
                birthView.setText(userInfo.getBirthday()); // 生日

            // A stature of "0" counts as unset and is skipped. For example, "175" is shown as "175
            // cm". Weight below follows the same rule with " kg".
            if (!TextUtils.isEmpty(userInfo.getStature()))
                if (!userInfo.getStature().equals("0"))
                    heightView.setText(userInfo.getStature() + " cm"); // 身高

            if (!TextUtils.isEmpty(userInfo.getWeight()))
                if (!userInfo.getWeight().equals("0"))
                    weightView.setText(userInfo.getWeight() + " kg"); // 体重

            if (!TextUtils.isEmpty(userInfo.getMobile())) mobileView.setText(userInfo.getMobile()); // 手机号

            // Only a bind flag equal to 1 shows the account. Every other value shows the fixed
            // bind prompt.
            if (userInfo.getBind_wechat() == 1) {
                weixinView.setText(userInfo.getWechat_account()); // 微信
            } else {
                weixinView.setText("绑定微信");
            }
        }
    }

    /**
     * Shows the value passed in after a successful update. userInfo itself is not changed here;
     * only showMineInfo replaces it.
     */
    @Override
    public void showBirthday(String birthday) {
        if (!TextUtils.isEmpty(birthday)) {
            birthView.setText(birthday); // 生日
        }
    }

    /**
     * Unlike showMineInfo, this does not skip "0". Any non-empty value is shown with " cm".
     */
    @Override
    public void showHeight(String height) {
        if (!TextUtils.isEmpty(height)) {
            heightView.setText(height + " cm"); // 身高
        }
    }

    @Override
    public void showWeight(String weight) {
        if (!TextUtils.isEmpty(weight)) {
            weightView.setText(weight + " kg"); // 体重
        }
    }

    @SuppressLint("SimpleDateFormat")
    @Override
    public void onTimeSet(TimePickerDialog dialog, long millis) {
        // Formats the picked instant in the device's default time zone. For example, midnight
        // local time on the picked day is sent as "yyyy-MM-dd" of that same day.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd");

        ((MineInfoPresenter) presenter).updateBirthday(this, df.format(new Date(millis)));
    }

    @Override
    public void onWheelSelected(WheelPickerDialog wheelPickerDialog, WheelModel wheelModel) {
        // A null selection is ignored. Otherwise getType decides which update runs, and
        // getSelectStr is sent unchanged.
        if (wheelModel != null) {
            LogUtils.debug(shortClassName, wheelModel.toString());
            if (wheelModel.getType() == 2) {// 身高
                ((MineInfoPresenter) presenter).updateHeight(this, wheelModel.getSelectStr());

            } else {// 体重
                ((MineInfoPresenter) presenter).updateWeight(this, wheelModel.getSelectStr());
            }
        }
    }
}
