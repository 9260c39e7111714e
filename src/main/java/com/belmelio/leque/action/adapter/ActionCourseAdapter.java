/*
 * Binds a list of CourseModel rows into list items, each showing a course image, a time range, a
 * store name and a title built from the course and trainer names. The constructor registers one
 * layout for item type 1, and convert fills it; items of any other type are left unbound.
 */
package com.belmelio.leque.action.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.CourseModel;

import java.util.List;

public class ActionCourseAdapter extends ItemTypeAdapter<CourseModel, ItemViewHolder> {

	public ActionCourseAdapter(List<CourseModel> data) {
		super(data);
		addItemType(1,R.layout.item_action_lesson_me);
	}


	@Override
	protected void convert(ItemViewHolder helper, CourseModel item) {
		switch (item.getItemType()) {
		case 1:
			ImageView imageView = helper.getView(R.id.iv_item_action_lesson_me);
			// The image is requested at a 40dp square converted to pixels, so the loader decodes a
			// bitmap sized to the view.
			int size = (int) DensityUtils.dp2px(40.0F);
			ImgManager.load(imageView, item.getImage_url(), new ImageSize(size, size));
			// Start and end times are joined with " -- ", e.g. "09:00 -- 10:00";
			// StringBuffer.append writes a null field as the text "null".
			helper.setText(R.id.tv_item_action_lesson_time, new StringBuffer().append(item.getStart_time()).append(" -- ").append(item.getEnd_time()).toString());
			helper.setText(R.id.tv_item_group_lesson_place, item.getStore_name());
			helper.setText(R.id.tv_item_group_lesson_title, new StringBuffer().append(item.getCourse_name()).append("  ").append(item.getTrainer_name()).toString());
			break;
		default:
			break;
		}
	}



}
