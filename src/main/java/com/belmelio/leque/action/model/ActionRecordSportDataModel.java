/*
 * Groups a titled list of ActionRecordSportItemModel records with a day count and reports item
 * type 1 through MultiItemEntity; setters return the same instance for chaining.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class ActionRecordSportDataModel implements MultiItemEntity {

    private String title;
    /**
     * dayCount is stored on its own and is not computed from the size of records; a group holding
     * three records can carry any dayCount.
     */
    private int dayCount;
    private List<ActionRecordSportItemModel> records;

    public int getDayCount() {
        return dayCount;
    }

    public ActionRecordSportDataModel setDayCount(int dayCount) {
        this.dayCount = dayCount;
        return this;
    }

    public String getTitle() {
        return title;
    }

    public ActionRecordSportDataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<ActionRecordSportItemModel> getRecords() {
        return records;
    }

    public ActionRecordSportDataModel setRecords(List<ActionRecordSportItemModel> records) {
        this.records = records;
        return this;
    }

    /**
     * Returns 1, while ActionRecordTeamAndPersonDataModel returns 2, so the two group types report
     * different item types.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
