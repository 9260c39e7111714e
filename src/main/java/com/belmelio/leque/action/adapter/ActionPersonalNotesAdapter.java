/*
 * Binds personal-session records into rows showing a course image, a "course&trainer" title, a
 * "date | store" line and section progress. Only item type 2 has a layout.
 * ActionTeamPersonNotesAdapter uses this class as the inner adapter for each group of records.
 */
package com.belmelio.leque.action.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.ActionRecordTeamAndPersonItemModel;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.List;

public class ActionPersonalNotesAdapter extends ItemTypeAdapter<ActionRecordTeamAndPersonItemModel, ItemViewHolder> {

    public ActionPersonalNotesAdapter(List<ActionRecordTeamAndPersonItemModel> data) {
        super(data);
        addItemType(2,R.layout.item_action_sport_notes_personal);
    }

    @Override
    protected void convert(ItemViewHolder helper, ActionRecordTeamAndPersonItemModel item) {
        // There is no default branch, so items of any type other than 2 bind nothing.
        switch (item.getItemType()){
            case 2:
                ImageView imageView = helper.getView(R.id.iv_item_action_personal);
                int size = (int) DensityUtils.dp2px(40.0F);
                ImgManager.load(imageView, item.getCourse_image(), new ImageSize(size, size));
                // The strings are joined with +, so a null name appears as "null", e.g.
                // "Yoga&null".
                helper.setText(R.id.tv_item_action_personal_title, item.getCourse_name()+"&"+item.getTrainer_name());
                helper.setText(R.id.tv_item_personal_time, item.getCourse_date()+" | "+item.getStore_name());
                // Progress is the action_personal_item resource, formatted with section and
                // total_section.
                helper.setText(R.id.tv_item_sport_personal_lesson, ResourceUtils.getString(R.string.action_personal_item, item.getSection(),item.getTotal_section()));
                break;
        }
    }
}
