/*
 * Callback that receives a single trainer's detail model.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsPersonalTrainerDetailModel;

public interface TrainerDetailView {
    void showTrainerDetail(RpsPersonalTrainerDetailModel model);
}
