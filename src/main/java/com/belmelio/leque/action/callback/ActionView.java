package com.belmelio.leque.action.callback;

import com.belmelio.leque.action.model.ActionInfoModel;
import com.belmelio.leque.action.model.ActionSportRecordModel;
import com.belmelio.leque.action.model.ActionTeamAndPersonRecordModel;

/**
 * Callbacks for the action screen: summary counts, the sport record, the team record and the
 * personal record.
 */
public interface ActionView {
    void showActionInfo(ActionInfoModel actionInfo);

    void showSportRecord(ActionSportRecordModel record);

    void showTeamRecord(ActionTeamAndPersonRecordModel teamRecord);

    void showPersonalRecord(ActionTeamAndPersonRecordModel personalRecord);
}
