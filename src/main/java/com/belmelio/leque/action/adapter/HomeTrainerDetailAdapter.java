/*
 * Registers item_home_personal_trainer_detail for type 1 over HomeTrainerDetailModel items.
 * convert switches on getType and binds nothing in any branch.
 */
package com.belmelio.leque.action.adapter;

import com.belmelio.leque.R;
import com.belmelio.leque.common.views.baseadapter.ItemTypeAdapter;
import com.belmelio.leque.common.views.baseadapter.ItemViewHolder;
import com.belmelio.leque.home.model.HomeTrainerDetailModel;

import java.util.List;

public class HomeTrainerDetailAdapter extends ItemTypeAdapter<HomeTrainerDetailModel, ItemViewHolder> {

	public HomeTrainerDetailAdapter(List<HomeTrainerDetailModel> data) {
		super(data);
		addItemType(1,R.layout.item_home_personal_trainer_detail);
	}


	@Override
	protected void convert(ItemViewHolder helper, HomeTrainerDetailModel item) {
		switch (item.getType()) {
		case 1:
			
			break;

		default:
			break;
		}
	}



}
