/*
 * Builds the personal-center home screen by attaching a separately inflated header to an
 * XRecyclerView. The header holds the user's face image, nickname, registration-day count and a
 * set of entry points. The list has pull-refresh and load-more turned off, and its
 * TextBannerAdapter starts empty. Every view registered in initListeners routes to onClick, which
 * mostly opens the matching activity; for customer service it shows a reusable confirm dialog that
 * can place a phone call. The summary is requested from MineHomePresenter in handleArguments, and
 * again on each resume while the name text is still blank, and showMineInfo fills the header from
 * the result. handleArguments and initListeners rely on the fields that initViews assigns.
 */
package com.belmelio.leque.mine.fragment;

import android.content.Intent;
import android.net.Uri;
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
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.action.activity.ActionMeLessonListActivity;
import com.belmelio.leque.base.BaseFragment;
import com.belmelio.leque.common.banner.TextBannerAdapter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.model.DataModel;
import com.belmelio.leque.common.views.dialog.ConfirmDialog;
import com.belmelio.leque.common.views.glideimageview.GlideImageView;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.mine.activity.MineCooperationActivity;
import com.belmelio.leque.mine.activity.MineInfoActivity;
import com.belmelio.leque.mine.activity.MineMemberCardsActivity;
import com.belmelio.leque.mine.activity.MineMessingActivity;
import com.belmelio.leque.mine.activity.MineOrderActivity;
import com.belmelio.leque.mine.activity.MineSettingActivity;
import com.belmelio.leque.mine.activity.MineSuggestActivity;
import com.belmelio.leque.mine.model.MineInfoModel;
import com.belmelio.leque.mine.presenter.MineHomePresenter;
import com.belmelio.leque.mine.view.MineInfoListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人中心home page
 */
public class MineFragment extends
        BaseFragment implements
        MineInfoListener {

    /**
     * The list mainly hosts headView: refresh and load-more are disabled, and nothing in this
     * class adds rows to the adapter, so the header is the page content.
     */
    private XRecyclerView recyclerView;
    private View headView;
    private TextBannerAdapter adapter;

    private ImageView titleRightIcon;
    private ImageView titleLeftIcon;
    private TextView titleText;

    private RelativeLayout infoLayout;
    private GlideImageView faceImage;
    private TextView nameText;
    private TextView timeText;
    private TextView bodyBuildText;
    private TextView personText;
    private TextView attentionText;
    private RelativeLayout orderLayout;
    private RelativeLayout opinionLayout;
    private RelativeLayout inviteLayout;
    private RelativeLayout customServiceLayout;
    private RelativeLayout cooperationLayout;

    /**
     * Created on the first customer-service tap and then kept, so later taps reuse the same dialog
     * and the same button callbacks.
     */
    private ConfirmDialog phoneDialog;

    /**
     * Attaches an empty arguments bundle, so getArguments() returns a non-null bundle that carries
     * no values.
     */
    public static MineFragment newInstance() {
        Bundle bundle = new Bundle();
        MineFragment fragment = new MineFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * The presenter must stay a MineHomePresenter. handleArguments and onResume cast it to that
     * type, so changing createPresenter's return type would make those casts fail at runtime.
     */
    @Override
    public MineHomePresenter createPresenter() {
        return new MineHomePresenter();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }

    @Override
    public void initParams() {
    }

    @Override
    public void initViews(Bundle savedInstanceState, View containerView) {
        titleRightIcon = (ImageView) containerView.findViewById(R.id.iv_title_right);
        titleLeftIcon = (ImageView) containerView.findViewById(R.id.iv_title_left);
        titleText = (TextView) containerView.findViewById(R.id.tv_title);
        titleText.setText(R.string.action_mine_title);

        recyclerView = (XRecyclerView) containerView.findViewById(R.id.rv_mine);
        // The content frame is passed only so the header gets layout parameters from a real
        // parent; attachToRoot false keeps it detached until addHeaderView places it in the list.
        headView = LayoutInflater.from(getActivity())
                .inflate(R.layout.layout_mine_head, (ViewGroup) getActivity().findViewById(android.R.id.content), false);
        recyclerView.addHeaderView(headView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setLoadingMoreEnabled(false);
        recyclerView.setPullRefreshEnabled(false);

        // These widgets are looked up on headView because they belong to the separately inflated
        // header layout, not to the fragment layout.
        infoLayout = (RelativeLayout) headView.findViewById(R.id.rlyt_mine_info);
        faceImage = (GlideImageView) headView.findViewById(R.id.iv_mine_info);
        nameText = (TextView) headView.findViewById(R.id.tv_mine_info_name);
        timeText = (TextView) headView.findViewById(R.id.tv_mine_info_time);
        bodyBuildText = (TextView) headView.findViewById(R.id.tv_lession_body_build);
        personText = (TextView) headView.findViewById(R.id.tv_lession_person);
        attentionText = (TextView) headView.findViewById(R.id.tv_lession_attention);
        orderLayout = (RelativeLayout) headView.findViewById(R.id.rlyt_mine_fuc_order);
        opinionLayout = (RelativeLayout) headView.findViewById(R.id.rlyt_mine_fuc_opinion);
        inviteLayout = (RelativeLayout) headView.findViewById(R.id.rlyt_mine_fuc_invite);
        customServiceLayout = (RelativeLayout) headView.findViewById(R.id.rlyt_mine_fuc_custom_service);
        cooperationLayout = (RelativeLayout) headView.findViewById(R.id.rlyt_mine_fuc_cooperation);
    }

    @Override
    public void initListeners() {
        // Each listener is the fragment itself, so all taps funnel into onClick, which dispatches
        // on the view id.
        titleRightIcon.setOnClickListener(this);
        titleLeftIcon.setOnClickListener(this);
        infoLayout.setOnClickListener(this);
        bodyBuildText.setOnClickListener(this);
        personText.setOnClickListener(this);
        attentionText.setOnClickListener(this);
        orderLayout.setOnClickListener(this);
        opinionLayout.setOnClickListener(this);
        inviteLayout.setOnClickListener(this);
        customServiceLayout.setOnClickListener(this);
        cooperationLayout.setOnClickListener(this);

    }

    @Override
    public void handleArguments(Bundle arguments) {
        // Needs recyclerView from initViews. The adapter starts with an empty list, and the header
        // it shows is filled later by showMineInfo.
        List<DataModel> datas = new ArrayList<>();
        adapter = new TextBannerAdapter(datas);
        adapter.openLoadAnimation(3);
        recyclerView.setAdapter(adapter);
        //load mine summary
        ((MineHomePresenter) presenter).loadMineSummary();

    }

    @Override
    public void onClick(View v) {
        Bundle bundle;
        switch (v.getId()) {
            case R.id.iv_title_left:
                //设置
                ActivityNavigator.start(getActivity(), MineSettingActivity.class);
                break;
            case R.id.iv_title_right:
                //消息
                ActivityNavigator.start(getActivity(), MineMessingActivity.class);
                break;
            case R.id.rlyt_mine_info:
                //基本信息
                ActivityNavigator.start(getActivity(), MineInfoActivity.class);
                break;
            case R.id.tv_lession_body_build:
                //塑型会员卡
                ActivityNavigator.start(getActivity(), MineMemberCardsActivity.class, false);
                break;
            case R.id.tv_lession_person:
                //个人课程
                bundle = new Bundle();
                bundle.putInt(AppConfig.fromTypeKey, ActionMeLessonListActivity.TYPE_PERSONAL);
                ActivityNavigator.start(getActivity(), ActionMeLessonListActivity.class, bundle, false);
                break;
            case R.id.tv_lession_attention:
                //团企课程
                bundle = new Bundle();
                bundle.putInt(AppConfig.fromTypeKey, ActionMeLessonListActivity.TYPE_GROUP);
                ActivityNavigator.start(getActivity(), ActionMeLessonListActivity.class, bundle, false);
                break;
            case R.id.rlyt_mine_fuc_order:
                //我的订单
                ActivityNavigator.start(getActivity(), MineOrderActivity.class, false);
                break;
            case R.id.rlyt_mine_fuc_opinion:
                //意见反馈
                ActivityNavigator.start(getActivity(), MineSuggestActivity.class);
                break;
            // The tap is consumed with no action.
            case R.id.rlyt_mine_fuc_invite:
                //邀请朋友
                break;
            case R.id.rlyt_mine_fuc_custom_service:
                //客户服务
                if (phoneDialog == null) {
                    phoneDialog = new ConfirmDialog(getActivity());
                    phoneDialog.setMessage("020-12345678");
                    phoneDialog.setPositiveButton(ResourceUtils.getString(R.string.mine_suggest_phone_sure), () -> {
                        phoneDialog.dismiss();
                        //拨打客服
                        Intent phoneIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:02012345678"));
                        startActivity(phoneIntent);
                    });
                    phoneDialog.setNegativeButton("", () -> phoneDialog.dismiss());
                }
                // If the dialog is already showing, it is dismissed and shown again rather than
                // shown twice.
                if (phoneDialog.isShowing()) phoneDialog.dismiss();
                phoneDialog.show();
                break;
            case R.id.rlyt_mine_fuc_cooperation:
                //商务合作
                ActivityNavigator.start(getActivity(), MineCooperationActivity.class);
                break;

        }
    }

    @Override
    public void showMineInfo(MineInfoModel mineInfoModel) {
        // A null model leaves the header unchanged. Face image and nickname are replaced only when
        // the model value is non-empty, so an empty value keeps what is already displayed; the day
        // count is always rewritten.
        if (mineInfoModel != null) {
            if (!TextUtils.isEmpty(mineInfoModel.getFace_image())) {
                // The same value is passed for width and height, so the image is requested as a
                // square of imgMax pixels.
                int imgMax = (int) DensityUtils.dp2px(61);
                ImgManager.load(faceImage, mineInfoModel.getFace_image(), new ImageSize(imgMax, imgMax));
            }
            if (!TextUtils.isEmpty(mineInfoModel.getNick_name())) {
                nameText.setText(mineInfoModel.getNick_name());
            }
            // The register-day count is turned into text with String.valueOf and inserted into the
            // mine_info_days_text format string.
            timeText.setText(ResourceUtils.getString(R.string.mine_info_days_text,
                    String.valueOf(mineInfoModel.getRegister_days())));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // nameText is written only by showMineInfo, and only with a non-empty nickname. While it
        // stays blank (whitespace-only counts as blank after trim), every resume requests the
        // summary again; once a name is shown, resumes stop reloading.
        if (TextUtils.isEmpty(nameText.getText().toString().trim())) {
            ((MineHomePresenter) presenter).loadMineSummary();
        }
    }
}
