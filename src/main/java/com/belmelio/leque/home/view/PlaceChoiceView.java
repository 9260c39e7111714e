/*
 * Callback that receives the stores a trainer serves at.
 */
package com.belmelio.leque.home.view;

import com.belmelio.leque.home.model.response.RpsPersonalTrainerPlaceChoiceModel;

import java.util.List;

public interface PlaceChoiceView {
    void showPlaces(List<RpsPersonalTrainerPlaceChoiceModel> list);
}
