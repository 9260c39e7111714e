/*
 * Shows a tabbed list of activity records (total, team and personal), each tab with its own
 * XRecyclerView, adapter and backing list. start() packs the first tab index and an
 * ActionInfoModel into a Bundle, and handleExtras() reads them back under the same keys.
 * initData() opens the first tab and fills the three count labels from that model. selectTab()
 * swaps which icon and list are visible and asks SportRecordPresenter for a tab's records only
 * while that tab's record field is still null. The presenter answers through the ActionView
 * callbacks, which store the record, refresh the count and replace or append the adapter's rows.
 */
package com.belmelio.leque.action.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.config.AppConfig;
import com.belmelio.leque.action.adapter.ActionSportNotesAdapter;
import com.belmelio.leque.action.adapter.ActionTeamNotesAdapter;
import com.belmelio.leque.action.adapter.ActionTeamPersonNotesAdapter;
import com.belmelio.leque.action.callback.ActionView;
import com.belmelio.leque.action.model.ActionInfoModel;
import com.belmelio.leque.action.model.ActionRecordSportDataModel;
import com.belmelio.leque.action.model.ActionRecordTeamAndPersonDataModel;
import com.belmelio.leque.action.model.ActionSportRecordModel;
import com.belmelio.leque.action.model.ActionTeamAndPersonRecordModel;
import com.belmelio.leque.action.presenter.SportRecordPresenter;
import com.belmelio.leque.base.BaseActivity;
import com.belmelio.leque.common.libraly.utils.ui.ActivityNavigator;
import com.belmelio.leque.common.views.xrecyclerview.XRecyclerView;

import java.util.ArrayList;
import java.util.List;

public class ActionSportNotesActivity extends BaseActivity implements ActionView {

	private ImageView closeButton;
	private TextView titleView;

	private TextView totalCountText, teamCountText, personalCountText;
	private TextView totalTabText, teamTabText, personalTabText;

	private ImageView totalTabIcon, teamTabIcon, personalTabIcon;

	private XRecyclerView sportRecycler;
	private ActionSportNotesAdapter sportAdapter;
	private List<ActionRecordSportDataModel> sportData;

	private XRecyclerView teamRecycler;
	private ActionTeamNotesAdapter teamAdapter;
	private List<ActionRecordTeamAndPersonDataModel> teamData;

	private XRecyclerView personalRecycler;
	private ActionTeamPersonNotesAdapter personalAdapter;
	private List<ActionRecordTeamAndPersonDataModel> personalData;

	private ActionInfoModel actionInfo;
	private ActionSportRecordModel sportRecord;
	private ActionTeamAndPersonRecordModel teamRecord;
	private ActionTeamAndPersonRecordModel personalRecord;

	/**
	 * Holds 0 for total, 1 for team and 2 for personal, taken from the launch extras. onClick
	 * never writes it back, so it only decides which tab initData opens first.
	 */
	private int selectedTab = 0;

	/**
	 * The tab index and model go under the same keys that handleExtras reads, so a key changed
	 * here must also change there.
	 */
	public static void start(Activity from, int tab, ActionInfoModel actionModel) {
		Bundle bundle = new Bundle();
		bundle.putInt(AppConfig.fromActivityIndexKey, tab);
		bundle.putSerializable("PARAMTER_ACTION_INFO", actionModel);
		ActivityNavigator.start(from, ActionSportNotesActivity.class, bundle, false);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_action_sport_notes;
	}

	@Override
	public void handleExtras(Bundle bundle) {
		if (bundle != null) {
			// A missing index falls back to 0, so the total tab opens.
			selectedTab = bundle.getInt(AppConfig.fromActivityIndexKey, 0);
			actionInfo = (ActionInfoModel) bundle.getSerializable("PARAMTER_ACTION_INFO");
		}
	}

	@Override
	public void initViews(Bundle bundle) {
		closeButton = (ImageView) findViewById(R.id.toolbar_close);
		titleView = (TextView) findViewById(R.id.toolbar_title);
		titleView.setText(R.string.action_sport_notes_title);

		sportRecycler = (XRecyclerView) findViewById(R.id.rv_action_sport);
		LinearLayoutManager manager = new LinearLayoutManager(this);
		manager.setOrientation(LinearLayoutManager.VERTICAL);
		sportRecycler.setLayoutManager(manager);
		// All three lists have pull-to-refresh and load-more turned off, so each list only changes
		// through the show callbacks.
		sportRecycler.setLoadingMoreEnabled(false);
		sportRecycler.setPullRefreshEnabled(false);

		teamRecycler = (XRecyclerView) findViewById(R.id.rv_action_team);
		LinearLayoutManager teamManager = new LinearLayoutManager(this);
		teamManager.setOrientation(LinearLayoutManager.VERTICAL);
		teamRecycler.setLayoutManager(teamManager);
		teamRecycler.setLoadingMoreEnabled(false);
		teamRecycler.setPullRefreshEnabled(false);

		personalRecycler = (XRecyclerView) findViewById(R.id.rv_action_personal);
		LinearLayoutManager personalManager = new LinearLayoutManager(this);
		personalManager.setOrientation(LinearLayoutManager.VERTICAL);
		personalRecycler.setLayoutManager(personalManager);
		personalRecycler.setLoadingMoreEnabled(false);
		personalRecycler.setPullRefreshEnabled(false);

		// Each tab column has a count text and a label text. onClick treats both as taps on the
		// same tab, and the icon below them only marks the selected tab.
		totalCountText = (TextView) findViewById(R.id.tv_person_trainer_fuc_one);
		teamCountText = (TextView) findViewById(R.id.tv_person_trainer_fuc_two);
		personalCountText = (TextView) findViewById(R.id.tv_person_trainer_fuc_three);

		totalTabText = (TextView) findViewById(R.id.tv_person_trainer_fuc_one_show);
		teamTabText = (TextView) findViewById(R.id.tv_person_trainer_fuc_two_show);
		personalTabText = (TextView) findViewById(R.id.tv_person_trainer_fuc_three_show);

		totalTabIcon = (ImageView) findViewById(R.id.iv_person_trainer_fuc_one_show);
		teamTabIcon = (ImageView) findViewById(R.id.iv_person_trainer_fuc_two_show);
		personalTabIcon = (ImageView) findViewById(R.id.iv_person_trainer_fuc_three_show);
	}

	@Override
	public void initListeners() {
		closeButton.setOnClickListener(this);
		totalCountText.setOnClickListener(this);
		teamCountText.setOnClickListener(this);
		personalCountText.setOnClickListener(this);
		totalTabText.setOnClickListener(this);
		teamTabText.setOnClickListener(this);
		personalTabText.setOnClickListener(this);
	}

	@Override
	public void initData() {
		// selectTab touches the icons and recyclers found in initViews, so initViews must have run
		// before this. The counts set just below from actionInfo are later replaced by totalRows
		// in showTeamRecord and showPersonalRecord.
		selectTab(selectedTab);
		if (actionInfo != null) {
			totalCountText.setText(String.valueOf(actionInfo.getTotal_count()));
			teamCountText.setText(String.valueOf(actionInfo.getTeam_count()));
			personalCountText.setText(String.valueOf(actionInfo.getPersonal_count()));
		}

		// Each adapter starts empty on its own list. Its rows are later replaced or extended
		// through setNewData and addData.
		sportData = new ArrayList<ActionRecordSportDataModel>();
		sportAdapter = new ActionSportNotesAdapter(sportData);
		sportAdapter.openLoadAnimation(3);
		sportRecycler.setAdapter(sportAdapter);

		teamData = new ArrayList<ActionRecordTeamAndPersonDataModel>();
		teamAdapter = new ActionTeamNotesAdapter(teamData);
		teamAdapter.openLoadAnimation(3);
		teamRecycler.setAdapter(teamAdapter);

		personalData = new ArrayList<ActionRecordTeamAndPersonDataModel>();
		personalAdapter = new ActionTeamPersonNotesAdapter(personalData);
		personalAdapter.openLoadAnimation(3);
		personalRecycler.setAdapter(personalAdapter);
	}

	@Override
	public SportRecordPresenter createPresenter() {
		return new SportRecordPresenter();
	}

	@Override
	public void onClick(View v) {
		// The count view and the label view of a column map to one tab index. For example, a tap
		// on either tv_person_trainer_fuc_two or its _show view calls selectTab(1).
		switch (v.getId()) {
		case R.id.toolbar_close:
			finish();
			break;
		case R.id.tv_person_trainer_fuc_one:
		case R.id.tv_person_trainer_fuc_one_show:
			selectTab(0);
			break;
		case R.id.tv_person_trainer_fuc_two:
		case R.id.tv_person_trainer_fuc_two_show:
			selectTab(1);
			break;
		case R.id.tv_person_trainer_fuc_three:
		case R.id.tv_person_trainer_fuc_three_show:
			selectTab(2);
			break;
		}
	}

	@Override
	public void finish() {
		super.finish();
	}

	/**
	 * Shows exactly one icon and one recycler for tabs 0 to 2, and hides the others with GONE so
	 * the visible list takes the whole area. Any other index changes nothing and loads nothing.
	 */
	private void selectTab(int tab) {
		switch (tab) {
		case 0:
			totalTabIcon.setVisibility(View.VISIBLE);
			teamTabIcon.setVisibility(View.INVISIBLE);
			personalTabIcon.setVisibility(View.INVISIBLE);

			sportRecycler.setVisibility(View.VISIBLE);
			teamRecycler.setVisibility(View.GONE);
			personalRecycler.setVisibility(View.GONE);

			// The record field is set only by showSportRecord when it gets a non-null result.
			// Until then, each selection of this tab sends the request again, and once it is set,
			// switching back reuses the rows already shown.
			if (sportRecord == null) {
				((SportRecordPresenter) presenter).loadSportRecord(1, 1, 60);
			}
			break;
		case 1:
			totalTabIcon.setVisibility(View.INVISIBLE);
			teamTabIcon.setVisibility(View.VISIBLE);
			personalTabIcon.setVisibility(View.INVISIBLE);

			sportRecycler.setVisibility(View.GONE);
			teamRecycler.setVisibility(View.VISIBLE);
			personalRecycler.setVisibility(View.GONE);

			if (teamRecord == null) {
				((SportRecordPresenter) presenter).loadTeamRecord(2, 1, 60);
			}
			break;
		case 2:
			totalTabIcon.setVisibility(View.INVISIBLE);
			teamTabIcon.setVisibility(View.INVISIBLE);
			personalTabIcon.setVisibility(View.VISIBLE);

			sportRecycler.setVisibility(View.GONE);
			teamRecycler.setVisibility(View.GONE);
			personalRecycler.setVisibility(View.VISIBLE);

			if (personalRecord == null) {
				((SportRecordPresenter) presenter).loadPersonalRecord(3, 1, 60);
			}
			break;
		}
	}

	@Override
	public void showActionInfo(ActionInfoModel actionInfo) {
	}

	@Override
	public void showSportRecord(ActionSportRecordModel sportRecord) {
		// A null result is ignored and sportRecord stays null, so the next selection of tab 0 asks
		// again.
		if (sportRecord != null) {
			this.sportRecord = sportRecord;
			if (sportRecord.getList() != null) {
				// Page 1 replaces the adapter's rows and any other page number appends to them.
				// The total count label is not updated from this record.
				if (sportRecord.getPageNumber() == 1) {
					sportAdapter.setNewData(sportRecord.getList());
				} else {
					sportAdapter.addData(sportRecord.getList());
				}
			}
		}
	}

	@Override
	public void showTeamRecord(ActionTeamAndPersonRecordModel teamRecord) {
		if (teamRecord != null) {
			this.teamRecord = teamRecord;
			// The team count label now shows the server's totalRows instead of the figure from the
			// launch model.
			teamCountText.setText(String.valueOf(teamRecord.getTotalRows()));
			if (teamRecord.getList() != null) {
				if (teamRecord.getPageNumber() == 1) {
					teamAdapter.setNewData(teamRecord.getList());
				} else {
					teamAdapter.addData(teamRecord.getList());
				}
			}
		}
	}

	@Override
	public void showPersonalRecord(ActionTeamAndPersonRecordModel record) {
		if (record != null) {
			// Works like showTeamRecord, but for the personal tab. The count is updated before the
			// record is stored, and both happen only for a non-null record.
			personalCountText.setText(String.valueOf(record.getTotalRows()));
			this.personalRecord = record;
			if (record.getList() != null) {
				if (record.getPageNumber() == 1) {
					personalAdapter.setNewData(record.getList());
				} else {
					personalAdapter.addData(record.getList());
				}
			}
		}
	}
}
