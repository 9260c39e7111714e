/*
 * Binds shop lesson rows of type 1. Each row shows the course name, a status text from
 * LessonStatusUtils, and a line joining the trainer name with the start and end times. The status
 * value also picks the text colour, with one colour for status 4 and another for every other
 * value.
 */
package com.belmelio.leque.home.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.util.LessonStatusUtils;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.CourseModel;

import java.util.List;

public class ShopLessonAdapter extends ItemTypeAdapter<CourseModel, ItemViewHolder> {
    public ShopLessonAdapter(List<CourseModel> data) {
        super(data);
        addItemType(1, R.layout.item_home_shop_detail);
    }


    @Override
    protected void convert(ItemViewHolder helper, CourseModel item) {
        switch (item.getItemType()) {
            case 1:
                helper.setText(R.id.tv_item_shop_lesson_title, item.getCourse_name());
                helper.setText(R.id.tv_item_shop_lesson_title_sub, LessonStatusUtils.getStatusText(item.getStatus()));
                // Example: status 4 gets col_7ECD00, and status 1 or any other value gets
                // col_BBBBBB. Both branches set a colour, so a reused row never keeps the previous
                // row's colour.
                if (item.getStatus() == 4) {
                    helper.setTextColor(R.id.tv_item_shop_lesson_title_sub, ResourceUtils.getColor(R.color.col_7ECD00));
                } else {
                    helper.setTextColor(R.id.tv_item_shop_lesson_title_sub, ResourceUtils.getColor(R.color.col_BBBBBB));
                }

                // Example: trainer "A" with times "09:00" and "10:00" gives "A | 09:00--10:00".
                // StringBuffer appends a null part as the text "null".
                helper.setText(R.id.tv_item_shop_lesson_name_time,
                        new StringBuffer()
                                .append(item.getTrainer_name())
                                .append(" | ").append(item.getStart_time())
                                .append("--").append(item.getEnd_time())
                .toString());
                break;
        }

    }

}
