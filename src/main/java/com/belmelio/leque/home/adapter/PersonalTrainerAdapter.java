/*
 * Binds trainer rows of type 1: a 70dp avatar, a nickname, a star rating, a skill text, a
 * formatted price and a flow layout of tags. For the tags, each bind installs a new TagAdapter
 * over item.getTags(). Its getView inflates one text view per tag string, so the tag row always
 * matches the item being bound.
 */
package com.belmelio.leque.home.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.common.views.flowlayout.FlowLayout;
import com.belmelio.leque.common.views.flowlayout.TagAdapter;
import com.belmelio.leque.common.views.flowlayout.TagFlowLayout;
import com.belmelio.leque.home.model.TrainerModel;

import java.util.List;

public class PersonalTrainerAdapter extends ItemTypeAdapter<TrainerModel, ItemViewHolder> {
    public PersonalTrainerAdapter(List<TrainerModel> data) {
        super(data);
        addItemType(1, R.layout.item_home_personal_trainer);
    }


    @Override
    protected void convert(ItemViewHolder helper, TrainerModel item) {
        switch (item.getItemType()) {
            case 1:
                ImageView ivHead = helper.getView(R.id.iv_item_person_trainer);
                int size = (int) DensityUtils.dp2px(70);
                ImgManager.load(ivHead, item.getFace_image(), new ImageSize(size, size));
                helper.setText(R.id.tv_item_person_trainer_name, item.getNickname());
                // The star level is cast to float because the rating setter takes a float.
                helper.setRating(R.id.rb_item_person_trainer, (float) item.getStar_level());
                helper.setText(R.id.iv_person_trainer_content, item.getSkilled());
                helper.setText(R.id.iv_item_person_trainer_price,
                        ResourceUtils.getString(R.string.home_personal_trainer_money_time,
                                PriceFormatter.format(item.getPrice())));
                // Declared final because the anonymous TagAdapter below captures it.
                final TagFlowLayout tagLayout = helper.getView(R.id.flyt_tab);
                // A fresh adapter on every bind replaces any tags left over from the row's
                // previous item.
                tagLayout.setAdapter(new TagAdapter<String>(item.getTags()) {
                    @Override
                    public View getView(FlowLayout parent, int position, String tag) {
                        // Inflated with tagLayout as the parent for layout params but not
                        // attached; getView only returns the view.
                        TextView tvContent = (TextView) LayoutInflater.from(parent.getContext()).inflate(R.layout.item_tag_trainer_skill, tagLayout, false);
                        tvContent.setText(tag);
                        return tvContent;
                    }
                });
                break;
        }

    }

}
