/*
 * Lets the user pick a lesson place for a personal trainer and returns it to the caller as an
 * activity result. start launches the screen with the trainer model and a request code;
 * handleExtras reads the model back, and initData, only when a model arrived, builds the list and
 * asks PersonalTrainerPlacePresenter for that trainer's places, which come back through
 * showPlaces. Tapping a row or its checkbox calls onPlaceSelected, which puts the place in the
 * launching intent, sets RESULT_OK and finishes; the right-menu button finishes without setting a
 * result.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.activity.ActivityMapView;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.utils.activity.ActivityHelper;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.model.LocalPositionModel;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;
import com.belmelio.leque.home.adapter.PlaceChoiceAdapter;
import com.belmelio.leque.home.presenter.PersonalTrainerPlacePresenter;
import com.belmelio.leque.home.view.PlaceChoiceView;
import com.belmelio.leque.home.model.PersonalTrainerModel;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerPlaceChoiceModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页---私教预约上课地点选择页
 *
 */
public class TrainerDetailLessonPlaceChoiceActivity extends BaseActivity implements PlaceChoiceView {

    private ImageView closeButton;
    private TextView titleText;
    private TextView rightMenu;
    private XRecyclerView recyclerView;

    /**
     * Stays null when the screen was started without extras, in which case initData builds
     * nothing.
     */
    private PersonalTrainerModel trainerModel;

    private PlaceChoiceAdapter adapter;
    private List<RpsPersonalTrainerPlaceChoiceModel> placeList = null;

    /**
     * For a null model nothing is started. The key written here must match the one handleExtras
     * reads.
     */
    public static void start(Activity activity, PersonalTrainerModel model, int requestCode) {
        if (model != null) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("PARAMTER_TRAINERR", model);
            ActivityNavigator.start(activity, TrainerDetailLessonPlaceChoiceActivity.class, requestCode, bundle, false);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Exit animation 0 keeps the previous screen still while this one slides up; finish plays
        // the reverse.
        overridePendingTransition(R.anim.anim_open_from_bottom, 0);
        ActivityHelper.setup(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_place_choice;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            trainerModel = (PersonalTrainerModel)extras.getSerializable("PARAMTER_TRAINERR");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        closeButton.setVisibility(View.GONE);
        titleText = (TextView) findViewById(R.id.toolbar_title);
        titleText.setText(R.string.home_place_choice_title);
        rightMenu = (TextView) findViewById(R.id.toolbar_right_menu);
        rightMenu.setVisibility(View.VISIBLE);
        Drawable drawable = ResourceUtils.getDrawable(R.mipmap.ic_home_local_close);
        // setCompoundDrawablesRelative draws with the drawable's current bounds, so they are set
        // to its minimum size first; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        rightMenu.setCompoundDrawablesRelative(null, null, drawable, null);
        recyclerView = (XRecyclerView) findViewById(R.id.rv_place_choice);
    }

    @Override
    public void initListeners() {
        rightMenu.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // All list setup and the place request sit behind this check, so with no trainer the
        // adapter stays null.
        if (trainerModel != null) {
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
            recyclerView.setLayoutManager(layoutManager);
            placeList = new ArrayList<>();
            adapter = new PlaceChoiceAdapter(placeList);
            adapter.openLoadAnimation(3);
            recyclerView.setAdapter(adapter);
            recyclerView.setLoadingMoreEnabled(false);
            recyclerView.setPullRefreshEnabled(false);

            adapter.setOnItemChildClickListener(new BaseRecyclerAdapter.OnItemChildClickListener() {
                @Override
                public void onItemChildClick(BaseRecyclerAdapter adapter, View view, int position) {
                    switch (view.getId()) {
                        case R.id.cb_item_trainer_detail:
                            // As in the row click, the position is treated as one past the data
                            // index, so position 1 reads item 0.
                            RpsPersonalTrainerPlaceChoiceModel model = (RpsPersonalTrainerPlaceChoiceModel) adapter.getItem(position - 1);
                            onPlaceSelected(model);
                            break;
                        case R.id.iv_item_near_local:
                            // The map screen gets the same LocalPositionModel for every row, under
                            // PARAMETER_MAP.
                            LocalPositionModel positionModel = new LocalPositionModel(11, 12);
                            Bundle bundle = new Bundle();
                            bundle.putParcelable("PARAMETER_MAP", positionModel);
                            ActivityNavigator.start(TrainerDetailLessonPlaceChoiceActivity.this, ActivityMapView.class, bundle, false);
                            break;
                    }
                }
            });
            adapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseRecyclerAdapter adapter, View view, int position) {
                    RpsPersonalTrainerPlaceChoiceModel model = (RpsPersonalTrainerPlaceChoiceModel) adapter.getItem(position - 1);
                    // The row's checkbox is marked selected before onPlaceSelected closes the
                    // screen.
                    view.findViewById(R.id.cb_item_trainer_detail).setSelected(true);
                    onPlaceSelected(model);
                }
            });

            ((PersonalTrainerPlacePresenter) presenter).loadPlaces(trainerModel.getTrainer_id());
        }
    }

    /**
     * A null model is ignored and the screen stays open. The chosen place goes back under the same
     * PARAMTER_TRAINERR key used to send the trainer in, replacing it in the returned intent, so
     * the caller reads a place model from that key.
     */
    public void onPlaceSelected(RpsPersonalTrainerPlaceChoiceModel model) {
        if (model != null) {
            LogUtils.debug(shortClassName, model.toString());
            Intent intent = this.getIntent();
            intent.putExtra("PARAMTER_TRAINERR", model);
            // The result has to be set before finish so it reaches the caller.
            setResult(Activity.RESULT_OK, intent);
            finish();
        }
    }

    @Override
    public PersonalTrainerPlacePresenter createPresenter() {
        return new PersonalTrainerPlacePresenter();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_right_menu:
                finish();
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so every close path, the right menu or a selection, slides down
        // to the bottom.
        overridePendingTransition(0, R.anim.anim_close_to_bottom);
    }

    @Override
    public void showPlaces(List<RpsPersonalTrainerPlaceChoiceModel> places) {
        // Null leaves the list as it was; an empty list is still passed to setNewData.
        if (places != null) {
            adapter.setNewData(places);
        }
    }
}
