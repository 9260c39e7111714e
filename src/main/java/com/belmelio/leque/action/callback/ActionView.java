package com.belmelio.leque.action.callback;

import com.belmelio.leque.action.model.ActionInfoModel;
import com.belmelio.leque.action.model.ActionSportRecordModel;
import com.belmelio.leque.action.model.ActionTeamAndPersonRecordModel;

/**
 * Callbacks for the action screen: summary counts, the sport record, and team and solo records,
 * either first shown or refreshed.
 */
public interface ActionView {
    void showActionInfo(ActionInfoModel actionInfo);

    void showSportRecord(ActionSportRecordModel record);

    void showTeamAndPersonRecord(ActionTeamAndPersonRecordModel soloAndTeamRecord);

    void refreshTeamAndPersonRecord(ActionTeamAndPersonRecordModel soloAndTeamRecord);
}
