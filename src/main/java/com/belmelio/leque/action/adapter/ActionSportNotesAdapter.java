/*
 * Shows sport records grouped under a title, each group row holding a count of active days and its
 * own nested vertical list of records. convert fills the header and hides the day count when it is
 * zero. It then hands the group's records to bindRecordList, which builds a fresh
 * ActionSportItemAdapter inside the row.
 */
package com.belmelio.leque.action.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.ActionRecordSportDataModel;
import com.belmelio.leque.action.model.ActionRecordSportItemModel;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class ActionSportNotesAdapter extends ItemTypeAdapter<ActionRecordSportDataModel, ItemViewHolder> {

    public ActionSportNotesAdapter(List<ActionRecordSportDataModel> data) {
        super(data);
        addItemType(1, R.layout.item_action_sport_notes_active);
    }

    @Override
    protected void convert(ItemViewHolder helper, ActionRecordSportDataModel item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_action_item_title_time, item.getTitle());
                // A day count of 0 hides the text; any other count, e.g. 5, is formatted into
                // action_sport_notes_active and shown. Both branches set visibility, so a recycled
                // row never keeps the previous group's state.
                if(item.getDayCount() == 0){
                    helper.setVisible(R.id.tv_action_item_title_date, false);
                }else {
                    helper.setVisible(R.id.tv_action_item_title_date, true);
                    helper.setText(R.id.tv_action_item_title_date, ResourceUtils.getString(R.string.action_sport_notes_active, item.getDayCount()));
                }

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
    private void bindRecordList(RecyclerView rv, List<ActionRecordSportItemModel> records) {
        // A new layout manager and adapter are created on every bind, including for recycled rows,
        // replacing whatever the nested list showed before. The adapter starts empty and receives
        // the records through setNewData after it is attached.
        LinearLayoutManager manager = new LinearLayoutManager(rv.getContext());
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        rv.setLayoutManager(manager);
        ActionSportItemAdapter adapter = new ActionSportItemAdapter(new ArrayList<ActionRecordSportItemModel>());
        rv.setAdapter(adapter);
        adapter.setNewData(records);
    }
}
