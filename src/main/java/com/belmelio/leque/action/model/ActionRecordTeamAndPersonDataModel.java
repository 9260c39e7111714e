/*
 * Groups a titled list of ActionRecordTeamAndPersonItemModel records and reports item type 2
 * through MultiItemEntity, with setters returning the same instance for chaining.
 */
package com.belmelio.leque.action.model;

import com.belmelio.leque.common.views.baseadapter.entity.MultiItemEntity;

import java.util.List;

public class ActionRecordTeamAndPersonDataModel implements MultiItemEntity {

    private String title;
    /**
     * Stays null until setRecords is called; the list is stored and returned by reference.
     */
    private List<ActionRecordTeamAndPersonItemModel> records;

    public String getTitle() {
        return title;
    }

    public ActionRecordTeamAndPersonDataModel setTitle(String title) {
        this.title = title;
        return this;
    }

    public List<ActionRecordTeamAndPersonItemModel> getRecords() {
        return records;
    }

    public ActionRecordTeamAndPersonDataModel setRecords(List<ActionRecordTeamAndPersonItemModel> records) {
        this.records = records;
        return this;
    }

    @Override
    public int getItemType() {
        return 2;
    }
}
