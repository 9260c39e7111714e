/*
 * Binds nearby place rows of type 4. Each row shows a name, an address, a distance text and a head
 * image, which is loaded without an explicit ImageSize. A click is bound on the location icon, and
 * the distance text is filled and then hidden.
 */
package com.belmelio.leque.home.adapter;

import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.response.RpsLocalModel;

import java.util.List;

public class NearLocalAdapter extends ItemTypeAdapter<RpsLocalModel, ItemViewHolder> {
    public NearLocalAdapter(List<RpsLocalModel> data) {
        super(data);
        addItemType(4, R.layout.item_home_near);
    }


    @Override
    protected void convert(ItemViewHolder helper, RpsLocalModel item) {
        // Items of any type other than 4 get nothing bound.
        switch (item.getItemType()) {
            case 4:
                helper.setText(R.id.tv_item_near_title, item.getName());
                helper.setText(R.id.tv_item_near_address, item.getAddress());
                helper.setText(R.id.tv_item_near_local, item.getDistance());
                ImgManager.load((ImageView) helper.getView(R.id.giv_item_near_head), item.getImage());

                //加入点击事件
                helper.bindClick(R.id.iv_item_near_local);
                // The distance text has already been set above; hiding it keeps that value in the
                // view without showing it.
                helper.setVisible(R.id.tv_item_near_local, false);
                break;
        }
    }

}
