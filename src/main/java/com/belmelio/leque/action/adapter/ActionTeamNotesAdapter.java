/*
 * Shows team-class records grouped by a title, each group row containing a nested vertical list of
 * that group's records. Only item type 2 is registered. convert sets the title and passes the
 * records to bindRecordList, which attaches a new ActionTeamItemAdapter to the row's inner
 * RecyclerView.
 */
package com.belmelio.leque.action.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.ActionRecordTeamAndPersonDataModel;
import com.belmelio.leque.action.model.ActionRecordTeamAndPersonItemModel;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActionTeamNotesAdapter extends ItemTypeAdapter<ActionRecordTeamAndPersonDataModel,ItemViewHolder> {

    public ActionTeamNotesAdapter(List<ActionRecordTeamAndPersonDataModel> data) {
        super(data);
        addItemType(2,R.layout.item_action_sport_notes);
    }

    @Override
    protected void convert(ItemViewHolder helper, ActionRecordTeamAndPersonDataModel item) {
        switch (item.getItemType()){
            case 2:
                helper.setText(R.id.tv_action_item_title_time, item.getTitle());
                RecyclerView rv = helper.getView(R.id.rv_action_sport_notes);
                bindRecordList(rv,item.getRecords());
                break;
        }
    }
    /**
     * 录入子项
     * @param rv
     * @param records
     */
    private void bindRecordList(RecyclerView rv, List<ActionRecordTeamAndPersonItemModel> records) {
        // Each bind builds a new layout manager and inner adapter, so a recycled row drops the
        // previous group's list. The inner adapter is attached empty and then filled through
        // setNewData.
        LinearLayoutManager manager = new LinearLayoutManager(rv.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        ActionTeamItemAdapter adapter = new ActionTeamItemAdapter(new ArrayList<ActionRecordTeamAndPersonItemModel>());
        rv.setAdapter(adapter);
        adapter.setNewData(records);
    }
}
