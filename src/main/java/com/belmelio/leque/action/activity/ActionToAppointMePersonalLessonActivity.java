/*
 * Lets the user book a private lesson with a trainer. The lesson comes in through start() and
 * handleExtras(), and the trainer's week of days is loaded through AppointmentPresenter.
 * showSevenDayTrainers fills the day list and binds days in order until it finds one whose first
 * slot has status 1. bindDay copies a day's first slot into the day and time labels and keeps it
 * as selectedItem. After that, the start-time label can open a same-day HH:mm picker, whose pick
 * sets a start and an end 50 minutes later. The buy button joins selectedItem's date with the
 * start-time text and sends the booking to the presenter.
 */
package com.belmelio.leque.action.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.callback.SevenDayTrainerView;
import com.belmelio.leque.action.model.ActionMeLessonModel;
import com.belmelio.leque.action.presenter.AppointmentPresenter;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.util.ToastUtils;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.libraly.utils.date.DateUtils;
import com.belmelio.leque.common.libraly.utils.log.LogUtils;
import com.belmelio.leque.common.views.baseadapter.BaseRecyclerAdapter;
import com.belmelio.leque.common.views.pickerview.TimePickerDialog;
import com.belmelio.leque.common.views.pickerview.listener.OnTimeSetListener;
import com.belmelio.leque.common.views.pickerview.data.Type;
import com.belmelio.leque.home.adapter.SevenDayAdapter;
import com.belmelio.leque.home.model.SevenDayTrainerItemModel;
import com.belmelio.leque.home.model.SevenDayTrainerModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 跳转到预约私课页面
 *
 */
public class ActionToAppointMePersonalLessonActivity extends BaseActivity implements SevenDayTrainerView, OnTimeSetListener {

	/**
	 * start() writes the lesson under this key and handleExtras reads it back.
	 */
	private static String lessonKey = "PARAMTER_TRAINERR";
	public static int defaultPickerType = 1;

	private TextView titleView;
	private ImageView closeButton;

	private RecyclerView trainerDayList;
	private TextView chooseTimeText;
	private TextView dayText, timeStartText, timeEndText;
	private TextView buyButton;

	private SevenDayAdapter dayAdapter;
	private List<SevenDayTrainerModel> trainerDays = null;
	private TimePickerDialog timePicker;
	private ActionMeLessonModel lessonModel = null;
	/**
	 * The slot whose start date is used when booking. It is set only by bindDay and
	 * showSevenDayTrainers, and the buy button does nothing but show a tip while it is null.
	 */
	private SevenDayTrainerItemModel selectedItem = null;

	/**
	 * A null lesson launches nothing, so the screen normally opens with a lesson. handleExtras and
	 * initData still check for null.
	 */
	public static void start(Activity from, ActionMeLessonModel lesson) {
		if (lesson != null) {
			Bundle bundle = new Bundle();
			bundle.putSerializable(lessonKey, lesson);
			ActivityNavigator.start(from, ActionToAppointMePersonalLessonActivity.class, bundle, false);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_action_to_appoint_lesson;
	}

	@Override
	public void handleExtras(Bundle bundle) {
		if (bundle != null) {
			lessonModel = (ActionMeLessonModel) bundle.getSerializable(lessonKey);
		}
	}

	@Override
	public void initViews(Bundle bundle) {
		closeButton = (ImageView) findViewById(R.id.toolbar_close);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText(R.string.action_to_appoint_lesson);

		trainerDayList = (RecyclerView) findViewById(R.id.rv_home_trainer_seven_day);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		trainerDayList.setLayoutManager(manager);

		buyButton = (TextView) findViewById(R.id.tv_action_to_appoint_buy);

		chooseTimeText = (TextView) findViewById(R.id.tv_person_trainer_fuc_two);
		dayText = (TextView) findViewById(R.id.tv_action_to_appoint_day);
		timeStartText = (TextView) findViewById(R.id.tv_action_to_appoint_time_start);
		timeEndText = (TextView) findViewById(R.id.tv_action_to_appoint_time_end);
	}

	@Override
	public void initListeners() {
		closeButton.setOnClickListener(this);
		buyButton.setOnClickListener(this);
	}

	@Override
	public void initData() {
		trainerDays = new ArrayList<SevenDayTrainerModel>();
		dayAdapter = new SevenDayAdapter(trainerDays);
		dayAdapter.addHeaderView(LayoutInflater.from(this).inflate(R.layout.layout_home_trainer_day_header, (ViewGroup) trainerDayList.getParent(), false));
		dayAdapter.openLoadAnimation(3);
		trainerDayList.setAdapter(dayAdapter);
		// Tapping a day binds it with source 1, so a day without slots shows the tip instead of
		// staying silent.
		dayAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseRecyclerAdapter recyclerAdapter, View view, int position) {
				SevenDayTrainerModel daySelected = (SevenDayTrainerModel) recyclerAdapter.getItem(position);
				if (daySelected != null) {
					bindDay(daySelected, 1);
				}
			}
		});
		dayAdapter.setHeaderVisible(false);

		// With no lesson, no week is requested, the list stays empty and the buy button only shows
		// the tip.
		if (this.lessonModel != null) {
			((AppointmentPresenter) presenter).loadAppointmentWeek(lessonModel.getTrainer_id());
		}
	}

	@Override
	public AppointmentPresenter createPresenter() {
		return new AppointmentPresenter();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.toolbar_close:
			finish();
			break;
		case R.id.tv_action_to_appoint_time_start:
		case R.id.tv_person_trainer_fuc_two:
			// The picker opens only after a day has been bound. bindDay is what attaches these
			// listeners and fills timeStartText.
			if (!TextUtils.isEmpty(timeStartText.getText().toString().trim())) {
				showTimePicker(defaultPickerType);
			}
			break;
		case R.id.tv_action_to_appoint_buy:
			String time = timeStartText.getText().toString().trim();
			// Booking needs all three: a start time, a selected slot and a lesson. If any is
			// missing, the tip toast is shown instead.
			if (!TextUtils.isEmpty(time) && selectedItem != null && lessonModel != null) {
				// The trailing space in the pattern separates the date from the time. For example,
				// a start text of "09:30" yields the slot's date followed by " 09:30:00".
				SimpleDateFormat dateDormat = new SimpleDateFormat("yyyy-MM-dd ");
				String dateStart = DateUtils.format(selectedItem.getStart_time(), dateDormat);
				StringBuffer sb = new StringBuffer(dateStart);
				sb.append(time);
				sb.append(":00");
				LogUtils.debug(shortClassName, sb.toString());
				((AppointmentPresenter) presenter).appointCourse(lessonModel.getId(), sb.toString());
			} else {
				ToastUtils.show(R.string.action_to_appoint_me_person_tip);
			}
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	@Override
	public void onTimeSet(TimePickerDialog timePickerDialog, long millseconds) {
		SimpleDateFormat format = new SimpleDateFormat("HH:mm");
		Date date = new Date(millseconds);
		timeStartText.setText(format.format(date));
		// The end is the picked time plus 3,000,000 ms, or 50 minutes, so 09:30 gives 10:20. Only
		// HH:mm is shown, so a pick of 23:40 shows 00:30.
		long millsecondsEnd = date.getTime() + 50 * 60 * 1000;
		date.setTime(millsecondsEnd);
		timeEndText.setText(format.format(date));
	}

	private void showTimePicker(int defaultPickerType) {
		// An open picker is dismissed first, so at most one picker dialog exists at a time.
		if (timePicker != null) {
			timePicker.dismiss();
			timePicker = null;
		}
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");

		long mCurrentTime = System.currentTimeMillis();
		String strDay = DateUtils.format(mCurrentTime, format);
		// The picker is limited to today, from 00:00:00 to 23:59:00, and starts at the current
		// time.
		long starttime = DateUtils.parse(strDay + " 00:00:00");
		long endTime = DateUtils.parse(strDay + " 23:59:00");

		timePicker = new TimePickerDialog.Builder().setType(Type.HOURS_MINS).setCurrentMillseconds(System.currentTimeMillis())
				.setMinMillseconds(starttime).setMaxMillseconds(endTime).setCallBack(this).setCyclic(false).build();
		timePicker.show(getSupportFragmentManager(), "hour_minute");
	}

	@Override
	public void showSevenDayTrainers(List<SevenDayTrainerModel> sevenDays) {
		if (sevenDays != null) {
			if (sevenDays.size() > 0) {
				dayAdapter.setNewData(sevenDays);
				// Each day is bound in turn until a day's first slot has status 1. For example,
				// with days A (no slots), B (first status 0), C (first status 1) and D, A is
				// skipped silently, B is shown and selected, then C replaces it and the loop
				// stops, so D is never bound. If no first slot has status 1, the last day with
				// slots stays shown.
				for (SevenDayTrainerModel model : sevenDays) {
					bindDay(model, 0);
					if (model.getList() != null && model.getList().size() > 0) {
						if (model.getList().get(0).getStatus() == 1) {
							selectedItem = model.getList().get(0);
							break;
						}
					}
				}
			}
		}
	}

	@Override
	public void showError(String message) {
		// An empty message is ignored. Any other message is toasted and closes the screen.
		if (!TextUtils.isEmpty(message)) {
			ToastUtils.show(message);
			finish();
		}
	}

	/**
	 * Only the day's first slot is used, for the labels and for selectedItem. Source 0 comes from
	 * the initial fill and 1 from a tap, and only source 1 reports a day with no slots.
	 */
	public void bindDay(SevenDayTrainerModel day, int source) {
		if (day.getList() != null && day.getList().size() > 0) {
			SevenDayTrainerItemModel firstItem = day.getList().get(0);
			selectedItem = firstItem;
			dayText.setText(day.getTitle());
			timeStartText.setText(DateUtils.format(firstItem.getStart_time(), new SimpleDateFormat("HH:mm")));
			timeEndText.setText(DateUtils.format(firstItem.getEnd_time(), new SimpleDateFormat("HH:mm")));
			// These listeners are attached here rather than in initListeners, which keeps the time
			// picker closed until a slot's times are on screen.
			chooseTimeText.setOnClickListener(this);
			timeStartText.setOnClickListener(this);
		} else if (source == 1) {
			ToastUtils.show(R.string.action_to_appoint_me_person_tip);
		}
	}
}
