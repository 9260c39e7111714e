/*
 * Binds CourseModel items of type 1 to a group-lesson card. The card shows a banner image sized to
 * the screen, a colored status line, a time line, the store, and the course with its trainer.
 * Items of any other type get no fields set.
 */
package com.belmelio.leque.home.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.util.LessonStatusUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.CourseModel;

import java.util.List;

public class GroupLessonAdapter extends ItemTypeAdapter<CourseModel, ItemViewHolder> {

    public GroupLessonAdapter(List<CourseModel> data) {
        super(data);
        addItemType(1, R.layout.item_home_group_lesson);
    }

    @Override
    protected void convert(ItemViewHolder helper, CourseModel item) {
        switch(item.getItemType()) {
            case 1:
                ImageView imageView  = (ImageView) helper.getView(R.id.iv_item_group_lesson);
                // The image is requested at its displayed size, screen width minus 30dp by 161dp;
                // at density 2 on a 720px-wide screen that is 660 by 322 pixels.
                int width            = DensityUtils.getScreenWidth() - (int) DensityUtils.dp2px(30.0F);
                int height           = (int) DensityUtils.dp2px(161.0F);
                ImgManager.load(imageView, item.getImage_url(), new ImageSize(width, height));
                helper.setText(R.id.tv_item_group_lesson_num, LessonStatusUtils.getStatusText(item.getStatus()));
                // Status 4 is drawn in 7ECD00 and every other status in BBBBBB, the same two
                // colors the detail page uses for its button.
                if(item.getStatus() == 4) {
                    helper.setTextColor(R.id.tv_item_group_lesson_num, ResourceUtils.getColor(R.color.col_7ECD00));
                } else {
                    helper.setTextColor(R.id.tv_item_group_lesson_num, ResourceUtils.getColor(R.color.col_BBBBBB));
                }
                // Joins the parts as "date week start--end"; StringBuffer appends a null part as
                // the text null.
                helper.setText(R.id.tv_item_group_lesson_time, new StringBuffer()
                        .append(item.getCourse_date()).append(" ")
                        .append(item.getWeek()).append(" ")
                        .append(item.getStart_time()).append("--")
                        .append(item.getEnd_time()).toString());

                helper.setText(R.id.tv_item_group_lesson_place, item.getStore_name());
                // Course name and trainer name share one view, separated by two spaces.
                helper.setText(R.id.tv_item_group_lesson_title, item.getCourse_name()+"  "+item.getTrainer_name());
                break;
        }
    }
}
