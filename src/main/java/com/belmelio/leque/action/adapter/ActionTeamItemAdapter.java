/*
 * Binds team-class records into rows showing a course image, a "course&trainer" title, a "date |
 * store" line and section progress from a string resource. Only item type 2 is registered and
 * bound. ActionTeamNotesAdapter creates one of these per group for its nested list.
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

public class ActionTeamItemAdapter extends ItemTypeAdapter<ActionRecordTeamAndPersonItemModel, ItemViewHolder> {

    public ActionTeamItemAdapter(List<ActionRecordTeamAndPersonItemModel> data) {
        super(data);
        addItemType(2,R.layout.item_action_sport_notes_team);
    }

    @Override
    protected void convert(ItemViewHolder helper, ActionRecordTeamAndPersonItemModel item) {
        switch (item.getItemType()){
            case 2:
                ImageView imageView = helper.getView(R.id.iv_item_action_team);
                // 40dp converted to pixels is used as both the width and height of the loaded
                // image.
                int size = (int) DensityUtils.dp2px(40.0F);
                ImgManager.load(imageView, item.getCourse_image(), new ImageSize(size, size));
                // Joined with +, so a missing trainer name appears as "null".
                helper.setText(R.id.tv_item_action_team_title, item.getCourse_name()+"&"+item.getTrainer_name());
                helper.setText(R.id.tv_item_team_time, item.getCourse_date()+" | "+item.getStore_name());
                // Uses the same action_personal_item resource as ActionPersonalNotesAdapter,
                // formatted with section and total_section.
                helper.setText(R.id.tv_item_sport_team_lesson, ResourceUtils.getString(R.string.action_personal_item, item.getSection(),item.getTotal_section()));
                break;
        }
    }

}
