/*
 * Callback that receives a personal trainer model.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsPersonalTrainerModel;

public interface TrainerView {
    void showTrainer(RpsPersonalTrainerModel model);
}
