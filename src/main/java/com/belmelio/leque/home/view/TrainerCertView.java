package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsTrainerPicCerModel;

/**
 * Success and error for the trainer certificate both carry the same model type.
 */
public interface TrainerCertView {
    void showTrainerPhotos(RpsTrainerPicCerModel model);
    void showTrainerCredentials(RpsTrainerPicCerModel model);
}
