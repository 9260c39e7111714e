/*
 * Lets the user set how many lessons of a trainer's course to buy, pick a place, and then create
 * the order. The trainer comes in through the bundle that start builds and is read back in
 * handleExtras. initData then fills the name, unit price, minimum count and total price, and
 * watches the count field. The first buy tap with no place opens the place picker, and
 * onActivityResult stores the place it returns. A later buy tap sends trainer id, count and store
 * id to the presenter, whose showCardOrder callback opens payment. initData uses the views found
 * in initViews, so it must run after it.
 */
package com.belmelio.leque.home.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.config.RequestCodes;
import com.belmelio.leque.home.presenter.PersonalTrainerBuyPresenter;
import com.belmelio.leque.home.view.CardOrderView;
import com.belmelio.leque.home.model.PersonalTrainerModel;
import com.belmelio.leque.home.model.response.RpsCardOrderModel;
import com.belmelio.leque.home.model.response.RpsPersonalTrainerPlaceChoiceModel;

/**
 * 购买私教课程
 */

public class HomeTrainerDetailLessonBuyActivity extends BaseActivity implements CardOrderView {

    private ImageView closeButton;
    private TextView titleView;
    private LinearLayout priceLayout;
    private TextView priceView;
    private TextView buyButton;
    private TextView nameView;
    private TextView moneyView;
    private TextView lessonNumTip;
    private TextView subButton;
    private EditText lessonNumEdit;
    private TextView addButton;

    /**
     * Tapping it opens the place picker; it then shows the chosen store's name.
     */
    private TextView placeChoiceView;

    /**
     * Stays null when the screen is opened without extras; initData and the click handlers then do
     * nothing trainer-related.
     */
    private PersonalTrainerModel trainer;
    /**
     * Null until the picker returns a place; while null, buy opens the picker instead of ordering.
     */
    private RpsPersonalTrainerPlaceChoiceModel place;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * A null trainer opens nothing, so this screen is never started from here without a course to
     * show.
     */
    public static void start(Activity activity, PersonalTrainerModel trainerModel) {
        if (trainerModel == null) {
            return;
        }
        Bundle bundle = new Bundle();
        // The key must match the one read in handleExtras and the one read from the picker's
        // result in onActivityResult.
        bundle.putSerializable("PARAMTER_TRAINERR", trainerModel);
        ActivityNavigator.start(activity, HomeTrainerDetailLessonBuyActivity.class, bundle, false);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_home_trainer_lesson_buy;
    }

    @Override
    public void handleExtras(Bundle extras) {
        if (extras != null) {
            trainer = (PersonalTrainerModel) extras.getSerializable("PARAMTER_TRAINERR");
        }
    }

    @Override
    public void initViews(Bundle savedInstanceState) {
        closeButton = (ImageView) findViewById(R.id.toolbar_close);
        titleView = (TextView) findViewById(R.id.toolbar_title);
        titleView.setText(R.string.home_trainer_detail_lesson_order_tip);

        priceLayout = (LinearLayout) findViewById(R.id.llyt_personal_trainer_price_buy);
        priceView = (TextView) findViewById(R.id.tv_personal_trainer_price);
        buyButton = (TextView) findViewById(R.id.tv_personal_trainer_buy);
        nameView = (TextView) findViewById(R.id.tv_trainer_lesson_buy_name);
        moneyView = (TextView) findViewById(R.id.tv_trainer_lesson_buy_money);
        lessonNumTip = (TextView) findViewById(R.id.tv_trainer_lesson_num_tip);
        addButton = (TextView) findViewById(R.id.tv_trainer_lesson_num_add);
        subButton = (TextView) findViewById(R.id.tv_trainer_lesson_num_sub);
        lessonNumEdit = (EditText) findViewById(R.id.et_trainer_lesson_num);
        placeChoiceView = (TextView) findViewById(R.id.tv_trainer_lesson_appoint_choice);
    }

    @Override
    public void initListeners() {
        closeButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        nameView.setOnClickListener(this);
        moneyView.setOnClickListener(this);

        placeChoiceView.setOnClickListener(this);
        addButton.setOnClickListener(this);
        subButton.setOnClickListener(this);
    }

    @Override
    public void initData() {
        // Without a trainer the price and buy row is hidden and the other fields keep their layout
        // defaults.
        if (trainer == null) {
            priceLayout.setVisibility(View.GONE);
        } else {
            nameView.setText(trainer.getCourse_name());
            // Shows the unit price; the total below is unit price times the minimum count, e.g.
            // 200 and minimum 5 give 1000 passed to PriceFormatter.
            moneyView.setText(ResourceUtils.getString(R.string.home_personal_trainer_buy_money, PriceFormatter.format(trainer.getPrice())));

            lessonNumTip.setText(ResourceUtils.getString(R.string.home_trainer_lesson_num_tip, trainer.getLeast_num()));
            // The count starts at the minimum; this text is set before the watcher is attached, so
            // it fires no toast.
            lessonNumEdit.setText(String.valueOf(trainer.getLeast_num()));

            priceLayout.setVisibility(View.VISIBLE);
            priceView.setText(ResourceUtils.getString(R.string.home_personal_trainer_detail_money, PriceFormatter.format(trainer.getPrice() * trainer.getLeast_num())));

            lessonNumEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                // Every edit recomputes the total. An empty field is refilled with the minimum,
                // and that refill runs this callback again with the minimum; the refill is
                // selected, so the next digit typed replaces it. A count below the minimum is kept
                // while it is typed (the server refuses to order it). At or below the minimum, the
                // sub button is disabled and a toast names the minimum.
                @Override
                public void afterTextChanged(Editable s) {
                    if (trainer != null) {
                        if (TextUtils.isEmpty(s.toString())) {
                            lessonNumEdit.setText(String.valueOf(trainer.getLeast_num()));
                            lessonNumEdit.selectAll();
                        } else {
                            // The total is recomputed from the typed count, e.g. unit price 200
                            // and count 7 give 1400.
                            long lessonNum = Long.valueOf(s.toString());
                            priceView.setText(ResourceUtils.getString(R.string.home_personal_trainer_detail_money, PriceFormatter.format(trainer.getPrice() * lessonNum)));
                            // With minimum 5, a count of 5 or less disables sub and toasts, and 6
                            // re-enables sub.
                            if (lessonNum <= trainer.getLeast_num()) {
                                setSubEnabled(false);
                                ToastUtils.show(ResourceUtils.getString(R.string.home_trainer_detail_lesson_num_min, trainer.getLeast_num()));
                            } else {
                                setSubEnabled(true);
                            }
                        }
                    }
                }
            });
            // Sub starts disabled because the field starts at the minimum.
            setSubEnabled(false);
            // The course type decides whether the count can be changed at all.
            setLessonNumEditable(trainer.getCourse_type());
        }
    }

    @Override
    public PersonalTrainerBuyPresenter createPresenter() {
        return new PersonalTrainerBuyPresenter();
    }

    /**
     * Shared handler for every view registered with this listener in initListeners, setSubEnabled
     * and setLessonNumEditable.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.toolbar_close:
                finish();
                break;
            case R.id.tv_personal_trainer_buy:
                if (trainer != null) {
                    // The first buy tap only opens the picker, so the user taps buy again after
                    // choosing a place.
                    if (place == null) {
                        TrainerDetailLessonPlaceChoiceActivity.start(HomeTrainerDetailLessonBuyActivity.this, trainer, RequestCodes.requestCodeFirst);
                        return;
                    }
                    // The order uses the trimmed field text as an int, and the presenter answers
                    // through showCardOrder.
                    int count = Integer.valueOf(lessonNumEdit.getText().toString().trim());
                    ((PersonalTrainerBuyPresenter) presenter).createCourseOrder(trainer.getId(), count, place.getStore_id());
                }
                break;
            case R.id.tv_trainer_lesson_appoint_choice:
                if (trainer != null) {
                    TrainerDetailLessonPlaceChoiceActivity.start(HomeTrainerDetailLessonBuyActivity.this, trainer, RequestCodes.requestCodeFirst);
                }
                break;
            case R.id.tv_trainer_lesson_num_add:
                // Setting the text fires the watcher, which updates the total and re-enables sub
                // once above the minimum, e.g. 5 becomes 6.
                long addCount = Long.valueOf(lessonNumEdit.getText().toString().trim()) + 1;
                lessonNumEdit.setText(String.valueOf(addCount));
                break;
            case R.id.tv_trainer_lesson_num_sub:
                if (trainer != null) {
                    long count = Long.valueOf(lessonNumEdit.getText().toString().trim());
                    // At the minimum the tap only disables sub; above it, the decrement fires the
                    // watcher, which re-checks the minimum.
                    if (count <= trainer.getLeast_num()) {
                        setSubEnabled(false);
                    } else {
                        lessonNumEdit.setText(String.valueOf(count - 1));
                    }
                }
                break;
        }
    }

    @Override
    public void finish() {
        super.finish();
    }

    /**
     * Disabling removes the click listener rather than calling setEnabled, and greys the text;
     * enabling reattaches this activity. The watcher calls it on each edit.
     */
    private void setSubEnabled(boolean enabled) {
        if (enabled) {
            subButton.setOnClickListener(this);
            subButton.setTextColor(ResourceUtils.getColor(R.color.col_333333));
        } else {
            subButton.setOnClickListener(null);
            subButton.setTextColor(ResourceUtils.getColor(R.color.col_999999));
        }
    }

    /**
     * For type 2 the field can't take focus and add is detached and greyed, so the count stays at
     * the minimum; other types make the field editable and focus it.
     */
    private void setLessonNumEditable(int type) {
        if (type == 2) {
            lessonNumEdit.setFocusable(false);
            lessonNumEdit.setFocusableInTouchMode(false);
            addButton.setOnClickListener(null);
            addButton.setTextColor(ResourceUtils.getColor(R.color.col_999999));
        } else {
            lessonNumEdit.setFocusableInTouchMode(true);
            lessonNumEdit.setFocusable(true);
            lessonNumEdit.requestFocus();
            addButton.setOnClickListener(this);
            addButton.setTextColor(ResourceUtils.getColor(R.color.col_333333));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1001: 选择上课地点的返回
        if (requestCode == RequestCodes.requestCodeFirst) {
            if (resultCode == RESULT_OK) {
                // The picker returns its place under the same key used for the trainer extra; a
                // null model keeps any earlier place.
                Bundle extras = data.getExtras();
                RpsPersonalTrainerPlaceChoiceModel model = (RpsPersonalTrainerPlaceChoiceModel) extras.getSerializable("PARAMTER_TRAINERR");
                if (model != null) {
                    place = model;
                    placeChoiceView.setText(model.getStore_name());
                    LogUtils.debug(shortClassName, "mModel=" + model.toString());
                }
            }
        }
    }

    /**
     * A null reply is ignored; otherwise payment gets the order id and amount to pay, with an
     * empty second field.
     */
    @Override
    public void showCardOrder(RpsCardOrderModel model) {
        if (model != null) {
            PayMoneyActivity.start(HomeTrainerDetailLessonBuyActivity.this, new RpsCardOrderModel(model.getOrder_id(), "", model.getNeed_pay()));
        }
    }
}
