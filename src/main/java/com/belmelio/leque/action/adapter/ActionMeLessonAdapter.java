/*
 * Binds a user's lessons into rows showing the course image, a title, section progress, store name
 * and address, and a status label. Only item type 1 has a layout. On each bind, convert first
 * resets the status label and then styles it by status, because a recycled row would otherwise
 * keep the previous lesson's label.
 */
package com.belmelio.leque.action.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.action.model.ActionMeLessonModel;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.util.LessonStatusUtils;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;

import java.util.List;

public class ActionMeLessonAdapter extends ItemTypeAdapter<ActionMeLessonModel, ItemViewHolder> {

	public ActionMeLessonAdapter(List<ActionMeLessonModel> data) {
		super(data);
		addItemType(1, R.layout.item_action_me_lesson_list);
	}

	@Override
	protected void convert(ItemViewHolder holder, ActionMeLessonModel item) {
		switch (item.getItemType()) {
			case 1:
				// 80dp converted to pixels gives the square size the image loader decodes to.
				int itemImageSize = (int) DensityUtils.dp2px(80.0f);
				ImgManager.load((ImageView) holder.getView(R.id.giv_item_action_oppoint), item.getCourse_image(), new ImageSize(itemImageSize, itemImageSize));
				// Title and progress come from formatted string resources; progress takes section
				// and then total_section, e.g. 3 and 10.
				holder.setText(R.id.tv_item_action_oppoint_title, ResourceUtils.getString(R.string.action_me_perdon_lesson_detail_name, item.getCourse_name(), item.getTrainer_name()));
				holder.setText(R.id.tv_item_action_oppoint_complish, ResourceUtils.getString(R.string.action_appoint_complish, item.getSection(), item.getTotal_section()));
				holder.setText(R.id.tv_item_action_oppoint_address, item.getStore_name());
				holder.setText(R.id.tv_item_action_oppoint_address_detail, item.getStore_address());
				// Clearing the text before the status checks keeps a recycled row from showing an
				// old label when this lesson's status sets none.
				holder.setText(R.id.tv_item_action_oppoint_status, "");
				// The label is registered for clicks on every bind, whether it ends up visible or
				// hidden.
				holder.bindClick(R.id.tv_item_action_oppoint_status);
				// Only statuses 1 and 4 show the label, each with its own background and text
				// colour; the label text comes from LessonStatusUtils.
				if (item.getStatus() == 1) {
					holder.setVisible(R.id.tv_item_action_oppoint_status, true);
					holder.setText(R.id.tv_item_action_oppoint_status, LessonStatusUtils.getStatusText(item.getStatus()));
					holder.setBackgroundResource(R.id.tv_item_action_oppoint_status, R.drawable.shape_text_action_oppoint_lesson);
					holder.setTextColor(R.id.tv_item_action_oppoint_status, ResourceUtils.getColor(R.color.col_7ECD00));
				} else if (item.getStatus() == 4) {
					holder.setVisible(R.id.tv_item_action_oppoint_status, true);
					holder.setText(R.id.tv_item_action_oppoint_status, LessonStatusUtils.getStatusText(item.getStatus()));
					holder.setBackgroundResource(R.id.tv_item_action_oppoint_status, R.drawable.shape_text_action_oppoint_lesson_nor);
					holder.setTextColor(R.id.tv_item_action_oppoint_status, ResourceUtils.getColor(R.color.col_BBBBBB));
				} else if(item.getStatus() == 5){
					holder.setVisible(R.id.tv_item_action_oppoint_status, false);
					holder.setText(R.id.tv_item_action_oppoint_complish, ResourceUtils.getString(R.string.me_lesson_list_over));
				}else {
					// Any other status, e.g. 0 or 2, hides the label.
					holder.setVisible(R.id.tv_item_action_oppoint_status, false);
				}
				break;

			default:
				break;
		}
	}
}
