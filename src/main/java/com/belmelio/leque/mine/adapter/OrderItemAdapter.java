/*
 * Binds order rows of item type 1 into the item_mine_order layout. Each row shows the order time,
 * a thumbnail, the goods fields, count and total price strings, the status text, and the pay and
 * cancel buttons. The payment area is shown only for status 1.
 */
package com.belmelio.leque.mine.adapter;

import android.annotation.SuppressLint;
import android.widget.ImageView;

import com.belmelio.leque.R;
import com.belmelio.leque.common.image.ImageSize;
import com.belmelio.leque.common.image.ImgManager;
import com.belmelio.leque.common.libraly.utils.ui.DensityUtils;
import com.belmelio.leque.common.util.LessonStatusUtils;
import com.belmelio.leque.common.util.PriceFormatter;
import com.belmelio.leque.common.util.ResourceUtils;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.mine.model.OrderItemModel;

import java.util.List;

/***
 * 我的订单
 */
public class OrderItemAdapter extends ItemTypeAdapter<OrderItemModel, ItemViewHolder> {

    public OrderItemAdapter(List<OrderItemModel> data) {
        super(data);
        addItemType(1, R.layout.item_mine_order);
    }

    @SuppressLint("SetTextI18n")
    @Override
    protected void convert(ItemViewHolder holder, OrderItemModel data) {
        switch (data.getItemType()) {
            case 1:
                if (data == null) break;

                holder.setText(R.id.tv_item_order_time, data.getCreate_time());

                // The goods image is requested as a 61dp square converted to pixels.
                int width = (int) DensityUtils.dp2px(61);
                ImgManager.load((ImageView) holder.getView(R.id.iv_item_group_lesson), data.getGoods_image(), new ImageSize(width, width));

                holder.setText(R.id.tv_item_order_money, data.getGoods_price()); // 商品售价
                holder.setText(R.id.tv_item_order_name, data.getGoods_name()); // 商品名称
                // The amount is prefixed with "x", so 3 shows as "x3". The same amount also fills
                // the formatted count string below.
                holder.setText(R.id.tv_item_order_num, "x" + data.getGoods_amount()); // 商品个数
                holder.setText(R.id.tv_item_order_total_count, ResourceUtils.getString(R.string.mine_order_goods_amount, data.getGoods_amount())); // 购买商品个数
                // The total cost goes through PriceFormatter before it is inserted into the
                // total-price string resource.
                holder.setText(R.id.tv_item_order_price, ResourceUtils.getString(R.string.mine_order_goods_total_cost, PriceFormatter.format(data.getTotal_cost()))); // 商品总价

                // Both buttons are bound for clicks on every row, even when the payment area that
                // holds them is hidden.
                holder.bindClick(R.id.btn_item_order_pay);
                holder.bindClick(R.id.btn_item_order_cancle);

                holder.setText(R.id.tv_item_order_statu, LessonStatusUtils.getStatusText(data.getStatus()));

                // The secondary name line is hidden for every row.
                holder.setVisible(R.id.tv_item_order_name_sub, false);

                // Both branches set visibility, so a holder bound earlier to another row does not
                // keep that row's payment area. Only status 1 shows it.
                if (data.getStatus() == 1) {
                    holder.setVisible(R.id.rlyt_item_order_payment, true);
                } else {
                    holder.setVisible(R.id.rlyt_item_order_payment, false);
                }

                break;
        }
    }
}
