/*
 * Lets the user pick male or female and, when the pick differs from the value passed in, asks
 * MineSexPresenter to save it. start packs the current text into the extras, handleExtras copies
 * it into presetSex, and initData then uses it to preset the checkboxes. onClick compares each
 * pick with presetSex. Picking the value already held just closes the screen. Any other pick sends
 * updateSex, and the screen closes when onSexUpdated arrives through SexUpdateView.
 */
package com.belmelio.leque.mine.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.mine.presenter.MineSexPresenter;
import com.belmelio.leque.mine.view.SexUpdateView;

public class MineUpdateSexActivity extends BaseActivity implements SexUpdateView {

    private TextView titleView;
    private ImageView closeButton;

    private RelativeLayout maleLayout;

    private RelativeLayout femaleLayout;

    /**
     * Starts as "" and becomes null when the bundle lacks the key; every comparison is guarded by
     * TextUtils.isEmpty, which treats both as empty.
     */
    private String presetSex = "";

    private CheckBox maleCheck;
    private CheckBox femaleCheck;
    /**
     * Bundle key written by start and read by handleExtras; the two must use the same string for
     * the preset to arrive.
     */
    public static String PARAM_NAME_KEY = "PARAMTER_NAME";

    /**
     * currentSex is the current sex text. It must equal R.string.male_text or female_text exactly
     * for the preset checks below to match.
     */
    public static void start(Activity startingActivity, String currentSex) {
        Bundle bundle = new Bundle();
        bundle.putString(PARAM_NAME_KEY, currentSex);
        ActivityNavigator.start(startingActivity, MineUpdateSexActivity.class, bundle, false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_mine_update_sex;
    }

    @Override
    public void handleExtras(Bundle bundle) {
        if (null != bundle) {
            presetSex = bundle.getString(PARAM_NAME_KEY);
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.mine_update_sex_title);

        femaleCheck = (CheckBox) findViewById(R.id.cb_mine_info_female);
        maleCheck = (CheckBox) findViewById(R.id.cb_mine_info_male);

        maleLayout = (RelativeLayout) findViewById(R.id.rlyt_mine_info_male);
        femaleLayout = (RelativeLayout) findViewById(R.id.rlyt_mine_info_female);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        femaleCheck.setOnClickListener(this);
        maleCheck.setOnClickListener(this);
        maleLayout.setOnClickListener(this);
        femaleLayout.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Only a female preset changes the checkboxes here; a male or empty preset leaves them in
        // whatever state the layout defines.
        if (!TextUtils.isEmpty(presetSex)) {
            if (presetSex.equals(ResourceUtils.getString(R.string.female_text))) {
                maleCheck.setChecked(false);
                femaleCheck.setChecked(true);
            }
        }
    }

    @Override
    public MineSexPresenter createPresenter() {
        return new MineSexPresenter();
    }

    @Override
    public void onClick(View v) {
        // Each row and its checkbox share one branch, so tapping either one selects the same
        // option.
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.rlyt_mine_info_male:
            case R.id.cb_mine_info_male:
                // Clicking a CheckBox toggles it before this listener runs, so a tap on an already
                // checked box would uncheck it; setting both states explicitly keeps exactly one
                // checked.
                maleCheck.setChecked(true);
                femaleCheck.setChecked(false);
                // Example: if presetSex equals the male text, tapping male closes the screen with
                // no request. With the female text or an empty preset, the male text goes to
                // updateSex and the screen waits for onSexUpdated.
                if (!TextUtils.isEmpty(presetSex)) {
                    if (presetSex.equals(ResourceUtils.getString(R.string.male_text))) {
                        finish();
                    } else {
                        ((MineSexPresenter) presenter).updateSex(this,
                                ResourceUtils.getString(R.string.male_text));
                    }
                } else {
                    ((MineSexPresenter) presenter).updateSex(this,
                            ResourceUtils.getString(R.string.male_text));
                }

                break;
            case R.id.rlyt_mine_info_female:
            case R.id.cb_mine_info_female:
                maleCheck.setChecked(false);
                femaleCheck.setChecked(true);
                // Mirror of the male branch, using the female text.
                if (!TextUtils.isEmpty(presetSex)) {
                    if (presetSex.equals(ResourceUtils.getString(R.string.female_text))) {
                        finish();
                    } else {
                        ((MineSexPresenter) presenter).updateSex(this,
                                ResourceUtils.getString(R.string.female_text));
                    }
                } else {
                    ((MineSexPresenter) presenter).updateSex(this,
                            ResourceUtils.getString(R.string.female_text));
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();

    }

    /**
     * Invoked through SexUpdateView; closing here ends the flow that updateSex started.
     */
    @Override
    public void onSexUpdated() {
        finish();
    }
}
