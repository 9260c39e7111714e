/*
 * Presents three entry points for booking (group lessons, a personal trainer and a third lesson
 * screen), each opening its own screen, plus a right-hand toolbar icon that finishes this one.
 * Opening and closing animate vertically: onCreate slides the screen up from the bottom, and the
 * finish override slides it back down, so every exit that goes through finish gets the matching
 * animation. initViews hides the left close button and shows the right menu with a close icon
 * instead. initListeners routes all four targets to the shared onClick switch.
 */
package com.belmelio.leque.action.activity;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.home.activity.GroupLessonActivity;
import com.belmelio.leque.home.activity.HomeAttentionLessonActivity;
import com.belmelio.leque.home.activity.HomePersonalTrainerActivity;
import com.belmelio.leque.home.presenter.EmptyPresenter;

/**
 * 预约选择
 */
public class ActionAppointChoiceActivity extends BaseActivity {

    private ImageView closeButton;
    private TextView titleView;
    private TextView rightMenuView;
    private LinearLayout groupLayout;
    private LinearLayout personLayout;
    private LinearLayout proLayout;

    /**
     * Static and non-final; DEFAULT_TYPE is the fallback that handleExtras uses when the Bundle
     * lacks the type key.
     */
    public static int DEFAULT_TYPE = 1;
    public static int ALT_TYPE = 2;
    /**
     * Stays 0 when handleExtras receives no Bundle, and becomes DEFAULT_TYPE only when a Bundle
     * arrives without the key.
     */
    private int appointType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The exit argument 0 leaves the screen beneath without animation while this one slides in
        // from the bottom.
        overridePendingTransition(R.anim.anim_open_from_bottom, 0);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_action_appoint_choice;
    }

    @Override
    public void handleExtras(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            appointType = savedInstanceState.getInt(AppConfig.fromTypeKey, DEFAULT_TYPE);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) this.findViewById(R.id.toolbar_close);
        closeButton.setVisibility(View.GONE);
        titleView = (TextView) this.findViewById(R.id.toolbar_title);
        titleView.setText(R.string.action_appoint_choice_title);
        rightMenuView = (TextView) this.findViewById(R.id.toolbar_right_menu);
        rightMenuView.setVisibility(View.VISIBLE);
        Drawable drawableRight = ResourceUtils.getDrawable(R.mipmap.ic_home_local_close);
        // setCompoundDrawablesRelative draws with the drawable's existing bounds, so they are set
        // to its minimum size first; with unset bounds the icon would not have a usable size.
        drawableRight.setBounds(0, 0, drawableRight.getMinimumWidth(),
                drawableRight.getMinimumHeight());
        rightMenuView.setCompoundDrawablesRelative(null, null, drawableRight, null);

        groupLayout = (LinearLayout) this.findViewById(R.id.llyt_action_oppoint_choice_group);
        personLayout = (LinearLayout) this.findViewById(R.id.llyt_action_oppoint_choice_person);
        proLayout = (LinearLayout) this.findViewById(R.id.llyt_action_oppoint_choice_pro);
    }

    @Override
    public void initListeners() {
        // All four views share this activity as their listener, so onClick tells them apart only
        // by view id.
        rightMenuView.setOnClickListener(this);
        groupLayout.setOnClickListener(this);
        personLayout.setOnClickListener(this);
        proLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {

    }

    @Override
    public EmptyPresenter createPresenter() {
        return new EmptyPresenter();
    }

    @Override
    public void onClick(View v) {
        // Ids that none of the four cases match fall through to the default branch and do nothing.
        switch (v.getId()) {
            case R.id.toolbar_right_menu:
                finish();
                break;
            case R.id.llyt_action_oppoint_choice_group :
                ActivityNavigator.start(this, GroupLessonActivity.class, true);
                break;
            case R.id.llyt_action_oppoint_choice_person :
                HomePersonalTrainerActivity.start(this, 0L);
                break;
            case R.id.llyt_action_oppoint_choice_pro :
                ActivityNavigator.start(this, HomeAttentionLessonActivity.class, true);
                break;
            default :
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // The enter argument 0 keeps the screen beneath still while this one slides out to the
        // bottom, mirroring the open animation set in onCreate.
        overridePendingTransition(0, R.anim.anim_close_to_bottom);
    }


}
