package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsTrainerPicCerModel;

/**
 * A trainer's photos and certificates both carry the same model type.
 */
public interface TrainerCertView {
    void showTrainerPhotos(RpsTrainerPicCerModel model);
    void showTrainerCredentials(RpsTrainerPicCerModel model);
}
